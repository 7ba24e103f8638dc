/*
 * Computes MD5 digests of files or streams in 8 KB chunks and renders them as lowercase hex. On
 * any failure the INVALID_MD5 marker is returned, so callers compare against it rather than catch
 * exceptions.
 */
package com.alipay.iot.sdk.core.bundleapi;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

public class SdkMd5Utils {
    private static final char[] hexChar = {
            '0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b',
            'c', 'd', 'e', 'f'};

    /**
     * Returned instead of a digest whenever hashing fails.
     */
    public static final String INVALID_MD5 = "0000000000000000";

    /**
     * Each byte becomes two characters, high nibble first. Byte 0xAB (-85 as a Java byte) masks to
     * 0xA0, shifts to 10 → 'a', and its low nibble 11 → 'b', giving "ab".
     */
    public static String toHexString(byte[] b) {
        StringBuilder sb = new StringBuilder(b.length * 2);
        for (int i = 0; i < b.length; i++) {
            sb.append(hexChar[(b[i] & 0xf0) >>> 4]);
            sb.append(hexChar[b[i] & 0x0f]);
        }
        return sb.toString();
    }

    /**
     * Opens, hashes and closes the file. A missing or unreadable file returns INVALID_MD5.
     */
    public static String getFileMd5Hex(String filename) {
        InputStream fis = null;
        try {
            fis = new FileInputStream(filename);
            byte[] buffer = new byte[8192];
            int len = 0;
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            while ((len = fis.read(buffer)) != -1) {
                md5.update(buffer, 0, len);
            }
            byte[] b = md5.digest();
            return SdkMd5Utils.toHexString(b);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return INVALID_MD5;
    }


    /**
     * Reads the stream to its end without closing it, so the caller still owns it. For a
     * ZipInputStream that end is the current entry's end.
     */
    public static String getStreamMd5(InputStream fis) {
        try {
            byte[] buffer = new byte[8192];
            int len = 0;
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            while ((len = fis.read(buffer)) != -1) {
                md5.update(buffer, 0, len);
            }
            byte[] b = md5.digest();
            return SdkMd5Utils.toHexString(b);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return INVALID_MD5;
    }
}
