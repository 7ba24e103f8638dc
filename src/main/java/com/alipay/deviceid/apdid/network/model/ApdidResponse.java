/*
 * Holds the reply to an apdid request: server status, success flag, timestamp, signature, the
 * token and key values, the apdid, trade and user ids, and a DynamicModel payload. Only bizCode is
 * guarded, by its setter.
 */
package com.alipay.deviceid.apdid.network.model;

import com.alipay.deviceid.apdid.dynamic.DynamicModel;
import com.alipay.deviceid.tool.status.ServerStatus;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="api", Level="framework", Product="IoTSDK-Core", BundleName="iotsdk-main-secure")
public final class ApdidResponse {
    private String       bizCode;          // "0" when not set or empty
    public ServerStatus  serverStatus;
    public String        successFlag;      // 成功标志
    public String        timestamp;        // 时间戳
    public String        sign;             // 签名
    public String        apdidToken;
    public String        clientKey;
    public String        apdid;
    public String        tradeId;
    public String        userId;

    public DynamicModel  dynamicData;      // Dynamic data

    /**
     * 成功返回TRUE
     */
    public final boolean isSuccess() {
        // The match is exact and case-sensitive, so a null flag, "TRUE" or "1" all count as
        // failure.
        return "true".equals(this.successFlag);
    }

    public final void setBizCode(String bizCode) {
        // Null and "" both collapse to "0", so the field never holds an empty string after this
        // setter runs; for example, setBizCode("") stores "0".
        if (bizCode != null && !bizCode.equals("")) {
            this.bizCode = bizCode;
        } else {
            this.bizCode = "0";
        }
    }
}
