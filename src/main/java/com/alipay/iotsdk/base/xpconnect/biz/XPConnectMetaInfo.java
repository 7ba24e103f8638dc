package com.alipay.iotsdk.base.xpconnect.biz;

import com.alipay.iotsdk.base.xpconnect.api.IXPConnect;
import com.alipay.iotsdk.base.xpconnect.biz.xconnect.XPConnectImpl;
import com.alipay.iotsdk.main.framework.api.service.MetaInfo;
import com.alipay.iotsdk.main.framework.api.service.ServiceDescription;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-base-xpconnect", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Base")
public class XPConnectMetaInfo extends MetaInfo {

    public XPConnectMetaInfo() {
        // Lookups by the IXPConnect name return XPConnectImpl, whose onCreate starts the gateway
        // state machine. It is registered non-lazy with priority 6.
        ServiceDescription description = new ServiceDescription();
        description.setInterfaceName(IXPConnect.class.getName());
        description.setClazz(XPConnectImpl.class);
        description.setLazy(false);
        description.setPriority(6);
        addService(description);
    }
}
