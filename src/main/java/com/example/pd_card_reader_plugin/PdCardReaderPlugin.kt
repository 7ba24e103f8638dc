/*
 * Exposes card-reader operations to Flutter over the "pd_card_reader_plugin" method channel,
 * passing each named call to CardReaderTools and returning its value. The USB permission helper is
 * built from the application context when the engine attaches. Until that happens, a connect call
 * gets -1. Method names it does not know get notImplemented.
 */
package com.example.pd_card_reader_plugin

import com.example.util.CardReaderTools
import com.example.util.UsbDevPermission

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

class PdCardReaderPlugin: FlutterPlugin, MethodCallHandler {
  private lateinit var channel : MethodChannel
  private var usbPermission: UsbDevPermission? = null

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "pd_card_reader_plugin")
    channel.setMethodCallHandler(this)
    usbPermission = UsbDevPermission(flutterPluginBinding.applicationContext)
  }

  override fun onMethodCall(call: MethodCall, result: Result) {
    when (call.method) {
      "cardReaderDevbeep" -> {
        // 读头声音的控制，未传参数时均取 1
        val msec = call.argument<Int>("msec") ?: 1
        val msecEnd = call.argument<Int>("msecEnd") ?: 1
        val times = call.argument<Int>("times") ?: 1
        result.success(CardReaderTools.cardReaderDevbeep(msec, msecEnd, times))
      }
      "cardReaderReadCard" -> {
        // A null card number goes back to Dart as an error with code "-1"; any other value is
        // returned as the result.
        val cardNo = CardReaderTools.cardReaderReadCard()
        if (cardNo == null) {
          result.error("-1", "寻卡失败", null)
        } else {
          result.success(cardNo)
        }
      }
      "cardReaderConnectDevice" -> {
        // usbPermission is only assigned in onAttachedToEngine, so null here means no engine
        // binding has created it yet.
        if (usbPermission == null) {
          result.success(-1)
        } else {
          result.success(CardReaderTools.cardReaderConnectDevice(usbPermission!!))
        }
      }
      "cardReaderCloseDevice" -> {
        result.success(CardReaderTools.cardReaderCloseDevice())
      }
      else -> {
        result.notImplemented()
      }
    }
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    // Only the handler is cleared; usbPermission keeps the object built at attach time.
    channel.setMethodCallHandler(null)
  }
}
