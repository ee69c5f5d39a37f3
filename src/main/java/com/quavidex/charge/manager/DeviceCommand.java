/*
 * Declares the command codes, Bluetooth GATT service and characteristic UUIDs and model constants
 * for the charger and tester devices, and builds the byte frames sent to them. Every builder
 * except setTesterPercentageMode returns a four-byte frame: a command code, a fixed 1, one data
 * byte, and an XOR checksum of the first three bytes. The builders keep no state and each call
 * allocates a new array, so results never share storage between calls. The UUIDs fall into groups
 * suffixed V1, V2 and V3, plus a separate test service; the class only declares them.
 */
package com.quavidex.charge.manager;

import android.util.Log;

import java.util.UUID;

/**
 * *************************************************
 * 设备消息指令对象
 * *************************************************
 */
public class DeviceCommand {

    /**
     * These three codes sit in the same 0x6x block as TESTER_VOLTAGE, and none of the frame
     * builders below puts any of them into a frame.
     */
    public static final byte BATTERY_VOLTAGE = (byte) 0x60;
    public static final byte BATTERY_CURRENT = (byte) 0x61;
    public static final byte BATTERY_PERCENTAGE = (byte) 0x62;
    /**
     * 电池当前状态,是否健康<br>
     * 00 --- 空仓,<br>
     * 01 --- 正常,<br>
     * 02 --- 短路,<br>
     * 03 --- 低压,<br>
     * 04 --- 反接,<br>
     */
    public static final byte BATTERY_STATUS = (byte) 0x21;
    /**
     * 错误状态<br>
     * 00 --- 低压,<br>
     * 01 --- 短路,<br>
     * 02 --- 反接,<br><br>
     * 00000010:0x02<br>
     * 00000000:0x00<br>
     * 00000001:0x01<br>
     * 00000100:0x04<br>
     */
    public static final byte ERROR_STATUS = (byte) 0x22;
    /**
     * 读取充电/放电模式
     */
    public static final byte BATTERY_MODE_READ = (byte) 0x23;
    /**
     * 读取预选的充电/放电模式
     */
    public static final byte BATTERY_PRESELECTION_MODE_READ = (byte) 0x28;
    /**
     * Each write code here is its read code with the high bit set: 0x28 | 0x80 = 0xA8, just as
     * 0x23 pairs with 0xA3 and 0x25 with 0xA5.
     */
    public static final byte BATTERY_PRESELECTION_MODE_WRITE = (byte) 0xA8;

    /**
     * 读取电池当前步骤<br>
     * LB60R0:0:LB60R0  1:LB60R1<br>
     * LB60R1:1:LB60R1  1:LB60R2<br>
     * LB60R2:2:LB60R2  2:LB60R3<br>
     * LB60R3:3:LB60R3  3:LB60R4<br>
     * LB60R4:4:LB60R4  4:LB60R5<br>
     * LB60R5:5:LB60R5  5:未结束<br>
     * <br>LB45B:0:放电  1:充电<br>
     * LB60B:0:放电  1:充电<br>
     * LB50B:0:放电  1:充电<br>
     */
    public static final byte BATTERY_STEP = (byte) 0x24;
    /**
     * 读取 启用/禁用仓位
     */
    public static final byte ENABLE_BATTERY_READ = (byte) 0x25;
    /**
     * 启用(0)/禁用仓位(1)
     */
    public static final byte ENABLE_BATTERY_WRITE = (byte) 0xA5;

    /**
     * 电池指令:重置系统密码<br>
     */
    public static final byte RESET_PASSWORD = (byte) 0x26;
    /**
     * 电池类型: CC060LCDBT/CC045B等仅限初始化用途
     */
    public static final byte BATTERY_MODEL = (byte) 0x27;

    /**
     * 写入电池充电/放电模式<br>
     */
    public static final byte BATTERY_MODE_WRITE = (byte) 0xA3;
    /**
     * 指示应用状态, 忙(0)/闲(1)
     */
    public static final byte BATTERY_APP_TATUS = (byte) 0xA0;


    /**
     * 测电仪模式信息(实际电量值)<br>
     */
    public static final byte TESTER_VOLTAGE = (byte) 0x63;
    /**
     * 正在连接的设备<br>
     */
    public static final String TEST_DEVICE = "337";
    /**
     * CC045B/LB60B 此设备头需要加"-3"
     */
    public static final int TEST_MODEL_YES = -3;
    /**
     * LB60R 此设置头需要加"-2"
     */
    public static final int TEST_MODEL_NO = -2;
    /**
     * The constant named after the CC060LCDBT model holds the prefix "LB60", which is the same
     * prefix used by the step names LB60R0 to LB60R5 and LB60B in the BATTERY_STEP notes.
     */
    public static final String CC060LCDBT = "LB60";
    public static final int INDEX_CC060LCDBT = 9;


    /**
     * All V1 UUIDs share one custom 128-bit base and differ only in their leading short value; the
     * charger entries run from F501 to F50D, and the F60x entries share their range with
     * SERVICE_TEST's F601.
     */
    public static final UUID SERVICE_V1 =
            UUID.fromString("0000F501-D102-11E1-9B23-E818630F5A5A");
    public static final UUID BATTERY_CAPACITY_CHARGER_V1 =
            UUID.fromString("0000F509-D102-11E1-9B23-E818630F5A5A");
    public static final UUID BATTERY_CAPACITY_TESTER_V1 =
            UUID.fromString("0000F605-D102-11E1-9B23-E818630F5A5A");
    public static final UUID BATTERY_CONNECTED_V1 =
            UUID.fromString("0000F505-D102-11E1-9B23-E818630F5A5A");
    public static final UUID BATTERY_VOLTAGE_CHARGER_V1 =
            UUID.fromString("0000F507-D102-11E1-9B23-E818630F5A5A");
    public static final UUID BATTERY_VOLTAGE_TESTER_V1 =
            UUID.fromString("0000F604-D102-11E1-9B23-E818630F5A5A");

    public static final UUID CHANGE_PASSWORD_V1 =
            UUID.fromString("0000F50B-D102-11E1-9B23-E818630F5A5A");
    public static final UUID CHARGER_CURRENT_V1 =
            UUID.fromString("0000F508-D102-11E1-9B23-E818630F5A5A");
    public static final UUID CHARGER_ENABLE_V1 =
            UUID.fromString("0000F502-D102-11E1-9B23-E818630F5A5A");
    public static final UUID CHARGER_MODE_V1 =
            UUID.fromString("0000F503-D102-11E1-9B23-E818630F5A5A");
    public static final UUID CHARGER_STEP_V1 =
            UUID.fromString("0000F504-D102-11E1-9B23-E818630F5A5A");
    public static final UUID CHARACTERISTIC_PASSWORD_V1 =
            UUID.fromString("0000F50A-D102-11E1-9B23-E818630F5A5A");
    public static final UUID ERROR_CODE_V1 =
            UUID.fromString("0000F506-D102-11E1-9B23-E818630F5A5A");
    public static final UUID GET_HISTORY_LIST_V1 =
            UUID.fromString("0000F603-D102-11E1-9B23-E818630F5A5A");
    public static final UUID CHARACTERISTIC_MODEL_V1 =
            UUID.fromString("0000F50D-D102-11E1-9B23-E818630F5A5A");
    public static final UUID SET_DATE_V1 =
            UUID.fromString("0000F602-D102-11E1-9B23-E818630F5A5A");
    public static final UUID TESTER_PERCENTAGE_VIEW_MODE_V1 =
            UUID.fromString("0000F606-D102-11E1-9B23-E818630F5A5A");

    /**
     * 连接设备的扫描服务<br>
     * V00:00001818-0000-1000-8000-00805f9b34fb<br>
     * V01:0000fff0-0000-1000-8000-00805f9b34fb<br>
     */
    public static final String SCAN_SERVICE_V1 =
            "00001818-0000-1000-8000-00805f9b34fb";
    /**
     * SCAN_SERVICE_V2 and SCAN_SERVICE_V3 hold the same UUID text, and it is also the text of
     * SERVICE_V2.
     */
    public static final String SCAN_SERVICE_V2 =
            "0000fff0-0000-1000-8000-00805f9b34fb";
    public static final String SCAN_SERVICE_V3 =
            "0000fff0-0000-1000-8000-00805f9b34fb";


    /**
     * ANSWER and HANDSHAKE go into byte 0 of their frames; stored as a byte, -1 is 0xFF.
     */
    public static final byte ANSWER = 0x00;
    public static final byte HANDSHAKE = -1;
    public static final int MODE_TEST = -3;

    /**
     * V2 uses the standard Bluetooth base UUID with the short values fff0, fff1 and fff2, giving
     * one service with a data characteristic and a password characteristic.
     */
    public static final UUID SERVICE_V2 =
            UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARACTERISTIC_DATA_V2 =
            UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARACTERISTIC_PASSWORD_V2 =
            UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");

    /**
     * service
     */
    public static final UUID SERVICE_V3 =
            UUID.fromString("0000a10a-0000-1000-8000-00805f9b34fb");

    /**
     * 充电电压实际值
     */
    public static final UUID CHARGER_VOLTAGE_V3 =
            UUID.fromString("0000b101-0000-1000-8000-00805f9b34fb");

    /**
     * 充电电流实际值
     */
    public static final UUID CHARGER_CURRENT_V3 =
            UUID.fromString("0000b102-0000-1000-8000-00805f9b34fb");


    /**
     * 充电电量
     */
    public static final UUID CHARGER_CAPACITY_V3 =
            UUID.fromString("0000b103-0000-1000-8000-00805f9b34fb");

    /**
     * 充电状态
     */
    public static final UUID STATUS_V3 =
            UUID.fromString("0000b104-0000-1000-8000-00805f9b34fb");

    /**
     * 设置测试参数,包括 Vmode/Vcycle/VLife/VPrev
     */
    public static final UUID SET_PARAMS_V3 =
            UUID.fromString("0000b105-0000-1000-8000-00805f9b34fb");

    /**
     * 保存参数到Flash,包括 Vmode/Vcycle/VLife/VPrev/测试设置(5V)/继电器设置(12V)
     */
    public static final UUID SAVE_PARAMS_V3 =
            UUID.fromString("0000b106-0000-1000-8000-00805f9b34fb");

    /**
     * 联动开关,测试设置(5V)/电池电压设置(12V)
     */
    public static final UUID SWITCHER_V3 =
            UUID.fromString("0000b107-0000-1000-8000-00805f9b34fb");

    /**
     * 密码校验
     */
    public static final UUID CHECK_PASSWORD_V3 =
            UUID.fromString("0000b108-0000-1000-8000-00805f9b34fb");

    /**
     * 修改密码
     */
    public static final UUID CHANGE_PASSWORD_V3 =
            UUID.fromString("0000b109-0000-1000-8000-00805f9b34fb");


    public static final UUID SERVICE_TEST =
            UUID.fromString("0000F601-D102-11E1-9B23-E818630F5A5A");

    public static final int WRITE_TYPE_MODE = 1;
    public static final int WRITE_TYPE_ENABLE = 2;
    public static final int WRITE_TYPE_PRESELECTION_MODE = 3;


    /**
     * Used only by logShow, which always writes at error level.
     */
    private static final String TAG = "DeviceCommand";

    /**
     * 应答 端<br>
     */
    public byte[] answer() {
        // Frame layout shared by all four-byte builders: [command, 1, data, checksum]. Here the
        // command and data are both 0, so the checksum is 0x00 ^ 0x01 ^ 0x00 = 0x01, giving {00,
        // 01, 00, 01}.
        byte[] commandBytes = new byte[4];
        commandBytes[0] = ANSWER;
        commandBytes[1] = 1;
        commandBytes[2] = 0;
        // Because byte 3 equals b0 ^ b1 ^ b2, XOR-ing all four bytes of any intact frame yields
        // zero. A single flipped bit in any byte breaks that.
        commandBytes[3] = (byte) (commandBytes[0] ^ commandBytes[1] ^ commandBytes[2]);
        return commandBytes;
    }

    /**
     * APP状态端<br>
     */
    public byte[] setAppStatus(boolean isFree) {
        byte[] commandBytes = new byte[4];
        commandBytes[0] = BATTERY_APP_TATUS;
        commandBytes[1] = 1;
        // The flag maps true to 1 and false to 0. For example, true gives A0 01 01 A0 and false
        // gives A0 01 00 A1.
        commandBytes[2] = (byte) (isFree ? 1 : 0);
        commandBytes[3] = (byte) (commandBytes[0] ^ commandBytes[1] ^ commandBytes[2]);
        return commandBytes;
    }

    /**
     * 电池当前状态,是否健康<br>
     * 00 --- 空仓,<br>
     * 01 --- 正常,<br>
     * 02 --- 短路,<br>
     * 03 --- 低压,<br>
     * 04 --- 反接,<br>
     */
    public byte[] getBatteryStatus() {
        // A read request whose data byte is fixed at 0. The checksum is 0x21 ^ 0x01 = 0x20.
        byte[] commandBytes = new byte[4];
        commandBytes[0] = BATTERY_STATUS;
        commandBytes[1] = 1;
        commandBytes[2] = 0;
        commandBytes[3] = (byte) (commandBytes[0] ^ commandBytes[1] ^ commandBytes[2]);
        return commandBytes;
    }

    /**
     * 错误状态<br>
     * 00 --- 低压,<br>
     * 01 --- 短路,<br>
     * 02 --- 反接,<br><br>
     * 00000010:0x02<br>
     * 00000000:0x00<br>
     * 00000001:0x01<br>
     * 00000100:0x04<br>
     */
    public byte[] getErrorStatus() {
        // Read request with data byte 0. The checksum is 0x22 ^ 0x01 = 0x23, so the frame is 22 01
        // 00 23.
        byte[] commandBytes = new byte[4];
        commandBytes[0] = ERROR_STATUS;
        commandBytes[1] = 1;
        commandBytes[2] = 0;
        commandBytes[3] = (byte) (commandBytes[0] ^ commandBytes[1] ^ commandBytes[2]);
        return commandBytes;
    }

    /**
     * Unlike every other builder, this returns a bare one-byte array with no command code, length
     * byte or checksum. The mode byte is passed through unchecked.
     */
    public  byte[] setTesterPercentageMode(byte mode) {
        byte[] commandBytes = new byte[1];
        commandBytes[0] = mode;
        return commandBytes;
    }

    /**
     * 读取充电/放电模式<br>
     */
    public byte[] getBatteryMode() {
        // Read request paired with setBatteryMode's write code. The checksum is 0x23 ^ 0x01 =
        // 0x22.
        byte[] commandBytes = new byte[4];
        commandBytes[0] = BATTERY_MODE_READ;
        commandBytes[1] = 1;
        commandBytes[2] = 0;
        commandBytes[3] = (byte) (commandBytes[0] ^ commandBytes[1] ^ commandBytes[2]);
        return commandBytes;
    }

    /**
     * 读取预选的充电/放电模式<br>
     */
    private byte[] getPreselectionBatteryMode() {
        // Private read of the preselected mode, with frame 28 01 00 29 (0x28 ^ 0x01 = 0x29).
        byte[] commandBytes = new byte[4];
        commandBytes[0] = BATTERY_PRESELECTION_MODE_READ;
        commandBytes[1] = 1;
        commandBytes[2] = 0;
        commandBytes[3] = (byte) (commandBytes[0] ^ commandBytes[1] ^ commandBytes[2]);
        return commandBytes;
    }

    /**
     * 写入预选的充电/放电模式<br>
     */
    private byte[] setPreselectionBatteryMode(byte mode) {
        // Any byte value is accepted as the mode and placed in the data byte. The checksum then
        // absorbs it, for example mode 1 gives A8 01 01 A8.
        byte[] commandBytes = new byte[4];
        commandBytes[0] = BATTERY_PRESELECTION_MODE_WRITE;
        commandBytes[1] = 1;
        commandBytes[2] = mode;
        commandBytes[3] = (byte) (commandBytes[0] ^ commandBytes[1] ^ commandBytes[2]);
        return commandBytes;
    }

    /**
     * 写入充电/放电模式<br>
     */
    public byte[] setBatteryMode(byte mode) {
        // The mode byte goes into the frame without a range check. For example, mode 2 gives A3 01
        // 02 with checksum 0xA3 ^ 0x01 ^ 0x02 = 0xA0.
        byte[] commandBytes = new byte[4];
        commandBytes[0] = BATTERY_MODE_WRITE;
        commandBytes[1] = 1;
        commandBytes[2] = mode;
        commandBytes[3] = (byte) (commandBytes[0] ^ commandBytes[1] ^ commandBytes[2]);
        return commandBytes;
    }

    /**
     * 读取电池当前步骤<br>
     * LB60R0:0:LB60R0  1:LB60R1<br>
     * LB60R1:1:LB60R1  1:LB60R2<br>
     * LB60R2:2:LB60R2  2:LB60R3<br>
     * LB60R3:3:LB60R3  3:LB60R4<br>
     * LB60R4:4:LB60R4  4:LB60R5<br>
     * LB60R5:5:LB60R5  5:未结束<br>
     * <br>LB45B:0:放电  1:充电<br>
     * LB60B:0:放电  1:充电<br>
     * LB50B:0:放电  1:充电<br>
     */
    public byte[] getBatteryStep() {
        // Read request with the fixed frame 24 01 00 25. How the reply's value is interpreted
        // depends on the model, as the notes above list.
        byte[] commandBytes = new byte[4];
        commandBytes[0] = BATTERY_STEP;
        commandBytes[1] = 1;
        commandBytes[2] = 0;
        commandBytes[3] = (byte) (commandBytes[0] ^ commandBytes[1] ^ commandBytes[2]);
        return commandBytes;
    }

    /**
     * 读取 启用/禁用仓位
     */
    public byte[] getEnableBattery() {
        // Read request for the slot's enabled state; the checksum is 0x25 ^ 0x01 = 0x24.
        byte[] commandBytes = new byte[4];
        commandBytes[0] = ENABLE_BATTERY_READ;
        commandBytes[1] = 1;
        commandBytes[2] = 0;
        commandBytes[3] = (byte) (commandBytes[0] ^ commandBytes[1] ^ commandBytes[2]);
        return commandBytes;
    }

    /**
     * 启用(0)/禁用仓位(1)
     */
    public byte[] enableBattery(boolean isEnable) {
        byte[] commandBytes = new byte[4];
        commandBytes[0] = ENABLE_BATTERY_WRITE;
        commandBytes[1] = 1;
        // The flag is inverted on the wire: enabling sends 0 and disabling sends 1. This gives A5
        // 01 00 A4 for true and A5 01 01 A5 for false.
        commandBytes[2] = (byte) (isEnable ? 0 : 1);
        commandBytes[3] = (byte) (commandBytes[0] ^ commandBytes[1] ^ commandBytes[2]);
        return commandBytes;
    }

    /**
     * 电池指令:重置系统密码<br>
     */
    public byte[] resetPassword() {
        // The frame carries no password data, only the command code with data byte 0. The checksum
        // is 0x26 ^ 0x01 = 0x27.
        byte[] commandBytes = new byte[4];
        commandBytes[0] = RESET_PASSWORD;
        commandBytes[1] = 1;
        commandBytes[2] = 0;
        commandBytes[3] = (byte) (commandBytes[0] ^ commandBytes[1] ^ commandBytes[2]);
        return commandBytes;
    }

    /**
     * 电池类型: CC060LCDBT/CC045B等 仅限初始化用途
     */
    public byte[] getBatteryModel() {
        // Read request with the fixed frame 27 01 00 26.
        byte[] commandBytes = new byte[4];
        commandBytes[0] = BATTERY_MODEL;
        commandBytes[1] = 1;
        commandBytes[2] = 0;
        commandBytes[3] = (byte) (commandBytes[0] ^ commandBytes[1] ^ commandBytes[2]);
        return commandBytes;
    }

    /**
     * 应答 端<br>
     */
    public byte[] answer(byte answer) {
        // A general form of answer(): answer() produces the same bytes as answer((byte) 0). For
        // example, answer((byte) 5) gives 00 01 05 04, since 0x00 ^ 0x01 ^ 0x05 = 0x04.
        byte[] commandBytes = new byte[4];
        commandBytes[0] = ANSWER;
        commandBytes[1] = 1;
        commandBytes[2] = answer;
        commandBytes[3] = (byte) (commandBytes[0] ^ commandBytes[1] ^ commandBytes[2]);
        return commandBytes;
    }

    /**
     * 握手 端<br>
     */
    public byte[] handshake() {
        // The command byte is HANDSHAKE, which is 0xFF. The checksum 0xFF ^ 0x01 ^ 0x00 = 0xFE
        // gives the frame FF 01 00 FE.
        byte[] commandBytes = new byte[4];
        commandBytes[0] = HANDSHAKE;
        commandBytes[1] = 1;
        commandBytes[2] = 0;
        commandBytes[3] = (byte) (commandBytes[0] ^ commandBytes[1] ^ commandBytes[2]);
        return commandBytes;
    }

    /**
     * Logs the given text under TAG at error level, whatever its content.
     */
    private static void logShow(String str) {
        Log.e(TAG, str);
    }

}
