package cn.norrilix.pos

import org.robolectric.RuntimeEnvironment
import cn.norrilix.teaplugin.tea_plugin.TeaPlugin
import com.example.pos_vice_screen_plugin.PosViceScreenPlugin
import com.netease.nimlib.sdk.SDKOptions
import io.flutter.plugin.common.MethodCall
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDisplayManager
import org.robolectric.shadows.ShadowSettings

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun startRegistersPluginsAndOpensTheViceScreenOnASecondDisplay() {
        ShadowDisplayManager.addDisplay("w480dp-h800dp")
        ShadowSettings.setCanDrawOverlays(true)
        val dart = Dart().start()

        assertTrue(RuntimeEnvironment.getApplication() is TeaApplication)
        assertEquals("YOUR_NIM_APP_KEY", SDKOptions.DEFAULT.appKey)
        assertNotNull(dart.engine.plugins[TeaPlugin::class.java])
        assertNotNull(dart.engine.plugins[PosViceScreenPlugin::class.java])

        // the presentation runs its own engine at the vice route, and main-channel calls are relayed to it
        val vice = dart.messages.first { it.channel == "flutter/navigation" }.executor
        assertTrue(vice !== dart.engine.dartExecutor)
        assertEquals("viceScreenMain", (dart.sent("flutter/navigation")[0] as MethodCall).arguments)
        assertEquals(true, dart.call("pos_vice_screen_plugin_main", "multipleScreenMethod").value)
        // the caller gets the vice side's answer (its Dart here knows no method)
        assertEquals("notImplemented", dart.call("pos_vice_screen_plugin_main", "showOrder", mapOf("orderNo" to "A1"), waitMs = 200).toString())
        val relayed = dart.messages.single { it.channel == "pos_vice_screen_plugin_vice" }
        assertTrue(relayed.executor === vice)
        assertEquals("showOrder", (relayed.message as MethodCall).method)
        assertEquals(mapOf("orderNo" to "A1"), (relayed.message as MethodCall).arguments)
    }

    @Test
    fun oneDisplayOpensNoViceScreen() {
        val dart = Dart().start()
        assertEquals(false, dart.call("pos_vice_screen_plugin_main", "multipleScreenMethod").value)
        assertTrue(dart.sent("flutter/navigation").isEmpty())
    }
}
