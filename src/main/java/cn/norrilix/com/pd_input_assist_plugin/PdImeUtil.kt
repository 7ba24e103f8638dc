package cn.norrilix.com.pd_input_assist_plugin

import android.content.Context
import android.provider.Settings
import android.view.inputmethod.InputMethodManager

object PdImeUtil {
    /**
     * The default input method as (id, label): the id from Settings.Secure, the label from the
     * matching entry of the installed input methods; "" where either is unknown.
     */
    fun getCurrentDefaultInputMethod(context: Context): Pair<String, String> {
        val inputMethodId = Settings.Secure.getString(context.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD) ?: ""
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val inputMethodInfo = inputMethodManager.inputMethodList.firstOrNull { it.id == inputMethodId }
        val inputMethodName = inputMethodInfo?.loadLabel(context.packageManager)?.toString() ?: ""
        return Pair(inputMethodId, inputMethodName)
    }
}
