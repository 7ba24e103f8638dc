/*
 * Holds the process-wide service manager. createInstance loads a concrete subclass by class name
 * through reflection and stores it, and getInstance hands that object out. The abstract methods
 * are the contract that implementation fills in: looking up and registering LocalService objects,
 * SDK init and uninit, and plugging in the bundle adapters.
 */
package com.alipay.iotsdk.main.framework.api;

import android.content.Context;
import android.util.Log;

import androidx.room.RoomDatabase;

import com.alipay.iot.service.sdkmgr.SdkInitialCallback;
import com.alipay.iotsdk.main.framework.api.adapter.IApdidBundleAdapter;
import com.alipay.iotsdk.main.framework.api.adapter.INetworkBundleAdapter;
import com.alipay.iotsdk.main.framework.api.adapter.ISecurityBundleAdapter;
import com.alipay.iotsdk.main.framework.api.general.GeneralAPI;
import com.alipay.iotsdk.main.framework.api.sdkinit.SdkInitialService;
import com.alipay.iotsdk.main.framework.api.service.LocalService;
import com.alipay.iotsdk.main.framework.api.service.ServiceDescription;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 *  服务管理类，单例模式
 *
 */
@MpaasClassInfo(BundleName="iotsdk-main-framework", ExportJarName="api", Level="framework", Product="IoTSDK-Core")
public abstract class SdkServiceManager {

    public static final String TAG = "SdkServiceManager";

    /**
     * volatile so that the unlocked null check in createInstance sees an instance fully published
     * by another thread.
     */
    private volatile static SdkServiceManager sInstance = null;

    /**
     * Double-checked locking means only the first successful call builds the object and later
     * calls return at once. If construction fails, sInstance stays null, so a later call tries
     * again.
     */
    public static void createInstance(Context context) {
        if (null == sInstance) {
            synchronized (SdkServiceManager.class) {
                if (null == sInstance) {
                    try {
                        // The named class must be loadable and have a public constructor taking a
                        // Context; otherwise the exception is caught and logged by the generic
                        // catch below.
                        Class service = Class.forName("com.alipay.iotsdk.main.framework.biz.SdkServiceManagerImpl");
                        Constructor c = service.getConstructor(Context.class);
                        sInstance = (SdkServiceManager) c.newInstance(context);
                    } catch (InvocationTargetException e) {
                        // An exception thrown inside the constructor arrives wrapped, so its cause
                        // is unwrapped before printing and logging.
                        Throwable cause = e.getCause();
                        cause.printStackTrace();
                        Log.e(TAG, "ServiceManager create failed:" + cause.getMessage());
                    } catch (Exception e) {
                        Log.e(TAG, "ServiceManager create failed:" + e);
                    }
                }
            }
        }
    }

    /**
     * Returns null until a createInstance call has succeeded.
     */
    public static SdkServiceManager getInstance() {
        return sInstance;
    }

    public abstract <T extends LocalService> T getService(String interfaceName);

    public abstract <T extends LocalService> T getService(Class<T> interfaceClass);

    public abstract <T extends LocalService> T addService(ServiceDescription sd);

    public abstract void init();

    public abstract void runRpcServer();

    public abstract void mockCrash(int id);

    public abstract void setSecurityBundleAdapter(ISecurityBundleAdapter adapter);

    public abstract void setNetworkBundleAdapter(INetworkBundleAdapter adapter);

    public abstract void setApdidBundleAdapter(IApdidBundleAdapter adapter);

    public abstract SdkInitialService getSdkInitialService();

    public abstract boolean initSdk(SdkInitialCallback callback);

    public abstract boolean uninitSdk();


    public abstract GeneralAPI getGeneralAPI();

    public abstract RoomDatabase getSDKRoomDatabase();
}
