package com.alipay.android.iot.iotsdk.transport.rrpc.api;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

/**
 * RRpc请求上下文,请求级别上下文
 *
 */
@MpaasClassInfo(ExportJarName="api", Level="framework", Product="IoTSDK-Core", BundleName="iotsdk-main-network")
public interface RRpcInvokeContext {
    /**
     * 获取底层其他参数，不懂的人勿用
     */
    public Map<String, String> getRequestHeaders();

    /**
     * 设置返回值其他参数，不懂的人勿用
     */
    public void setResponseHeaders(Map<String, String> headers);

    /**
     * 增加一个返回值参数
     * @param key
     * @param value
     */
    public void addResponseHeader(String key, String value);
}
