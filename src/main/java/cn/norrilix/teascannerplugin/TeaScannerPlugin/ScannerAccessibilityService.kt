package cn.norrilix.teascannerplugin.TeaScannerPlugin

import android.accessibilityservice.AccessibilityService
import android.view.KeyEvent
import android.view.accessibility.AccessibilityEvent

/**
 * Started by the system once the user enables it in the accessibility settings: takes the key
 * events of a keyboard-wedge scanner into ScanGun and sends each finished scan to Dart.
 */
class ScannerAccessibilityService : AccessibilityService() {
    private val scanGun = ScanGun(object : ScanGun.ScanGunCallBack {
        override fun onScanFinish(data: String) = TeaScannerPlugin.sendEvent(data)
    })

    // ScanGun adds a character for every event it gets, so it gets key downs, and shift ups too.
    override fun onKeyEvent(event: KeyEvent): Boolean =
        (event.action == KeyEvent.ACTION_DOWN || event.keyCode == KeyEvent.KEYCODE_SHIFT_LEFT ||
            event.keyCode == KeyEvent.KEYCODE_SHIFT_RIGHT) &&
            scanGun.isMaybeScanning(event.keyCode, event, event.deviceId)

    override fun onAccessibilityEvent(event: AccessibilityEvent?) {}

    override fun onInterrupt() {}
}
