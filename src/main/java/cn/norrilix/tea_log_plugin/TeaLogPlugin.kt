/*
 * Receives log batches from Flutter on the tea_log_plugin channel and hands each one to a logger
 * chosen by the batch's app entry. The application context is stored whether the plugin attaches
 * through the engine binding or through the older Registrar path. addLog receives that context
 * together with the full argument map.
 */
package cn.norrilix.tea_log_plugin

import android.content.Context
import android.util.Log

import cn.norrilix.tea_log_plugin.base.TeaLogger

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import io.flutter.plugin.common.PluginRegistry.Registrar

import kotlin.jvm.JvmStatic

class TeaLogPlugin: FlutterPlugin, MethodCallHandler {
  /// The MethodChannel that will the communication between Flutter and native Android
  ///
  /// This local reference serves to register the plugin with the Flutter Engine and unregister it
  /// when the Flutter Engine is detached from the Activity
  private lateinit var channel : MethodChannel
  /**
   * Both attach paths set this before a handler is installed, so onMethodCall can rely on it.
   */
  private lateinit var appContext : Context


  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "tea_log_plugin")
    channel.setMethodCallHandler(this)
    appContext = flutterPluginBinding.applicationContext
  }

  override fun onMethodCall(call: MethodCall, result: Result) {
    if (call.method == "addLogs") {
      Log.d("teaLog", "native method invoked")
      // The arguments must be a string map, and a missing map throws here before any result is
      // sent.
      val arguments = call.arguments<Map<String, String>>()!!
      Log.d("teaLog", "onMethodCall: addLogs")
      val logger: TeaLogger = LoggerFactory.get(arguments["app"])
      logger.addLog(appContext, arguments);
      result.success(null)
    } else {
      Log.d("teaLog", "notImplemented")
      result.notImplemented()
    }
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    channel.setMethodCallHandler(null)
  }

  companion object {
    /**
     * Entry point for the v1 embedding, where the Registrar supplies the messenger and context
     * instead of onAttachedToEngine.
     */
    @JvmStatic
    fun registerWith(registrar: Registrar) {
      val channel = MethodChannel(registrar.messenger(), "tea_log_plugin")
      val plugin = TeaLogPlugin()
      plugin.appContext = registrar.context().applicationContext
      channel.setMethodCallHandler(plugin)
    }
  }
}
