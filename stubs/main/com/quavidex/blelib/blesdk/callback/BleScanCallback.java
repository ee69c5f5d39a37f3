package com.quavidex.blelib.blesdk.callback;

import android.bluetooth.BluetoothDevice;

/**
 * Stand-in for the maker's BLE library: one advertisement with its raw record bytes.
 */
public interface BleScanCallback {
    void onScanCallback(BluetoothDevice device, int rssi, byte[] scanRecord);
}
