/*
 * Starts the second display when the device supports it, after first making sure the app may draw
 * over other apps. On API 23 and later without that permission, it opens the overlay settings
 * screen. The result comes back to onActivityResult with request code 100, which checks again with
 * skip set, so the settings screen is not reopened and a toast is shown instead. Once permission
 * holds, the vice-screen plugin registered with the Flutter engine is handed to a new provider
 * together with this activity.
 */
package cn.norrilix.pos

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.widget.Toast

import com.example.pos_vice_screen_plugin.PosViceScreenPlugin
import com.example.pos_vice_screen_plugin.PosViceScreenProvider

import io.flutter.embedding.android.FlutterActivity

class MainActivity : FlutterActivity() {
    private var viceScreenProvider: PosViceScreenProvider? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //  通过初始化，确认设别是否支持副屏
        if (PosViceScreenProvider.supportViceScreen(context)) {
            //  启动副屏功能需要悬浮窗权限，
            checkOverDrawPermission()
        }
    }

    private fun checkOverDrawPermission(skip: Boolean = false) {
        // Below API 23 overlay permission is granted at install, so the display starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this@MainActivity)) {
                if (!skip) {
                    startActivityForResult(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION), 100)
                } else {
                    Toast.makeText(context, "如果需要开启副屏，请杀死应用重新启动，选择开启允许【在其他应用上层显示】!!", Toast.LENGTH_LONG).show()
                }
            } else {
                startViceScreen()
            }
        } else {
            startViceScreen()
        }
    }

    private fun startViceScreen() {
        val plugin =flutterEngine?.let {
            it.plugins[PosViceScreenPlugin::class.java]
        } as PosViceScreenPlugin
        viceScreenProvider = PosViceScreenProvider()
        viceScreenProvider!!.configSecondDisplay(plugin, this@MainActivity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            100 -> {
                checkOverDrawPermission(skip = true)
            }

        }
    }
}
