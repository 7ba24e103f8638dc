package com.alipay.mobile.common.transport.utils;

import java.io.File;

/**
 * Stand-in for the transport SDK's file helper: deletes a file or a folder with all it holds.
 */
public class FileUtils {
    public static boolean delFiles(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delFiles(child);
            }
        }
        return file.delete();
    }
}
