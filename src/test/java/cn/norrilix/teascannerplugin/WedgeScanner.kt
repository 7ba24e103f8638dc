package cn.norrilix.teascannerplugin

import android.accessibilityservice.AccessibilityService
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.KeyEvent
import cn.norrilix.teascannerplugin.TeaScannerPlugin.TeaScannerPlugin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * A keyboard-wedge barcode scanner: the user has enabled the app's accessibility service (the one its manifest
 * declares, started as the system starts it), and the system hands the service each code's key events, shift
 * held for capitals, ending in Enter.
 */
class WedgeScanner(context: Context) {
    val service: ResolveInfo = context.packageManager.queryIntentServices(
        Intent(AccessibilityService.SERVICE_INTERFACE).setPackage(context.packageName), PackageManager.GET_META_DATA).single()
    private val running: AccessibilityService

    init {
        val name = service.serviceInfo.name
        Settings.Secure.putInt(context.contentResolver, Settings.Secure.ACCESSIBILITY_ENABLED, 1)
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            ComponentName(context.packageName, name).flattenToString())
        @Suppress("UNCHECKED_CAST")
        running = Robolectric.buildService(Class.forName(name) as Class<AccessibilityService>).create().get()
    }

    /** Types a code of letters, digits and '-', then Enter. */
    fun scan(code: String) {
        for (c in code) {
            val keyCode = when {
                c.isLetter() -> KeyEvent.KEYCODE_A + (c.lowercaseChar() - 'a')
                c.isDigit() -> KeyEvent.KEYCODE_0 + (c - '0')
                else -> KeyEvent.KEYCODE_MINUS
            }
            if (c.isUpperCase()) key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SHIFT_LEFT)
            key(KeyEvent.ACTION_DOWN, keyCode)
            key(KeyEvent.ACTION_UP, keyCode)
            if (c.isUpperCase()) key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_SHIFT_LEFT)
        }
        key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)
        key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER)
    }

    private fun key(action: Int, keyCode: Int) {
        val now = SystemClock.uptimeMillis()
        val event = KeyEvent(now, now, action, keyCode, 0, 0, DEVICE_ID, 0, KeyEvent.FLAG_FROM_SYSTEM)
        AccessibilityService::class.java.getDeclaredMethod("onKeyEvent", KeyEvent::class.java)
            .apply { isAccessible = true }.invoke(running, event)
    }

    companion object {
        const val DEVICE_ID = 7

        /**
         * The start command's peer "scanner": enabled by the user, it scans the codes of -Dscanner.codes (else
         * TEA-0042) in turn once Dart listens for scans.
         */
        fun startPeer() {
            val scanner = WedgeScanner(RuntimeEnvironment.getApplication())
            val codes = (System.getProperty("scanner.codes") ?: "TEA-0042").split(',')
            Thread {
                val end = System.currentTimeMillis() + 60_000
                while (TeaScannerPlugin.eventSink == null && System.currentTimeMillis() < end) Thread.sleep(10)
                for (code in codes) Handler(Looper.getMainLooper()).post {
                    println("scanner => $code")
                    scanner.scan(code)
                }
            }.start()
        }
    }
}
