package com.example.pd_balance

import cn.norrilix.pos.Dart
import cn.norrilix.tea_log_plugin.SlsServer
import com.norrilix.pd_weigh_plugin.UsbScale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PdBalancePluginTest {
    private val sls = SlsServer().start()
    private val dart = Dart()

    private fun balance(method: String, args: Any? = null) = dart.call("pd_balance", method, args)

    /** Waits until the log service has the log of this content (the client sends in batches, every 3 s). */
    private fun logged(content: String) = dart.idleUntil(10_000) { sls.logs.any { it.fields["content"] == content } }

    @After
    fun stop() = sls.stop()

    @Test
    fun setLogConfigTagsTheLogs() {
        dart.start()
        val config = mapOf("storeId" to "S1", "storeName" to "Tea One", "devicesId" to "D1", "userId" to "U1", "version" to "2.0")
        assertEquals("", balance("setLogConfig", HashMap(config)).value)
        assertTrue(logged("scaleType"))
        val log = sls.logs.first { it.fields["content"] == "scaleType" }
        assertEquals(config + mapOf("topic" to "pd_balance"), log.fields.filterKeys { it in config.keys + "topic" })
    }

    @Test
    fun initBalanceSendsEachChangedWeightUntilClosed() {
        val scale = TtyScale()
        scale.send(UsbScale.frame("01.250"))
        dart.start()
        assertEquals(true, balance("initBalance").value)
        assertTrue(dart.idleUntil(5000) { dart.sent("pd_balance_message") == listOf("1250.0") })
        // the same weight again is not sent; the port is read a frame at a time
        scale.send(UsbScale.frame("01.250"))
        dart.idleUntil(300) { false }
        scale.send(UsbScale.frame("02.000", sign = '-'))
        assertTrue(dart.idleUntil(5000) { dart.sent("pd_balance_message") == listOf("1250.0", "-2000.0") })
        assertEquals(true, balance("closeBalance").value)
        scale.send(UsbScale.frame("03.000"))
        dart.idleUntil(500) { false }
        assertEquals(listOf("1250.0", "-2000.0"), dart.sent("pd_balance_message"))
        assertTrue(logged("closeBalance"))
    }

    @Test
    fun weightTypeTellsWhetherAListedUsbScaleIsAttached() {
        dart.start()
        assertEquals(-1, balance("weightType").value)
        UsbScale()
        assertEquals(0, balance("weightType").value)
        assertTrue(logged("scaleType6790-29987"))
    }
}
