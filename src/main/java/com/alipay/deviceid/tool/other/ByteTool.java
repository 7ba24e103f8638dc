/*
 * Static byte helpers: a null-as-empty check, big-endian long encoding and lowercase hex
 * rendering.
 */
package com.alipay.deviceid.tool.other;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * ByteTool类
 */
@MpaasClassInfo(BundleName = "iotsdk-main-secure",ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class ByteTool {
    public static boolean isEmpty(byte[] v) {
        return v == null || v.length == 0;
    }

    public static byte[] longToByte(long v) {
        byte[] res = new byte[8];

        for (int i = 0; i < 8; i++) {
            // Offset falls from 56 to 0, so res[0] holds the most significant byte; 0x0102 gives
            // 00 00 00 00 00 00 01 02.
            int offset = (8 * (8 - (i + 1)));
            res[i] = (byte) ((v >> offset) & 0xFF);
        }

        return res;
    }

    public static String byte2hex(byte[] b) { // 一个字节的数，
        // 转成16进制字符串
        StringBuilder sb = new StringBuilder();
        for (byte aB : b) {
            // Negative bytes format as their unsigned value, so {-1, 10} gives "ff0a".
            sb.append(String.format("%02x", aB));
        }
        return sb.toString();
    }
}
