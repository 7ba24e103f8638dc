package com.alipay.iot.bpaas.api

import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import org.robolectric.RuntimeEnvironment
import com.alipay.iot.bpaas.api.abcp.BpaasRemoteApi
import com.alipay.iot.bpaas.api.abcp.LocalApi
import com.alipay.iot.bpaas.api.app.AppInfo
import com.alipay.iot.bpaas.api.service.BPaaSCallback
import com.alipay.iot.bpaas.api.service.BPaaSResponse
import com.alipay.iot.bpaas.api.service.IServiceCallback
import android.content.ComponentName
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class BPaaSClientTest {

    @Test
    fun responseAndAppInfoSurviveAParcel() {
        fun <T> roundTrip(write: (Parcel) -> Unit, read: (Parcel) -> T): T {
            val parcel = Parcel.obtain()
            write(parcel)
            parcel.setDataPosition(0)
            return read(parcel).also { parcel.recycle() }
        }
        val result = Bundle().apply { putBundle("result", Bundle().apply { putString("sn", "SN-1") }) }
        val response = roundTrip({ BPaaSResponse(1001, "E69020", "no handler", result, mapOf("k" to "v")).writeToParcel(it, 0) },
            BPaaSResponse.CREATOR::createFromParcel)
        assertEquals(1001, response.code)
        assertEquals("E69020", response.subCode)
        assertEquals("no handler", response.subMsg)
        assertEquals("SN-1", response.result.getBundle("result")!!.getString("sn"))
        assertEquals(mapOf("k" to "v"), response.extInfo)

        val extras = Bundle().apply { putString("bpaasExecutor", "nfc") }
        val info = AppInfo("app-1", "*", extras).apply { inited = true }
        extras.putString("later", "x")
        val copy = roundTrip({ info.writeToParcel(it, 0) }, AppInfo.CREATOR::createFromParcel)
        assertEquals(listOf("app-1", "*", "nfc", true), listOf(copy.appId, copy.version, copy.extInfo.getString("bpaasExecutor"), copy.inited))
        assertNull("the app keeps its own copy of the init extras", copy.extInfo.getString("later"))
    }

    @Test
    fun anUnansweredInitTimesOutWithItsCode() {
        // the remote service binds but never answers
        val silent = object : IBPaaSService2.Stub() {
            override fun call(bundle: Bundle?): Bundle? = null
            override fun init(extInfo: Bundle?, callback: IServiceCallback?) {}
            override fun initV2(extInfo: Bundle?, callback: IServiceCallback?) {}
            override fun startService(appId: String?, serviceCode: String?, appInfo: AppInfo?, params: Bundle?, sessionId: String?, callback: IServiceCallback?) {}
            override fun stopService(appId: String?, serviceCode: String?, params: Bundle?, extInfo: Bundle?, callback: IServiceCallback?) {}
            override fun invoke(apiName: String?, methodName: String?, appInfo: AppInfo?, params: Bundle?, callback: IServiceCallback?) {}
        }
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            android.content.Intent("com.alipay.iot.bpaas.api.BPaaSService2").setPackage("com.alipay.zoloz.smile"),
            ComponentName("com.alipay.zoloz.smile", "BPaaSService2"), silent)

        val answers = mutableListOf<BPaaSResponse?>()
        val api = BpaasRemoteApi(app)
        api.initV2("app-1", AppInfo("app-1", "*", Bundle()), Bundle(), 5000, object : BPaaSCallback {
            override fun onResponse(response: BPaaSResponse?) { answers.add(response) }
            override fun onEvent(eventId: String?, data: String?, extInfo: Bundle?) {}
        })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900))
        assertEquals(emptyList<BPaaSResponse?>(), answers)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(listOf(1001 to "E69007"), answers.map { it!!.code to it.subCode })
        assertFalse(api.getAppInfo("app-1").inited)
    }

    @Test
    fun localInitWithoutTheMiddlewareBundleAnswersItsCode() {
        // a LocalApi of its own: BPaaSApi's, a process singleton, may have loaded the middleware in another test
        val answers = CopyOnWriteArrayList<BPaaSResponse?>()
        val api = LocalApi(RuntimeEnvironment.getApplication())
        api.startLoading()
        api.initV2("2021-shop", AppInfo("2021-shop", "*", Bundle()), Bundle(), 30000, object : BPaaSCallback {
            override fun onResponse(response: BPaaSResponse?) { answers.add(response) }
            override fun onEvent(eventId: String?, data: String?, extInfo: Bundle?) {}
        })
        val end = System.currentTimeMillis() + 5000
        while (answers.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(10)
        assertEquals(listOf(1001 to "E69020"), answers.map { it!!.code to it.subCode })
    }
}
