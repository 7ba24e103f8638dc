/*
 * Holds one OTA task's description as plain mutable fields: where the package is downloaded from,
 * its size and offset, the old and new versions, the decryption key, digest and signature,
 * scheduling values, tips text and storage path. Every field is written and read through a paired
 * setter and getter with no validation. The one exception is the extra info, which is stored as a
 * single string and parsed into a Bundle each time it is read.
 */
package com.alipay.iotsdk.component.fota.biz.bean;

import android.os.Bundle;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * ota source info summarize
 */
@MpaasClassInfo(ExportJarName="unknown", BundleName="iotsdk-component-fota", Level="base-component", Product="IoTSDK-Component")
public class OtaSourceInfo {

    /** taskid */
    private String taskId;

    /** package name */
    private String packageName;

    /** download url */
    private String downloadUrl;

    /** package size */
    private long packageSize;

    /** old version */
    private String oldVersion;

    /** new version */
    private String version;

    /** decryption key */
    private String decryptKey;

    /** digest */
    private String digest;

    /** signature */
    private String signature;

    /** Whether to reset the execution */
    private boolean reset;

    /** delay */
    private int delay;

    /** random delay range */
    private int randomRange;

    /** type of silent upgrades */
    private int silentType;

    /** param of application upgrades */
    private int performMode;

    /** tips title */
    private String tipsTitle;

    /** TipsText attribute */
    private String tipsText;

    /** Upgrade timing */
    private int upgradeTiming;

    /** Upgrade package type */
    private String otaInfoType;

    /** runtime */
    private String runtime;

    /** Upgrade package storage */
    private String storePath;

    /** Whether this is a diff package */
    private int isDiffPkg;

    /** full package digest */
    private String fullPkgDigest;

    /** extra info as key=value pairs separated by ';' */
    private String extraInfo;

    /** offset */
    private long offset;

    /** http header: key=value */
    private String headerKeyValue;

    /**
     * Task id and the other string fields stay null until set, since no constructor or default
     * value fills them.
     */
    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    /**
     * Size is held as a long, so packages beyond the int range can be represented.
     */
    public long getPackageSize() {
        return packageSize;
    }

    public void setPackageSize(long packageSize) {
        this.packageSize = packageSize;
    }

    public String getOldVersion() {
        return oldVersion;
    }

    public void setOldVersion(String oldVersion) {
        this.oldVersion = oldVersion;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDecryptKey() {
        return decryptKey;
    }

    public void setDecryptKey(String decryptKey) {
        this.decryptKey = decryptKey;
    }

    public String getDigest() {
        return digest;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public boolean isReset() {
        return reset;
    }

    public void setReset(boolean reset) {
        this.reset = reset;
    }

    /**
     * Delay and random range are plain ints stored without range checks, and this class never
     * combines them.
     */
    public int getDelay() {
        return delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public int getRandomRange() {
        return randomRange;
    }

    public void setRandomRange(int randomRange) {
        this.randomRange = randomRange;
    }

    public int getSilentType() {
        return silentType;
    }

    public void setSilentType(int silentType) {
        this.silentType = silentType;
    }

    public int getPerformMode() {
        return performMode;
    }

    public void setPerformMode(int performMode) {
        this.performMode = performMode;
    }

    public String getTipsTitle() {
        return tipsTitle;
    }

    public void setTipsTitle(String tipsTitle) {
        this.tipsTitle = tipsTitle;
    }

    public String getTipsText() {
        return tipsText;
    }

    public void setTipsText(String tipsText) {
        this.tipsText = tipsText;
    }

    public int getUpgradeTiming() {
        return upgradeTiming;
    }

    public void setUpgradeTiming(int upgradeTiming) {
        this.upgradeTiming = upgradeTiming;
    }

    public String getOtaInfoType() {
        return otaInfoType;
    }

    public void setOtaInfoType(String otaInfoType) {
        this.otaInfoType = otaInfoType;
    }

    public String getRuntime() {
        return runtime;
    }

    public void setRuntime(String runtime) {
        this.runtime = runtime;
    }

    public String getStorePath() {
        return storePath;
    }

    public void setStorePath(String storePath) {
        this.storePath = storePath;
    }

    /**
     * Parses the stored string on every call rather than caching the result, so each call returns
     * a fresh Bundle and editing it leaves the stored string unchanged; a null string yields null
     * rather than an empty Bundle, so callers must null-check.
     */
    public Bundle getExtraInfo() {
        if (extraInfo == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        // Pairs are separated by ';' and each pair is split again on '='; for example "a=1;b=2"
        // yields a→1 and b→2.
        String[] keyValueSplit = extraInfo.split(";");
        for (String str : keyValueSplit) {
            String[] split = str.split("=");
            // Only pieces that split into exactly two parts are kept: "c" gives one part, "d=x=y"
            // gives three, and "k=" gives one because String.split drops trailing empty strings,
            // so all three are silently skipped.
            if (split.length == 2) {
                // A key repeated later in the string overwrites its earlier value, because
                // putString replaces an existing mapping.
                bundle.putString(split[0], split[1]);
            }
        }
        return bundle;
    }

    /**
     * Stores the raw string unchecked; malformed pairs are dropped only later, when getExtraInfo
     * parses it.
     */
    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    /**
     * Returns the raw unparsed string, including any pieces that getExtraInfo would skip.
     */
    public String getExtraInfoStr() {
        return extraInfo;
    }

    /**
     * The diff-package flag is an int rather than a boolean; this class gives its values no
     * meaning and stores whatever is set.
     */
    public int getIsDiffPkg() {
        return isDiffPkg;
    }

    public void setIsDiffPkg(int isDiffPkg) {
        this.isDiffPkg = isDiffPkg;
    }

    public String getFullPkgDigest() {
        return fullPkgDigest;
    }

    public void setFullPkgDigest(String fullPkgDigest) {
        this.fullPkgDigest = fullPkgDigest;
    }

    /**
     * Offset is a long like the package size and is stored as given; nothing here compares the
     * two.
     */
    public long getOffset() {
        return offset;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    /**
     * The header is kept as one key=value string, and unlike the extra info this class never
     * parses it.
     */
    public String getHeaderKeyValue() {
        return headerKeyValue;
    }

    public void setHeaderKeyValue(String headerKeyValue) {
        this.headerKeyValue = headerKeyValue;
    }

    /**
     * Builds a single-line dump of every field in declaration order; string fields are wrapped in
     * single quotes and print as null when unset, while numbers and the reset flag print bare.
     */
    @Override
    public String toString() {
        return "OtaSourceInfo{" +
                "taskId='" + taskId + '\'' +
                ", packageName='" + packageName + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", packageSize=" + packageSize +
                ", oldVersion='" + oldVersion + '\'' +
                ", version='" + version + '\'' +
                ", decryptKey='" + decryptKey + '\'' +
                ", digest='" + digest + '\'' +
                ", signature='" + signature + '\'' +
                ", reset=" + reset +
                ", delay=" + delay +
                ", randomRange=" + randomRange +
                ", silentType=" + silentType +
                ", performMode=" + performMode +
                ", tipsTitle='" + tipsTitle + '\'' +
                ", tipsText='" + tipsText + '\'' +
                ", upgradeTiming=" + upgradeTiming +
                ", otaInfoType='" + otaInfoType + '\'' +
                ", runtime='" + runtime + '\'' +
                ", storePath='" + storePath + '\'' +
                ", isDiffPkg=" + isDiffPkg +
                ", fullPkgDigest='" + fullPkgDigest + '\'' +
                ", extraInfo='" + extraInfo + '\'' +
                ", offset=" + offset +
                ", headerKeyValue='" + headerKeyValue + '\'' +
                '}';
    }
}
