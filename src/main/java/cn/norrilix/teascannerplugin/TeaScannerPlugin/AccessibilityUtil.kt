package cn.norrilix.teascannerplugin.TeaScannerPlugin

import android.content.ComponentName
import android.content.Context
import android.provider.Settings

object AccessibilityUtil {
    /**
     * True when accessibility is on and the user has enabled this app's ScannerAccessibilityService,
     * the part that takes the scanner's key events.
     */
    fun isAccessibilitySettingsOn(context: Context): Boolean {
        val resolver = context.contentResolver
        if (Settings.Secure.getInt(resolver, Settings.Secure.ACCESSIBILITY_ENABLED, 0) != 1) {
            return false
        }
        val service = ComponentName(context, ScannerAccessibilityService::class.java)
        val enabledServices = Settings.Secure.getString(resolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES) ?: return false
        return enabledServices.split(':').any { ComponentName.unflattenFromString(it) == service }
    }
}
