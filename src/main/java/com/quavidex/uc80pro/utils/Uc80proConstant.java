/*
 * Shared constants for the charger code: status and battery-type codes with their labels, event
 * names, battery size labels, discharge options, and default capacity and current values.
 */
package com.quavidex.uc80pro.utils;

public class Uc80proConstant {

    public static final int STATUS_CHARGING = 0;// 充电状态
    /**
     * Database key used by Uc80proDevRyp when no device MAC is available.
     */
    public static final String TEST_MAC = "abcd";

    public static final int TYPE_NIMH = 1;// 镍氢充电类型
    public static final int TYPE_LION = 2;// 锂离子充电类型
    public static final int TYPE_LIFEP04 = 3;// 磷酸铁锂充电类型

    public static final String TYPE_NIMH_STR = "NiMH";
    public static final String TYPE_LION_STR = "Li_ion";
    public static final String TYPE_LIFEP04_STR = "LiFePO4";

    public static final String MSG_EVENT_DEVICE_CHANNEL_DATA = "MSG_EVENT_DEVICE_CHANNEL_DATA";
    public static final String MSG_EVENT_DEVICE_STATUS = "MSG_EVENT_DEVICE_STATUS";

    // 电池类型大小
    public static String[] SIZE_ARR_NIMH = new String[]{"AAA", "AA", "C", "D"}; // 镍氢类型
    /**
     * The arrays and numeric defaults declared without final can be reassigned or changed at
     * runtime by any caller.
     */
    public static String[] SIZE_ARR_LION = new String[]{"10340 ", "10350", "10440", "10500", "12340",
            "12500", "12650", "13450", "13650", "14350", "14430", "14500", "14650", "16340", "16500",
            "16650", "17350", "17500", "17650", "17670", "18350", "18490", "18500", "18650", "18350",
            "18490", "18500", "18650", "18700", "20700", "21700", "22500", "22650", "25500", "26500",
            "26650", "32650"};// 其他类型

    // 电池放电模式
    public static String[] DISCHARGE_ARR = new String[]{"Enable", "Disable"};

    // 电池容量
    public static int[] CAPACITY_ARR_NIMH = new int[]{1100, 2800, 5000, 10000};// 镍氢电池容量
    public static int CAPACITY_LION = 10000;// 锂电池容量
    public static int CHARGING_CURRENT = 1000;
    public static int CUT_CURRENT = 10;
}
