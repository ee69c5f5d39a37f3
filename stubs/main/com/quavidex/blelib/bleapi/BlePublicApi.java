// Stand-in for the maker's BLE library (com.quavidex.blelib, not served by any registry).
package com.quavidex.blelib.bleapi;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import com.quavidex.blelib.blesdk.callback.BleScanCallback;
import com.quavidex.blelib.blesdk.callback.ConnectStateCallback;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the maker's BLE library (com.quavidex.blelib, not served by any registry): a small
 * BLE central on android.bluetooth. It scans, connects, discovers services, asks for a large MTU,
 * lets the app open its channel (getCommunication), then reports state 2; a lost or closed link
 * reports state 4. Reads, writes and descriptor writes go through one queue, one operation at a
 * time, cmdSendIntervalMs apart. All GATT work runs on the main looper.
 */
public abstract class BlePublicApi extends Service {
    public static final int STATE_CHANNEL_READY = 8;
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final int MTU = 247;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, BluetoothGatt> gatts = new HashMap<>();
    private final Map<String, Integer> deviceStates = new HashMap<>();
    private final Set<ConnectStateCallback> connectCallbacks = new LinkedHashSet<>();
    private final ArrayDeque<Runnable> operations = new ArrayDeque<>();
    private boolean operationInFlight;
    private int cmdSendIntervalMs;
    private BleScanCallback bleScanCallback;

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BleScanCallback callback = bleScanCallback;
            if (callback != null) {
                callback.onScanCallback(result.getDevice(), result.getRssi(),
                        result.getScanRecord() == null ? null : result.getScanRecord().getBytes());
            }
        }
    };

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            handler.post(() -> {
                String mac = gatt.getDevice().getAddress();
                if (gatts.get(mac) != gatt) {
                    return;
                }
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    gatt.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    closeGatt(mac);
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            handler.post(() -> gatt.requestMtu(MTU));
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            handler.post(() -> {
                String mac = gatt.getDevice().getAddress();
                if (gatts.get(mac) != gatt) {
                    return;
                }
                mtuChangedCallBack(mtu);
                commucateInit(mac);
                if (getCommunication(mac)) {
                    deviceStates.put(mac, STATE_CHANNEL_READY);
                    reportState(mac, 2);
                    sendCmdAfterConnected(mac);
                } else {
                    disconnect(mac);
                }
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            byte[] value = characteristic.getValue();
            handler.post(() -> {
                writeDataCallback(gatt.getDevice().getAddress(), value);
                operationDone();
            });
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value, int status) {
            received(gatt, characteristic, value);
            handler.post(() -> operationDone());
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            onCharacteristicRead(gatt, characteristic, characteristic.getValue(), status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            received(gatt, characteristic, value);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            received(gatt, characteristic, characteristic.getValue());
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            handler.post(() -> operationDone());
        }

        @Override
        public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
            handler.post(() -> reliableWriteDataCallback(gatt.getDevice().getAddress(), null, status));
        }
    };

    /**
     * Hands the value on as it was when it arrived; a later notification may change the
     * characteristic before the app runs.
     */
    private void received(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
        handler.post(() -> {
            characteristic.setValue(value);
            prasedata(gatt.getDevice().getAddress(), characteristic);
        });
    }

    protected void setNeedAutoReConnect(boolean needAutoReConnect) {
    }

    protected void setNeedConnectStatusBroadcast(boolean needConnectStatusBroadcast) {
    }

    protected void setScanTimeBeforConnect(int scanTimeMs) {
    }

    protected void setNeedClearReConnectSetAfterBleOff(boolean needClear) {
    }

    protected void setCmdSendIntervalMs(int cmdSendIntervalMs) {
        this.cmdSendIntervalMs = cmdSendIntervalMs;
    }

    public boolean openBle() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.enable();
    }

    public boolean closeBle() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.disable();
    }

    /**
     * 0 when the adapter is on, 1 when it is off, 2 when there is none.
     */
    public int getBleAdapterState() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return 2;
        }
        return adapter.isEnabled() ? 0 : 1;
    }

    public void setConnectCallbackToUI(ConnectStateCallback callback) {
        connectCallbacks.add(callback);
    }

    /**
     * 0 started, 4 already scanning, 1 no adapter or adapter off.
     */
    public int startScan(BleScanCallback callback) {
        if (bleScanCallback != null) {
            return 4;
        }
        BluetoothLeScanner scanner = getScanner();
        if (scanner == null) {
            return 1;
        }
        bleScanCallback = callback;
        scanner.startScan(scanCallback);
        return 0;
    }

    /**
     * 0 stopped, 5 was not scanning.
     */
    public int stopScan(BleScanCallback callback) {
        if (bleScanCallback == null) {
            return 5;
        }
        bleScanCallback = null;
        BluetoothLeScanner scanner = getScanner();
        if (scanner != null) {
            scanner.stopScan(scanCallback);
        }
        return 0;
    }

    private BluetoothLeScanner getScanner() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
    }

    /**
     * A link whose channel is ready reports connected again; a connect under way ignores the
     * repeat; one that can't start (no valid address) reports disconnected, as a failed one does.
     */
    public void autoConnect(String mac, ConnectStateCallback callback) {
        connectCallbacks.add(callback);
        handler.post(() -> {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (!BluetoothAdapter.checkBluetoothAddress(mac)) {
                reportState(mac, 4);
                return;
            }
            if (getConnectState(mac) == STATE_CHANNEL_READY) {
                reportState(mac, 2);
                return;
            }
            if (gatts.containsKey(mac) || adapter == null || !adapter.isEnabled()) {
                return;
            }
            BluetoothDevice device = adapter.getRemoteDevice(mac);
            deviceStates.put(mac, BluetoothProfile.STATE_CONNECTING);
            gatts.put(mac, device.connectGatt(this, false, gattCallback, BluetoothDevice.TRANSPORT_LE));
        });
    }

    public void disconnect(String mac) {
        handler.post(() -> {
            BluetoothGatt gatt = gatts.get(mac);
            if (gatt != null) {
                gatt.disconnect();
                closeGatt(mac);
            }
        });
    }

    private void closeGatt(String mac) {
        BluetoothGatt gatt = gatts.remove(mac);
        if (gatt == null) {
            return;
        }
        gatt.close();
        deviceStates.remove(mac);
        synchronized (operations) {
            operations.clear();
            operationInFlight = false;
        }
        commucateInit(mac);
        reportState(mac, 4);
    }

    private void reportState(String mac, int state) {
        for (ConnectStateCallback callback : connectCallbacks) {
            callback.onConnectStateCallback(mac, state);
        }
    }

    /**
     * BluetoothProfile.STATE_*: connecting until the channel is ready, then connected.
     */
    public int getDeviceConnectState(String mac) {
        Integer state = deviceStates.get(mac);
        if (state == null) {
            return BluetoothProfile.STATE_DISCONNECTED;
        }
        return state == STATE_CHANNEL_READY ? BluetoothProfile.STATE_CONNECTED : state;
    }

    public boolean isInAutoReconnectSet(String mac) {
        return false;
    }

    /**
     * 8 once the channel is ready.
     */
    public int getConnectState(String mac) {
        Integer state = deviceStates.get(mac);
        return state == null ? BluetoothProfile.STATE_DISCONNECTED : state;
    }

    public BluetoothGattService getService(String mac, UUID serviceUuid) {
        BluetoothGatt gatt = gatts.get(mac);
        return gatt == null ? null : gatt.getService(serviceUuid);
    }

    public BluetoothGattCharacteristic getWriteCharateristic(String mac, UUID serviceUuid, UUID characteristicUuid) {
        BluetoothGattService service = getService(mac, serviceUuid);
        return service == null ? null : service.getCharacteristic(characteristicUuid);
    }

    public boolean setCharateristicNotification(String mac, UUID serviceUuid, UUID characteristicUuid) {
        return setNotification(mac, serviceUuid, characteristicUuid, true);
    }

    /**
     * Turns the notification on or off at once and queues the write of its CCCD descriptor.
     */
    public boolean setNotification(String mac, UUID serviceUuid, UUID characteristicUuid, boolean enable) {
        BluetoothGatt gatt = gatts.get(mac);
        BluetoothGattCharacteristic characteristic = getWriteCharateristic(mac, serviceUuid, characteristicUuid);
        if (gatt == null || characteristic == null || !gatt.setCharacteristicNotification(characteristic, enable)) {
            return false;
        }
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CCCD);
        if (descriptor != null) {
            byte[] value = enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                    : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE;
            enqueue(() -> {
                descriptor.setValue(value);
                return gatt.writeDescriptor(descriptor);
            });
        }
        return true;
    }

    public boolean writeDataDirect(String mac, BluetoothGattCharacteristic characteristic, byte[] data) {
        BluetoothGatt gatt = gatts.get(mac);
        if (gatt == null || characteristic == null) {
            return false;
        }
        enqueue(() -> {
            characteristic.setValue(data);
            return gatt.writeCharacteristic(characteristic);
        });
        return true;
    }

    public boolean readData(String mac, BluetoothGattCharacteristic characteristic) {
        BluetoothGatt gatt = gatts.get(mac);
        if (gatt == null || characteristic == null) {
            return false;
        }
        enqueue(() -> gatt.readCharacteristic(characteristic));
        return true;
    }

    private interface Operation {
        boolean issue();
    }

    private void enqueue(Operation operation) {
        synchronized (operations) {
            operations.add(() -> {
                if (!operation.issue()) {
                    operationDone();
                }
            });
        }
        handler.post(this::nextOperation);
    }

    private void nextOperation() {
        Runnable next;
        synchronized (operations) {
            if (operationInFlight || operations.isEmpty()) {
                return;
            }
            operationInFlight = true;
            next = operations.poll();
        }
        next.run();
    }

    /**
     * The issuing call may already have completed it (some stacks call back at once), so the
     * next operation always starts from the handler, cmdSendIntervalMs later.
     */
    private void operationDone() {
        synchronized (operations) {
            operationInFlight = false;
        }
        handler.postDelayed(this::nextOperation, cmdSendIntervalMs);
    }

    public abstract void reliableWriteDataCallback(String macAddress, byte[] data, int result);

    public abstract void writeDataCallback(String macAddress, byte[] data);

    public abstract void mtuChangedCallBack(int mtu);

    public abstract void commucateInit(String macAddress);

    public abstract void commucateInitAall();

    public abstract boolean getCommunication(String macAddress);

    public abstract boolean isCommunicte(String macAddress);

    public abstract void sendCmdAfterConnected(String mac);

    public abstract void prasedata(String mac, BluetoothGattCharacteristic characteristic);
}
