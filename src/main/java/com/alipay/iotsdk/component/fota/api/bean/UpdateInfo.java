/*
 * Describes one OTA install instruction: the target package and version, where the package is
 * stored, its check and decrypt data, prompt texts, timing and download details. Thirteen core
 * fields can be moved through an Android Bundle: the Bundle constructor reads them and toBundle
 * writes them under the same key names, while the remaining fields are set only through setters.
 * getExtraInfo parses the extra-info string into a Bundle on demand.
 */
package com.alipay.iotsdk.component.fota.api.bean;

import android.os.Bundle;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * fota service 安装指令
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "iotsdk-component-fota", Level = "base-component", Product = "IoTSDK-Component")
public class UpdateInfo {

    /**
     * 包名
     */
    private String packageName;
    /**
     * 版本号
     */
    private String version;
    /**
     * 包存储路径
     */
    private String storePath;
    /**
     * 升级包校验码
     */
    private String digest;

    /**
     * 升级包的签名信息
     */
    private String signature;
    /**
     * 解密密钥
     */
    private String decryptKey;
    /**
     * 是否需要重置ota
     */
    private boolean reset;
    /**
     * 安装是否静默
     */
    private int silentType;
    /**
     * ota安装执行方式
     */
    private int performMode;
    /**
     * 安装提示标题
     */
    private String tipsTitle;
    /**
     * 安装提示内容
     */
    private String tipsText;
    /**
     * 服务端ota任务Id
     */
    private String taskId;
    /**
     * ota指令时间戳
     */
    private long startTimestamp;

    /**
     * 旧安装包版本号
     */
    private String oldVersion;

    /**
     * 包应用状态
     */
    private int applyStatus;

    /**
     * 延时时间
     */
    private int delay;

    /**
     * 随机范围
     */
    private int randomRange;


    /**
     * 包大小
     */
    private long packageSize;

    /**
     * 下载链接
     */
    private String downloadUrl;

    /**
     * 升级时机
     */
    private int upgradeTiming;

    /**
     * 安装包类型
     */
    private String otaInfoType;

    /**
     * 运行时信息
     */
    private String runtime;
    /**
     * ota的安装方式
     */
    private ExecutePolicy.OTAInstallType installType = ExecutePolicy.OTAInstallType.AUTO;

    /**
     * 额外信息，格式为 key=value，多项以 ; 分隔
     */
    private String extraInfoStr;

    /**
     * Like headerKeyValue below, offset is neither read by the Bundle constructor nor written by
     * toBundle, so it is lost when an instance is sent as a Bundle.
     */
    private long offset;
    private String headerKeyValue;

    /**
     * Leaves all Strings null, the numbers at 0, reset false and installType at its AUTO default.
     */
    public UpdateInfo() {

    }

    /**
     * A null Bundle yields the same state as the no-arg constructor. Only keys present in the
     * Bundle are applied, so each absent key keeps its field default; the thirteen keys read here
     * match the ones toBundle writes.
     */
    public UpdateInfo(Bundle bundle) {
        if (bundle != null) {
            if (bundle.containsKey("packageName")) {
                setPackageName(bundle.getString("packageName"));
            }
            if (bundle.containsKey("version")) {
                setVersion(bundle.getString("version"));
            }
            if (bundle.containsKey("storePath")) {
                setStorePath(bundle.getString("storePath"));
            }
            if (bundle.containsKey("digest")) {
                setDigest(bundle.getString("digest"));
            }
            if (bundle.containsKey("signature")) {
                setSignature(bundle.getString("signature"));
            }
            if (bundle.containsKey("decryptKey")) {
                setDecryptKey(bundle.getString("decryptKey"));
            }
            if (bundle.containsKey("reset")) {
                // reset travels as an int, matching toBundle's 1 or 0. Any non-zero value means
                // true, and a value stored under this key with a non-int type reads back as 0,
                // which means false.
                setReset(bundle.getInt("reset") != 0);
            }
            if (bundle.containsKey("silentType")) {
                setSilentType(bundle.getInt("silentType"));
            }
            if (bundle.containsKey("performMode")) {
                setPerformMode(bundle.getInt("performMode"));
            }
            if (bundle.containsKey("tipsTitle")) {
                setTipsTitle(bundle.getString("tipsTitle"));
            }
            if (bundle.containsKey("tipsText")) {
                setTipsText(bundle.getString("tipsText"));
            }
            if (bundle.containsKey("taskId")) {
                setTaskId(bundle.getString("taskId"));
            }
            if (bundle.containsKey("startTimestamp")) {
                // startTimestamp must be stored as a long, because Bundle.getLong returns 0 for a
                // value of another type, such as an int.
                setStartTimestamp(bundle.getLong("startTimestamp"));
            }
        }
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getStorePath() {
        return storePath;
    }

    public void setStorePath(String storePath) {
        this.storePath = storePath;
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

    public String getDecryptKey() {
        return decryptKey;
    }

    public void setDecryptKey(String decryptKey) {
        this.decryptKey = decryptKey;
    }

    public boolean isReset() {
        return reset;
    }

    public void setReset(boolean reset) {
        this.reset = reset;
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

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public long getStartTimestamp() {
        return startTimestamp;
    }

    public void setStartTimestamp(long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public String getOldVersion() {
        return oldVersion;
    }

    public void setOldVersion(String oldVersion) {
        this.oldVersion = oldVersion;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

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

    public long getPackageSize() {
        return packageSize;
    }

    public void setPackageSize(long packageSize) {
        this.packageSize = packageSize;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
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

    /**
     * Starts as AUTO and changes only through setInstallType; neither Bundle path carries it.
     */
    public ExecutePolicy.OTAInstallType getInstallType() {
        return installType;
    }

    public void setInstallType(ExecutePolicy.OTAInstallType installType) {
        this.installType = installType;
    }

    /**
     * 将 extraInfoStr 解析为 Bundle
     */
    public Bundle getExtraInfo() {
        // A null extraInfoStr returns null rather than an empty Bundle, so callers must check for
        // null.
        if (extraInfoStr == null) {
            return null;
        }
        // A new Bundle is built on every call, so changes to the returned Bundle do not affect
        // extraInfoStr.
        Bundle extraInfo = new Bundle();
        // Entries are split on ';' and each entry on '=', and only pieces with exactly two parts
        // are kept. For example, 'a=1;b;c=2=3' yields {a=1}, since 'b' has one part and 'c=2=3'
        // has three. A later duplicate key replaces the earlier value, and 'k=' is dropped because
        // String.split discards trailing empty parts.
        String[] extraKVStr = extraInfoStr.split(";");
        for (String str : extraKVStr) {
            String[] kv = str.split("=");
            if (kv.length == 2) {
                extraInfo.putString(kv[0], kv[1]);
            }
        }
        return extraInfo;
    }

    public String getExtraInfoStr() {
        return extraInfoStr;
    }

    /**
     * Stored raw; it is not validated until getExtraInfo parses it.
     */
    public void setExtraInfoStr(String extraInfoStr) {
        this.extraInfoStr = extraInfoStr;
    }

    public long getOffset() {
        return offset;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public String getHeaderKeyValue() {
        return headerKeyValue;
    }

    public void setHeaderKeyValue(String headerKeyValue) {
        this.headerKeyValue = headerKeyValue;
    }

    /**
     * Writes the same thirteen keys the Bundle constructor reads, so passing the result back to
     * that constructor restores those fields. Null Strings are still put under their keys, which
     * keeps containsKey true, and they read back as null. Fields such as downloadUrl, packageSize,
     * delay, installType, extraInfoStr and offset are left out.
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("packageName", getPackageName());
        bundle.putString("version", getVersion());
        bundle.putString("storePath", getStorePath());
        bundle.putString("digest", getDigest());
        bundle.putString("signature", getSignature());
        bundle.putString("decryptKey", getDecryptKey());
        // reset is encoded as 1 or 0 because the constructor reads it with getInt and tests for
        // non-zero.
        bundle.putInt("reset", isReset() ? 1 : 0);
        bundle.putInt("silentType", getSilentType());
        bundle.putInt("performMode", getPerformMode());
        bundle.putString("tipsTitle", getTipsTitle());
        bundle.putString("tipsText", getTipsText());
        bundle.putString("taskId", getTaskId());
        bundle.putLong("startTimestamp", getStartTimestamp());
        return bundle;
    }

    @Override
    public String toString() {
        // Prints every field, including the ones toBundle leaves out; String values appear in
        // quotes, so a null shows as 'null'.
        return "UpdateInfo{" +
                "taskId='" + taskId + '\'' +
                ", packageName='" + packageName + '\'' +
                ", version='" + version + '\'' +
                ", storePath='" + storePath + '\'' +
                ", digest='" + digest + '\'' +
                ", extraInfoStr='" + extraInfoStr + '\'' +
                ", signature='" + signature + '\'' +
                ", decryptKey='" + decryptKey + '\'' +
                ", reset=" + reset +
                ", silentType=" + silentType +
                ", performMode=" + performMode +
                ", tipsTitle='" + tipsTitle + '\'' +
                ", tipsText='" + tipsText + '\'' +
                ", startTimestamp=" + startTimestamp +
                ", oldVersion='" + oldVersion + '\'' +
                ", applyStatus=" + applyStatus +
                ", delay=" + delay +
                ", randomRange=" + randomRange +
                ", packageSize=" + packageSize +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", upgradeTiming=" + upgradeTiming +
                ", otaInfoType='" + otaInfoType + '\'' +
                ", runtime='" + runtime + '\'' +
                ", offset=" + offset +
                ", headerKeyValue='" + headerKeyValue + '\'' +
                ", installType=" + installType +
                '}';
    }
}
