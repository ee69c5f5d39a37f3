/*
 * Runs the app's BLE service on top of the library base class: onCreate configures connection
 * behaviour and hands the service to BleManager, and the library's hooks go either to BleManager
 * (write results, MTU changes, post-connect commands, incoming data) or to CommunciationAllImp
 * (channel setup and readiness). Writes find their characteristic in one of two ways: by explicit
 * service and characteristic UUID, or from the CommunicationChannelBean stored for the address
 * after channel setup succeeded. Each write path sets the default write type, sends through the
 * inherited writeDataDirect and returns false when the service, channel or characteristic is
 * missing.
 */
package com.quavidex.charge.ble;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.quavidex.blelib.bleapi.BlePublicApi;
import com.quavidex.charge.R;
import com.quavidex.charge.manager.BleManager;

import java.util.UUID;

public class BleApi extends BlePublicApi {
    private static final boolean NEED_AUTO_RECONNECT = false;
    private static final int SCAN_TIME_BEFORE_CONNECT = 10000;
    private static final boolean NEED_CONNECT_STATUS_BROADCAST = true;
    private static final String TAG          = BleApi.class.getSimpleName();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Assigned in onCreate; every channel lookup and communication override dereferences it, so
     * none of them may run before onCreate has set it.
     */
    CommunciationAllImp mCommunciation;

    @Override
    public void onCreate() {
        super.onCreate();
        // From API 26 a notification must belong to a channel, so a silent high-importance channel
        // named after the app is created and the service is promoted to foreground with
        // notification id 1; older versions skip this block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//Android 8.0 特殊处理
            String CHANNEL_ONE_ID = getResources().getString(R.string.app_name);
            String CHANNEL_ONE_NAME = getResources().getString(R.string.app_name);
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
                    CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_HIGH);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationChannel.setSound(null, null);
            manager.createNotificationChannel(notificationChannel);
            Notification notification = new Notification.Builder(getApplicationContext(), CHANNEL_ONE_ID).build();
            startForeground(1, notification);
        }
        // Connection settings reach the base class before the channel helper and BleManager are
        // wired: auto-reconnect off, connect-status broadcasts on, a scan time of 10000 before
        // connecting, setNeedClearReConnectSetAfterBleOff false and a command interval of 20.
        super.setNeedAutoReConnect(NEED_AUTO_RECONNECT);
        super.setNeedConnectStatusBroadcast(NEED_CONNECT_STATUS_BROADCAST);
        super.setScanTimeBeforConnect(SCAN_TIME_BEFORE_CONNECT);
        super.setNeedClearReConnectSetAfterBleOff(false);
        super.setCmdSendIntervalMs(20);
        mCommunciation = new CommunciationAllImp(this);
        // Hands this service to the BleManager singleton; the callback overrides below go to that
        // same singleton.
        BleManager.getInstance().initDeviceCallback(this);
    }

    /**
     * Looks up the service and then the characteristic by UUID, returning false if either is
     * absent; WRITE_TYPE_DEFAULT requests a write with a response before the inherited
     * writeDataDirect sends it and its result is returned.
     */
    public boolean writeData(String macAddress, byte[] data, UUID serviceUuid, UUID characteristicUuid) {
        BluetoothGattService gattService = getService(macAddress, serviceUuid);
        if (gattService == null) {
            return false;
        }
        BluetoothGattCharacteristic characteristic = gattService.getCharacteristic(characteristicUuid);
        if (characteristic == null) {
            return false;
        }
        characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        return writeDataDirect(macAddress, characteristic, data);
    }
    /**
     * 直接读数据
     *
     * @param macAddress         蓝牙地址
     * @param serviceUuid        服务uuid
     * @param characteristicUuid charateristic uuid
     * @return boolean
     */
    public boolean readData(String macAddress, UUID serviceUuid, UUID characteristicUuid) {
        // Same lookup as writeData but logs which step failed; the read itself is started by the
        // inherited two-argument readData, whose boolean is logged and returned.
        BluetoothGattService gattService = getService(macAddress, serviceUuid);
        if (gattService == null) {
            Log.e(TAG, "readData service is null");
            return false;
        }
        BluetoothGattCharacteristic characteristic = gattService.getCharacteristic(characteristicUuid);
        if (characteristic == null) {
            Log.e(TAG, "readData characteristic is null");
            return false;
        }
        boolean readData = readData(macAddress, characteristic);
        Log.e(TAG,"readData uuid: " + characteristicUuid.toString() + "; readData: " + readData);
        return readData;
    }

    /**
     * 直接写数据指令
     *
     * @param macAddress 反馈蓝牙地址
     * @param data       写入数据
     * @return boolean 写入结果
     */
    public boolean writeDataDirect(String macAddress, byte[] data) {
        // Uses the channel's general write characteristic, which only V2 and V3 channels set; for
        // other channel types, or when no channel is stored for the address, this returns false.
        BluetoothGattCharacteristic mWriteCharateristic = getV2Gatt(macAddress);
        if (mWriteCharateristic == null)
            return false;
        mWriteCharateristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        return writeDataDirect(macAddress, mWriteCharateristic, data);
    }

    /**
     * 验证密码
     */
    public boolean checkPassword(String macAddress, byte[] data) {
        // Every stored channel has a password characteristic, so this fails only when no channel
        // exists for the address.
        BluetoothGattCharacteristic mPwdGatt = getPasswordGatt(macAddress);
        if (mPwdGatt == null)
            return false;
        mPwdGatt.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        return writeDataDirect(macAddress, mPwdGatt, data);
    }

    /**
     * 修改密码
     */
    public boolean checkChangePassword(String macAddress, byte[] data) {
        // V1, V3 and V4 channels store a change-password characteristic; the others return false.
        BluetoothGattCharacteristic mChangePwdGatt = getChangePasswordGatt(macAddress);
        if (mChangePwdGatt == null)
            return false;
        mChangePwdGatt.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        return writeDataDirect(macAddress, mChangePwdGatt, data);
    }

    /**
     * 平衡仪占比模式写入
     */
    public boolean setTesterPercentageMode(String macAddress, byte[] data) {
        // Only the test channel sets the percentage-mode characteristic, and it may be null even
        // there, so this returns false on other channel types.
        BluetoothGattCharacteristic TesterPercentageModeGatt = getTesterPercentageMode(macAddress);
        if (TesterPercentageModeGatt == null)
            return false;
        TesterPercentageModeGatt.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        return writeDataDirect(macAddress, TesterPercentageModeGatt, data);
    }

    public BluetoothGattCharacteristic getV2Gatt(String macAddress) {
        // CommunciationAllImp returns Object, so the result is cast to the bean type
        // CommunciationImp stores; null means getCommunication has not succeeded for this address.
        CommunicationChannelBean communicationChannelBean = (CommunicationChannelBean) mCommunciation.getCommunicationChannel(macAddress);
        if (communicationChannelBean != null) {
            return communicationChannelBean.getWriteCharacteristic();
        }
        return null;
    }

    public BluetoothGattCharacteristic getPasswordGatt(String macAddress) {
        CommunicationChannelBean communicationChannelBean = (CommunicationChannelBean) mCommunciation.getCommunicationChannel(macAddress);
        if (communicationChannelBean != null) {
            return communicationChannelBean.getWritePwdCharacteristic();
        }
        return null;
    }

    public BluetoothGattCharacteristic getChangePasswordGatt(String macAddress) {
        CommunicationChannelBean communicationChannelBean = (CommunicationChannelBean) mCommunciation.getCommunicationChannel(macAddress);
        if (communicationChannelBean != null) {
            return communicationChannelBean.getWriteChangePwdCharacteristic();
        }
        return null;
    }

    public BluetoothGattCharacteristic getTesterPercentageMode(String macAddress) {
        CommunicationChannelBean communicationChannelBean = (CommunicationChannelBean) mCommunciation.getCommunicationChannel(macAddress);
        if (communicationChannelBean != null) {
            return communicationChannelBean.getWriteTesterPercentageModeCharacteristic();
        }
        return null;
    }

    @Override
    public void reliableWriteDataCallback(String macAddress, byte[] data, int reesult) {
    }

    @Override
    public void writeDataCallback(String macAddress, byte[] data) {
        // Write results, MTU changes, post-connect commands and incoming characteristic data all
        // go to the BleManager singleton unchanged.
        BleManager.getInstance().writeDataCallback(macAddress,data);
    }

    @Override
    public void mtuChangedCallBack(int mtu) {
        BleManager.getInstance().mtuChangedCallBack(mtu);
    }

    @Override
    public void commucateInit(String macAddress) {
        // Channel setup and readiness queries go to CommunciationAllImp, which passes
        // getCommunication straight to CommunciationImp and adds its own state check before
        // isCommunicte.
        mCommunciation.commucateInit(macAddress);
    }

    @Override
    public void commucateInitAall() {
        mCommunciation.commucateInitAall();
    }

    @Override
    public boolean getCommunication(String macAddress) {
        return mCommunciation.getCommunication(macAddress);
    }

    @Override
    public boolean isCommunicte(String macAddress) {
        return mCommunciation.isCommunicte(macAddress);
    }

    @Override
    public void sendCmdAfterConnected(String mac) {
        BleManager.getInstance().sendCmdAfterConnected(mac);
    }

    @Override
    public void prasedata(String mac, BluetoothGattCharacteristic characteristic) {
        BleManager.getInstance().praseData(mac,characteristic);
    }
}
