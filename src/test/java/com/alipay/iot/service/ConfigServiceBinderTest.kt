package com.alipay.iot.service

import android.content.Intent
import android.os.Binder
import android.os.Parcel
import com.alipay.iot.service.config.IConfigInterface
import com.alipay.iot.service.config.IGetConfigCallback
import com.alipay.iotsdk.component.SdkCloud
import com.alipay.iotsdk.component.SdkCloud.Companion.waitUntil
import com.alipay.iotsdk.component.config.api.SdkConfigService
import com.alipay.iotsdk.component.config.biz.SdkConfigMetaInfo
import com.alipay.iotsdk.main.framework.IotSDKGlobal
import com.alipay.iotsdk.main.framework.database.Config
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList

/**
 * An app in another process binds ConfigService: it holds only the remote binder, so its calls go
 * through IConfigInterface's Proxy, are written to a Parcel and read back by the Stub.
 */
@RunWith(RobolectricTestRunner::class)
class ConfigServiceBinderTest {
    @Test
    fun answersAnotherAppThroughTheAidlProxy() {
        val sdk = SdkCloud.install().load(SdkConfigMetaInfo())
        sdk.getService(SdkConfigService::class.java)!!
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        val service = Robolectric.buildService(ConfigService::class.java, started).create().get().onBind(Intent())!!
        val remote = object : Binder() {
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int) =
                service.transact(code, data, reply, flags)
        }
        val app = IConfigInterface.Stub.asInterface(remote)
        assertFalse(app is IConfigInterface.Stub)
        IotSDKGlobal.getInstance().database.configDao().insertConfigs(Config().apply {
            keyName = "shop.printer"; keyValue = "TSPL"; timeStamp = 5
            expireTime = System.currentTimeMillis() / 1000 + 3600
        })
        val answers = CopyOnWriteArrayList<String>()
        val callback = object : IGetConfigCallback.Stub() {
            override fun onConfigCome(result: Boolean, key: String, value: String?) {
                answers += "$result $key=$value"
            }
        }

        app.getValue("shop.printer", callback)
        waitUntil { answers.isNotEmpty() }
        assertEquals(listOf("true shop.printer=TSPL"), answers)

        // asked for a list of keys, the app gets each one's local value
        app.getValuePrecisely(listOf("shop.printer"), emptyMap<String, String>(), callback)
        waitUntil { answers.size == 2 }
        assertEquals("true shop.printer=TSPL", answers[1])
    }
}
