/*
 * Bridges a Flutter app to Android through two channels. The method channel answers requests for
 * the OS release, the accessibility check and opening the accessibility settings screen. The event
 * channel lets native code push strings to Dart. The event sink lives in the companion object: it
 * is set when Dart starts listening and cleared on cancel or engine detach, so sendEvent only
 * delivers between those points and otherwise logs an error.
 */
package cn.norrilix.teascannerplugin.TeaScannerPlugin

import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.util.Log

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.EventChannel.EventSink
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

/** TeaScannerPlugin */
class TeaScannerPlugin: FlutterPlugin, MethodCallHandler,EventChannel.StreamHandler {
  // The MethodChannel that will the communication between Flutter and native Android
  //
  // This local reference serves to register the plugin with the Flutter Engine and unregister it
  // when the Flutter Engine is detached from the Activity
  private lateinit var channel : MethodChannel
  private lateinit var eventChannel : EventChannel
  //定义上下文Context
  private lateinit var context: Context
  //定义log标签
  private val TAG = "FlutterEventChannel"

  companion object{
    /**
     * Shared by every instance and reachable without one, so any native caller can push events. It
     * holds the last sink handed over by onListen.
     */
    var eventSink : EventSink?=null

    /**
     * Exposed as a static method so Java code can call it on the class directly, without holding a
     * plugin instance.
     */
    @JvmStatic
    fun sendEvent(data: String) {
      if(eventSink != null){
          eventSink?.success(data)
      }else{
        Log.e("TeaScannerPlugin","===== eventSink 为空 需要检查一下 =====")
      }
    }
  }


  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    // 初始化上下文
    context = flutterPluginBinding.applicationContext

    // 关联外部插件MethodChannel名称TeaScannerPlugin
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "TeaScannerPlugin")
    channel.setMethodCallHandler(this)

    //关联外部插件EventChannel名称
    eventChannel = EventChannel(flutterPluginBinding.binaryMessenger,"TeaScannerEvent")
    eventChannel.setStreamHandler(this)
  }

  override fun onMethodCall(call: MethodCall, result: Result) {
    // 测试方法getPlatformVersion调用原生代码
    if (call.method == "getPlatformVersion") {
      result.success("Android ${Build.VERSION.RELEASE}")
    } else if (call.method == "isAccessibilitySettingsOn"){
      result.success(AccessibilityUtil.isAccessibilitySettingsOn(context))
    } else if (call.method == "openAccessibilitySettings") {
      // 跳转到系统设置中 系统无障碍服务页面
      val intent = Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)
      // The context is the application context, not an Activity, so starting an activity from it
      // needs a new task.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      context.startActivity(intent)
      result.success("")
    } else {
      result.notImplemented()
    }
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    channel.setMethodCallHandler(null)
    eventChannel.setStreamHandler(null)
    // Dropping the sink here makes later sendEvent calls log an error instead of sending to a
    // detached engine.
    eventSink = null
  }

  override fun onListen(arguments: Any?, events: EventSink?) {
    eventSink = events;
    Log.e("TeaScannerPlugin","===== eventSink ${eventSink == null} =====")
  }

  override fun onCancel(arguments: Any?) {
    eventSink = null
  }
}
