/*
 * Contract for talking to a battery device: void query calls, mode setters taking one byte, two
 * password checks, praseData taking an address and a GATT characteristic, and
 * setAppCommandSendInterface to attach the sending side.
 */
package com.quavidex.charge.deviceinterface;

import android.bluetooth.BluetoothGattCharacteristic;

public interface DeviceInteractionInterface {
    void getBatteryModel();

    void getBatteryStatus();

    void getBatteryMode();

    void getPreselectionBatteryMode();

    void getCurrent();

    void getVoltage();

    void getCapacity();

    void getErrorStatus();

    void getBatteryStep();

    void getEnableBattery();

    /**
     * getBatt1 to getBatt3 default to no-ops, so implementations override only those they use.
     */
    default void getBatt1() {}

    default void getBatt2() {}

    default void getBatt3() {}

    void setAppCommandSendInterface(AppCommandSendInterface appCommandSendInterface);

    void initResend();

    void setBatteryMode(byte mode);

    void setBatteryPreselectionMode(byte mode);

    boolean checkChangePassword(String qualityWarranty);

    boolean checkPassword(byte[] password);

    boolean praseData(String mac, BluetoothGattCharacteristic characteristic);

}
