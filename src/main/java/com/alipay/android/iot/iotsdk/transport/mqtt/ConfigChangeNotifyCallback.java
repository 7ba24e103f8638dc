/*
 * Abstract callback type that fixes MqttMessageCallback's payload to
 * ConfigChangeNotifyRequest.ConfigChangeNotify, so subclasses handle only that message.
 */
package com.alipay.android.iot.iotsdk.transport.mqtt;

import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttMessageCallback;
import com.alipay.android.iot.iotsdk.transport.schema.ConfigChangeNotifyRequest;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-component-config", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
public abstract class ConfigChangeNotifyCallback implements MqttMessageCallback<ConfigChangeNotifyRequest.ConfigChangeNotify> {
}
