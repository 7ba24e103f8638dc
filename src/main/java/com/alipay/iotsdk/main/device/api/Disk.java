/*
 * Reports free and total byte counts for the data partition, for external storage and for an
 * arbitrary path. Each size method asks StatFs for the block size and a block count, then
 * multiplies them. externalMemoryAvailable is a separate mounted-state check, and the external
 * size methods do not consult it themselves.
 */
package com.alipay.iotsdk.main.device.api;

import android.os.Environment;
import android.os.StatFs;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.File;

@MpaasClassInfo(BundleName = "iotsdk-main-device",ExportJarName = "api",Level = "lib",Product = "IoTSDK-Core")
public class Disk {

    public static long getAvailableInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        // The long variants are used so that large volumes do not overflow int; for example,
        // 4096-byte blocks times 1,000,000 available blocks gives 4,096,000,000 bytes.
        long blockSize = stat.getBlockSizeLong();
        long availableBlocks = stat.getAvailableBlocksLong();
        return availableBlocks * blockSize;
    }

    public static long getTotalInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSizeLong();
        long totalBlocks = stat.getBlockCountLong();
        return totalBlocks * blockSize;
    }

    public static boolean externalMemoryAvailable() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static long getAvailableExternalMemorySize() {
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSizeLong();
        long availableBlocks = stat.getAvailableBlocksLong();
        return availableBlocks * blockSize;
    }

    public static long getTotalExternalMemorySize() {
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSizeLong();
        long totalBlocks = stat.getBlockCountLong();
        return totalBlocks * blockSize;
    }

    public static long getAvailableStorageSize(String path) {
        if (null == path) {
            // A null path gives 0 instead of an exception, so a caller sees the same value as for
            // a full volume.
            return 0;
        }
        return getAvailableBlockSize(path);
    }

    private static long getAvailableBlockSize(String path) {
        // A path that does not exist yet, such as a file about to be written, is trimmed back one
        // level to its parent, so /sdcard/dl/a.apk becomes /sdcard/dl. Only one level is removed,
        // so that parent must exist for StatFs to read it. A path with no '/' makes lastIndexOf
        // return -1, and substring then throws.
        if (!(new File(path).exists())) {
            path = path.substring(0, path.lastIndexOf('/'));
        }

        StatFs stat = new StatFs(path);
        long blockSize = stat.getBlockSizeLong();
        long availableBlocks = stat.getAvailableBlocksLong();
        return availableBlocks * blockSize;
    }

}
