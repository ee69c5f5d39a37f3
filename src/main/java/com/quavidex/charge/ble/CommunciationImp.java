package com.quavidex.charge.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;

import com.quavidex.blelib.bleapi.Communciation;
import com.quavidex.charge.manager.DaoSessionManager;
import com.quavidex.charge.manager.DeviceCommand;
import com.quavidex.uc80pro.ble.Uc80proBleConstant;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one CommunicationChannelBean per MAC address, built by getCommunication once services are
 * available. A new call for the same address replaces the earlier entry.
 */
public class CommunciationImp implements Communciation<CommunicationChannelBean> {

    private static final String TAG = CommunciationImp.class.getSimpleName();
    /**
     * HashMap is not thread-safe, so every access goes through a synchronized method of this
     * instance.
     */
    private Map<String, CommunicationChannelBean> communicationChannelMap = new HashMap<>();
    private BleApi mBleApiBtLight;

    public CommunciationImp(BleApi bleApiBtLight) {
        this.mBleApiBtLight = bleApiBtLight;
    }

    private synchronized void addCommunicationChannel(String addr, CommunicationChannelBean channel) {
        // A null address or channel is logged and dropped, so this path never stores null.
        if (addr == null || channel == null) {
            Log.e(TAG, "addCommunicationChannel addr == null || channel == null");
            return;
        }
        communicationChannelMap.put(addr, channel);
    }

    public synchronized void removeCommunicationChannel(String addr) {
        // Removing a null key is harmless for HashMap, so a null address is only logged.
        if (addr == null) Log.e(TAG, "removeCommunicationChannel addr == null");
        communicationChannelMap.remove(addr);
    }

    @Override
    public synchronized CommunicationChannelBean getCommunicationChannel(String addr) {
        if (addr == null) Log.e(TAG, "removeCommunicationChannel addr == null");

        return communicationChannelMap.get(addr);
    }

    public synchronized void removeAllCommunicationChannel() {
        communicationChannelMap.clear();
    }

    @Override
    public void commucateInitAall() {
        removeAllCommunicationChannel();
    }

    @Override
    public void commucateInit(String addr) {
        removeCommunicationChannel(addr);
    }

    @Override
    public boolean getCommunication(String macAddress) {
        // Probe order decides the protocol. V1 is tried first, then V2, V3 and test, so a device
        // exposing several services uses the first match. Returns false when none is present.
        if (mBleApiBtLight.getService(macAddress, DeviceCommand.SERVICE_V1) != null) {
            return getCommunicationV1(macAddress);
        } else if (mBleApiBtLight.getService(macAddress, DeviceCommand.SERVICE_V2) != null) {
            return getCommunicationV2(macAddress);
        } else if (mBleApiBtLight.getService(macAddress, DeviceCommand.SERVICE_V3) != null) {
            // model 11 uses the V4 channel
            if (DaoSessionManager.getInstance().queryModel(macAddress)
                    == 11) {

                return getCommunicationV4(macAddress);
            } else {
                return getCommunicationV3(macAddress);
            }
        } else if (mBleApiBtLight.getService(macAddress, DeviceCommand.SERVICE_TEST) != null) {
            return getCommunicationTest(macAddress);
        }
        Log.e(TAG, "service is null");
        return false;
    }

    /**
     * 获取通道v1
     */
    private boolean getCommunicationV1(String macAddress) {
        BluetoothGattCharacteristic writePwdCharacteristic;
        BluetoothGattCharacteristic writeChangePwdCharacteristic;
        // Notifications are enabled even when the write characteristics are missing. The channel
        // is stored only if both password and change-password characteristics exist.
        writeChangePwdCharacteristic = mBleApiBtLight.getWriteCharateristic(macAddress, DeviceCommand.SERVICE_V1, DeviceCommand.CHANGE_PASSWORD_V1);
        writePwdCharacteristic = mBleApiBtLight.getWriteCharateristic(macAddress, DeviceCommand.SERVICE_V1, DeviceCommand.CHARACTERISTIC_PASSWORD_V1);

        mBleApiBtLight.setCharateristicNotification(macAddress, DeviceCommand.SERVICE_V1, DeviceCommand.CHARACTERISTIC_PASSWORD_V1);
        mBleApiBtLight.setCharateristicNotification(macAddress, DeviceCommand.SERVICE_V1, DeviceCommand.CHANGE_PASSWORD_V1);
        mBleApiBtLight.setCharateristicNotification(macAddress, DeviceCommand.SERVICE_V1, DeviceCommand.CHARGER_MODE_V1);
        mBleApiBtLight.setCharateristicNotification(macAddress, DeviceCommand.SERVICE_V1, DeviceCommand.CHARGER_STEP_V1);
        mBleApiBtLight.setCharateristicNotification(macAddress, DeviceCommand.SERVICE_V1, DeviceCommand.BATTERY_CONNECTED_V1);
        mBleApiBtLight.setCharateristicNotification(macAddress, DeviceCommand.SERVICE_V1, DeviceCommand.ERROR_CODE_V1);
        mBleApiBtLight.setCharateristicNotification(macAddress, DeviceCommand.SERVICE_V1, DeviceCommand.BATTERY_VOLTAGE_CHARGER_V1);
        mBleApiBtLight.setCharateristicNotification(macAddress, DeviceCommand.SERVICE_V1, DeviceCommand.CHARGER_CURRENT_V1);
        mBleApiBtLight.setCharateristicNotification(macAddress, DeviceCommand.SERVICE_V1, DeviceCommand.BATTERY_CAPACITY_CHARGER_V1);


        if (writeChangePwdCharacteristic == null || writePwdCharacteristic == null) {
            Log.e(TAG, "writeChangePwdCharacteristic null");
            return false;
        }
        CommunicationChannelBean channelBean = new CommunicationChannelBean();
        channelBean.setWritePwdCharacteristic(writePwdCharacteristic);
        channelBean.setWriteChangePwdCharacteristic(writeChangePwdCharacteristic);
        addCommunicationChannel(macAddress, channelBean);


        return true;
    }

    /**
     * 打开v2版本
     */
    private boolean getCommunicationV2(String macAddress) {
        // Both the data and the password characteristic are required before the channel is stored.
        BluetoothGattCharacteristic writeCharacteristic;
        BluetoothGattCharacteristic writePwdCharacteristic;
        writeCharacteristic = mBleApiBtLight.getWriteCharateristic(macAddress, DeviceCommand.SERVICE_V2, DeviceCommand.CHARACTERISTIC_DATA_V2);
        writePwdCharacteristic = mBleApiBtLight.getWriteCharateristic(macAddress, DeviceCommand.SERVICE_V2, DeviceCommand.CHARACTERISTIC_PASSWORD_V2);
        mBleApiBtLight.setCharateristicNotification(macAddress, DeviceCommand.SERVICE_V2, DeviceCommand.CHARACTERISTIC_DATA_V2);
        mBleApiBtLight.setCharateristicNotification(macAddress, DeviceCommand.SERVICE_V2, DeviceCommand.CHARACTERISTIC_PASSWORD_V2);

        if (writeCharacteristic == null || writePwdCharacteristic == null) {
            Log.e(TAG, "writeCharacteristic null");
            return false;
        }
        CommunicationChannelBean channelBean = new CommunicationChannelBean();
        channelBean.setWriteCharacteristic(writeCharacteristic);
        channelBean.setWritePwdCharacteristic(writePwdCharacteristic);
        addCommunicationChannel(macAddress, channelBean);
        return true;
    }

    /**
     * 开通v3
     */
    private boolean getCommunicationV3(String macAddress) {
        BluetoothGattCharacteristic writeCharacteristic;
        BluetoothGattCharacteristic writePwdCharatecteristic;
        writeCharacteristic = mBleApiBtLight.getWriteCharateristic(macAddress, DeviceCommand.SERVICE_V3, DeviceCommand.SET_PARAMS_V3);
        writePwdCharatecteristic = mBleApiBtLight.getWriteCharateristic(macAddress, DeviceCommand.SERVICE_V3, DeviceCommand.CHECK_PASSWORD_V3);
        // The notification result is only logged and never fails the setup.
        boolean isEnable = false;

        isEnable = mBleApiBtLight.setNotification(macAddress, DeviceCommand.SERVICE_V3, DeviceCommand.STATUS_V3, true);
        mBleApiBtLight.setNotification(macAddress, DeviceCommand.SERVICE_V3, DeviceCommand.STATUS_V3, true);
        Log.e(TAG, "notification: " + isEnable);
        if (writeCharacteristic == null || writePwdCharatecteristic == null) {
            Log.e(TAG, "writeCharacteristic null");
            return false;
        }

        CommunicationChannelBean channelBean = new CommunicationChannelBean();
        channelBean.setWriteCharacteristic(writeCharacteristic);
        channelBean.setWritePwdCharacteristic(writePwdCharatecteristic);
        channelBean.setWriteChangePwdCharacteristic(mBleApiBtLight.getWriteCharateristic(macAddress, DeviceCommand.SERVICE_V3, DeviceCommand.CHANGE_PASSWORD_V3));
        addCommunicationChannel(macAddress, channelBean);
        return true;
    }

    /**
     * Uses the Uc80pro UUIDs. Unlike the other versions, setup fails when the status notification
     * cannot be enabled. The password and change-password characteristics are stored.
     */
    private boolean getCommunicationV4(String macAddress) {
        BluetoothGattCharacteristic writePwdCharatecteristic;
        writePwdCharatecteristic = mBleApiBtLight.getWriteCharateristic(macAddress, Uc80proBleConstant.SERVICE_V4, Uc80proBleConstant.CHECK_PASSWORD_V4);

        boolean isEnable = mBleApiBtLight.setNotification(macAddress, Uc80proBleConstant.SERVICE_V4, Uc80proBleConstant.CHARGER_STATUS, true);
        Log.e(TAG, "notification: " + isEnable);
        if (writePwdCharatecteristic == null || !isEnable) {
            Log.e(TAG, "writeCharacteristic: " + writePwdCharatecteristic);
            Log.e(TAG, "notification: " + isEnable);
            return false;
        }
        CommunicationChannelBean channelBean = new CommunicationChannelBean();
        channelBean.setWritePwdCharacteristic(writePwdCharatecteristic);
        channelBean.setWriteChangePwdCharacteristic(mBleApiBtLight.getWriteCharateristic(macAddress, Uc80proBleConstant.SERVICE_V4, Uc80proBleConstant.CHANGE_PASSWORD_V4));
        addCommunicationChannel(macAddress, channelBean);
        return true;
    }

    /**
     * 测试通道
     */
    private boolean getCommunicationTest(String macAddress) {
        // The password characteristic uses the V1 UUID under SERVICE_TEST. Only it is required;
        // the percentage-mode characteristic is stored even when null.
        BluetoothGattCharacteristic writePwdCharacteristic;
        BluetoothGattCharacteristic mWriteTesterPercentageModeCharacteristic;//平衡仪指定占比模式标识
        writePwdCharacteristic = mBleApiBtLight.getWriteCharateristic(macAddress, DeviceCommand.SERVICE_TEST, DeviceCommand.CHARACTERISTIC_PASSWORD_V1);
        mWriteTesterPercentageModeCharacteristic = mBleApiBtLight.getWriteCharateristic(macAddress, DeviceCommand.SERVICE_TEST, DeviceCommand.TESTER_PERCENTAGE_VIEW_MODE_V1);
        mBleApiBtLight.setCharateristicNotification(macAddress, DeviceCommand.SERVICE_TEST, DeviceCommand.CHARACTERISTIC_PASSWORD_V1);
        mBleApiBtLight.setCharateristicNotification(macAddress, DeviceCommand.SERVICE_TEST, DeviceCommand.CHANGE_PASSWORD_V1);
        mBleApiBtLight.setCharateristicNotification(macAddress, DeviceCommand.SERVICE_TEST, DeviceCommand.BATTERY_CAPACITY_TESTER_V1);
        mBleApiBtLight.setCharateristicNotification(macAddress, DeviceCommand.SERVICE_TEST, DeviceCommand.BATTERY_VOLTAGE_TESTER_V1);
        mBleApiBtLight.setCharateristicNotification(macAddress, DeviceCommand.SERVICE_TEST, DeviceCommand.SET_DATE_V1);
        mBleApiBtLight.setCharateristicNotification(macAddress, DeviceCommand.SERVICE_TEST, DeviceCommand.GET_HISTORY_LIST_V1);
        mBleApiBtLight.setCharateristicNotification(macAddress, DeviceCommand.SERVICE_TEST, DeviceCommand.TESTER_PERCENTAGE_VIEW_MODE_V1);
        if (writePwdCharacteristic == null) {
            Log.e(TAG, "writePwdCharacteristic null");
            return false;
        }
        CommunicationChannelBean channelBean = new CommunicationChannelBean();
        channelBean.setWritePwdCharacteristic(writePwdCharacteristic);
        channelBean.setWriteTesterPercentageModeCharacteristic(mWriteTesterPercentageModeCharacteristic);
        addCommunicationChannel(macAddress, channelBean);
        return true;
    }

    /**
     * Needs adapter state 0, connect state 8 and a stored channel with a password characteristic.
     * Every channel type sets that characteristic, so it serves as the marker that setup finished.
     */
    @Override
    public boolean isCommunicte(String macAddress) {
        boolean isCommuHere = false;
        // adapter state 0 and connect state 8 as reported by the BLE library
        if (mBleApiBtLight.getBleAdapterState() == 0
                && mBleApiBtLight.getConnectState(macAddress) == 8
        ) {
            CommunicationChannelBean communicationChannelBean = getCommunicationChannel(macAddress);
            if (communicationChannelBean != null && communicationChannelBean.getWritePwdCharacteristic() != null) {
                isCommuHere = true;
            }
        }
        return isCommuHere;
    }
}
