/*
 * Starts a rule-engine class early without a compile-time dependency on it. The class is loaded by
 * name through reflection, and its earlyStart(Context) method is called on a new instance.
 */
package com.alipay.iotsdk.main.sdkapi.api.lifecycle;

import android.content.Context;
import android.util.Log;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.lang.reflect.Method;

@MpaasClassInfo(BundleName = "iotsdk-main-sdkapi", ExportJarName = "api", Level="lib", Product = "SDK接入层")
public class BundleSessionManager {

    public static void earlyStart(Context context) {
        String className = "com.alipay.iotsdk.base.engine.biz.engine.RuleEngineServiceImpl";
        String funName = "earlyStart";
        callVoidMethod(className, funName, context);
    }

    /**
     * Each call builds a fresh instance, which needs a public no-argument constructor. Any
     * failure, such as a missing class or method, is printed and swallowed, so callers never see
     * an exception.
     */
    private static void callVoidMethod(String className, String funName, Context context) {
        try {
            Log.i("BundleSessionManager", className + ":" + funName);
            Class<?> aClazz = Class.forName(className);
            Method method = aClazz.getMethod(funName, Context.class);
            Object o = aClazz.newInstance();
            method.invoke(o, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
