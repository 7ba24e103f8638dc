package com.alipay.android.iot.iotsdk.transport.mqtt.api;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * MQTT签名计算回调
 */
@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public interface MqttSignCallback {
    /**
     * MQTT签名计算回调，由业务层计算签名
     * @param signatureSourcre SIGN计算参数
     * @return 总的签名结果
     */
    String sign(String signatureSourcre);
}
