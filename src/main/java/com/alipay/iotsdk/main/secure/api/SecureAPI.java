/*
 * Gives one shared secure API whose concrete class is loaded by name on first use, so this
 * abstract layer never references it directly. Subclasses implement initialization, incoming topic
 * messages and configuration.
 */
package com.alipay.iotsdk.main.secure.api;

import android.util.Log;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public abstract class SecureAPI {

    private volatile static SecureAPI sInstance = null;
    public static final String TAG = "SecureAPI";

    /**
     * Uses double-checked locking on the volatile field. If loading or construction fails, the
     * error is logged and null is returned. A later call then retries, because sInstance is still
     * null.
     */
    public static SecureAPI getInstance() {
        if (sInstance == null) {
            synchronized (SecureAPI.class) {
                if (sInstance == null) {
                    try {
                        Class<?> cls = Class.forName("com.alipay.iotsdk.main.secure.biz.SecureAPIManager");
                        sInstance = (SecureAPI) cls.getConstructor().newInstance();
                    } catch (Exception e) {
                        Log.e(TAG, "SecureAPI create failed:" + e);
                    }
                }
            }
        }
        return sInstance;
    }


    /**
     * init
     */
    public abstract void initial();


    /**
     * 接收Topic
     *
     * @param topic
     * @param message
     */
    public abstract void onReceivedMsg(String topic, String message);


    /**
     * 接收配置
     *
     * @param appid
     * @param domain
     */
    public abstract void setConfig(String appid, String domain);



}
