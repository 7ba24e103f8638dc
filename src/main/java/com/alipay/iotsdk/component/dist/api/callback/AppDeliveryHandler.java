package com.alipay.iotsdk.component.dist.api.callback;

import com.alipay.iotsdk.component.dist.api.bean.DeliveryAppInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * transport sdk分发app/更新卸载回调借口
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "iotsdk-component-dist", Level = "base-component", Product = "IoTSDK-Component")
public interface AppDeliveryHandler {

    /**
     * app/更新卸载结果通知回调
     * @param deliveryAppInfo 交付app相关信息
     */
    void handleAppDeliveryUpdate(DeliveryAppInfo deliveryAppInfo);
}
