package com.alipay.iotsdk.component.config

import android.content.Intent
import android.os.Looper
import com.alipay.android.iot.iotsdk.transport.schema.ConfigChangeNotifyRequest.ConfigChangeNotify
import com.alipay.android.iot.iotsdk.transport.schema.ConfigChangeNotifyRequest.ConfigKey as NotifiedKey
import com.alipay.android.iot.iotsdk.transport.schema.ConfigData
import com.alipay.android.iot.iotsdk.transport.schema.ConfigReportModel.ConfigEventType
import com.alipay.android.iot.iotsdk.transport.schema.ConfigReportModel.ConfigReportRequest
import com.alipay.iot.service.ConfigService
import com.alipay.iot.service.config.IConfigChangedCallback
import com.alipay.iot.service.config.IConfigInterface
import com.alipay.iot.service.config.IGetConfigCallback
import com.alipay.iotsdk.component.SdkCloud
import com.alipay.iotsdk.component.SdkCloud.Companion.waitUntil
import com.alipay.iotsdk.component.config.api.SdkConfigService
import com.alipay.iotsdk.component.config.biz.SdkConfigMetaInfo
import com.alipay.iotsdk.component.config.biz.service.ConfigRpcService
import com.alipay.iotsdk.main.framework.IotSDKGlobal
import com.alipay.iotsdk.main.framework.database.Config
import com.alipay.iotsdk.main.framework.database.ConfigKey
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** The config component as an app reaches it: bound to ConfigService, answered by the SDK's config service. */
@RunWith(RobolectricTestRunner::class)
class SdkConfigServiceTest {
    /** The cloud's configs; a pull answers those whose time stamp differs from the one the device sent. */
    private val cloudConfigs = ConcurrentHashMap<String, Config>()
    private val pulls = CopyOnWriteArrayList<String>()
    private lateinit var sdk: SdkCloud
    private lateinit var service: SdkConfigService
    private lateinit var app: IConfigInterface

    @Before
    fun setUp() {
        sdk = SdkCloud.install().load(SdkConfigMetaInfo())
        sdk.network.rpcServices[ConfigRpcService::class.java] = ConfigRpcService { request ->
            pulls += request.configKey
            val asked = Gson().fromJson(request.configKey, Array<ConfigKey>::class.java)
            val answer = asked.mapNotNull { key -> cloudConfigs[key.keyName]?.takeIf { it.timeStamp != key.timeStamp } }
            ConfigData.ConfigResponse.newBuilder().setConfigContent(Gson().toJson(answer)).build()
        }
        service = sdk.getService(SdkConfigService::class.java)!!
        // Creating the component starts ConfigService, the binder apps use; Android then creates it.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(ConfigService::class.java.name, started.component!!.className)
        app = IConfigInterface.Stub.asInterface(
            Robolectric.buildService(ConfigService::class.java, started).create().get().onBind(Intent()))
    }

    private fun config(key: String, value: String, timeStamp: Long, expireTime: Long) = Config().apply {
        keyName = key; keyValue = value; this.timeStamp = timeStamp; this.expireTime = expireTime
    }

    private fun stored(key: String, value: String, timeStamp: Long) =
        IotSDKGlobal.getInstance().database.configDao()
            .insertConfigs(config(key, value, timeStamp, System.currentTimeMillis() / 1000 + 3600))

    @Test
    fun answersAValidConfigFromItsDatabase() {
        stored("shop.printer", "{\"model\":\"TSPL\"}", 5)
        val answers = CopyOnWriteArrayList<String>()

        app.getValue("shop.printer", object : IGetConfigCallback.Stub() {
            override fun onConfigCome(result: Boolean, key: String, value: String?) {
                answers += "$result $key=$value"
            }
        })

        waitUntil { answers.isNotEmpty() }
        assertEquals(listOf("true shop.printer={\"model\":\"TSPL\"}"), answers)
        assertTrue(pulls.isEmpty())
    }

    @Test
    fun tellsSubscribersOfAChangeFoundOnlineAndOfOneTheCloudPushes() {
        stored("shop.scale", "v1", 5)
        cloudConfigs["shop.scale"] = config("shop.scale", "v2", 9, 3600)
        val appChanges = CopyOnWriteArrayList<String>()
        app.registerValueChangedNotification("shop.scale", object : IConfigChangedCallback.Stub() {
            override fun onConfigChanged(key: String, value: String) {
                appChanges += "$key=$value"
            }
        })
        val sdkChanges = CopyOnWriteArrayList<String>()
        service.addConfigChangedCallback("shop.scale") { key, value -> sdkChanges += "$key=$value" }

        // Two seconds after its start the service finds the SDK online: it subscribes to change notices and syncs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        waitUntil { appChanges.isNotEmpty() && sdkChanges.isNotEmpty() }

        cloudConfigs["shop.scale"] = config("shop.scale", "v3", 12, 3600)
        sdk.network.push("%s/%s/config/keychangenotify", ConfigChangeNotify.newBuilder()
            .addConfigKey(NotifiedKey.newBuilder().setKeyName("shop.scale").setTimeStamp(12)).build())
        waitUntil { appChanges.size == 2 && sdkChanges.size == 2 }

        assertEquals(listOf("shop.scale=v2", "shop.scale=v3"), appChanges)
        assertEquals(listOf("shop.scale=v2", "shop.scale=v3"), sdkChanges)
        assertEquals("v3", service.getConfigLocally("shop.scale"))
        assertTrue(sdk.network.publishedOf<ConfigReportRequest>()
            .any { it.fev == ConfigEventType.RECEIVED && it.keyName.contains("shop.scale") })
    }
}
