/*
 * Supplies the shared MqttService by loading an implementation class by name through reflection,
 * so this package refers to that class only by name. The first successful load is cached in a
 * volatile field using double-checked locking on MqttService.class, and later calls return it
 * without taking the lock. If loading or construction throws, the factory logs the error class and
 * returns a do-nothing service. Nothing is cached in that case, so each later call tries the load
 * again.
 */
package com.alipay.android.iot.iotsdk.transport.mqtt.api;

import com.alipay.android.iot.iotsdk.transport.common.LogUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * MQTT服务Factory
 */
@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class MqttServiceFactory {
    /**
     * Class.newInstance needs this to name a class that implements MqttService and has an
     * accessible no-argument constructor.
     */
    private static final String K_MQTT_SERVICE_CLASS = "com.alipay.android.iot.iotsdk.transport.mqtt.biz.MqttServiceImpl";

    /**
     * volatile makes the instance published inside the lock visible to threads that read it in the
     * unlocked first check.
     */
    private static volatile MqttService mqttService;

    @MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
    static class EmptyMqttSerevice implements MqttService {
        private static EmptyMqttSerevice ins;

        /**
         * Creates the fallback on the first call and reuses it afterwards; this method takes no
         * lock.
         */
        public static final EmptyMqttSerevice getInstance() {
            if (null != ins) {
                return ins;
            }

            ins = new EmptyMqttSerevice();

            return ins;
        }

        @Override
        public void setSupportMultiBizSubscribeSameTopic(boolean isSupport) {

        }

        @Override
        public boolean activate(MqttActivateInfo mqttActivateInfo) {
            return false;
        }

        @Override
        public void addConnStateCallbackListener(MqttConnStateCallback connStateCallback) {
        }

        @Override
        public void addConnAckCallbackListener(MqttConnAckCallback connAckCallback) {
        }

        @Override
        public void removeConnStateCallbackListener(MqttConnStateCallback connStateCallback) {
        }

        @Override
        public void removeConnAckCallbackListener(MqttConnAckCallback connAckCallback) {
        }

        @Override
        public boolean isMqttConnOk() {
            return false;
        }

        @Override
        public void  disconnect(){
        }

        @Override
        public MqttPublishResultInfo publish(MqttPublishInfo mqttPublishInfo) {
            return new MqttPublishResultInfo();
        }

        @Override
        public void subscribe(MqttSubscribeInfo mqttSubscribeInfo) {

        }
    }

    public static final MqttService getInstance() {
        if (null != mqttService) {
            return mqttService;
        }

        synchronized (MqttService.class) {
            if (null != mqttService) {
                return mqttService;
            }

            try {
                // Class.forName also runs the class's static initializers, so an error thrown
                // there lands in the catch below.
                Class cls = Class.forName(K_MQTT_SERVICE_CLASS);
                MqttService mqttService = (MqttService)cls.newInstance();

                // Stores the new instance in the static field and returns it in one expression.
                return MqttServiceFactory.mqttService = mqttService;
            } catch (Throwable ex) {
                LogUtil.error("MqttServiceFactory", "[getInstance] Exception: " + ex.getClass());
                return EmptyMqttSerevice.getInstance();
            }
        }
    }
}
