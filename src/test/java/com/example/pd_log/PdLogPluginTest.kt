package com.example.pd_log

import cn.norrilix.pos.Dart
import cn.norrilix.tea_log_plugin.SlsServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class PdLogPluginTest {
    private val sls = SlsServer().start()
    private val dart = Dart().start()

    @After
    fun stop() = sls.stop()

    private fun send(fields: Map<String, Any?>) = dart.call("pd_log", "sendLogMethod", HashMap(fields)).value

    @Test
    fun sendLogArrivesWithItsTimeAndFlushSendsAtOnce() {
        val config = hashMapOf("endpoint" to "https://cn-hangzhou.log.aliyuncs.com", "project" to "pos-project",
            "logStore" to "pos-store", "accessKeyId" to "id", "accessKeySecret" to "secret")
        assertEquals(true, dart.call("pd_log", "createClientMethod", config).value)

        // without flush the log waits for the packet timeout
        assertEquals(true, send(mapOf("event" to "pay", "amount" to 3, "note" to null)))
        assertFalse(dart.idleUntil(1000) { sls.logs.isNotEmpty() })
        assertTrue(dart.idleUntil(4000) { sls.logs.isNotEmpty() })
        val log = sls.logs.single()
        assertEquals(listOf("pos-project", "pos-store"), listOf(log.project, log.logStore))
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format((log.fields["__time__"] as Number).toLong() * 1000)
        assertEquals(mapOf("__time__" to log.fields["__time__"], "event" to "pay", "amount" to "3", "timeStr" to time), log.fields)

        assertEquals(true, send(mapOf("event" to "refund", "flush" to true)))
        assertTrue(dart.idleUntil(2000) { sls.logs.size == 2 })
        assertEquals(setOf("__time__", "event", "timeStr"), sls.logs[1].fields.keys)
    }

    @Test
    fun sendLogBeforeCreateClientAnswersFalse() {
        assertEquals(false, send(mapOf("event" to "pay")))
    }
}
