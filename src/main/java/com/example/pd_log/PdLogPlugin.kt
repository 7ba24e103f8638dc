package com.example.pd_log

import com.example.pd_log.src.PDLogClient

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

class PdLogPlugin: FlutterPlugin, MethodCallHandler {
  /// The MethodChannel that will the communication between Flutter and native Android
  ///
  /// This local reference serves to register the plugin with the Flutter Engine and unregister it
  /// when the Flutter Engine is detached from the Activity
  private lateinit var channel : MethodChannel
  /**
   * One client per plugin instance. Each createClientMethod call replaces its producer.
   */
  private val pdClient = PDLogClient()

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "pd_log")
    channel.setMethodCallHandler(this)
  }

  override fun onMethodCall(call: MethodCall, result: Result) {
    when (call.method) {
      createClientMethod -> {
        // The arguments must be a map. Any other type throws here instead of answering.
        pdClient.setupClient(call.arguments as Map<String, Any>)
        // This answers true only if setup returned. Config or producer errors escape as
        // exceptions.
        result.success(true)
      }
      sendLogMethod -> {
        // This is false until createClientMethod has run.
        result.success(pdClient.addLog(call.arguments as Map<String, Any>))
      }
      else -> {
        result.notImplemented()
      }
    }
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    channel.setMethodCallHandler(null)
  }

  companion object {
    private const val createClientMethod = "createClientMethod"
    private const val sendLogMethod = "sendLogMethod"
  }
}
