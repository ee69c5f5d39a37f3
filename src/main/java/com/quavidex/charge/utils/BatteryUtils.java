/*
 * Holds one battery status constant, with 0 meaning disconnected.
 */
package com.quavidex.charge.utils;

public class BatteryUtils {

    public static final int BATTERY_STATUS_DISCONNECT = 0;

}
