/*
 * Decides whether a described service may be created, and SdkServiceManagerImpl consults it before
 * instantiating any service.
 */
package com.alipay.iotsdk.main.framework.biz;

import android.content.Context;

import com.alipay.iotsdk.common.util.DeviceEUtils;
import com.alipay.iotsdk.main.framework.api.service.NotLoad;
import com.alipay.iotsdk.main.framework.api.service.ServiceDescription;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class ServiceLoadManager {
    /**
     * Blocks loading only when the user is still locked and the not-load list holds all three of
     * USER_LOCK, FLAVOR_OPEN and NOT_COMBINED_MODE; a null list or any missing entry allows
     * loading.
     */
    public static boolean isCanLoad(Context context, ServiceDescription metaInfo) {
        if (!DeviceEUtils.isUserUnLocked(context)) {
            if (metaInfo.getNotLoadList() != null && metaInfo.getNotLoadList().contains(NotLoad.USER_LOCK)
                    && metaInfo.getNotLoadList().contains(NotLoad.FLAVOR_OPEN)
                    && metaInfo.getNotLoadList().contains(NotLoad.NOT_COMBINED_MODE)) {
                return false;
            }
        }
        return true;
    }
}
