package com.alipay.android.iot.iotsdk.transport.rrpc.jni;

import com.alipay.android.iot.iotsdk.transport.common.CommonUtil;
import com.alipay.android.iot.iotsdk.transport.common.LogUtil;
import com.alipay.android.iot.iotsdk.transport.rrpc.biz.RRpcInvoke;
import com.alipay.android.iot.iotsdk.transport.rrpc.biz.RRpcInvokeContextImpl;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * RRPC between Java and the network library: {@link #registerAll} hands the served operation
 * types to native; native hands each incoming remote call to {@link #onInvoke}.
 */
@MpaasClassInfo(ExportJarName="api", Level="framework", Product="IoTSDK-Core", BundleName="iotsdk-main-network")
public class RRpcNativeJni {
    private static final String TAG = "RRpcNativeJni";

    /** Result-Status of a call that was served. */
    public static final int RESULT_SUCCESS = 1000;

    public native static void registerAll(String[] operationTypes);

    /**
     * Upcall from native for one remote call: runs the registered service with the request headers
     * in the thread's invoke context and gives back the body, the response headers set meanwhile
     * and the result code (1000, or the RpcException code: 3000 unknown operation, 3002 bad data,
     * 6666 service failure). The thread's headers are cleared afterwards.
     */
    public static RRpcResultModel onInvoke(String operationType, byte[] requestData, String[] requestHeadersStrings) {
        RRpcInvokeContextImpl context = new RRpcInvokeContextImpl();
        RRpcResultModel result = new RRpcResultModel();
        try {
            Map<String, String> requestHeaders = new HashMap<String, String>();
            CommonUtil.convertHeadersStrings2Map(requestHeadersStrings, requestHeaders);
            context.setRequestHeaders(requestHeaders);
            result.body = new RRpcInvoke(operationType, requestData).invoke();
            result.resultCode = RESULT_SUCCESS;
        } catch (RpcException e) {
            LogUtil.warn(TAG, "[onInvoke] " + operationType + " failed: " + e.getCode() + " " + e.getMsg());
            result.resultCode = e.getCode();
            result.resultMessage = e.getMsg();
        } finally {
            result.headersStrings = CommonUtil.convertHeadersMapToStrings(context.getResponseHeaders());
            context.clearRequeseHeader();
            context.clearResponseHeader();
        }
        return result;
    }

    /**
     * What native reads back from {@link #onInvoke}; headers are key, value pairs.
     */
    @MpaasClassInfo(ExportJarName="api", Level="framework", Product="IoTSDK-Core", BundleName="iotsdk-main-network")
    public static class RRpcResultModel {
        public int resultCode;
        public String resultMessage = "";
        public byte[] body;
        public String[] headersStrings;
    }
}
