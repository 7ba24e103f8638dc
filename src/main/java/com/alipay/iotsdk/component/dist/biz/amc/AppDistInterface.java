/*
 * Exposes the app distribution operations to other processes as an AIDL Binder stub. Each remote
 * method passes its arguments straight to the ApplicationManageCenter given through
 * usingManagerCenter and returns that result unchanged, adding no checks of its own. One shared
 * instance lives in a static volatile field: createInstance builds it and getInstance reads it.
 * usingManagerCenter has to run before any remote call arrives, because every forwarding method
 * dereferences managerCenter without a null check.
 */
package com.alipay.iotsdk.component.dist.biz.amc;

import android.content.Context;
import android.os.RemoteException;

import com.alipay.iot.api.appdistribution.AppDistributionInterface;
import com.alipay.iot.api.appdistribution.INativeAppHandleCallback;
import com.alipay.iot.api.appdistribution.ITinyAppHandleCallback;
import com.alipay.iot.api.pojo.NativeAppInfo;
import com.alipay.iot.api.pojo.TinyAppInfo;
import com.alipay.iot.api.pojo.TinyAppInfoPro;
import com.alipay.iot.service.config.IConfigChangedCallback;
import com.alipay.iot.service.config.IGetConfigCallback;
import com.alipay.iotsdk.component.dist.biz.manager.ApplicationManageCenter;
import com.alipay.iotsdk.main.framework.api.logger.IoTLogger;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

/**
 * App更新服务接口，为配置的点属性更新aidl服务接口
 */
@MpaasClassInfo(ExportJarName = "unknown", BundleName = "iotsdk-component-dist", Level = "base-component", Product = "IoTSDK-Component")
public class AppDistInterface extends AppDistributionInterface.Stub {
    private static final String TAG = "[AMC]: " + AppDistInterface.class.getSimpleName();

    /**
     * Target of every forwarded call, so it must be set through usingManagerCenter before the
     * binder is published to callers.
     */
    private ApplicationManageCenter managerCenter;

    private Context mContext = null;

    /**
     * Volatile so that the instance written by createInstance is visible to threads that later
     * read it through getInstance.
     */
    private static volatile AppDistInterface appDistributionInterface = null;

    /**
     * Builds the shared instance on the first call; once the field is set, later calls return the
     * existing object and ignore their context argument.
     */
    public static AppDistInterface createInstance(Context context) {
        if (appDistributionInterface == null) {
            synchronized (AppDistInterface.class) {
                appDistributionInterface = new AppDistInterface(context);
            }
        }
        return appDistributionInterface;
    }

    /**
     * Returns null until createInstance has run at least once.
     */
    public static AppDistInterface getInstance() {
        return appDistributionInterface;
    }

    /**
     * The constructor stores the context only; an instance built here directly does not become the
     * shared one returned by getInstance.
     */
    public AppDistInterface(Context context)
    {
        IoTLogger.i(TAG, " AppDistributionInterface onCreate");
        mContext = context;
    }

    /**
     * Replaces any earlier manager; DistServiceImpl calls this after it has created and
     * initialised the manager center.
     */
    public void usingManagerCenter(ApplicationManageCenter manager) {
        IoTLogger.i(TAG, " usingManagerCenter applicationManageCenter");
        managerCenter = manager;
    }


    /**
     * The int return codes of this and the following methods come directly from
     * ApplicationManageCenter and are passed back through Binder untouched.
     */
    @Override
    public int reportTinyAppRunState(String tID, TinyAppInfo installApp) throws RemoteException {
        return managerCenter.reportTinyAppRunState(tID, installApp);
    }

    @Override
    public int registerTinyAppHandleCallback(String targetID, ITinyAppHandleCallback callback) throws RemoteException {
        return managerCenter.registerTinyAppHandleCallback(targetID, callback);
    }

    @Override
    public int unregisterTinyAppHandle(String callbackID) throws RemoteException {
        return managerCenter.unregisterTinyAppHandle(callbackID);
    }


    @Override
    public int registerNativeAppHandleCallback(String targetID, INativeAppHandleCallback callback) throws RemoteException {
        return managerCenter.registerNativeAppHandleCallback(targetID, callback);
    }

    @Override
    public int unregisterNativeAppHandle(String targetID) throws RemoteException {
        return managerCenter.unregisterNativeAppHandle(targetID);
    }

    @Override
    public List<NativeAppInfo> getDeliveryNativeAppList() throws RemoteException {
        return managerCenter.getDeliveryNativeAppList();
    }

    @Override
    public int reportTinyAppProRunState(String callbackID, TinyAppInfoPro installApp) throws RemoteException {
        return managerCenter.reportTinyAppProRunState(callbackID, installApp);
    }

    @Override
    public int installApplication(String targetName, String path) throws RemoteException {
        return managerCenter.installApplication(targetName, path);
    }

    @Override
    public int setAppAutoState(String targetID, boolean autoDownload, boolean autoInstall) throws RemoteException {
        return managerCenter.setAppAutoState(targetID, autoDownload, autoInstall);
    }

    @Override
    public int startApplicationDownload(String targetName, String appInfo) throws RemoteException {
        return managerCenter.startApplicationDownload(targetName, appInfo);
    }

    @Override
    public boolean getAppAutoDownload() throws RemoteException {
        return managerCenter.getAppAutoDownload();
    }

    @Override
    public boolean getAppAutoInstall() throws RemoteException {
        return managerCenter.getAppAutoInstall();
    }

    /**
     * Only this method logs its arguments before forwarding; the boolean result and any later
     * onConfigCome delivery are produced by the manager center.
     */
    @Override
    public boolean getAppDistributionConfig(String configKey, IGetConfigCallback callback) throws RemoteException {
        IoTLogger.i(TAG, " getAppDistributionConfig key " + configKey + ", callback: " + callback);
        return managerCenter.getAppDistributionConfig(configKey, callback);
    }

    @Override
    public int registerDistributionConfigChanged(String configKey, IConfigChangedCallback callback) throws RemoteException {
        return managerCenter.registerDistributionConfigChanged(configKey, callback);
    }
}
