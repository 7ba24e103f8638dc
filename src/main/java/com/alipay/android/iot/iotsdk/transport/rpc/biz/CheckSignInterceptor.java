/*
 * Resends an RPC that failed with a sign-check error, after setting the local clock from the
 * server's time. exceptionHandle rethrows every other error code. It reads the Server-Time
 * response header through the proxy's invocation handler, stores it in ServerTimeManager, then
 * calls the same method on the same proxy again and puts the return value into result. A
 * per-thread counter bounds the resends; the nested call runs on the same thread and can re-enter
 * exceptionHandle, so the counter grows across the chain. preHandle and postHandle let every call
 * proceed.
 */
package com.alipay.android.iot.iotsdk.transport.rpc.biz;

import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.common.rpc.RpcInvocationHandler;
import com.alipay.mobile.common.rpc.impl.RpcInterceptorAdaptor;
import com.alipay.mobile.common.transport.utils.LogCatUtil;
import com.alipay.mobile.common.transport.utils.ServerTimeManager;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class CheckSignInterceptor extends RpcInterceptorAdaptor {

    private static final String TAG = "CheckSignInterceptor";

    /**
     * Lazily created shared instance; volatile so the double-checked locking below publishes a
     * fully built object.
     */
    private static volatile CheckSignInterceptor checkSignInterceptor;
    //重发次数
    private final static ThreadLocal<Long> RETRY_TIMES = new ThreadLocal<Long>(){
        // Each thread starts with a resend count of zero.
        @Override
        protected Long initialValue() {
            return new Long(0);
        }
    };

    /**
     * The unlocked read skips the lock once the instance exists; the second read inside the lock
     * stops two threads from each creating an instance.
     */
    public static CheckSignInterceptor getDefaultCheckSignInterceptor(){
        if (null != checkSignInterceptor) {
            return checkSignInterceptor;
        }
        synchronized(CheckSignInterceptor.class) {
            if (null != checkSignInterceptor) {
                return checkSignInterceptor;
            }
            checkSignInterceptor = new CheckSignInterceptor();
            return checkSignInterceptor;
        }
    }

    @Override
    public boolean preHandle(Object proxy, ThreadLocal<Object> result, byte[] rawResult, Class<?> thriftClass,
                             Method method, Object[] args, Annotation annotation, ThreadLocal<Map<String, Object>> context) throws RpcException {
        return true;
    }

    @Override
    public boolean exceptionHandle(Object proxy, ThreadLocal<Object> result, byte[] rawResult, Class<?> thriftClass,
                                   Method method, Object[] parameters, RpcException e,
                                   Annotation annotation) throws RpcException {
        //检查异常
        int rpcErrCode = e.getCode();
        LogCatUtil.info(TAG, "[exceptionHandle] exception code: " + rpcErrCode);
        // Only code 7003 counts as a sign-check failure worth resending; any other code is
        // rethrown untouched.
        if (rpcErrCode != 7003) { // 7003: check sign error
            throw e;
        }
        //签名错误，再次重新请求,调用method
        long retryTimes = RETRY_TIMES.get();
        // Resends are allowed while the counter is 0 through 20, so a chain can resend up to 21
        // times. At 21 the counter resets to zero so the next call on this thread starts fresh,
        // and the original error is thrown.
        if (retryTimes > 20) {
            LogCatUtil.info(TAG, "retry times > 20, return.");
            RETRY_TIMES.set(new Long(0));
            throw e;
        }
        // The cast assumes a JDK dynamic proxy whose handler is an RpcInvocationHandler; its
        // invoke context holds the headers of the failed response.
        RpcInvocationHandler iHandler = (RpcInvocationHandler)Proxy.getInvocationHandler(proxy);
        Map<String, String> headers = iHandler.getRpcInvokeContext().getResponseHeaders();
        if (headers == null) {
            LogCatUtil.warn(TAG, "[exceptionHandle] No response header");
            throw e;
        }

        String tmpServerTime = headers.get("Server-Time");
        if (tmpServerTime == null) {
            LogCatUtil.warn(TAG, "[exceptionHandle] No server time in response header");
            throw e;
        }

        long serverTime = 0;
        try {
            // A non-numeric header aborts the resend with the original RpcException, not the parse
            // error.
            serverTime = Long.parseLong(tmpServerTime);
        } catch (NumberFormatException e1) {
            LogCatUtil.warn(TAG, "[exceptionHandle] Cannot parse tmpServerTime: " + tmpServerTime + ", NumberFormatException: " + e1.toString());
            throw e;
        }
        //时间校准
        ServerTimeManager.getInstance().setServerTime(serverTime);
        //增加重发次数
        RETRY_TIMES.set(retryTimes + 1);

        //重新触发rpc调用
        try {
            // Logs the count from before the increment, so the first resend reports 0.
            LogCatUtil.info(TAG, "exceptionHandle. Start resend rpc. serverTime: " + serverTime + ", retryTimes: " + retryTimes);
            // Goes through the full proxy path, interceptors included, so a nested sign error
            // comes back here with the raised counter.
            Object obj = method.invoke(proxy, parameters);
            result.set(obj);
            // Resets only after a successful resend; if the nested call throws, the counter keeps
            // its raised value.
            RETRY_TIMES.set(new Long(0));
        } catch (IllegalArgumentException e1) {
            LogCatUtil.error(TAG, "resend rpc occurs illegal argument exception", e1);
            // Reflection failures become an RpcException with code 9 and the exception text as its
            // message.
            throw new RpcException(Integer.valueOf(9), "" + e1);
        } catch (IllegalAccessException e1) {
            LogCatUtil.error(TAG, "resend rpc occurs illegal access exception", e1);
            throw new RpcException(Integer.valueOf(9), "" + e1);
        } catch (InvocationTargetException e1) {
            // Unwraps the error from the resent call; an RpcException is rethrown as is so its own
            // code reaches the caller.
            Throwable t = e1.getTargetException();
            LogCatUtil.error(TAG, "resend rpc occurs invocation target exception", t);
            if (t instanceof RpcException) {
                throw (RpcException)t;
            } else {
                throw new RpcException(Integer.valueOf(9), "" + e1);
            }
        }
        LogCatUtil.info(TAG, "At the end of the exceptionHandle");
        // Reached only after a successful resend, with the result already set above.
        return false;
    }

    @Override
    public boolean postHandle(Object proxy, ThreadLocal<Object> result, byte[] rawResult,
                              Class<?> thriftClass, Method method, Object[] args, Annotation annotation)
            throws RpcException {
        return true;
    }
}
