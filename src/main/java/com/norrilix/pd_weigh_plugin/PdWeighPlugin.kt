/*
 * Bridges Flutter to a USB scale. Method calls on one channel connect or disconnect the scale
 * through a TerminalManager, and each weighing goes back to Dart as a JSON string on an event
 * channel. The manager reports through scaleCallback, which hands every outcome to callbackResult.
 * That method posts to the main looper, where successes go to the event sink and errors are only
 * logged. Events reach Dart only after the Dart side has started listening, because listening is
 * what sets eventSink.
 */
package com.norrilix.pd_weigh_plugin

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.blankj.utilcode.util.GsonUtils
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

class PdWeighPlugin : FlutterPlugin, MethodCallHandler, EventChannel.StreamHandler {
    private lateinit var channel: MethodChannel
    private lateinit var terminalManager: TerminalManager
    private var eventChannel: EventChannel? = null
    private var eventSink: EventChannel.EventSink? = null

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        // scaleCallback is a property initialiser, so it already exists when the engine attaches
        // and the manager is built.
        terminalManager = TerminalManager(flutterPluginBinding.applicationContext, callback = scaleCallback)

        channel = MethodChannel(flutterPluginBinding.binaryMessenger, PdWeighConstant.METHOD_CHANNEL)
        channel.setMethodCallHandler(this)

        eventChannel = EventChannel(flutterPluginBinding.binaryMessenger, PdWeighConstant.EVENT_CHANNEL)
        eventChannel!!.setStreamHandler(this)
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        when (call.method) {
            // Replies true only when a supported scale was found and its port opened. A false
            // reply also covers the case where USB permission was only just requested.
            PdWeighConstant.CONNECT_WEIGH-> result.success(connectWeigh(call.argument<Int>(PdWeighConstant.V_ID),call.argument<Int>(PdWeighConstant.P_ID),call.argument<Int>(PdWeighConstant.PORT)))
            PdWeighConstant.DISCONNECT_WEIGH-> result.success(disconnectWeigh())
            "getPlatformVersion"-> result.success("Android ${Build.VERSION.RELEASE}")
            else -> result.notImplemented()
        }
    }

    /**
     * Closing the serial port here stops any further readings after the engine goes away.
     */
    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
        terminalManager.disconnect()
        eventChannel?.setStreamHandler(null)
        eventChannel = null
        eventSink = null
    }

    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
        eventSink = events
    }

    /**
     * eventSink is left in place: the next listen replaces it and detaching clears it.
     */
    override fun onCancel(arguments: Any?) {}

    private fun connectWeigh(vId: Int?, pId: Int?, port: Int?): Boolean {
        return terminalManager.findAndConnect()
    }

    private fun disconnectWeigh(): Boolean {
        return terminalManager.disconnect()
    }

    private fun callbackResult(success: Boolean, data: String) {
        // Posting keeps eventSink calls on the main thread, which Flutter channels require.
        Handler(Looper.getMainLooper()).post {
            if (success) {
                sendEvent(data)
            }else {
                Log.e("PdWeighPlugin", "PdWeighPlugin receive error : $data")
            }
        }
    }

    private fun sendEvent(data: String) {
        if (eventSink != null) {
            eventSink!!.success(data)
        } else Log.e("PdWeighPlugin", "eventSink is null")
    }

    private val scaleCallback = object : TerminalManager.IScaleMachineCallback {
        override fun onSuccess(data: WeighResult) {
            callbackResult(true, GsonUtils.toJson(data))
        }

        override fun onError(msg: String) {
            callbackResult(false, msg)
        }
    }
}
