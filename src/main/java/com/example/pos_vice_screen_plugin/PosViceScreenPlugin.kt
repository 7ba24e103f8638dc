package com.example.pos_vice_screen_plugin

import android.content.Context
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * Bridges the main engine and the secondary screen engine. Only multipleScreenMethod is answered
 * here; every other call is relayed to the secondary screen.
 */
class PosViceScreenPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {
  private var viceChannel: MethodChannel? = null
  private lateinit var mainChannel: MethodChannel
  private lateinit var context: Context
  private var presentationHandler: PresentationHandler? = null

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    context = flutterPluginBinding.applicationContext
    mainChannel = MethodChannel(flutterPluginBinding.binaryMessenger, mainChannelName)
    mainChannel.setMethodCallHandler(this)
  }

  override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
    when (call.method) {
      // In the other branch the main-side result is answered with the reply from the secondary
      // engine, or as not implemented when no secondary channel exists.
      multipleScreenMethod -> result.success(PosViceScreenProvider.supportViceScreen(context))
      // Forwarded only once the secondary screen channel exists
      else -> viceChannel?.invokeMethod(call.method, call.arguments, result) ?: result.notImplemented()
    }
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    mainChannel.setMethodCallHandler(null)
  }

  /**
   * Replaces any earlier secondary channel. The DartExecutor has to come from an engine that is
   * already created.
   */
  fun onCreateViceChannel(dartExecutor: DartExecutor) {
    viceChannel = MethodChannel(dartExecutor,viceChannelName)
    // The relay passes the secondary caller's result to the main engine, so its reply completes
    // the secondary call.
    viceChannel?.setMethodCallHandler { call, result -> mainChannel.invokeMethod(call.method, call.arguments, result) }
  }

  fun configurePresentationHandler(presentationHandler: PresentationHandler){
    this.presentationHandler = presentationHandler
  }

  companion object {
    private const val multipleScreenMethod = "multipleScreenMethod"
    private const val mainChannelName = "pos_vice_screen_plugin_main"
    private const val viceChannelName = "pos_vice_screen_plugin_vice"
  }
}
