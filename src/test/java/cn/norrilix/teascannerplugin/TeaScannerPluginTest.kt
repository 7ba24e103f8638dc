package cn.norrilix.teascannerplugin

import android.accessibilityservice.AccessibilityServiceInfo
import android.provider.Settings
import cn.norrilix.pos.Dart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TeaScannerPluginTest {
    private lateinit var dart: Dart

    @Before
    fun start() {
        dart = Dart().start()
    }

    private fun call(method: String) = dart.call("TeaScannerPlugin", method)

    @Test
    fun eachScanReachesDartAsOneString() {
        val scanner = WedgeScanner(dart.activity.application)
        dart.call("TeaScannerEvent", "listen")
        scanner.scan("Tea-42")
        scanner.scan("7G")
        assertEquals(listOf(listOf("Tea-42"), listOf("7G")), dart.sent("TeaScannerEvent"))

        // once Dart cancels, scans go nowhere
        assertEquals("success null", dart.call("TeaScannerEvent", "cancel").toString())
        scanner.scan("9")
        assertEquals(2, dart.sent("TeaScannerEvent").size)
    }

    @Test
    fun accessibilitySettings() {
        val application = dart.activity.application
        val resolver = application.contentResolver
        assertEquals(false, call("isAccessibilitySettingsOn").value)
        Settings.Secure.putInt(resolver, Settings.Secure.ACCESSIBILITY_ENABLED, 1)
        Settings.Secure.putString(resolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, "com.example.reader/.Reader")
        assertEquals(false, call("isAccessibilitySettingsOn").value)

        // the user enables the scanner service; it asks for key events and only the system may bind it
        val scanner = WedgeScanner(application)
        assertEquals(true, call("isAccessibilitySettingsOn").value)
        val info = AccessibilityServiceInfo(scanner.service, application)
        assertTrue(info.flags and AccessibilityServiceInfo.FLAG_REQUEST_FILTER_KEY_EVENTS != 0)
        assertTrue(info.capabilities and AccessibilityServiceInfo.CAPABILITY_CAN_REQUEST_FILTER_KEY_EVENTS != 0)
        assertEquals("android.permission.BIND_ACCESSIBILITY_SERVICE", scanner.service.serviceInfo.permission)
        Settings.Secure.putInt(resolver, Settings.Secure.ACCESSIBILITY_ENABLED, 0)
        assertEquals(false, call("isAccessibilitySettingsOn").value)

        assertEquals("", call("openAccessibilitySettings").value)
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(application).nextStartedActivity.action)
    }
}
