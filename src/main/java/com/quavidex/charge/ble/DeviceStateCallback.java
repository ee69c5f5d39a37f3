/*
 * Receives scan results and per-address connect and disconnect events from DeviceConnectModel.
 */
package com.quavidex.charge.ble;

import android.bluetooth.BluetoothDevice;

public interface DeviceStateCallback {

    void deviceConnected(String mac);

    void deviceDisConnected(String mac);

    void onScanCallback(BluetoothDevice device, int rssi, byte[] scanRecord);

}
