/*
 * Maps server status results to enum constants that each carry a result string, a description and
 * an integer code. getByCode and getByResultCode scan values() in declaration order and fall back
 * to UNKNOWN when nothing matches.
 */
package com.alipay.deviceid.tool.status;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core", BundleName = "iotsdk-main-secure")
public enum ServerStatus {

    /**
     * Arguments go in the order result, description, code, so PARAM_ERROR holds result
     * "PARAM_ERROR", desc "invalid param" and code -2.
     */
    SUCCESS("SUCCESS", "success", 0),
    FAILED("FAILED", "failed", -1),
    PARAM_ERROR("PARAM_ERROR", "invalid param", -2),
    APPKEY_ERROR("APPKEY_ERROR", "invalid appkey", -3),
    PARAM_EXCEED_MAX_SIZE("PARAM_EXCEED_MAX_SIZE", "too large param size", -4),
    GENERATE_APDID_FAILED("GENERATE_APDID_FAILED", "failed to generate apdid", -5),
    GENERATE_TOKEN_FAILED("GENERATE_TOKEN_FAILED", "failed to generate token", -6),
    GENERATE_EXACT_ID_FAILED("GENERATE_EXACT_ID_FAILED", "failed to generate exactId", -7),
    REQUEST_DISCARDED("REQUEST_DISCARDED", "request is discarded", -8),
    ERROR("ERROR", "error", -98),
    EXCEPTION("EXCEPTION", "exception", -99),
    RPC_SEND("RPC_SEND", "rpc_send", -100),
    RPC_CLIENT("RPC_CLIENT", "rpc_client", -101),
    UNKNOWN("UNKNOWN", "unknown", -999);


    private int code;
    private String desc;
    /**
     * 给客户端返回的值
     */
    private String result;

    private ServerStatus(String result, String desc, int code) {
        this.code = code;
        this.desc = desc;
        this.result = result;
    }

    /**
     * Linear search: getByCode(-2) returns PARAM_ERROR, while a code no constant holds, such as 5,
     * returns UNKNOWN.
     */
    public static ServerStatus getByCode(int code) {
        for (ServerStatus status : ServerStatus.values()) {
            if (status.code == code) {
                return status;
            }
        }
        return UNKNOWN;
    }


    /**
     * The argument must not be null, because result.equals is called on it; matching is exact and
     * case-sensitive.
     */
    public static ServerStatus getByResultCode(String result) {
        for (ServerStatus status : ServerStatus.values()) {
            if (result.equals(status.result)) {
                return status;
            }
        }
        return UNKNOWN;
    }


    @Override
    public final String toString() {
        // Formats as code, result, desc, for example "[-2,PARAM_ERROR,invalid param]".
        return "[" + code + "," + result + "," + desc + "]";
    }

    public final int getCode() {
        return code;
    }

    /**
     * Enum constants are shared singletons, so a new code set here changes what getByCode matches
     * for every caller.
     */
    public final void setCode(int code) {
        this.code = code;
    }

    public final String getDesc() {
        return desc;
    }

    public final void setDesc(String desc) {
        this.desc = desc;
    }

    public final String getResult() {
        return result;
    }

    public final void setResult(String result) {
        this.result = result;
    }
}
