package cn.norrilix.tea_log_plugin

import cn.norrilix.pos.Dart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TeaLogPluginTest {
    private val sls = SlsServer().start()

    @After
    fun stop() = sls.stop()

    @Test
    fun addLogsSendsToTheStoreThatTheAppPicks() {
        val dart = Dart().start()
        // the text before the first '@' picks the logger; anything else, or no '@', the store logger
        val stores = mapOf("Mobile@pos@1" to ("tea-mobile-store" to "mobile"), "Maker@pos" to ("tea-maker-store" to "maker"),
            "Mobile" to ("teacore-log-store" to "store"))
        for (app in stores.keys) {
            // addLogs answers once the log is handed to its logger
            assertEquals(null, dart.call("tea_log_plugin", "addLogs", hashMapOf("app" to app, "event" to "open")).value)
        }
        assertTrue(dart.idleUntil(6000) { sls.logs.size == stores.size })
        for ((app, store) in stores) {
            val log = sls.logs.single { it.fields["app"] == app }
            assertEquals(listOf("teacore-log-project", store.first, store.second), listOf(log.project, log.logStore, log.topic))
            assertEquals("open", log.fields["event"])
        }
    }
}
