/*
 * Record for one error-dictionary entry: its group, string code, description, handling flag, raw
 * numeric code and three repair flags. The seven-argument constructor leaves the wait-for-network
 * flag at false, and the eight-argument one sets it from its last argument.
 */
package com.alipay.iotsdk.main.framework.errorcenter;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class ErrorInfo {
    public ErrorType type;         // 错误类型
    public String errCode;         // 错误码
    public String errDesc;         // 错误描述
    /**
     * Holds one ErrorHandleType flag, or 0 for the ok entries.
     */
    public int handleType;         // 错误处理策略
    /**
     * Stored as an int, so hex literals above 0x7FFFFFFF, such as 0xFFFFFFFF, are kept as negative
     * values (-1 here); this matters when ErrorDictionary compares them with a long.
     */
    public int rawErrorCode;       // raw error code

    // for repair
    public boolean forRepair_ShouldRepair;      // 如果需要修复
    public boolean forRepair_ShouldReboot;      // 需要重启

    public boolean forRepair_ShouldWaitNetwork = false;  // 需要有网络修复

    public ErrorInfo(ErrorType type, String errCode, String errDesc, int handleType, int rawErrorCode, boolean forRepair_ShouldRepair, boolean forRepair_ShouldReboot) {
        this.type = type;
        this.errCode = errCode;
        this.errDesc = errDesc;
        this.handleType = handleType;
        this.rawErrorCode = rawErrorCode;

        this.forRepair_ShouldRepair = forRepair_ShouldRepair;
        this.forRepair_ShouldReboot = forRepair_ShouldReboot;
    }

    public ErrorInfo(ErrorType type, String errCode, String errDesc, int handleType, int rawErrorCode, boolean forRepair_ShouldRepair, boolean forRepair_ShouldReboot, boolean forRepair_ShouldWaitNetwork) {
        this.type = type;
        this.errCode = errCode;
        this.errDesc = errDesc;
        this.handleType = handleType;
        this.rawErrorCode = rawErrorCode;

        this.forRepair_ShouldRepair = forRepair_ShouldRepair;
        this.forRepair_ShouldReboot = forRepair_ShouldReboot;

        this.forRepair_ShouldWaitNetwork = forRepair_ShouldWaitNetwork;
    }
}
