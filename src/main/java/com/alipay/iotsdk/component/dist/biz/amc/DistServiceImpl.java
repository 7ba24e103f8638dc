/*
 * Hosts the distribution service inside the SDK framework and publishes its Binder. onCreate wires
 * the parts in a fixed order: it stores the AppDistInterface binder, initialises AMCPreference,
 * creates and initialises the ApplicationManageCenter, then links that manager into the binder so
 * remote calls have a target. The delivery-record methods keep no state here and forward to the
 * NativeAppDistribution singleton. onDestroy uninitialises the manager and clears the published
 * binder.
 */
package com.alipay.iotsdk.component.dist.biz.amc;

import android.content.Context;
import android.os.Binder;

import com.alipay.iot.service.log.Logger;
import com.alipay.iotsdk.component.dist.api.DistServiceAPI;
import com.alipay.iotsdk.component.dist.api.bean.DeliveryAppInfo;
import com.alipay.iotsdk.component.dist.api.callback.AppDeliveryHandler;
import com.alipay.iotsdk.component.dist.biz.delivery.app.NativeAppDistribution;
import com.alipay.iotsdk.component.dist.biz.manager.ApplicationManageCenter;
import com.alipay.iotsdk.component.dist.biz.storage.AMCPreference;
import com.alipay.iotsdk.main.framework.api.SdkServiceManager;
import com.alipay.iotsdk.main.framework.api.logger.IoTLogger;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "iotsdk-component-dist", Level = "base-component", Product = "IoTSDK-Component")
public class DistServiceImpl extends DistServiceAPI {
    private static final String TAG = "[AMC] DistService";
    private Context mContext;
    /**
     * Returned by getDistributionObject; null before onCreate and again after onDestroy.
     */
    private Binder mBinderObject = null;

    private ApplicationManageCenter applicationManageCenter;

    @Override
    public void onCreate(SdkServiceManager sdkServiceManager) {
        IoTLogger.i(TAG, "onCreate start");
        mContext = getContext();
        // The binder is stored before the manager exists; it has no forwarding target until the
        // usingManagerCenter step at the end of this method.
        setDistributionObject(AppDistInterface.createInstance(getContext()));
        // AMCPreference is set up before the manager center is initialised; the instance it
        // returns is not kept here.
        AMCPreference.getInstance(getContext());
        applicationManageCenter = ApplicationManageCenter.createInstance();
        applicationManageCenter.init(getContext());
        // getInstance returns the same object created and stored above, so the published binder is
        // the one that receives the manager.
        AppDistInterface.getInstance().usingManagerCenter(applicationManageCenter);
        IoTLogger.i(TAG, "onCreate end");
    }

    @Override
    public void onDestroy() {
        IoTLogger.i(TAG, "onDestroy start");
        // Depends on onCreate having run first, since applicationManageCenter is dereferenced
        // without a check.
        applicationManageCenter.uninit();
        // Only this service's reference is cleared; the static AppDistInterface instance is left
        // as it was.
        setDistributionObject(null);
        IoTLogger.i(TAG, "onDestroy end");
    }

    @Override
    public Binder getDistributionObject() {
        return mBinderObject;
    }
    /**
     * This and the following delivery methods hold no state in this class; each call goes to the
     * NativeAppDistribution singleton.
     */
    @Override
    public void registerServiceHandler(AppDeliveryHandler appDeliveryUpdateHandler) {
        NativeAppDistribution.getInstance().registerServiceHandler(appDeliveryUpdateHandler);
    }

    @Override
    public void registerDeliveryAppOta() {
        NativeAppDistribution.getInstance().registerDeliveryAppOta();
    }

    @Override
    public void setAppDeliveryReport(DeliveryAppInfo.DeliveryType deliveryType, String appId, String appName,
                                     String versionName, String bundleName, int errCode, String exceptionInfo, DeliveryAppInfo.AppExecuteStatus appExecuteStatus) {
        NativeAppDistribution.getInstance().setAppDeliveryReport(deliveryType, appId, appName,
                                                     versionName, bundleName, errCode, exceptionInfo, appExecuteStatus);
    }

    @Override
    public DeliveryAppInfo getDeliveryAppInfo(String bundleName) {
        return NativeAppDistribution.getInstance().getDeliveryAppInfo(bundleName);
    }

    @Override
    public void removeDeliveryAppInfo(String bundleName, boolean tidy) {
        NativeAppDistribution.getInstance().removeDeliveryAppInfo(bundleName, tidy);
    }

    @Override
    public void updateDeliveryAppInfo(String appId, String appName, String versionName) {
        NativeAppDistribution.getInstance().updateDeliveryAppInfo(appId, appName, versionName);
    }

    @Override
    public boolean isDeliveryApp(String bundleName) {
        return NativeAppDistribution.getInstance().isDeliveryApp(bundleName);
    }

    @Override
    public int getAppExecuteResult(String bundleName) {
        return NativeAppDistribution.getInstance().getAppExecuteResult(bundleName);
    }

    @Override
    public void updateNativeAppFromReceiver(String bundleName, String versionName) {
        NativeAppDistribution.getInstance().updateNativeAppFromReceiver(bundleName, versionName);
    }

    /**
     * 保存对外提供的分发服务binder对象
     *
     * @param appdist 分发服务binder对象
     */
    private void setDistributionObject(Binder appdist) {
        Logger.i(TAG, " AppDIST binder create");
        // A later call replaces the earlier reference; onDestroy passes null here.
        mBinderObject = appdist;
    }
}
