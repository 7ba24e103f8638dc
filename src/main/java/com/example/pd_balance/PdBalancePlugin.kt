/*
 * Bridges a serial scale to Flutter: calls on the "pd_balance" method channel configure logging,
 * open and close the scale, and report whether a known USB scale is attached, while weight changes
 * are pushed as strings on the "pd_balance_message" channel. initBalance opens the serial port and
 * starts a background thread that polls the weight and hands changes to the UI thread for sending.
 * The isOpen flag and the current scanner are shared between the call handler and that thread, and
 * together decide when it stops. onAttachedToActivity must run before initBalance or weightType,
 * since both use the activity.
 */
package com.example.pd_balance

import android.app.Activity
import android.content.Context
import android.hardware.usb.UsbManager
import android.util.Log
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import io.flutter.plugin.common.StandardMessageCodec
import java.lang.Thread.sleep

class PdBalancePlugin: FlutterPlugin, MethodCallHandler, ActivityAware {
  private val ACTION_USB_PERMISSION = "android.hardware.usb.action.USB_DEVICE_ATTACHED"
  private lateinit var channel : MethodChannel
  private lateinit var messageChannel : BasicMessageChannel<Any>
  private var mSScanner: SerialScanner? = null
  var isOpen = false
  var balanceValue : Double? = null
  var scaleType : String = ""

  private lateinit var activity: Activity

  /**
   * Entries are "vendorId-productId" in decimal, the same form built in getScaleType.
   */
  private val scaleSet: Set<String> = setOf("1027-24577", "1027-24592", "1027-24593", "1027-24596", "1027-24597", "4292-60000", "4292-60016", "4292-60017", "1659-8963", "1659-9123", "1659-9139", "1659-9155", "1659-9171", "1659-9187", "1659-9203", "6790-21795", "6790-29987", "5824-1155", "1003-8260", "7855-4", "3368-516", "1155-22336", "11914-5", "11914-10", "6790-21972") //秤的数据集合

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPluginBinding) {
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "pd_balance")
    messageChannel = BasicMessageChannel(flutterPluginBinding.binaryMessenger, "pd_balance_message", StandardMessageCodec.INSTANCE)
    channel.setMethodCallHandler(this)
  }

  override fun onMethodCall(call: MethodCall, result: Result) {
    if (call.method == "setLogConfig") {
      val map: Map<String, String> = call.arguments as Map<String, String>
      Log.i("pd_balance:setLogConfig", map.toString())
      // All five keys must be present, else the !! throws before a result is sent; empty strings
      // are accepted and leave the stored value unchanged.
      AliLog.setConfig(map["storeId"]!!, map["storeName"]!!, map["devicesId"]!!, map["userId"]!!, map["version"]!!)

      AliLog.addLog("pd_balance", "scaleType" + scaleType)

      result.success("")
    } else if (call.method == "initBalance") {
      AliLog.addLog("pd_balance", "initBalance" + call.arguments?.toString())
      // A port still open from an earlier initBalance is closed first, so only one scanner reads
      // the serial device.
      if (mSScanner?.isOpen == true) {
        mSScanner!!.close()
      }
      isOpen = true
      mSScanner = SerialScanner("/dev/ttyS1")
      // The thread keeps this local reference so it can tell when mSScanner has been replaced and
      // stop.
      val scanner = mSScanner!!
      if (mSScanner!!.isOpen) {
        // 每100ms读取一次重量，变化时发送给Flutter
        Thread {
          // Polls about every 100 ms until closeBalance clears isOpen or a later initBalance replaces the scanner.
          while (isOpen && scanner === mSScanner) {
            val weight = scanner.weight
            val info = try {
              weight.toDoubleOrNull()
            } catch (e: Exception) {
              AliLog.addLog("pd_balance", "info" + weight)
              Double.MAX_VALUE
            }
            // Readings that do not parse give null and are skipped, so the last value sent stays
            // in place.
            if (info != Double.MAX_VALUE && info != null) {
              activity.runOnUiThread {
                // Readings are multiplied by 1000 and sent only when they differ from the last
                // value: a reading of 1.25 becomes 1250.0 and is sent as "1250.0", and a repeated
                // 1.25 sends nothing.
                if (balanceValue != info * 1000) {
                  balanceValue = info * 1000
                  messageChannel.send((info * 1000).toString())
                }
              }
            }
            try {
              sleep(100)
            } catch (e: InterruptedException) {
              e.printStackTrace()
            }
          }
        }.start()
      }
      // Clearing the last value lets the first reading after a reopen be sent even if it matches
      // the weight seen before.
      balanceValue = null
      // The result is true whether or not the port opened.
      result.success(true)
    } else if (call.method == "closeBalance") {
      Log.d("pd_balance:closeBalance", "closeBalance")
      AliLog.addLog("pd_balance", "closeBalance")
      // isOpen is cleared only when the scanner reports open; clearing it ends the polling loop at
      // its next check.
      if (mSScanner?.isOpen == true) {
        isOpen = false
        mSScanner!!.close()
      }
      result.success(true)
    } else if (call.method == "weightType") {
      result.success(getScaleType(activity))
    } else {
      result.notImplemented()
    }
  }

  override fun onDetachedFromEngine(binding: FlutterPluginBinding) {
    channel.setMethodCallHandler(null)
    // Clearing isOpen before closing lets a running poll loop exit on its next pass.
    isOpen = false
    if (mSScanner?.isOpen == true) {
      mSScanner!!.close()
    }
  }

  override fun onAttachedToActivity(binding: ActivityPluginBinding) {
    Log.i("pd_balance", "onAttachedToActivity")
    activity = binding.activity
    AliLog.initAliLog(activity)
  }

  override fun onDetachedFromActivityForConfigChanges() {}

  override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {}

  override fun onDetachedFromActivity() {}

  //判断连接的USB设备中是否有已知的称
  private fun getScaleType(context: Context): Int {
    // Any exception from the USB service is logged and treated as no known scale.
    try {
      val usbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager
      if (usbManager.deviceList != null &&usbManager.deviceList.isNotEmpty()) {
        for (i in usbManager.deviceList.values) {
          // scaleType keeps the last device examined, and setLogConfig later logs it. For example,
          // vendorId 1027 and productId 24577 give "1027-24577", which is in scaleSet, so 0 is
          // returned.
          scaleType = "${i.vendorId}-${i.productId}"
          Log.d("teaBalance", "deviceString=$scaleType")
          AliLog.addLog("pd_balance", "scaleType" + scaleType)
          if (scaleSet.contains(scaleType)) {  // 包含其中之一
            return 0      //0号称
          }
        }
      }
    } catch (e: Exception) {
      Log.e("USB", "Exception....")
    }
    return -1 //未找到已知的称
  }
}
