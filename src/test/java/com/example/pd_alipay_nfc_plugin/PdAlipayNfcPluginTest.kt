package com.example.pd_alipay_nfc_plugin

import android.content.pm.PackageManager
import android.os.Build
import cn.norrilix.pos.Dart
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild

/**
 * The five jobs through the channel, the plugin, BPaaSApi, LocalApi and the middleware installed in the app's
 * native-library folder. BPaaSApi is a process singleton: the first test that inits loads the middleware, the
 * later ones reach the one loaded.
 */
@RunWith(RobolectricTestRunner::class)
class PdAlipayNfcPluginTest {
    private val shop = "2021-shop"
    private val pay = mapOf("appId" to shop, "amount" to "12.50", "providerId" to "P1", "agAppId" to "2021-mini",
        "templateId" to "T1", "callbackType" to "1")

    private fun Dart.nfc(method: String, args: Any?, waitMs: Long = 5000) = call("pd_alipay_nfc_plugin", method, args, waitMs)
    private fun Dart.init() = nfc("initBPaaSApi", mapOf("appId" to shop, "extInfo" to mapOf("storeInfo" to mapOf("storeId" to "S1")))).value as Map<*, *>

    @After
    fun noCard() {
        System.clearProperty(Middleware.CARD)
    }

    @Test
    fun initAnswersTheConnecterStatusAndDeviceModel() {
        Middleware.install()
        // NFC present but turned off
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        val value = Dart().start().init()
        assertEquals(1000, value["code"])
        assertEquals(mapOf("connecterStatus" to 2, "deviceModel" to Build.MODEL), value["result"])
    }

    @Test
    fun deviceInfoAnswersTheSerialAndMiddlewareVersion() {
        Middleware.install()
        ShadowBuild.setSerial("SN-0001")
        val dart = Dart().start()
        dart.init()
        val value = dart.nfc("alipayDeviceInfo", mapOf("appId" to shop)).value as Map<*, *>
        assertEquals(1000, value["code"])
        assertEquals(mapOf("sn" to "SN-0001", "smileVersion" to "1.0.0"), value["deviceInfo"])
    }

    @Test
    fun showMemberPayReadsTheCardPresented() {
        Middleware.install(card = "04A1B2C3D4E580")
        val dart = Dart().start()
        dart.init()
        val value = dart.nfc("showMemberPay", pay).value as Map<*, *>
        assertEquals(1000, value["code"])
        val member = value["extInfo"] as Map<*, *>
        assertEquals(listOf(1000, 1, "NFC"), listOf(member["code"], member["openResult"], member["loginType"]))
        assertTrue(member["alipayUid"].toString().matches(Regex("\\d{16}")))
        val cardExtInfo = JSONObject(member["cardExtInfo"] as String)
        assertEquals(listOf("12.50", "T1", "S1"),
            listOf(cardExtInfo.getString("amount"), cardExtInfo.getString("templateId"), cardExtInfo.getJSONObject("storeInfo").getString("storeId")))
        // another card is another member
        Middleware.install(card = "04FFEEDDCCBBAA")
        val other = (dart.nfc("showMemberPay", pay).value as Map<*, *>)["extInfo"] as Map<*, *>
        assertFalse(member["alipayUid"] == other["alipayUid"])
    }

    @Test
    fun initAndShowMemberPayCarriesItsStoreInfo() {
        Middleware.install(card = "04A1B2C3D4E580")
        val value = Dart().start().nfc("initAndShowMemberPay", pay + ("storeInfo" to mapOf("storeId" to "S2"))).value as Map<*, *>
        assertEquals(1000, value["code"])
        val cardExtInfo = JSONObject((value["extInfo"] as Map<*, *>)["cardExtInfo"] as String)
        assertEquals("S2", cardExtInfo.getJSONObject("storeInfo").getString("storeId"))
    }

    @Test
    fun closeMemberPayAnswersThePageLeftWaitingForACard() {
        Middleware.install(card = null)
        val dart = Dart().start()
        dart.init()
        val show = dart.nfc("showMemberPay", pay, waitMs = 200)
        assertFalse(show.done)
        assertEquals(mapOf("code" to 1000, "subCode" to "E00000", "subMsg" to "closed", "extInfo" to null),
            dart.nfc("closeMemberPay", mapOf("appId" to shop)).value)
        dart.idleUntil(1000) { show.done }
        assertEquals(listOf(1001, "CANCEL"), (show.value as Map<*, *>).let { listOf(it["code"], it["subCode"]) })
    }

    @Test
    fun anEmptyAppIdAnswersItsError() {
        val value = Dart().start().nfc("initBPaaSApi", mapOf("appId" to "", "extInfo" to emptyMap<String, Any>())).value
        assertEquals(mapOf("code" to 1001, "subCode" to "E69003", "subMsg" to null,
            "result" to mapOf("connecterStatus" to 0, "deviceModel" to "")), value)
    }
}
