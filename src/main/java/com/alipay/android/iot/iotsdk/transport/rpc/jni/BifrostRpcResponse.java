/*
 * Plain data holder for a result from the native RPC layer: success flag, error and result codes,
 * stream id, message, body, and headers and extension parameters as string arrays.
 */
package com.alipay.android.iot.iotsdk.transport.rpc.jni;

import com.alipay.android.iot.iotsdk.transport.common.CommonUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class BifrostRpcResponse {
    public boolean success = false;
    public int errorType = 0;
	public int resultCode = 0;
    /**
     * Stays -1 unless the producer sets a stream id.
     */
    public long streamId = -1;
    public String resultMessage = "";
    public byte[] body;

    public String[] headersStrings;
    public String[] extParams;

    public boolean isSuccess(){
        return this.success;
    }

    /**
     * Builds a new HashMap on every call from headersStrings; changes to the returned map are not
     * written back.
     */
    public Map<String,String> getHeadersMap(){
        Map<String,String> headers = new HashMap<>();
        CommonUtil.convertHeadersStrings2Map(this.headersStrings,headers);
        return headers;
    }
}
