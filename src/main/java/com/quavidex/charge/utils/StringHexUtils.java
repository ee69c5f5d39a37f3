package com.quavidex.charge.utils;

import java.util.Locale;

/**
 * Hex text and byte frames of the LB Pro protocol: "A30101" is the frame A3 01 01.
 */
public class StringHexUtils {

    /**
     * Two hex characters per byte, upper or lower case.
     */
    public static byte[] hexStr2Bytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    /**
     * One byte as two hex characters, zero-padded: 5 gives "05".
     */
    public static String ten2SixteenOfOneByte(int value) {
        return String.format(Locale.US, "%02X", value & 0xFF);
    }

    /**
     * Two bytes as four hex characters, high byte first: 3600 gives "0E10".
     */
    public static String ten2SixteenOfTwoByte(int value) {
        return String.format(Locale.US, "%04X", value & 0xFFFF);
    }

    /**
     * Upper case, no separators: {0x2B, 0x01} gives "2B01".
     */
    public static String Bytes2HexString(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(String.format(Locale.US, "%02X", b & 0xFF));
        }
        return builder.toString();
    }
}
