package com.alipay.iotsdk.component

import android.os.Binder
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttMessageCallback
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttPublishInfo
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttPublishInfoBuilder
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttReceivedMessageInfo
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttSubscribeInfo
import com.alipay.iot.service.sdkmgr.ISdkInitStatusChanged
import com.alipay.iot.service.sdkmgr.SdkInitialCallback
import com.alipay.iotsdk.common.app.AppInfo
import com.alipay.iotsdk.main.framework.IotSDKGlobal
import com.alipay.iotsdk.main.framework.api.SdkServiceManager
import com.alipay.iotsdk.main.framework.api.adapter.IApdidBundleAdapter
import com.alipay.iotsdk.main.framework.api.adapter.INetworkBundleAdapter
import com.alipay.iotsdk.main.framework.api.adapter.ISecurityBundleAdapter
import com.alipay.iotsdk.main.framework.api.general.GeneralAPI
import com.alipay.iotsdk.main.framework.api.sdkinit.SdkInitialService
import com.alipay.iotsdk.main.framework.api.service.LocalService
import com.alipay.iotsdk.main.framework.api.service.MetaInfo
import com.alipay.iotsdk.main.framework.api.service.ServiceDescription
import com.alipay.iotsdk.main.network.api.coll.CollectionAPI
import com.alipay.iotsdk.main.network.api.rpc.BioNetworkService
import com.alipay.mobile.common.rpc.RpcInvokeContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The SDK core (libIoTSdkJni) and the network library can't be had here, so these play them for the component
 * tests: a service manager that loads the components from their own MetaInfos, an online SDK, and a network
 * service whose MQTT and RPC side is the test's cloud.
 */
class SdkCloud : SdkServiceManager() {
    val network = CloudNetwork()
    /** The network service the SDK's parts get: the cloud, or the SDK's own on the played MQTT library. */
    var networkService: BioNetworkService = network
    private val descriptions = ConcurrentHashMap<String, ServiceDescription>()
    private val services = ConcurrentHashMap<String, LocalService>()

    /** Registers the services a MetaInfo describes; each is created on its first getService. */
    fun load(metaInfo: MetaInfo): SdkCloud {
        metaInfo.services.forEach { descriptions[it.interfaceName] = it }
        return this
    }

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    override fun <T : LocalService> getService(interfaceName: String): T? {
        if (interfaceName == BioNetworkService::class.java.name) return networkService as T
        services[interfaceName]?.let { return it as T }
        val description = descriptions[interfaceName] ?: return null
        val service = description.clazz.getConstructor().newInstance() as LocalService
        services[interfaceName] = service
        service.create(this)
        return service as T
    }

    override fun <T : LocalService> getService(interfaceClass: Class<T>): T? = getService(interfaceClass.name)

    override fun <T : LocalService> addService(sd: ServiceDescription): T? {
        descriptions[sd.interfaceName] = sd
        return null
    }

    override fun getSdkInitialService(): SdkInitialService = Online
    override fun init() {}
    override fun runRpcServer() {}
    override fun mockCrash(id: Int) {}
    override fun setSecurityBundleAdapter(adapter: ISecurityBundleAdapter?) {}
    override fun setNetworkBundleAdapter(adapter: INetworkBundleAdapter?) {}
    override fun setApdidBundleAdapter(adapter: IApdidBundleAdapter?) {}
    override fun initSdk(callback: SdkInitialCallback?) = true
    override fun uninitSdk() = true
    override fun getGeneralAPI(): GeneralAPI? = null
    override fun getSDKRoomDatabase() = IotSDKGlobal.getInstance().database

    object Online : SdkInitialService() {
        override fun getProductKey() = "product-1"
        override fun getDeviceId() = "device-1"
        override fun getItemId() = "item-1"
        override fun getIotDid() = "did-1"
        override fun getAppId() = "app-1"
        override fun getIoTSDKVersion() = "1.0.0"
        override fun getBizTid() = "tid-1"
        override fun getSupplierId() = "supplier-1"
        override fun getAppSdkMode() = 0
        override fun getApdidToken() = "token-1"
        override fun isOnline() = 1
        override fun getDeviceStatus() = 1
        override fun setRealItemId(itemId: String?) {}
        override fun registerStatusChangedListener(listener: ISdkInitStatusChanged?) {}
    }

    /**
     * MQTT and RPC as the cloud sees them: subscriptions to push on, publishes received (a builder's payload, or the
     * MqttPublishInfo when one is published whole), RPC services.
     */
    class CloudNetwork : BioNetworkService() {
        val subscriptions = ConcurrentHashMap<String, MqttMessageCallback<*>>()
        val published = CopyOnWriteArrayList<Any>()
        val rpcServices = ConcurrentHashMap<Class<*>, Any>()

        @Suppress("UNCHECKED_CAST")
        fun <T> push(topic: String, message: T) {
            val callback = subscriptions[topic] as MqttMessageCallback<T>? ?: error("nothing subscribed to $topic")
            callback.onReceivedessage(MqttReceivedMessageInfo(topic, message, 0, false, false, 1))
        }

        inline fun <reified T> publishedOf(): List<T> = published.filterIsInstance<T>()

        override fun subscript(topic: String, qos: Int, callback: MqttMessageCallback<*>) {
            subscriptions[topic] = callback
        }

        override fun publish(cloudTopic: String, qos: Int, builder: MqttPublishInfoBuilder<*>) {
            published.add(builder.payload)
        }

        @Suppress("UNCHECKED_CAST")
        override fun <T> getRpcProxy(clazz: Class<T>): T? = rpcServices[clazz] as T?

        override fun getCollectionAPI(): CollectionAPI = Proxy.newProxyInstance(
            CollectionAPI::class.java.classLoader, arrayOf(CollectionAPI::class.java)) { _, _, _ -> null } as CollectionAPI

        override fun getRpcProxyContext(serviceProxy: Any?): RpcInvokeContext? = null
        override fun initial() {}
        override fun observerMqttAckStatus() {}
        override fun observerMqttConnectState() {}
        override fun initNetworkJavaLog() {}
        override fun startNetworkQosDetect() = 0
        override fun subscript(mqttSubscribeInfo: MqttSubscribeInfo) {
            subscriptions[mqttSubscribeInfo.topic] = mqttSubscribeInfo.mqttMessageCallback
        }

        override fun publish(mqttPublishInfo: MqttPublishInfo) {
            published.add(mqttPublishInfo)
        }
        override fun onCreate(manager: SdkServiceManager?) {}
        override fun onDestroy() {}
    }

    companion object {
        /** Makes a fresh cloud the SDK's service manager, with a fresh SDK database. */
        @JvmStatic
        fun install(): SdkCloud {
            val app = RuntimeEnvironment.getApplication()
            AppInfo.createInstance(app)
            IotSDKGlobal.setContext(app)
            IotSDKGlobal::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
            val cloud = SdkCloud()
            SdkServiceManager::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, cloud)
            return cloud
        }

        /** Runs the main looper until the condition holds, while the services' own threads work. */
        @JvmStatic
        fun waitUntil(condition: () -> Boolean) {
            val end = System.currentTimeMillis() + 10_000
            while (!condition()) {
                check(System.currentTimeMillis() < end) { "timed out" }
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        }

        /** A binder that only forwards transactions, so that asInterface hands out the Proxy of a contract. */
        fun remote(stub: IBinder): IBinder = object : Binder() {
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int) =
                stub.transact(code, data, reply, flags)
        }
    }
}
