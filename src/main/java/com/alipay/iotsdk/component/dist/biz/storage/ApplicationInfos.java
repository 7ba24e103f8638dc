/*
 * Scans installed packages and builds a DeviceApplicationInfoModel for each one not excluded by a
 * package-name prefix list. Each model gets the package name, version name and version code, and
 * its source is PRELOAD when either of two application flag bits is set, otherwise UNKNOWN. appId
 * and extraMsg stay empty and main stays false in the returned models.
 */
package com.alipay.iotsdk.component.dist.biz.storage;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alipay.iotsdk.component.dist.biz.model.DeviceApplicationInfoModel;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(BundleName = "iotsdk-component-dist", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
public class ApplicationInfos {

    public static final String KEY_APP_NAME = "";
    public static final String KEY_APP_VERSION = "";
    public static final String KEY_APP_TYPE = "";

    /**
     * Returns a new list, which is empty if every installed package matches an excluded prefix.
     */
    public static List<DeviceApplicationInfoModel> getInstalledApplications(Context context) {

        // 过滤掉系统应用
        final String[] notsysapp = {
                "android.ext.",
                "com.svox.",
                "com.qualcomm",
                "com.mediatek",
                "com.sprocomm",
                "com.goodix",
                "com.qti",
                "qualcomm",
                "android",
                "com.android",
                "org."};

        List<DeviceApplicationInfoModel> list = new ArrayList<>();

        PackageManager packageManager = context.getPackageManager();


        // 获取安装应用的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        // getInstalledPackages(0) requests no extra package details, so only basic PackageInfo
        // fields are read.
        for (PackageInfo packageInfo : packageInfos) {

            // 是否系统应用标志
            boolean isFilter = false;

            // 过滤掉系统应用
            for (String notsysappName : notsysapp) {
                // Prefix match, not an exact match: for example "com.android.settings" is skipped
                // by "com.android", while "com.example.app" matches no entry and is kept.
                if (packageInfo.packageName.startsWith(notsysappName)) {
                    isFilter = true;
                    break;
                }
            }

            // 不是系统应用
            if (!isFilter) {

                DeviceApplicationInfoModel deviceApplicationInfoModel = new DeviceApplicationInfoModel();
                deviceApplicationInfoModel.setPackageName(packageInfo.packageName);
                deviceApplicationInfoModel.setVersionName(packageInfo.versionName);
                // versionCode is an int on PackageInfo and is turned into its decimal string, for
                // example 12 becomes "12".
                deviceApplicationInfoModel.setVersionCode(String.valueOf(packageInfo.versionCode));


                // 过滤到系统应用、预装应用
                if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                    // Apps flagged FLAG_SYSTEM count as preloaded even though they passed the name
                    // filter.
                    deviceApplicationInfoModel.setSource(DeviceApplicationInfoModel.SourceType.PRELOAD);
                } else if ((packageInfo.applicationInfo.flags & 0x800000) != 0) {

                    deviceApplicationInfoModel.setSource(DeviceApplicationInfoModel.SourceType.PRELOAD);
                } else {
                    // No flag marks the app as DELIVERY here; non-flagged apps stay UNKNOWN.
                    deviceApplicationInfoModel.setSource(DeviceApplicationInfoModel.SourceType.UNKNOWN);
                }

                list.add(deviceApplicationInfoModel);

            }
        }

        return list;
    }
}
