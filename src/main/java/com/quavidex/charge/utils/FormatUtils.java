/*
 * Turns raw received bytes into numbers and hex text.
 */
package com.quavidex.charge.utils;

public class FormatUtils {

    /**
     * int 低字节在前（小字节在前），两个字节转码int（小端）
     */
    public static int littleEndianToInt(byte[] b) {
        if (b.length < 2) {
            return -1;
        }
        // With b = {0x34, 0x12} the result is 0x1234 = 4660; masking with 0xFF stops sign
        // extension, and an array shorter than two returns -1.
        return (b[1] & 0xFF) << 8 | (b[0] & 0xFF);
    }

    public static String byteArrayToString(byte[] bytes) {

        StringBuilder builder = new StringBuilder();
        for (byte bt : bytes) {
            String str = getByteToStr(bt);
            builder.append(str).append("  ");
        }

        return builder.toString();
    }

    /**
     * 把接收到的byte数据, 每一个都转化为一个16进制格式的  str
     */
    public static String getByteToStr(byte b) {
        // Values below 0x10 get no leading zero, so 0x0A prints as "a".
        return Integer.toHexString(b & 0xFF);
    }

}
