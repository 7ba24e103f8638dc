package cn.norrilix.com.pd_input_assist_plugin

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowInputMethodManager

/** The device's input methods: installed ones, and the default, switched as the system does it (with its broadcast). */
class InputMethods(private val context: Context) {
    val pinyin = InputMethodInfo("cn.norrilix.ime", "cn.norrilix.ime.Pinyin", "Tea Pinyin", null)
    val latin = InputMethodInfo("com.example.latin", "com.example.latin.LatinIme", "Latin", null)

    init {
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        shadowOf(inputMethodManager).setInputMethodInfoList(listOf(pinyin, latin))
    }

    fun switchTo(inputMethodId: String) {
        Settings.Secure.putString(context.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, inputMethodId)
        context.sendBroadcast(Intent(Intent.ACTION_INPUT_METHOD_CHANGED).putExtra("input_method_id", inputMethodId))
    }

    companion object {
        /**
         * The start command's peer "ime": two input methods installed, Tea Pinyin the default; once Dart listens for
         * changes, the default switches to that of -Dime.switchTo (else Latin).
         */
        fun startPeer() {
            val inputMethods = InputMethods(RuntimeEnvironment.getApplication())
            val switchTo = System.getProperty("ime.switchTo") ?: inputMethods.latin.id
            Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, inputMethods.pinyin.id)
            println("ime: installed ${inputMethods.pinyin.id}, ${inputMethods.latin.id}; default ${inputMethods.pinyin.id}")
            val eventSink = PdInputAssistPlugin::class.java.getDeclaredField("eventSink").apply { isAccessible = true }
            Thread {
                while (eventSink.get(null) == null) Thread.sleep(10)
                Handler(Looper.getMainLooper()).post {
                    println("ime => default $switchTo")
                    inputMethods.switchTo(switchTo)
                }
            }.apply { isDaemon = true }.start()
        }
    }
}

/** Robolectric's input method manager (set for all tests in robolectric.properties) that counts the pickers it shows. */
@Implements(InputMethodManager::class)
class InputMethodPicker : ShadowInputMethodManager() {
    @Implementation
    fun showInputMethodPicker() {
        shown++
    }

    companion object {
        @Volatile var shown = 0
    }
}
