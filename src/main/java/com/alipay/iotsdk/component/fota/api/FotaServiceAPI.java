/*
 * Abstract local service contract for over-the-air updates. Apps register by app id, bId and
 * version, optionally with a bundle name and channel id, a Bundle and an OTAHandler, and can be
 * unregistered or checked by app id. A default OTAHandler and an OtaAppInfoChangedListener can be
 * installed. Error events and report context are pushed in through notifyOtaError and
 * setOtaReportContext.
 */
package com.alipay.iotsdk.component.fota.api;

import android.os.Binder;
import android.os.Bundle;

import com.alipay.iotsdk.component.fota.api.callback.OtaAppInfoChangedListener;
import com.alipay.iotsdk.main.framework.api.service.LocalService;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-component-fota", ExportJarName = "api", Level = "base-component", Product = "IoTSDK-Component")
public abstract class FotaServiceAPI extends LocalService {

    /**
     * 提供给OTA SDK 回调的binder接口
     *
     */
    public abstract Binder getFotaBinderObject();

    /**
     * Registration variant taking only app id, bId and version; its int result is a status code,
     * like registerApp's.
     */
    public abstract int registerDeliveryApp(String appId, String bId, String appversion);

    /**
     * 第三方app接入ota服务接口
     *
     * @param appId      AppId
     * @param bId        bId
     * @param appversion appversion
     * @param bundleName bundleName
     * @param channelId  channelId
     * @return int  status code
     */
    public abstract int registerApp(String appId, String bId, String appversion,
                                    String bundleName, String channelId);

    /**
     * Same as the five-argument registerApp, but also attaches an OTAHandler whose handleUpdate
     * receives UpdateInfo for this app.
     */
    public abstract int registerApp(String appId, String bId, String appversion,
                                    String bundleName, String channelId, OTAHandler otaHandler);


    /**
     * Takes a Bundle in place of the separate bundleName and channelId strings, together with an
     * OTAHandler.
     */
    public abstract int registerApp(String appId, String bId, String appversion, Bundle subBf,
                                    OTAHandler otaHandler);

    /**
     * 注销已注册的OTA应用
     *
     * @param appId AppId
     * @return int  status code
     */
    public abstract int unregisterApp(String appId);

    /**
     * Reports whether the given app id is present in the registered OTA app list.
     */
    public abstract boolean otaAppListContains(String appId);

    /**
     * Changes the stored version of an app that is already registered.
     */
    public abstract void updateRegisterOtaApp(String appId, String version);

    /**
     * Supplies scene, package, version, start source, stage and tag values as context for OTA
     * reporting.
     */
    public abstract void setOtaReportContext(int scene, String packageName, String appVersion, String startFrom, String stage, String tag);

    /**
     * Installs a handler not tied to one app id; unregisterDefaultOtaHandler removes it.
     */
    public abstract void registerDefaultOtaHandler(OTAHandler otaHandler);

    public abstract void unregisterDefaultOtaHandler();

    public abstract void setOtaAppInfoChangedListener(OtaAppInfoChangedListener otaAppInfoChangedListener);

    /**
     * 上报更新错误事件
     */
    public abstract void notifyOtaError(String appId, String fromVersion, String toVersion,
                                        String msg, String stage, String tag);
}
