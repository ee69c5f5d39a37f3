/*
 * Shared string constants: tags naming message events about device connection, scanning, password
 * checks, mode and enable changes, readings such as voltage, current and percentage, and test
 * history, plus intent extra keys and a few display values. The sender and receiver of an event or
 * extra must use the same constant, since matching is by string value.
 */
package com.quavidex.charge.utils;

public class Constants {

    /*******
     * 消息事件 TAG相关
     **********/
    public static final String CANCEL = "CANCEL";
    public static final String MSG_EVENT_DEVICE_RECONNECT_FAIL = "device_reconnect_fail";
    public static final String MSG_EVENT_DEVICE_CONNECTED = "device_connected";
    public static final String MSG_EVENT_DEVICE_CONNECTED_TEST = "device_connected_test";
    public static final String MSG_EVENT_DEVICE_DISCONNECTED = "device_disconnected";
    public static final String MSG_EVENT_SCAN_START = "scan_start";
    public static final String MSG_EVENT_SCAN_STOP = "scan_stop";
    public static final String MSG_EVENT_SCAN_DEVICE = "scan_device";
    public static final String MSG_EVENT_PASSWORD_ERROR = "password_error";
    public static final String MSG_EVENT_PASSWORD_CHECK = "password_check";
    /**
     * MSG_EVENT_MODEL and MSG_EVENT_MODE differ by one letter and hold different strings;
     * INTENT_MODEL has the same value "model" as MSG_EVENT_MODEL, so the two are interchangeable
     * wherever only the string is compared.
     */
    public static final String MSG_EVENT_MODEL = "model";
    public static final String MSG_EVENT_MODE = "mode";
    public static final String MSG_EVENT_ENABLE = "enable";
    public static final String MSG_EVENT_CANCEL_ENABLE = "cancel_enable";
    public static final String MSG_EVENT_CANCEL_MODE = "cancel_mode";
    public static final String MSG_EVENT_CANCEL_PRESELECTION_MODE = "cancel_preselection_mode";
    public static final String MSG_EVENT_ANSWER = "answer";
    public static final String MSG_EVENT_ERROR_CODE = "errorcode";
    /**
     * This value also equals the voltage key prefix in SharePreferecnceUtils, though the two are
     * separate constants.
     */
    public static final String MSG_EVENT_VOLTAGE = "voltage";
    public static final String MSG_EVENT_CURRENT = "current";
    public static final String MSG_EVENT_CONNECT_STATUS = "connect_status";
    /**
     * Unlike most tags here, this one and the test history and test date tags repeat the constant
     * name in lowercase instead of a short word.
     */
    public static final String MSG_EVENT_BATT_STATE = "msg_event_batt_state";
    public static final String MSG_EVENT_PERCENTAGE = "percentage";
    public static final String MSG_EVENT_STEP = "step";
    public static final String MSG_EVENT_TEST_VOLTAGE = "test_voltage";
    public static final String MSG_EVENT_TEST_UPDATAA_VOLTAGE = "updata_voltage";
    public static final String MSG_EVENT_TEST_PERCENTAGE_VIEW_MODE = "test_percentage_view_mode";
    public static final String MSG_EVENT_TEST_HISTORY_LIST = "msg_event_test_history_list";
    public static final String MSG_EVENT_TEST_DATE = "msg_event_test_date";

    /*****
     * 其他相关常量
     ********/
    public static final String QUAVIDEX = "-QUAVIDEX-";
    public static final String INIT_DEVICE_NAME = "IBC Charger";
    public static final String INTENT_MODEL = "model";
    public static final String INTENT_MAC = "mac";
    public static final String INTENT_DIALOG_DETAIL = "detail";
    public static final String INTENT_TOAST_TITLE = "title";
    public static final String INTENT_PASSWORD_INCORRENT = "password_tip";
}
