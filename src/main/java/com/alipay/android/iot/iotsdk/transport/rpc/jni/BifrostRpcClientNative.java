/*
 * Wraps the native Bifrost RPC library behind static methods. The native declarations send
 * requests and feedback and push global headers and the sign-callback switch, while
 * onResponseCallback and rpcSignCallback carry responses and sign requests back into Java. The
 * registered RpcSignCallback and its flag are static state shared by all callers, and
 * setExtrasInfo changes them under the class lock. Native setup calls first run
 * BifrostLoadLibraryCheck.loadLibraryProtect, and errors on these paths are logged rather than
 * thrown.
 */
package com.alipay.android.iot.iotsdk.transport.rpc.jni;

import android.text.TextUtils;

import com.alipay.android.iot.iotsdk.transport.bifrost.api.BifrostLoadLibraryCheck;
import com.alipay.android.iot.iotsdk.transport.common.CommonUtil;
import com.alipay.android.iot.iotsdk.transport.common.LogUtil;
import com.alipay.android.iot.iotsdk.transport.rpc.api.RpcExtrasInfo;
import com.alipay.android.iot.iotsdk.transport.rpc.api.RpcSignCallback;
import com.alipay.android.iot.iotsdk.transport.rpc.bifrost.BifrostRpcResponseCallback;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class BifrostRpcClientNative {
    private static final String TAG = "BifrostRpcClientNative";


    /**
     * Catches every Throwable, so a failure while dispatching a response is only logged and never
     * leaves this method.
     */
    public static void onResponseCallback(BifrostRpcResponse response) {
        try{
            BifrostRpcResponseCallback.onRpcResponseCallback(response);
        }catch (Throwable e) {
            LogUtil.error(TAG, "[onResponseCallback] Exception: " + e.toString());
        }
    }


    public static void setExtrasInfo (RpcExtrasInfo extrasInfo) {
        if (extrasInfo == null) {
            return;
        }

        synchronized (BifrostRpcClientNative.class) {
            if (extrasInfo == null) {
                return;
            }
            // A null callback is passed on too, which turns native signing off.
            registerRpcSignCallback(extrasInfo.getRpcSignCallback());
        }
    }


    public static void setGlobalHeaders(Map<String, String> headers){
        try{
            // A null or empty map, or a failed conversion, returns without touching native state.
            if (null == headers || headers.size() <= 0) {
                return;
            }
            String[] headersStrings = CommonUtil.convertHeadersMapToStrings(headers);
            if (null == headersStrings) {
                return;
            }
            BifrostLoadLibraryCheck.loadLibraryProtect();
            setBifrostRpcGlobalHeaders(headersStrings);
        } catch (Throwable e) {
            LogUtil.error(TAG, e.toString());
        }
    }


    public static String rpcSignCallback(String data){

        // Returns an empty string when no callback is registered or the data is empty; an
        // exception inside the callback also yields an empty string.
        if (!isRegisteredSignCallback || rpcSignCallback == null) {
            return "";
        }

        String sign = "";
        if (TextUtils.isEmpty(data)) {
            LogUtil.error(TAG, "[rpcSignCallback] rawData is null.");
            return "";
        }
        try {
            sign = rpcSignCallback.sign(data);
        } catch (Throwable e) {
            LogUtil.error(TAG, "rpcSignCallback error, " + e.toString());
        }
        return sign;

    }


    /**
     * The order differs by branch. Enabling stores the callback and flag before telling native
     * code. Disabling clears the flag and tells native code before dropping the callback. If
     * loadLibraryProtect throws, neither field changes.
     */
    private static void registerRpcSignCallback(RpcSignCallback callback){
        try{
            BifrostLoadLibraryCheck.loadLibraryProtect();
            if (callback != null) {
                rpcSignCallback = callback;
                isRegisteredSignCallback = true;
                setBifrostRpcSignCallback(true);
            } else {
                isRegisteredSignCallback = false;
                setBifrostRpcSignCallback(false);
                rpcSignCallback = callback;
            }
        } catch (Throwable e) {
            LogUtil.error(TAG, e.toString());
        }
    }


    public static native long request(BifrostRpcRequest bifrostRpcRequest);

    public static native BifrostRpcResponse notifyFeedback(ResultFeedback resultFeedback);

    private static native void setBifrostRpcGlobalHeaders(String[] headersStrings);

    private static native void setBifrostRpcSignCallback(boolean isAndroidCallback);

    /**
     * Written under the class lock through setExtrasInfo; read without a lock in rpcSignCallback.
     */
    private static boolean isRegisteredSignCallback = false;
    private static RpcSignCallback rpcSignCallback = null;
}
