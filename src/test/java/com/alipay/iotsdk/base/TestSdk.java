package com.alipay.iotsdk.base;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.room.RoomDatabase;

import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttMessageCallback;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttPublishInfo;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttPublishInfoBuilder;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttReceivedMessageInfo;
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttSubscribeInfo;
import com.alipay.iot.service.sdkmgr.ISdkInitStatusChanged;
import com.alipay.iot.service.sdkmgr.SdkInitialCallback;
import com.alipay.iotsdk.common.app.AppInfo;
import com.alipay.iotsdk.main.framework.api.SdkServiceManager;
import com.alipay.iotsdk.main.framework.api.adapter.IApdidBundleAdapter;
import com.alipay.iotsdk.main.framework.api.adapter.INetworkBundleAdapter;
import com.alipay.iotsdk.main.framework.api.adapter.ISecurityBundleAdapter;
import com.alipay.iotsdk.main.framework.api.general.GeneralAPI;
import com.alipay.iotsdk.main.framework.api.sdkinit.SdkInitialService;
import com.alipay.iotsdk.main.framework.api.service.LocalService;
import com.alipay.iotsdk.main.framework.api.service.ServiceDescription;
import com.alipay.iotsdk.main.network.api.coll.CollectionAPI;
import com.alipay.iotsdk.main.network.api.rpc.BioNetworkService;
import com.alipay.mobile.common.rpc.RpcInvokeContext;

import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SDK core (libIoTSdkJni) and the MQTT library can't be had here, so this plays them: a service
 * manager with an online SDK whose bizTid is "tid-1", and a network service that is the test's
 * cloud: it keeps the subscriptions to push on and the messages published.
 */
public class TestSdk extends SdkServiceManager {

    public final Cloud cloud = new Cloud();

    /** Makes a fresh TestSdk the SDK's service manager. */
    public static TestSdk install() throws Exception {
        AppInfo.createInstance(RuntimeEnvironment.getApplication());
        TestSdk sdk = new TestSdk();
        java.lang.reflect.Field field = SdkServiceManager.class.getDeclaredField("sInstance");
        field.setAccessible(true);
        field.set(null, sdk);
        return sdk;
    }

    /** Runs the main looper until the condition holds, while the services' own threads work. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    public static class Cloud extends BioNetworkService {
        public final Map<String, MqttMessageCallback<?>> subscriptions = new ConcurrentHashMap<String, MqttMessageCallback<?>>();
        public final List<MqttPublishInfo> published = new CopyOnWriteArrayList<MqttPublishInfo>();

        @SuppressWarnings("unchecked")
        public <T> void push(String topic, T message) {
            MqttMessageCallback<T> callback = (MqttMessageCallback<T>) subscriptions.get(topic);
            callback.onReceivedessage(new MqttReceivedMessageInfo<T>(topic, message, 1, false, false, 1));
        }

        @Override
        public void subscript(MqttSubscribeInfo mqttSubscribeInfo) {
            subscriptions.put(mqttSubscribeInfo.getTopic(), mqttSubscribeInfo.getMqttMessageCallback());
        }

        @Override
        public void subscript(String topic, int qos, MqttMessageCallback<?> callback) {
            subscriptions.put(topic, callback);
        }

        @Override
        public void publish(MqttPublishInfo mqttPublishInfo) {
            published.add(mqttPublishInfo);
        }

        @Override
        public void publish(String cloudTopic, int qos, MqttPublishInfoBuilder<?> mqttPublishInfoBuilder) {
        }

        @Override
        public CollectionAPI getCollectionAPI() {
            return null;
        }

        @Override
        public <T> T getRpcProxy(Class<T> clazz) {
            return null;
        }

        @Override
        public RpcInvokeContext getRpcProxyContext(Object serviceProxy) {
            return null;
        }

        @Override
        public void initial() {
        }

        @Override
        public void observerMqttAckStatus() {
        }

        @Override
        public void observerMqttConnectState() {
        }

        @Override
        public void initNetworkJavaLog() {
        }

        @Override
        public int startNetworkQosDetect() {
            return 0;
        }

        @Override
        public void onCreate(SdkServiceManager manager) {
        }

        @Override
        public void onDestroy() {
        }
    }

    private final SdkInitialService online = new SdkInitialService() {
        @Override public String getProductKey() { return "product-1"; }
        @Override public String getDeviceId() { return "device-1"; }
        @Override public String getItemId() { return "item-1"; }
        @Override public String getIotDid() { return "did-1"; }
        @Override public String getAppId() { return "app-1"; }
        @Override public String getIoTSDKVersion() { return "1.0.0"; }
        @Override public String getBizTid() { return "tid-1"; }
        @Override public String getSupplierId() { return "supplier-1"; }
        @Override public int getAppSdkMode() { return 0; }
        @Override public String getApdidToken() { return "token-1"; }
        @Override public int isOnline() { return 1; }
        @Override public int getDeviceStatus() { return 1; }
        @Override public void setRealItemId(String itemId) { }
        @Override public void registerStatusChangedListener(ISdkInitStatusChanged listener) { }
    };

    @SuppressWarnings("unchecked")
    @Override
    public <T extends LocalService> T getService(String interfaceName) {
        return BioNetworkService.class.getName().equals(interfaceName) ? (T) cloud : null;
    }

    @Override
    public <T extends LocalService> T getService(Class<T> interfaceClass) {
        return getService(interfaceClass.getName());
    }

    @Override
    public <T extends LocalService> T addService(ServiceDescription sd) {
        return null;
    }

    @Override public void init() { }
    @Override public void runRpcServer() { }
    @Override public void mockCrash(int id) { }
    @Override public void setSecurityBundleAdapter(ISecurityBundleAdapter adapter) { }
    @Override public void setNetworkBundleAdapter(INetworkBundleAdapter adapter) { }
    @Override public void setApdidBundleAdapter(IApdidBundleAdapter adapter) { }
    @Override public SdkInitialService getSdkInitialService() { return online; }
    @Override public boolean initSdk(SdkInitialCallback callback) { return true; }
    @Override public boolean uninitSdk() { return true; }
    @Override public GeneralAPI getGeneralAPI() { return null; }
    @Override public RoomDatabase getSDKRoomDatabase() { return null; }
}
