/*
 * Receives system input-method-change broadcasts, looks up the current default keyboard, and
 * forwards its id and name to Flutter through the plugin's static event sink.
 */
package cn.norrilix.com.pd_input_assist_plugin

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class PdInputMethodChangeBroadcast : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?){
        if (intent != null) {
            if (intent.action == Intent.ACTION_INPUT_METHOD_CHANGED){
                var inputMethodInfo = PdImeUtil.getCurrentDefaultInputMethod(context)
                PdInputAssistPlugin.sendInputMethodChange(inputMethodInfo.first, inputMethodInfo.second)
            }
        }
    }
}
