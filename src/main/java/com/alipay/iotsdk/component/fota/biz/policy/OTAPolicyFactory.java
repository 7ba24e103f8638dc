/*
 * Picks the silent-upgrade scheduling policy singleton by mode and assembles the OTAPolicyInfo
 * items handed to it. getOtaExecutePolicy returns the TimingModePolicy instance for mode 2 and the
 * NightModePolicy instance for every other value. buildPolicyInfo fills a new item and leaves the
 * run time and pending delay at their defaults when they are not supplied.
 */
package com.alipay.iotsdk.component.fota.biz.policy;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 *
 * class ota policy factory
 *
 */
@MpaasClassInfo(BundleName = "iotsdk-component-fota", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
public class OTAPolicyFactory {

    public static final int FORCE_MODE = 0;
    public static final int SLIENT_MODE = 1;
    public static final int USER_MODE = 2;
    public static final int FOCRE_INTER_UPGRADE = 0;
    public static final int SLIENT_UPGRADE = 1;
    public static final int USER_CHOIDE_UPGRADE = 2;
    public static final int FOCRE_UPGRADE_IMMI = 3;
    public static final int REBOOT_MODE = 4;

    /**
     * 夜间时间静默升级
     */
    public static final int SLIENT_POLICY_NIGHT_MODE = 1;
    /**
     * 定时静默升级
     */
    public static final int SLIENT_POLICY_TIMING_MODE = 2;

    /**
     * 获取策略
     *
     * @param context
     * @param upgradeMode 静默策略: SLIENT_POLICY_NIGHT_MODE = 1; // 夜间升级 SLIENT_POLICY_TIMING_MODE = 2;
     *                    // 定时升级; 其他值按夜间升级处理
     * @return
     */
    public static OTAExecutePolicy getOtaExecutePolicy(Context context, int upgradeMode) {
        // Mode 1 and any unrecognized value, e.g. 0 or 5, both reach NightModePolicy.getInstance,
        // so they share the same singleton.
        switch (upgradeMode) {
            case SLIENT_POLICY_TIMING_MODE:
                return TimingModePolicy.getInstance(context);
            case SLIENT_POLICY_NIGHT_MODE:
                return NightModePolicy.getInstance(context);
            default:
                return NightModePolicy.getInstance(context);
        }
    }

    /**
     * build policy item information
     *
     * @param taskId
     * @param packageName
     * @param version
     * @param storePath
     * @param mode
     * @param executeTime HH:mm:ss
     * @param pendingTime
     * @return
     */
    public static OTAPolicyInfo buildPolicyInfo(String taskId, String packageName, String version,
                                                String storePath, int mode, String executeTime, long pendingTime) {
        OTAPolicyInfo policyInfo = new OTAPolicyInfo();
        policyInfo.setTaskId(taskId);
        policyInfo.setPackageName(packageName);
        policyInfo.setVersion(version);
        policyInfo.setStorePath(storePath);
        policyInfo.setPolicyMode(mode);
        // An empty or null executeTime leaves runTime null. A non-empty one must be HH:mm:ss: a
        // wrong part count makes runTime null, and non-numeric parts throw NumberFormatException.
        if (!TextUtils.isEmpty(executeTime)) {
            policyInfo.setRunTime(executeTime);
        }
        // Zero means not supplied, so the item keeps the default 30 s; an explicit zero delay
        // cannot be requested this way.
        if (pendingTime != 0) {
            policyInfo.setPendingTime(pendingTime);
        }
        return policyInfo;
    }

}
