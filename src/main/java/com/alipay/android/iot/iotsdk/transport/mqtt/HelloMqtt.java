/*
 * Empty class that carries only its MpaasClassInfo annotation and declares no members.
 */
package com.alipay.android.iot.iotsdk.transport.mqtt;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class HelloMqtt {
}
