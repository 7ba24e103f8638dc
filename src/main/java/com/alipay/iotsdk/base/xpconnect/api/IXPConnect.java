/*
 * Service contract for a connection that exposes a product key and an activation state. It has two
 * publish forms: raw content that returns a success flag, and a typed message that carries a type,
 * a name and a level.
 */
package com.alipay.iotsdk.base.xpconnect.api;

import com.alipay.iotsdk.main.framework.api.service.LocalService;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-base-xpconnect", ExportJarName = "api", Level = "base-component", Product = "IoTSDK-Base")
public abstract class IXPConnect extends LocalService {
    public abstract String getProductKey();

    public abstract boolean publish(String content);

    public abstract void publish(String type, String name, long level, String content);

    public abstract boolean isActivated();

}
