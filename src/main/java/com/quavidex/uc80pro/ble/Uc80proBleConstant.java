/*
 * Holds the charger's device-type number, display name, and the UUIDs of the service and
 * characteristics that DeviceV4Interaction reads and writes.
 */
package com.quavidex.uc80pro.ble;

import java.util.UUID;

public class Uc80proBleConstant {
    public static final int DEV_TYPE_UC80PRO = 11;
    public static final String UC80PRO = "UC80 Pro";

    public static final UUID SERVICE_V4 = UUID.fromString("0000a10a-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARGER_STATUS = UUID.fromString("0000b101-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARGER_CHANNEL_DATA = UUID.fromString("0000b102-0000-1000-8000-00805f9b34fb");
    /**
     * checkPassword reads this characteristic to get the device's verdict.
     */
    public static final UUID CHECK_PASSWORD_V4 = UUID.fromString("0000b108-0000-1000-8000-00805f9b34fb");
    public static final UUID CHANGE_PASSWORD_V4 = UUID.fromString("0000b109-0000-1000-8000-00805f9b34fb");

}
