/*
 * Wraps a BleApi instance to switch Bluetooth on and off, scan, connect and query connection
 * state, and turns its raw scan and connection callbacks into DeviceStateCallback calls. The
 * constructor registers the connection listener, and connectDevice passes the same listener again,
 * so both routes end in the same deviceConnected and deviceDisConnected calls.
 */
package com.quavidex.charge.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.text.TextUtils;

import com.quavidex.blelib.blesdk.callback.BleScanCallback;
import com.quavidex.blelib.blesdk.callback.ConnectStateCallback;

public class DeviceConnectModel {
    private static final String TAG = "DeviceConnectModel";

    private final DeviceStateCallback deviceStateCallback;
    private BleApi mBleApiBtLight;

    /**
     * Drops results whose device is null or whose name is null or empty before they reach the
     * callback, so unnamed advertisers are never reported.
     */
    private BleScanCallback mBleScanCallback = new BleScanCallback() {
        @Override
        public void onScanCallback(BluetoothDevice device, int rssi, byte[] scanRecord) {
            if (device != null && !TextUtils.isEmpty(device.getName())) {
                deviceStateCallback.onScanCallback(device, rssi, scanRecord);
            }
        }
    };

    private ConnectStateCallback mConnectStateCallback = new ConnectStateCallback() {
        @Override
        public void onConnectStateCallback(String address, int newState) {
            // Only state 2 and state 4 are forwarded; any other state value is ignored.
            if (newState == 2) {
                deviceStateCallback.deviceConnected(address);
            } else if (newState == 4) {
                deviceStateCallback.deviceDisConnected(address);
            }
        }
    };

    public DeviceConnectModel(BleApi mBleApiBtLight, DeviceStateCallback deviceStateCallback) {
        this.mBleApiBtLight = mBleApiBtLight;
        this.deviceStateCallback = deviceStateCallback;
        mBleApiBtLight.setConnectCallbackToUI(mConnectStateCallback);
    }

    public boolean openBle() {
        return mBleApiBtLight.openBle();
    }

    public boolean closeBle() {
        return mBleApiBtLight.closeBle();
    }

    public boolean isBleOpen() {
        // The adapter counts as open only when its state is 0.
        return mBleApiBtLight.getBleAdapterState() == 0;
    }

    public boolean isDeviceConnected(String mac) {
        return mBleApiBtLight.getDeviceConnectState(mac) == BluetoothProfile.STATE_CONNECTED;
    }

    public boolean isDeviceConnecting(String mac) {
        int state = mBleApiBtLight.getDeviceConnectState(mac);
        if (state == BluetoothProfile.STATE_CONNECTING) {
            return true;
        } else if (state == BluetoothProfile.STATE_DISCONNECTED) {
            // A disconnected device still counts as connecting while its address is in the
            // auto-reconnect set; connected and any other state return false.
            return mBleApiBtLight.isInAutoReconnectSet(mac);
        }

        return false;
    }

    public boolean startScan() {
        int result = mBleApiBtLight.startScan(mBleScanCallback);
        // Result 0 and result 4 both count as a successful start.
        return result == 0 || result == 4;
    }

    public boolean stopScan() {
        int result = mBleApiBtLight.stopScan(null);
        // Result 0 and result 5 both count as a successful stop.
        return result == 0 || result == 5;
    }

    public void connectDevice(String mac) {
        mBleApiBtLight.autoConnect(mac, mConnectStateCallback);
    }

    public void disconnectDevice(String mac) {
        mBleApiBtLight.disconnect(mac);
    }
}
