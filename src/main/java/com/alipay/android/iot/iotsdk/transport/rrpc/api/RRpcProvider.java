package com.alipay.android.iot.iotsdk.transport.rrpc.api;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.lang.reflect.Method;
import java.lang.reflect.Type;

/**
 * One registered RRPC operation: the service object, the method that serves it, and the types of
 * its request (first parameter) and response.
 */
@MpaasClassInfo(ExportJarName="api", Level="framework", Product="IoTSDK-Core", BundleName="iotsdk-main-network")
public class RRpcProvider {
    private Object object;
    private Method method;
    private Type requestType;
    private Type responseType;

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Method getMethod() {
        return method;
    }

    public void setMethod(Method method) {
        this.method = method;
    }

    public Type getRequestType() {
        return requestType;
    }

    public void setRequestType(Type requestType) {
        this.requestType = requestType;
    }

    public Type getResponseType() {
        return responseType;
    }

    public void setResponseType(Type responseType) {
        this.responseType = responseType;
    }
}
