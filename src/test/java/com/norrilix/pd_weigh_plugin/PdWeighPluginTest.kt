package com.norrilix.pd_weigh_plugin

import cn.norrilix.pos.Dart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PdWeighPluginTest {
    private fun json(status: String, weight: Double) =
        "{\"status\":\"$status\",\"weight\":$weight,\"price\":null,\"total\":0.0,\"key\":0,\"str\":null}"

    private val scale = UsbScale()
    private val dart = Dart()

    /** Starts the app with the scale attached; Dart listens for weights and connects. */
    private fun connect() {
        dart.start()
        dart.call("PdWeighEvent", "listen")
        assertEquals(true, dart.call("PdWeighPlugin", "connectWeigh").value)
    }

    @Test
    fun aScaleFrameReachesDartAsJson() {
        connect()
        assertTrue(scale.send(UsbScale.frame("01.250")))
        assertTrue(dart.idleUntil(5000) { dart.sent("PdWeighEvent").isNotEmpty() })
        assertEquals(listOf(json("stable", 1.25)), dart.sent("PdWeighEvent")[0])
        assertEquals(true, dart.call("PdWeighPlugin", "disconnectWeigh").value)
    }

    @Test
    fun aScaleWithoutPermissionAnswersFalse() {
        UsbScale(permission = false)
        dart.start()
        assertEquals(false, dart.call("PdWeighPlugin", "connectWeigh").value)
    }

    @Test
    fun frameRules() {
        connect()
        // a wrong header, an unknown status and an unreadable weight are dropped; a frame ends on 03 04 00 or 03 04 10
        val frames = listOf(
            UsbScale.frame("09.999", header = 0x0103),
            UsbScale.frame("02.500", status = 'U', sign = '-', end = 0x10),
            UsbScale.frame("09.999", status = 'F'),
            UsbScale.frame("0x.999"),
            UsbScale.frame("00.005"))
        frames.forEach { assertTrue(scale.send(it)) }
        assertTrue(dart.idleUntil(5000) { dart.sent("PdWeighEvent").size >= 2 })
        dart.idleUntil(200) { false }
        assertEquals(listOf(listOf(json("unStable", -2.5)), listOf(json("stable", 0.005))), dart.sent("PdWeighEvent"))
    }
}
