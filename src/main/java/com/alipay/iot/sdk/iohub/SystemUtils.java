/*
 * Answers package-installation and service-availability questions through the PackageManager.
 * isIohubInstalled and isSingleServiceMode both build on isPackageInstalled, which scans the whole
 * installed-package list on each call. The results decide whether a package change triggers a
 * reinit and which bound services are filtered out.
 */
package com.alipay.iot.sdk.iohub;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Environment;

import java.io.File;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class SystemUtils {
    public static final java.lang.String ANDROID_SERVICE_PACKAGE = "com.alipay.iot.service";
    public static final java.lang.String ANDROID_SERVICE_ACTION = "com.alipay.iot.service";

    @SuppressWarnings("WeakerAccess")
    static boolean isPackageInstalled(Context context, String pkgName) {
        boolean bIsInstalled = false;
        try {
            List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
            if (packages != null) {
                for (int i = 0; i < packages.size(); i++) {
                    if (packages.get(i).packageName.toLowerCase().equals(pkgName)) {
                        bIsInstalled = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bIsInstalled;
    }

    /**
     * True when either of two fixed package names is installed. The second lookup runs only when
     * the first name is absent, so the worst case scans the package list twice.
     */
    static boolean isIohubInstalled(Context context) {
        if (isPackageInstalled(context, "com.alipay.iot.iohub")) {
            return true;
        } else if (isPackageInstalled(context, "com.alipay.iot.iohub4pos")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True when a fixed subdirectory of the external public storage root exists; only existence is
     * checked, not whether it is a directory or writable.
     */
    private static boolean isIoTSdkLoggerRoot() {
        String externalPath = Environment.getExternalStoragePublicDirectory("").getAbsolutePath();
        String root = externalPath + "/alipay/iotsdk";

        File file = new File(root);
        if (file.exists()) {
            return true;
        }

        return false;
    }

    /**
     * True only when ANDROID_SERVICE_PACKAGE is installed and some service resolves
     * ANDROID_SERVICE_ACTION; both constants hold the same string. The resolve call runs before
     * the install check, so it happens even when the result is false.
     */
    static boolean isSingleServiceMode(Context context) {
        Intent sevice = new Intent(ANDROID_SERVICE_ACTION);
        ResolveInfo serviceResolveInfo = context.getPackageManager()
                .resolveService(sevice, 0);

        if (!isPackageInstalled(context, ANDROID_SERVICE_PACKAGE)) {
            return false;
        }

        if (serviceResolveInfo != null) {
            return true;
        }
        return false;
    }
}
