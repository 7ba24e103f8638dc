/*
 * Base class for managed services. Its final create and destroy wrap the subclass hooks onCreate
 * and onDestroy with start and end log lines. They also set and clear the shared manager and
 * Context fields.
 */
package com.alipay.iotsdk.main.framework.api.service;

import android.content.Context;

import com.alipay.iotsdk.common.app.AppInfo;
import com.alipay.iotsdk.main.framework.api.SdkServiceManager;
import com.alipay.iotsdk.main.framework.api.logger.IoTLogger;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="iotsdk-main-framework", ExportJarName="api", Level="framework", Product="IoTSDK-Core")
public abstract class LocalService implements IService {

    protected SdkServiceManager mManager = null;

    protected Context mContext;

    @Override
    public final void create(SdkServiceManager manager) {
        mManager = manager;
        // The Context comes from AppInfo, not from the manager. It is set before onCreate, so the
        // hook can already use it.
        mContext = AppInfo.getInstance().getContext();

        IoTLogger.i(this.getClass().getName(), ".onCreate() start.");
        onCreate(manager);
        IoTLogger.i(this.getClass().getName(), ".onCreate() end.");
    }

    @Override
    public final void destroy() {
        IoTLogger.i(this.getClass().getName(), ".onDestroy() start.");
        onDestroy();
        // Cleared only after onDestroy returns, so the hook can still use both fields during
        // teardown.
        mManager = null;
        mContext = null;
        IoTLogger.i(this.getClass().getName(), ".onDestroy() end.");
    }

    /**
     * Service初始化
     * @param manager mManager
     */
    public abstract void onCreate(SdkServiceManager manager);

    /**
     * Service卸载
     */
    public abstract void onDestroy();

    public void setContext(Context context) {
        // Stores the application context of the given one; passing null clears the field.
        mContext = (context != null ? context.getApplicationContext() : null);
    }

    public Context getContext() {
        return mContext;
    }

}
