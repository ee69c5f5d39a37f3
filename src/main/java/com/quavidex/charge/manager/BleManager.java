/*
 * Keeps one app-wide Bluetooth LE session to a charger: it starts the BLE service, runs timed
 * scans, and sorts each advertisement into a firmware family (V1 to V4) by its manufacturer ids
 * and service UUIDs. It records each new device in history and posts it over EventBus. On connect
 * it picks a DeviceInteractionInterface from the stored firmware version and hands it
 * appCommandSendInterface, so that object's reads and writes come back here and go out against
 * connectMac. Notifications it cannot parse are appended to a shared byte buffer. A background
 * thread, woken through the same lock, scans that buffer for checksummed frames and posts them as
 * EventBus messages.
 */
package com.quavidex.charge.manager;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.ParcelUuid;
import android.util.Log;
import android.util.SparseArray;

import com.quavidex.charge.bean.DeviceBean;
import com.quavidex.charge.bean.EventBusMessage;
import com.quavidex.charge.ble.BleApi;
import com.quavidex.charge.ble.DeviceConnectModel;
import com.quavidex.charge.ble.DeviceStateCallback;
import com.quavidex.charge.ble.ScanRecordUtil;
import com.quavidex.charge.deviceinterface.AppCommandSendInterface;
import com.quavidex.charge.deviceinterface.DeviceInteractionInterface;
import com.quavidex.charge.utils.FormatUtils;
import com.quavidex.charge.utils.SharePreferecnceUtils;
import com.quavidex.uc80pro.ble.DeviceV4Interaction;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Process-wide singleton; init(Context) and initDeviceCallback(BleApi) must both run before
 * scanning, connecting or sending do anything, since each path returns early while mBleApi or
 * deviceConnectModel is null.
 */
public class BleManager {
    private static final String TAG = BleManager.class.getSimpleName();
    /**
     * Lazily created by getInstance on its first call.
     */
    private static volatile BleManager instance;
    private BleApi mBleApi;
    /**
     * Address of the current or last connected device; every read, write and password check is
     * aimed at it, and it is kept after a non-forced disconnect unless background refresh is
     * enabled.
     */
    private String connectMac;
    private DeviceConnectModel deviceConnectModel;
    /**
     * Devices found in the current scan window, cleared one second into each startScan and used to
     * suppress repeat reports of the same address.
     */
    private ArrayList<DeviceBean> scanDevices = new ArrayList<>();
    private static final int SECURELENGTH = 0x10;
    /**
     * Inverted switch for logShow: while true, as declared, logShow writes nothing.
     */
    private static boolean DEBUG = true;
    private Disposable checkPasswordDisposable;
    private  DeviceCommand mDeviceCommand;
    /**
     * Set by the connect and disconnect callbacks only; setConnectMac does not change it.
     */
    private boolean isConnected;
    private BleManager() {

    }

    /**
     * The queue thread is started before any notification can reach praseData, so the buffer
     * always has a consumer waiting on the shared lock.
     */
    public void init(Context context) {
        startQueueThread();
        initBleService(context);
        mDeviceCommand = new DeviceCommand();
    }

    /**
     * Protocol handler for the connected firmware; null before the first connection and again
     * after each disconnect, which is why most public calls return early on null.
     */
    DeviceInteractionInterface mDeviceInteraction;

    /**
     * Chooses the handler from the version stored for connectMac and returns its label, which
     * deviceConnected uses to pick the EventBus message. Only a "V1" record probes the live GATT
     * services, because that one record may really be V1, a tester or V2 hardware. An unknown or
     * unlisted version falls through to V3.
     */
    public String initDeviceInteraction() {
        // queryFirmVersion is expected to return a value for every address seen in a scan, since
        // each scan match calls insertHistory with a version first.
        String versionName = DaoSessionManager.getInstance().queryFirmVersion(connectMac);
        if (versionName.equalsIgnoreCase("V1")) {
            // The V1 service wins over the test service when a device exposes both; with neither,
            // the V1 record is treated as V2.
            if (mBleApi.getService(connectMac, DeviceCommand.SERVICE_V1) != null) {
                mDeviceInteraction = new DeviceV1Interaction();
                mDeviceInteraction.setAppCommandSendInterface(appCommandSendInterface);
                return "V1";
            } else if (mBleApi.getService(connectMac, DeviceCommand.SERVICE_TEST) != null) {
                mDeviceInteraction = new DeviceTestInteraction();
                mDeviceInteraction.setAppCommandSendInterface(appCommandSendInterface);
                return "TEST";
            }
            mDeviceInteraction = new DeviceV2Interaction();
            mDeviceInteraction.setAppCommandSendInterface(appCommandSendInterface);
            return "V2";
        } else if (versionName.equalsIgnoreCase("V2")) {
            mDeviceInteraction = new DeviceV2Interaction();
            mDeviceInteraction.setAppCommandSendInterface(appCommandSendInterface);
            return "V2";
        } else if (versionName.equalsIgnoreCase("V4")) {
            mDeviceInteraction = new DeviceV4Interaction();
            mDeviceInteraction.setAppCommandSendInterface(appCommandSendInterface);
            return "V4";
        } else {
            // Default branch: any version string other than V1, V2 or V4 (case-insensitive) gets
            // the V3 handler.
            mDeviceInteraction = new DeviceV3Interaction();
            mDeviceInteraction.setAppCommandSendInterface(appCommandSendInterface);
            return "V3";
        }
    }

    /**
     * Callback given to each handler so it can send without holding the address or BleApi; every
     * call resolves connectMac at call time, so commands follow the current connection.
     */
    private AppCommandSendInterface appCommandSendInterface = new AppCommandSendInterface() {
        @Override
        public void readData(UUID service, UUID characteristic) {
            BleManager.this.readData(service, characteristic);
        }

        @Override
        public void writeData(byte[] data, UUID serviceUuid, UUID characteristicUuid) {
            Log.e(TAG, "writeData: " );
            BleManager.this.sendData(data, serviceUuid, characteristicUuid);
        }

        @Override
        public void writeDataDirect(byte[] data) {
            BleManager.this.sendData(data);
        }

        // Unlike the public checkPassword below, this variant skips the handler and asks BleApi
        // directly, returning false when there is no address or API yet.
        @Override
        public boolean checkPassword(byte[] bytes) {
            if (connectMac == null) {
                return false;
            }

            if (mBleApi == null) {
                return false;
            }
            return mBleApi.checkPassword(connectMac, bytes);
        }

        @Override
        public void disconnect(boolean force) {
            BleManager.this.disconnect(force);
        }

        @Override
        public boolean checkChangePassword(byte[] bytes) {
            if (connectMac == null) {
                return false;
            }
            if (mBleApi == null) {
                return false;
            }
            return mBleApi.checkChangePassword(connectMac, bytes);
        }

        // Passes the raw bytes to BleApi; with no address or API the call is silently dropped.
        @Override
        public void setTesterPercentageMode(byte[] value) {
            if (connectMac == null) {
                return;
            }
            if (mBleApi == null) {
                return;
            }
            mBleApi.setTesterPercentageMode(connectMac, value);
        }
    };

    /**
     * Must run before scanning or connecting: it supplies the BleApi used by every send and read,
     * and wires deviceStateCallback into the connect model.
     */
    public void initDeviceCallback(BleApi bleApi) {
        this.mBleApi = bleApi;
        this.deviceConnectModel = new DeviceConnectModel(bleApi, deviceStateCallback);
    }

    /**
     * Always targets SERVICE_V3. When enabling fails it still returns false at once, but it
     * schedules another attempt 200 ms later, and that repeats until one attempt succeeds.
     */
    public boolean setNotification(UUID characterUUID) {
        boolean notification = mBleApi.setNotification(this.connectMac, DeviceCommand.SERVICE_V3, characterUUID, true);
        if (!notification) {
            // The retry has no limit, so a characteristic that never accepts notifications is
            // retried every 200 ms for as long as the process lives.
            Observable.timer(200, TimeUnit.MILLISECONDS)
                    .subscribe(aLong -> setNotification(characterUUID));
        }
        Log.e(TAG, "notification: " + notification);
        return notification;
    }

    /**
     * One scan cycle. It stops any running scan quietly, clears the list and starts scanning after
     * 1 s, then stops with a callback at 6 s, which leaves a scan window of about five seconds.
     */
    public void startScan() {
        stopScan(false);
        // The list is cleared on the delayed tick, not at once, so results arriving during the
        // first second are discarded before the new scan starts.
        Observable.timer(1, TimeUnit.SECONDS)
                .subscribe(aLong -> {
                    scanDevices.clear();
                    if (deviceConnectModel != null) {
                        deviceConnectModel.startScan();
                    }
                });
        // "scan_start" is posted on the main thread right away, before the delayed scan actually
        // begins.
        Observable.just("").observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
            EventBus.getDefault().post(new EventBusMessage("scan_start"));
        });
        // Calling startScan again within six seconds leaves the earlier stop timer pending, so
        // that timer can end the newer scan early.
        Observable.timer(6, TimeUnit.SECONDS).subscribe(aLong -> stopScan(true));
    }

    /**
     * Always stops the scan; the "scan_stop" message is posted on the main thread only when
     * callBack is true, so startScan's internal reset stays silent.
     */
    public void stopScan(boolean callBack) {
        if (deviceConnectModel != null) {
            deviceConnectModel.stopScan();
        }
        // The filter drops the single emission when callBack is false, so nothing is posted.
        Observable.just("").observeOn(AndroidSchedulers.mainThread()).filter(s -> {
            return callBack;
        }).subscribe(s -> {
            EventBus.getDefault().post(new EventBusMessage("scan_stop"));
        });

    }

    /**
     * On API 26 and later the service is started as a foreground service, which the platform
     * requires when the app may be in the background.
     */
    private void initBleService(Context context) {
        Intent service = new Intent(context, BleApi.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(service);
        } else {
            context.startService(service);
        }

    }

    /**
     * Only requests the connection; connectMac is set later, in deviceConnected, once the link is
     * up.
     */
    public void connect(String macAddress) {
        if (deviceConnectModel != null) {
            deviceConnectModel.connectDevice(macAddress);
        } else {
            return;
        }
    }

    /**
     * Tells a V2 handler the app is going offline before dropping the link.
     */
    public void disconnect(boolean force) {
        logShow("disconnect: " + force);
        if (connectMac == null) {
            return;
        }
        if (deviceConnectModel != null) {
            setAppStatus(false);
            deviceConnectModel.disconnectDevice(connectMac);
            // The address is cleared only when the background-refresh preference is set or force
            // is true; otherwise connectMac survives, and later sends still target the old device.
            if (SharePreferecnceUtils.isBackgroundAppRefresh() || force) {
                connectMac = null;
            }
        } else {
            return;
        }
    }

    /**
     * Disconnects the given address without touching connectMac, so later sends still go to the
     * remembered device.
     */
    public void disconnect(String mac){
        logShow("disconnect: " + mac);
        if (deviceConnectModel != null) {
            setAppStatus(false);
            deviceConnectModel.disconnectDevice(mac);
        } else {
            return;
        }
    }
    /**
     * DeviceCallback
     */
    DeviceStateCallback deviceStateCallback = new DeviceStateCallback() {
        // The order matters: the address must be stored before initDeviceInteraction looks up its
        // version and probes its services, and the handler must exist before setAppStatus, which
        // ignores a null handler.
        @Override
        public void deviceConnected(String address) {
            logShow("deviceConnected: " + address);
            BleManager.this.connectMac = address;
            isConnected = true;
            String deviceVersion = BleManager.this.initDeviceInteraction();
            setAppStatus(true);
            // A tester identified during the V1 probe gets its own message, so listeners can route
            // it to a separate screen.
            if (deviceVersion.equals("TEST")) {
                EventBus.getDefault().post(new EventBusMessage("device_connected_test", address));
            } else {
                EventBus.getDefault().post(new EventBusMessage("device_connected", address));
            }
        }

        // initResend runs before the handler is released, because initResend does nothing once
        // mDeviceInteraction is null.
        @Override
        public void deviceDisConnected(String address) {
            logShow("deviceDisConnected: " + address);
            isConnected = false;
            initResend();
            unInitDeviceInteraction();
            EventBus.getDefault().post(new EventBusMessage("device_disconnected", address));
        }

        // Records without a parsable service UUID list are ignored, even when their manufacturer
        // data would match V3 or V4.
        @Override
        public void onScanCallback(BluetoothDevice device, int i, byte[] scanRecord) {
            ScanRecordUtil scanRecordUtil = ScanRecordUtil.parseFromBytes(scanRecord);
            if (scanRecordUtil == null || scanRecordUtil.getServiceUuids() == null) {
                return;
            }
            // Repeat advertisements are dropped by searching the string form of the whole list for
            // the address, so each device is reported at most once per scan window.
            if (scanDevices.toString().contains(device.getAddress())) {
                return;
            }
            // The manufacturer-id checks run before the service UUID checks, so a record carrying
            // id 9 is reported as V3 even if it also lists a V1 or V2 service UUID.
            if (checkServiceV3(device, scanRecordUtil)) {
                return;
            }
            if (checkServiceV4(device, scanRecordUtil)) {
                return;
            }
            // A record matching none of the four patterns is not stored, inserted into history or
            // posted.
            if (scanRecordUtil.getServiceUuids().contains(ParcelUuid.fromString("00001818-0000-1000-8000-00805f9b34fb"))) {
                DeviceBean deviceBean = new DeviceBean(device.getAddress(), "IBC Charger", -1, "", false, "V1");
                deviceBean.setRealName(device.getName());
                DaoSessionManager.getInstance().insertHistory(device.getAddress(), "IBC Charger", "V1");
                scanDevices.add(deviceBean);
                EventBus.getDefault().post(new EventBusMessage("scan_device", deviceBean));
            } else if (scanRecordUtil.getServiceUuids().contains(ParcelUuid.fromString("0000fff0-0000-1000-8000-00805f9b34fb"))) {
                DeviceBean deviceBean = new DeviceBean(device.getAddress(), "IBC Charger", -1, "", false, "V2");
                deviceBean.setRealName(device.getName());
                DaoSessionManager.getInstance().insertHistory(device.getAddress(), "IBC Charger", "V2");
                scanDevices.add(deviceBean);
                EventBus.getDefault().post(new EventBusMessage("scan_device", deviceBean));
            }


        }

        // Scans the manufacturer-specific entries in key order. The first entry with id 9
        // registers the device as V3, stores it in history and posts "scan_device", and the method
        // returns true so the caller stops.
        private boolean checkServiceV3(BluetoothDevice device, ScanRecordUtil scanRecordUtil) {
            SparseArray<byte[]> manufacturerSpecificData = scanRecordUtil.getManufacturerSpecificData();
            if (manufacturerSpecificData.size() == 0) {
                return false;
            }
            // Every manufacturer id in the record is tested.
            for (int i = 0; i < manufacturerSpecificData.size(); i++) {
                int manufacturerId = manufacturerSpecificData.keyAt(i);
                byte[] mManufacturerData = manufacturerSpecificData.get(manufacturerId);
                // Only the id is compared; the entry's payload bytes play no part in the decision.
                if (manufacturerId == 9) {
                    DeviceBean deviceBean = new DeviceBean(device.getAddress(), "IBC Charger", -1, "", false, "V3");
                    deviceBean.setRealName(device.getName());
                    DaoSessionManager.getInstance().insertHistory(device.getAddress(), "IBC Charger", "V3");
                    scanDevices.add(deviceBean);
                    EventBus.getDefault().post(new EventBusMessage("scan_device", deviceBean));
                    return true;
                }
            }
            return false;
        }

        // Same as the V3 check but for id 11. It also stores the id as the device model, which
        // formatModel can later turn into a display name.
        private boolean checkServiceV4(BluetoothDevice device, ScanRecordUtil scanRecordUtil) {
            SparseArray<byte[]> manufacturerSpecificData = scanRecordUtil.getManufacturerSpecificData();
            if (manufacturerSpecificData.size() == 0) {
                return false;
            }
            for (int i = 0; i < manufacturerSpecificData.size(); i++) {
                int manufacturerId = manufacturerSpecificData.keyAt(i);
                byte[] mManufacturerData = manufacturerSpecificData.get(manufacturerId);
                if (manufacturerId == 11) {
                    DeviceBean deviceBean = new DeviceBean(device.getAddress(), "IBC Charger", -1, "", false, "V4");
                    deviceBean.setRealName(device.getName());
                    DaoSessionManager.getInstance().insertHistory(device.getAddress(), "IBC Charger", "V4");
                    // The id stored here is always 11, since this line is reached only inside the
                    // id 11 branch.
                    DaoSessionManager.getInstance().updateModel(device.getAddress(), manufacturerId);
                    scanDevices.add(deviceBean);
                    EventBus.getDefault().post(new EventBusMessage("scan_device", deviceBean));
                    return true;
                }
            }
            return false;
        }
    };

    /**
     * Routes through the handler, so each firmware family applies its own password format; false
     * without an address, API or handler.
     */
    public boolean checkPassword(byte[] bytes) {

        if (connectMac == null) {
            return false;
        }
        if (mBleApi == null) {
            return false;
        }
        if (mDeviceInteraction == null) {
            return false;
        }
        return mDeviceInteraction.checkPassword(bytes);
    }

    /**
     * Same guards as checkPassword; the handler turns the string into whatever it sends.
     */
    public boolean checkChangePassword(String newPassword) {
        if (connectMac == null) {
            return false;
        }
        if (mBleApi == null) {
            return false;
        }
        if (mDeviceInteraction == null) {
            return false;
        }
        return mDeviceInteraction.checkChangePassword(newPassword);
    }

    /**
     * Only V2 handlers receive the app online/offline flag; every other family ignores it.
     */
    private void setAppStatus(boolean value) {
        if (mDeviceInteraction == null) {
            return;
        }
        if (mDeviceInteraction instanceof DeviceV2Interaction) {
            ((DeviceV2Interaction) mDeviceInteraction).setAppStatus(value);
        }
    }

    /**
     * The query methods from here on forward to the current handler and do nothing while no device
     * is connected; results come back asynchronously through praseData and EventBus.
     */
    public void getBatteryStatus() {
        if (mDeviceInteraction == null) {
            return;
        }
        mDeviceInteraction.getBatteryStatus();
    }

    public void getErrorStatus() {
        if (mDeviceInteraction == null) {
            return;
        }
        mDeviceInteraction.getErrorStatus();
    }

    public void getEnableBattery() {
        if (mDeviceInteraction == null) {
            return;
        }
        mDeviceInteraction.getEnableBattery();
    }

    public void getBatteryMode() {
        if (mDeviceInteraction == null) {
            return;
        }
        mDeviceInteraction.getBatteryMode();
    }

    public void getBatt1() {
        if (mDeviceInteraction == null) {
            return;
        }
        mDeviceInteraction.getBatt1();
    }

    public void getBatt2() {
        if (mDeviceInteraction == null) {
            return;
        }
        mDeviceInteraction.getBatt2();
    }

    public void getBatt3() {
        if (mDeviceInteraction == null) {
            return;
        }
        mDeviceInteraction.getBatt3();
    }

    public void setBatteryMode(byte batteryMode) {
        if (mDeviceInteraction == null) {
            return;
        }
        mDeviceInteraction.setBatteryMode(batteryMode);
    }

    /**
     * No null check is needed here: instanceof is false for null, so the call is skipped when no
     * device is connected.
     */
    public void setProfile(byte[] data) {
        if (mDeviceInteraction instanceof DeviceV3Interaction) {
            ((DeviceV3Interaction) mDeviceInteraction).setProfile(data);
        }
    }

    public void getPreselectionBatteryMode() {
        if (mDeviceInteraction == null) {
            return;
        }
        mDeviceInteraction.getPreselectionBatteryMode();
    }

    public void setBatteryPreselectionMode(byte batteryPreselectionMode) {
        if (mDeviceInteraction == null) {
            return;
        }
        mDeviceInteraction.setBatteryPreselectionMode(batteryPreselectionMode);
    }

    /**
     * Reaches only tester handlers; on any other family the mode byte is dropped.
     */
    public void setTesterPercentageMode(byte batteryPreselectionMode) {
        if (mDeviceInteraction == null) {
            return;
        }
        if (mDeviceInteraction instanceof DeviceTestInteraction) {
            ((DeviceTestInteraction) mDeviceInteraction).setPercentageMode(batteryPreselectionMode);
        }
    }

    public void getBatteryStep() {
        if (mDeviceInteraction == null) {
            return;
        }

        mDeviceInteraction.getBatteryStep();
    }

    public void getBatteryModel() {
        if (mDeviceInteraction == null) {
            return;
        }
        mDeviceInteraction.getBatteryModel();
    }

    public void getVoltage() {
        if (mDeviceInteraction == null) {
            return;
        }
        mDeviceInteraction.getVoltage();
    }

    /**
     * Capacity is requested only from V1, V3 and V4 handlers; V2 and tester connections ignore it.
     */
    public void getCapacity() {
        if (mDeviceInteraction == null) {
            return;
        }
        if (mDeviceInteraction instanceof DeviceV1Interaction) {
            ((DeviceV1Interaction) mDeviceInteraction).getCapacity();
        } else if (mDeviceInteraction instanceof DeviceV3Interaction) {
            ((DeviceV3Interaction) mDeviceInteraction).getCapacity();
        } else if (mDeviceInteraction instanceof DeviceV4Interaction) {
            ((DeviceV4Interaction) mDeviceInteraction).getCapacity();
        }
    }

    /**
     * The tester-only calls below do nothing unless the tester handler was chosen during the V1
     * probe.
     */
    public void getPercentageMode() {
        if (mDeviceInteraction == null) {
            return;
        }
        if (mDeviceInteraction instanceof DeviceTestInteraction) {
            ((DeviceTestInteraction) mDeviceInteraction).getPercentageMode();
        }
    }

    public void getBatteryCapacityTesterV1() {
        if (mDeviceInteraction == null) {
            return;
        }
        if (mDeviceInteraction instanceof DeviceTestInteraction) {
            ((DeviceTestInteraction) mDeviceInteraction).getBatteryCapacityTesterV1();
        }
    }

    public void getHistoryListV1() {
        if (mDeviceInteraction == null) {
            return;
        }
        if (mDeviceInteraction instanceof DeviceTestInteraction) {
            ((DeviceTestInteraction) mDeviceInteraction).getHistoryListV1();
        }
    }

    public void setTestData(byte[] value) {
        if (mDeviceInteraction == null) {
            return;
        }
        if (mDeviceInteraction instanceof DeviceTestInteraction) {
            ((DeviceTestInteraction) mDeviceInteraction).setTestData(value);
        }
    }

    public void setTestHistoryList(byte[] value) {
        if (mDeviceInteraction == null) {
            return;
        }
        if (mDeviceInteraction instanceof DeviceTestInteraction) {
            ((DeviceTestInteraction) mDeviceInteraction).setTestHistoryList(value);
        }
    }


    public void getCurrent() {
        if (mDeviceInteraction == null) {
            return;
        }
        mDeviceInteraction.getCurrent();
    }

    /**
     * Writes to a specific service and characteristic on connectMac. The BleApi result is only
     * logged, so callers never learn whether the write failed.
     */
    private void sendData(byte[] data, UUID serviceUUID, UUID characterUUID) {
        logShow("sendData..1");
        if (mBleApi == null) {
            return;
        }
        logShow("sendData..2");
        if (connectMac == null) {
            return;
        }
        Log.e(TAG, "sendData: " + FormatUtils.byteArrayToString(data));
        Log.e(TAG, "writeData: " + mBleApi.writeData(connectMac, data, serviceUUID, characterUUID));
    }

    /**
     * Retries a GATT read for a short time: up to eight attempts, 500 ms apart, starting at once,
     * stopping after the first read that BleApi accepts.
     */
    private void readData(UUID serviceUUID, UUID characterUUID) {
        logShow("readData..1");
        if (mBleApi == null) {
            return;
        }
        logShow("readData..2");
        if (connectMac == null) {
            return;
        }
        // The thread only subscribes and then ends; the interval itself runs on RxJava's timer
        // scheduler.
        new Thread(new Runnable() {
            boolean rendAgain = true;

            @Override
            public void run() {
                // intervalRange(0, 8, 0, 500 ms) ticks at 0, 500, 1000 up to 3500 ms. Once
                // rendAgain is false the filter short-circuits, so readData is never called again.
                Flowable.intervalRange(0, 2 * 4, 0, 500, TimeUnit.MILLISECONDS)
                        .filter(aLong -> rendAgain && mBleApi.readData(connectMac, serviceUUID, characterUUID))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            // The flag is cleared on the main thread, so a tick that fires before
                            // this runs can still issue one more read.
                            rendAgain = false;
                        });

            }
        }).start();

    }

    /**
     * Writes raw bytes with no service or characteristic, leaving BleApi to choose the target;
     * nothing is returned to the caller.
     */
    private void sendData(byte[] data) {
        logShow("sendDataV2..1");
        if (mBleApi == null) {
            return;
        }
        logShow("sendDataV2..2");
        if (connectMac == null) {
            return;
        }
        Log.e(TAG, "sendDataV2: " + FormatUtils.byteArrayToString(data));
        mBleApi.writeDataDirect(connectMac, data);
    }

    /**
     * 置空接口回调
     */
    private void unInitDeviceInteraction() {
        if (mDeviceInteraction == null) {
            return;
        }
        // The callback is detached before the reference is dropped, so the old handler can no
        // longer send through this manager.
        mDeviceInteraction.setAppCommandSendInterface(null);
        mDeviceInteraction = null;
    }

    /**
     * The check and creation are not under a lock.
     */
    public static BleManager getInstance() {
        if (instance == null) {
            instance = new BleManager();
        }
        return instance;
    }

    /**
     * Returns a new list, so callers cannot add to or clear the scan results.
     */
    public ArrayList<DeviceBean> getScanDevices() {
        return new ArrayList<>(scanDevices);
    }

    public String getConnectMac() {
        return this.connectMac;
    }

    /**
     * Same value as getConnectMac.
     */
    public String getDeviceAddress() {
        return connectMac;
    }

    private void logShow(String msg) {
        if (DEBUG) {
            return;
        }
        Log.e(TAG, msg);
    }

    /**
     * Shared receive buffer: praseData writes at curIndex, the queue thread reads from getIndex,
     * and both touch these fields only while holding object.
     */
    private byte[] mTotalData = new byte[1024];
    private int curIndex = 0;
    private int getIndex = 0;

    /**
     * Each notification is first offered to the handler. Only when the handler reports it did not
     * parse the bytes are they queued here for frame scanning.
     */
    public void praseData(String command, BluetoothGattCharacteristic characteristic) {
        if (mDeviceInteraction == null) {
            return;
        }
        byte[] value = characteristic.getValue();
        if (!mDeviceInteraction.praseData(command, characteristic)) {
            //没有正常解析
            //队列
            if (value == null) {
                return;
            }
            synchronized (object) {
                // When 16 or fewer bytes are free, or the value will not fit, both indices go back
                // to 0 and any unread bytes are lost. With curIndex 1010, 14 bytes are free, so
                // the next value is written from index 0.
                if (mTotalData.length - curIndex <= 16 || value.length > mTotalData.length - curIndex) {
                    curIndex = 0;
                    getIndex = 0;
                }
                // A value longer than the whole 1024-byte buffer is cut to its first 1024 bytes,
                // after the reset above has moved curIndex to 0.
                int length = Math.min(value.length, mTotalData.length);
                System.arraycopy(value, 0, mTotalData, curIndex, length);
                curIndex += length;
                // Wakes the queue thread if it is waiting for more data.
                object.notify();
            }
        }

    }

    /**
     * Lock and condition shared by praseData and the queue thread.
     */
    private Object object = new Object();

    /**
     * Endless consumer. While at least five unread bytes are buffered it scans for a frame: a
     * header byte, a length byte, the payload, then the XOR of all the earlier bytes. Each time it
     * decodes one frame it advances getIndex past it. With fewer than five unread bytes it waits
     * until praseData notifies it.
     */
    private void startQueueThread() {
        new Thread() {
            @Override
            public void run() {
                while (true) {//不停的读取，
                    synchronized (object) {
                    //condition ： curIndex >=getIndex+5
                    if (curIndex >= getIndex + 5) {

                        // A four-byte percentage or mode frame is examined only once at least five
                        // unread bytes are buffered, so a lone one waits until more data arrives.
                        for (int i = getIndex; i < curIndex; i++) {
                            // A voltage frame is five bytes: 0x60, 0x02, two data bytes, checksum.
                            // For 60 02 01 F4 the checksum is 0x60^0x02^0x01^0xF4 = 0x97, so 60 02
                            // 01 F4 97 posts "voltage" with bytes {0x01, 0xF4}.
                            if (mTotalData[i] == 0x60) {
                                if (i + 4 < curIndex && mTotalData[i + 1] == 0x02) {
                                    // The bytes are Java signed bytes, so both sides of the
                                    // comparison are sign-extended the same way and the check
                                    // still matches bit for bit.
                                    if (mTotalData[i + 4] == (mTotalData[i] ^ mTotalData[i + 1] ^ mTotalData[i + 2] ^ mTotalData[i + 3])) {
                                        //得到一个完整的命令
                                        if ((curIndex - i) >= 5) {
                                            byte[] bytes = new byte[2];
                                            System.arraycopy(mTotalData, i + 2, bytes, 0, 2);
                                            EventBus.getDefault().post(new EventBusMessage("voltage", bytes));
                                            // Consumption moves past the whole frame; break
                                            // restarts the scan from the new getIndex on the next
                                            // loop pass.
                                            getIndex = i + 5;
                                            break;
                                        }
                                    }
                                }
                            } else if (mTotalData[i] == 0x61) {
                                if (i + 4 < curIndex && mTotalData[i + 1] == 0x02) {
                                    if (mTotalData[i + 4] == (mTotalData[i] ^ mTotalData[i + 1] ^ mTotalData[i + 2] ^ mTotalData[i + 3])) {
                                        //得到一个完整的命令
                                        if ((curIndex - i) >= 5) {
                                            byte[] bytes = new byte[2];
                                            System.arraycopy(mTotalData, i + 2, bytes, 0, 2);
                                            EventBus.getDefault().post(new EventBusMessage("current", bytes));
                                            getIndex = i + 5;
                                            break;
                                        }
                                    }
                                }
                            } else if (mTotalData[i] == 0x62) {
                                // Percentage frames (header 0x62) and mode frames (header 0x23)
                                // are four bytes: header, 0x01, one value byte, then the XOR of
                                // the first three.
                                if (i + 3 < curIndex && mTotalData[i + 1] == 0x01) {
                                    if (mTotalData[i + 3] == (mTotalData[i] ^ mTotalData[i + 1] ^ mTotalData[i + 2])) {
                                        //得到一个完整的命令
                                        if ((curIndex - i) >= 4) {
                                            EventBus.getDefault().post(new EventBusMessage("percentage", mTotalData[i + 2]));
                                            getIndex = i + 4;
                                            break;
                                        }
                                    }
                                }
                            } else if (mTotalData[i] == 0x23) {
                                if (i + 3 < curIndex && mTotalData[i + 1] == 0x01) {
                                    if (mTotalData[i + 3] == (mTotalData[i] ^ mTotalData[i + 1] ^ mTotalData[i + 2])) {
                                        //得到一个完整的命令
                                        if ((curIndex - i) >= 4) {
                                            EventBus.getDefault().post(new EventBusMessage("mode", mTotalData[i + 2]));
                                            getIndex = i + 4;
                                            break;
                                        }
                                    }
                                }
                            } else {
                                // Any byte that is not one of the four headers moves getIndex up
                                // to it. Header bytes whose frame is incomplete or fails the
                                // checksum leave getIndex where it is, so they are retried on the
                                // next pass.
                                getIndex = i;
                            }

                        }

                    } else {//取不到

                        //挂起当前线程

                        synchronized (object) {
                            try {
                                // wait releases the lock, so praseData can append; the lock is
                                // reentrant, which is why the nested synchronized block does not
                                // deadlock.
                                object.wait();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                        }


                    }
                    }
                }

            }
        }.start();
    }

    /**
     * Reflects the last connect or disconnect callback, not whether connectMac is set.
     */
    public boolean isConnected() {
        return isConnected;
    }

    /**
     * Changes the target of later sends and reads without connecting and without changing
     * isConnected.
     */
    public void setConnectMac(String connectMac) {
        this.connectMac = connectMac;
    }
    /**
     * Lets the handler reset its own resend state; called on disconnect while the handler still
     * exists.
     */
    private void initResend() {
        if (mDeviceInteraction == null) {
            return;
        }
        mDeviceInteraction.initResend();
    }

    /**
     * Returns the handler only when the connected device uses the V4 family, otherwise null.
     */
    public DeviceV4Interaction getUc80proInteraction() {
        if (mDeviceInteraction == null) {
            return null;
        }
        if (mDeviceInteraction instanceof DeviceV4Interaction) {
            return (DeviceV4Interaction) mDeviceInteraction;
        } else {
            return null;
        }
    }

    /**
     * Maps a manufacturer id to a model label; ids without a case, such as 0 or 10, return an
     * empty string.
     */
    public String formatModel(int manufacturerId) {
        switch (manufacturerId) {
            case 1:
                return "LF-CC040BT";
            case 2:
                return "LF-CC075BT";
            case 3:
                return "LF-CC040LCDBT";
            case 4:
                return "LF-CC075LCDBT";
            case 5:
                return "LF-CC150ALCDBT";
            case 6:
                return "LF-CC260ALCDBT";
            case 7:
                return "ULGD 5.0A1BT";
            case 8:
                return "337";
            case 9:
                return "LB60";
            case 11:
                return "UC80 Pro";
            default:
                break;
        }
        return "";
    }

    public void mtuChangedCallBack(int size) {

    }

    public void sendCmdAfterConnected(String address) {

    }

    public void writeDataCallback(String character, byte[] value) {

    }
}
