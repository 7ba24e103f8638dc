/*
 * Decides whether a second display is usable and, when it is, shows a PresentationHandler there
 * and links it to the plugin. Both paths need API 17 and more than one display; only
 * supportViceScreen also rejects brands listed in filterBrands. configSecondDisplay shows the
 * presentation first, then hands it to the plugin and opens the vice channel on its engine.
 */
package com.example.pos_vice_screen_plugin

import android.content.Context
import android.hardware.display.DisplayManager
import android.os.Build
import android.view.Display
import android.view.WindowManager
import io.flutter.embedding.android.FlutterActivity
import java.util.Locale

class PosViceScreenProvider {
  companion object {
    private fun getTargetDisplays(context: Context): Array<Display>? {
      val displayManager = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
      return displayManager.displays
    }

    fun supportViceScreen(context: Context): Boolean {
      if(filterBrand(context)){
        return false
      }

      return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
        val targetDisplays = getTargetDisplays(context)
        targetDisplays != null && targetDisplays.size > 1
      } else {
        false
      }
    }

    private fun filterBrand(context: Context): Boolean {
      val filterBrands = context.resources.getStringArray(R.array.filterBrands)
      // Build values are lowercased but resource entries are compared as written, so an entry such
      // as "Acme" never matches; entries must be lowercase.
      if(filterBrands.contains(Build.BRAND.lowercase(Locale.getDefault()))){
        return true
      }

      return filterBrands.contains(Build.MANUFACTURER.lowercase(Locale.getDefault()))
    }
  }

  fun configSecondDisplay(plugin: PosViceScreenPlugin, activity: FlutterActivity) {
    try {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        val targetDisplays = getTargetDisplays(activity.context)
        if (targetDisplays != null && targetDisplays.size > 1) {
          // Index 1 exists because size is above 1; any displays past the second are ignored.
          val presentationHandler = PresentationHandler(activity, targetDisplays[1])
          // TYPE_SYSTEM_ALERT is deprecated from API 26, which is why the type depends on the
          // version. Both types need overlay permission.
          // From API 30 a Presentation's window context has its own type, and another type set here makes show() fail.
          presentationHandler.window?.takeIf { Build.VERSION.SDK_INT < Build.VERSION_CODES.R }?.apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
              // Version >= 8.0
              setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
            } else {
              // Version < 8.0
              setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT)
            }
          }

          presentationHandler.show()
          plugin.configurePresentationHandler(presentationHandler)
          // flutterEngine is assigned in onCreate, which the first show() runs, so it can only be
          // read after show().
          val dartExecutor = presentationHandler.flutterEngine.dartExecutor
          plugin.onCreateViceChannel(dartExecutor)
        }
      }
    } catch (e: Throwable) {
      // Any Throwable from the setup is only printed; the vice channel then stays unset and the
      // plugin answers forwarded calls as not implemented.
      println(e.message)
      e.printStackTrace()
    }
  }
}
