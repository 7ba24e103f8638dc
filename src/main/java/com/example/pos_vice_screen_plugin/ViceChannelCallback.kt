package com.example.pos_vice_screen_plugin

import android.util.Log
import io.flutter.plugin.common.MethodChannel

/**
 * Handles replies to calls forwarded to the secondary engine. Every outcome is only logged.
 */
class ViceChannelCallback : MethodChannel.Result{
  override fun success(result: Any?) {
    Log.i("ViceChannelCallback", result.toString() )
  }

  override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
    Log.i("ViceChannelCallback", errorCode)
  }

  override fun notImplemented() {
    Log.i("ViceChannelCallback", "notImplemented")
  }
}
