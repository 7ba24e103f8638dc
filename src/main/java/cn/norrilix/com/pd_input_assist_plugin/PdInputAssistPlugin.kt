/*
 * Bridges Android input-method state to Flutter over a method channel and an event channel. Dart
 * calls on the method channel can register or remove a receiver for input-method-change
 * broadcasts, open the system keyboard picker, or read the current default keyboard's id and name.
 * When a registered receiver fires, it pushes the new id and name through the static event sink.
 * That sink is set only once Dart has started listening on the event channel. Registration must
 * come after attachment, because both the receiver and the system calls need the application
 * context stored there.
 */
package cn.norrilix.com.pd_input_assist_plugin

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.inputmethod.InputMethodManager

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

class PdInputAssistPlugin : FlutterPlugin, MethodCallHandler, EventChannel.StreamHandler {
    private var channel: MethodChannel? = null
    /**
     * Application context from the engine binding. It is null before attach, and every system call
     * here is skipped while it is null.
     */
    private var context: Context? = null

    /**
     * Non-null exactly while a receiver is registered, so it also serves as the flag that keeps
     * registration and unregistration from repeating.
     */
    private var broadcast: PdInputMethodChangeBroadcast? = null

    private var eventChannel: EventChannel? = null

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        this.context = flutterPluginBinding.applicationContext
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "pd_input_assist_plugin_method_channel")
        channel!!.setMethodCallHandler(this)

        eventChannel = EventChannel(flutterPluginBinding.binaryMessenger, "pd_input_assist_plugin_event_channel")
        eventChannel!!.setStreamHandler(this)
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        when(call.method){
            "registerInputMethodChange" -> {
                val filter = IntentFilter()
                // Only the first request registers a receiver. Later calls still report success
                // without adding a second one.
                if (broadcast == null) {
                    broadcast = PdInputMethodChangeBroadcast()
                    filter.addAction(Intent.ACTION_INPUT_METHOD_CHANGED)
                    context?.registerReceiver(broadcast, filter)
                }
                result.success(true)
            }

            "unRegisterInputMethodChange" -> {
                unregisterInputMethodChange()
                result.success(true)
            }

            "dialogInputMethodSwitch" -> {
                if(context != null){
                    val inputMethodManager = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    //打开输入法切换对话框
                    inputMethodManager.showInputMethodPicker()
                }
                result.success(true)
            }

            "getCurrentInputMethod" -> {
                if(context != null){
                    var inputMethodInfo = PdImeUtil.getCurrentDefaultInputMethod(context!!)
                    var info: HashMap<String, Any?> = HashMap()
                    // The helper's pair maps first to the id and second to the name, the same keys
                    // the event stream sends.
                    info["inputMethodId"] = inputMethodInfo.first
                    info["inputMethodName"] = inputMethodInfo.second
                    result.success(info)
                }
            }

            else -> {
                result.notImplemented()
            }
        }

    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel?.setMethodCallHandler(null)
        eventChannel?.setStreamHandler(null)
        unregisterInputMethodChange()
        // The sink lives in the companion object and outlives this instance, so it is cleared
        // here. Otherwise the receiver would keep sending to the detached engine's sink.
        eventSink = null
    }

    /**
     * unregisterReceiver throws for a receiver that is not registered, so the null check and the
     * reset make a repeated call a no-op.
     */
    private fun unregisterInputMethodChange() {
        if (broadcast != null && context != null) {
            context?.unregisterReceiver(broadcast)
            broadcast = null
        }
    }

    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
        eventSink = events
    }

    override fun onCancel(arguments: Any?) {}

    companion object {
        /**
         * Static so that the broadcast receiver, which holds no reference to the plugin, can reach
         * it. Events are dropped while it is null, which is the case until onListen runs.
         */
        private var eventSink: EventChannel.EventSink? = null

        fun sendInputMethodChange(inputMethodId: String, inputMethodName: String){
            eventSink?.let {
                val channelInfo: HashMap<String, Any?> = HashMap()
                channelInfo["inputMethodId"] = inputMethodId
                channelInfo["inputMethodName"] = inputMethodName
                it.success(channelInfo)
            }
        }
    }
}
