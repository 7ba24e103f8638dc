/*
 * Converts an OtaSourceInfo into a new UpdateInfo for the OTA API layer, and tags it with whether
 * the policy check runs before or after download. Every string field passes through
 * getSafetyString, so a null in the source becomes an empty string. Numeric, boolean and header
 * fields are passed straight through. The download URL is filled in only for the before-download
 * status, so an after-download UpdateInfo keeps whatever default UpdateInfo gives it.
 */
package com.alipay.iotsdk.component.fota.biz.otautils;

import com.alipay.iotsdk.component.fota.api.bean.UpdateInfo;
import com.alipay.iotsdk.component.fota.biz.bean.OtaSourceInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * class OTA utils
 *
 */
@MpaasClassInfo(BundleName = "iotsdk-component-fota", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
public class OTAInfoUtils {
    /**
     * 下载前调用检查策略
     */
    public static final int OTA_APPLLY_STATUS_DEFORE_DOWNLOAD = 0;
    /**
     * 下载后调用检查策略
     */
    public static final int OTA_APPLLY_STATUS_AFTER_DOWNLOAD = 1;

    /**
     * 类转化
     * @param sourceInfo
     * @param applyStatus
     * @return
     */
    public static UpdateInfo otaUpdateInfoConvert(OtaSourceInfo sourceInfo, int applyStatus) {
        // sourceInfo must be non-null, because every getter below is called on it unconditionally
        // and a null argument throws NullPointerException.
        UpdateInfo updateInfo = new UpdateInfo();

        updateInfo.setDecryptKey(getSafetyString(sourceInfo.getDecryptKey()));
        updateInfo.setDelay(sourceInfo.getDelay());
        updateInfo.setDigest(getSafetyString(sourceInfo.getDigest()));
        updateInfo.setExtraInfoStr(getSafetyString(sourceInfo.getExtraInfoStr()));
        updateInfo.setPackageName(getSafetyString(sourceInfo.getPackageName()));
        updateInfo.setPackageSize(sourceInfo.getPackageSize());
        updateInfo.setPerformMode(sourceInfo.getPerformMode());
        updateInfo.setRandomRange(sourceInfo.getRandomRange());
        updateInfo.setReset(sourceInfo.isReset());
        updateInfo.setSignature(getSafetyString(sourceInfo.getSignature()));
        updateInfo.setSilentType(sourceInfo.getSilentType());
        updateInfo.setStorePath(getSafetyString(sourceInfo.getStorePath()));
        updateInfo.setTaskId(getSafetyString(sourceInfo.getTaskId()));
        updateInfo.setTipsText(getSafetyString(sourceInfo.getTipsText()));
        updateInfo.setTipsTitle(getSafetyString(sourceInfo.getTipsTitle()));
        updateInfo.setVersion(getSafetyString(sourceInfo.getVersion()));

        updateInfo.setUpgradeTiming(sourceInfo.getUpgradeTiming());
        updateInfo.setOtaInfoType(getSafetyString(sourceInfo.getOtaInfoType()));
        updateInfo.setRuntime(getSafetyString(sourceInfo.getRuntime()));

        // The status is stored as given; values other than 0 and 1 are accepted and simply skip
        // the URL branch below.
        updateInfo.setApplyStatus(applyStatus);
        updateInfo.setOffset(sourceInfo.getOffset());
        updateInfo.setHeaderKeyValue(sourceInfo.getHeaderKeyValue());
        //仅下载前设置下载链接
        if (applyStatus == OTA_APPLLY_STATUS_DEFORE_DOWNLOAD) {
            // Reached only for status 0; with status 1 the URL setter is never called.
            updateInfo.setDownloadUrl(getSafetyString(sourceInfo.getDownloadUrl()));
        }

        return updateInfo;
    }

    /**
     * Maps null to an empty string and returns any other value unchanged, including an
     * already-empty string.
     */
    private static String getSafetyString(String source) {
        return (source == null ? "" : source);
    }
}
