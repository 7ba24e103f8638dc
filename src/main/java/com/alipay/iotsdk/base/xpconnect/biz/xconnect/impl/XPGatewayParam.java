package com.alipay.iotsdk.base.xpconnect.biz.xconnect.impl;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * The gateway's identity and what the cloud sends back: the product key and product secret from
 * the init reply, the device secret from the active reply, and whether the device is activated.
 * The states write it on the worker thread; isActivated reads it from others.
 */
@MpaasClassInfo(BundleName = "iotsdk-base-xpconnect", ExportJarName = "biz", Level = "base-component", Product = "IoTSDK-Base")
public class XPGatewayParam {

    public volatile String productKey;

    public volatile String mDeviceName;

    public volatile boolean mActivated = false;

    public volatile String productSecret;

    public volatile String deviceSecret;
}
