/*
 * Adapts the native signing callback interface to a caller-supplied MqttSignCallback: rawData is
 * passed through and the caller's result is returned unchanged.
 */
package com.alipay.android.iot.iotsdk.transport.mqtt.biz;

import android.text.TextUtils;

import com.alipay.android.iot.iotsdk.transport.common.LogUtil;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttSignCallback;
import com.alipay.android.iot.iotsdk.transport.mqtt.jni.MqttSignJniCallback;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class MqttSignJniCallbackImpl implements MqttSignJniCallback {
    private static final String TAG = "MqttSignJniCallback";
    private MqttSignCallback mqttSignCallback;

    public MqttSignJniCallbackImpl(MqttSignCallback mqttSignCallback) {
        this.mqttSignCallback = mqttSignCallback;
    }

    @Override
    public String sign(String rawData) {
        // Null or empty input and a missing callback both yield an empty string rather than an
        // exception; exceptions thrown by the caller's sign still propagate.
        if (TextUtils.isEmpty(rawData)) {
            LogUtil.error(TAG, "[sign] rawData is null.");
            return "";
        }

        if (mqttSignCallback == null) {
            LogUtil.error(TAG, "[sign] mqttSignCallback is null.");
            return "";
        }

        return mqttSignCallback.sign(rawData);
    }
}
