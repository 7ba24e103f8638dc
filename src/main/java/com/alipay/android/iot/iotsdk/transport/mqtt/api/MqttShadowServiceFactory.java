/*
 * Supplies the shared MqttShadowService the same way MqttServiceFactory supplies MqttService. It
 * loads an implementation by name through reflection and caches it in a volatile field using
 * double-checked locking on MqttShadowService.class. On any Throwable it logs the error class and
 * returns a fallback whose methods all return IOT_ANT_ERROR_NULL_PARAM (-1001), so callers get a
 * failure code instead of an exception. Each failed call creates a new fallback and never caches
 * it, so the next call retries the load.
 */
package com.alipay.android.iot.iotsdk.transport.mqtt.api;

import com.alipay.android.iot.iotsdk.transport.common.LogUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 影子服务Factory
 */
@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class MqttShadowServiceFactory {
    private static final String TAG = "MqttShadowServiceFactory";

    private static final String K_MQTT_SHADOW_SERVICE_CLASS = "com.alipay.android.iot.iotsdk.transport.mqtt.biz.MqttShadowServiceImpl";

    private static volatile MqttShadowService mqttShadowService;

    @MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
    static class EmptyMqttShadowService implements MqttShadowService {

        @Override
        public int shadowConstruct(MqttShadowParamModel paramModel) {
            return MqttConstant.IOT_ANT_ERROR_NULL_PARAM;
        }

        @Override
        public int shadowRegisterAttribute(MqttShadowAttrModel paramModel, MqttShadowCallback callback) {
            return MqttConstant.IOT_ANT_ERROR_NULL_PARAM;
        }

        @Override
        public int shadowAttributeRegisterFinishAndPush() {
            return MqttConstant.IOT_ANT_ERROR_NULL_PARAM;
        }

        @Override
        public int shadowReportedAttribute(MqttShadowUpdateAttrModel paramModel) {
            return MqttConstant.IOT_ANT_ERROR_NULL_PARAM;
        }

        @Override
        public int shadowDestroy() {
            return MqttConstant.IOT_ANT_ERROR_NULL_PARAM;
        }

    }

    public static final MqttShadowService getInstance() {
        if (null != mqttShadowService) {
            return mqttShadowService;
        }

        synchronized (MqttShadowService.class) {
            if (null != mqttShadowService) {
                return mqttShadowService;
            }

            try {
                // Class.forName runs the class's static initializers, so an exception thrown there
                // is also caught below.
                Class cls = Class.forName(K_MQTT_SHADOW_SERVICE_CLASS);
                MqttShadowService mqttService = (MqttShadowService)cls.newInstance();

                return MqttShadowServiceFactory.mqttShadowService = mqttService;
            } catch (Throwable ex) {
                LogUtil.error(TAG, "[getInstance] Exception: " + ex.getClass());
                return new EmptyMqttShadowService();
            }
        }
    }

}
