/*
 * Hands out one shared CollService, loading the implementation class by name through reflection so
 * callers depend only on the interface. If loading fails, a do-nothing service is returned, and
 * the shared field stays null so the next call tries again. A single CollCallback can be
 * registered; registering it also asks the native layer to start calling back, and nativeCallback
 * forwards what the native side delivers to that callback.
 */
package com.alipay.android.iot.iotsdk.transport.coll.api;

import android.content.Context;

import com.alipay.android.iot.iotsdk.transport.coll.jni.CollNativeJni;
import com.alipay.android.iot.iotsdk.transport.common.LogUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 所有的外部接口，全部通过该类去获取，不暴露任何实现类.
 */
@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class CollServiceFactory {
    private final static String K_COLL_SERVICE_CLASS = "com.alipay.android.iot.iotsdk.transport.coll.biz.CollServiceImpl";
    /**
     * Volatile, so the unlocked first check in getInstance sees a fully set reference published by
     * another thread.
     */
    private static volatile CollService sInstance;
    private static CollCallback collCallback;

    //应该是单例的.
    final public static CollService getInstance() {
        if(sInstance != null){
            return sInstance;
        }
        synchronized ((CollService.class)){
            if(sInstance != null) {
                return sInstance;
            }
            try {
                Class<?> collServiceClass = Class.forName(K_COLL_SERVICE_CLASS);
                // Needs an accessible no-argument constructor on the implementation; any
                // Throwable, including a missing class, lands in the catch.
                sInstance = (CollService)collServiceClass.newInstance();
                return sInstance;
            }catch (Throwable e){
                LogUtil.error("CollServiceFactory", "[getInstance] Exception: " + e.getClass());
                return  EmptyCollService.getInstance();
            }
        }
    }

    /**
     * Overwrites the shared instance without locking, e.g. to install a test double; passing null
     * makes the next getInstance reload by reflection.
     */
    final public static void setCollService(CollService mockService){
        sInstance = mockService;
    }

    //注册回调，只注册一次
    public static void offlineRegisterCallback(CollCallback callback) {
        // A null callback is ignored, and once one is stored, later ones are dropped without
        // replacing it.
        if (callback != null && collCallback == null)
        {
            collCallback = callback;
            CollNativeJni.nativeCollRegisterCallback();
        }
    }


    //C++调用
    public static void nativeCallback(String val, String cfg) {
        // Data arriving before any callback is registered is discarded.
        if (collCallback != null)
        {
            collCallback.formatColl(val, cfg);
        }
    }

    @MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
    static class EmptyCollService implements CollService {
        private static EmptyCollService ins;

        public static final EmptyCollService getInstance(){
            if(ins != null){
                return ins;
            }
            ins = new EmptyCollService();
            return ins;
        }

        @Override
        public void init(Context context, CollCfg collCfg) {}

        @Override
        public void exit() {}

        @Override
        public void flush() {}

        @Override
        public void setCfg(CollCfg collCfg) {}

        @Override
        public void collWrite(CollBizType collBizType, String kvName, String k, String v) {}

        @Override
        public void collWritePairs(CollBizType collBizType, String kvName, String op, CollPair[] collPairs) {}

        @Override
        public void collWriteObj(CollBizType collBizType, String kvName, String op, Object obj) {}

        @Override
        public void collWriteEvent(IoTEvent collBizType) {}
    }
}
