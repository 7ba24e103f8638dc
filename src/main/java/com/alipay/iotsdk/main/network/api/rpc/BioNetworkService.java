/*
 * Abstract network service whose single instance is the concrete BioNetworkServiceImpl, loaded by
 * class name through reflection on the first getInstance call. Subclasses supply collection
 * access, RPC proxies and MQTT subscribe and publish operations.
 */
package com.alipay.iotsdk.main.network.api.rpc;

import android.util.Log;

import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttMessageCallback;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttPublishInfo;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttPublishInfoBuilder;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttSubscribeInfo;
import com.alipay.iotsdk.main.framework.api.service.LocalService;
import com.alipay.iotsdk.main.network.api.coll.CollectionAPI;
import com.alipay.mobile.common.rpc.RpcInvokeContext;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.lang.reflect.Constructor;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public abstract class BioNetworkService extends LocalService
{
    /**
     * volatile, so a thread that sees it non-null also sees the fully constructed object under
     * double-checked locking.
     */
    private static volatile BioNetworkService sInstance;

    /**
     * call it, get an instance of BioNetworkServiceImpl.
     */
    public static BioNetworkService getInstance() {
        if (sInstance == null) {

            synchronized (BioNetworkService.class) {
                // Rechecked inside the lock so that two racing callers create only one instance.
                if (sInstance == null) {
                    try {
                        // Requires the impl class on the classpath with a public no-argument
                        // constructor.
                        Class<?> implClz =
                            Class.forName("com.alipay.iotsdk.main.network.biz.BioNetworkServiceImpl");
                        Constructor<?> constructor =
                            implClz.getConstructor();
                        sInstance = (BioNetworkService) constructor.newInstance();
                    } catch (Throwable t) {
                        // Any failure is logged and swallowed, leaving sInstance null. getInstance
                        // then returns null, and the next call tries again.
                        Log.e("Logging", "failed to create instance:" + t);
                    }
                }
            }
        }
        return sInstance;
    }

    /**
     * get coll instance.
     */
    public abstract CollectionAPI getCollectionAPI();

    public abstract <T> T getRpcProxy(Class<T> clazz);

    public abstract RpcInvokeContext getRpcProxyContext(Object serviceProxy);

    public abstract void initial();

    public abstract void observerMqttAckStatus();

    public abstract void observerMqttConnectState();

    public abstract void initNetworkJavaLog();

    public abstract int startNetworkQosDetect();

    public abstract void subscript(MqttSubscribeInfo mqttSubscribeInfo);

    public abstract void subscript(final String topic, final int qos, final MqttMessageCallback<?> callback);

    public abstract void publish(MqttPublishInfo mqttPublishInfo);

    public abstract void publish(String cloudTopic, int qos, MqttPublishInfoBuilder<?> mqttPublishInfoBuilder);
}
