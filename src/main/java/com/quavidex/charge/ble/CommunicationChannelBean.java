package com.quavidex.charge.ble;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * 存放连接通道的特性相关
 */
public class CommunicationChannelBean {
    /**
     * Each channel type fills only some fields, and the others stay null. V1 sets password and
     * change-password, V2 sets write and password, V3 sets write, password and change-password, V4
     * sets password and change-password, and test sets
     * password and percentage mode. BleApi's write methods return false on a null field.
     */
    private BluetoothGattCharacteristic mWriteTesterPercentageModeCharacteristic;
    private BluetoothGattCharacteristic writeChangePwdCharacteristic;
    private BluetoothGattCharacteristic writeCharacteristic;
    private BluetoothGattCharacteristic writePwdCharacteristic;

    public BluetoothGattCharacteristic getWriteTesterPercentageModeCharacteristic() {
        return mWriteTesterPercentageModeCharacteristic;
    }

    public BluetoothGattCharacteristic getWriteChangePwdCharacteristic() {
        return writeChangePwdCharacteristic;
    }

    public BluetoothGattCharacteristic getWriteCharacteristic() {
        return writeCharacteristic;
    }

    public void setWriteCharacteristic(BluetoothGattCharacteristic writeCharacteristic) {
        this.writeCharacteristic = writeCharacteristic;
    }

    public BluetoothGattCharacteristic getWritePwdCharacteristic() {
        return writePwdCharacteristic;
    }

    public void setWritePwdCharacteristic(BluetoothGattCharacteristic writePwdCharacteristic) {
        this.writePwdCharacteristic = writePwdCharacteristic;
    }

    public void setWriteChangePwdCharacteristic(BluetoothGattCharacteristic writeChangePwdCharacteristic) {
        this.writeChangePwdCharacteristic = writeChangePwdCharacteristic;
    }

    public void setWriteTesterPercentageModeCharacteristic(BluetoothGattCharacteristic mWriteTesterPercentageModeCharacteristic) {
        this.mWriteTesterPercentageModeCharacteristic = mWriteTesterPercentageModeCharacteristic;
    }
}
