/*
 * Declares the native entry points of the collection library; the bodies live in native code, so
 * the library must be loaded first, which Collection does before its calls, or the JVM throws
 * UnsatisfiedLinkError. Parameter order here is what the native side reads.
 */
package com.alipay.android.iot.iotsdk.transport.coll.jni;

import com.alipay.android.iot.iotsdk.transport.coll.api.CollCfg;
import com.alipay.android.iot.iotsdk.transport.coll.api.CollPair;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * iotcore coll native bindings
 *
 */
@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class CollNativeJni{

    public static native void nativeCollRegisterCallback();

    public static native void nativeCollInit(CollCfg cfg);

    public static native void nativeSetCfg(CollCfg cfg);

    public static native void nativeCollExit();

    public static native void nativeCollWrite(int biz, String event, String info, String aliuid);

    public static native void nativeCollWritePairs(int biz, String event, String aliuid, CollPair[] info);

    public static native void nativeCollFlush();

    /**
     * paramsPublic may be null and paramsExt may be "-" when the event had no parameters of that
     * kind.
     */
    public static native void nativeCollWriteEvent(String bizType, String eventId, String abtestId, String appId, String resolution,
                                                   String loggerLevel,String paramsPublic, String paramsExt);
}
