package cn.norrilix.com.pd_input_assist_plugin

import cn.norrilix.pos.Dart
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PdInputAssistPluginTest {
    private val events = "pd_input_assist_plugin_event_channel"
    private lateinit var dart: Dart
    private lateinit var inputMethods: InputMethods

    @Before
    fun start() {
        dart = Dart().start()
        inputMethods = InputMethods(dart.activity.application)
    }

    private fun call(method: String) = dart.call("pd_input_assist_plugin_method_channel", method)

    private fun info(id: String, name: String) = mapOf("inputMethodId" to id, "inputMethodName" to name)

    @Test
    fun inputMethodChangesReachDartWhileWatched() {
        dart.call(events, "listen")
        assertEquals(true, call("registerInputMethodChange").value)
        inputMethods.switchTo(inputMethods.latin.id)
        dart.idleUntil(1000) { dart.sent(events).isNotEmpty() }
        assertEquals(listOf(listOf(info(inputMethods.latin.id, "Latin"))), dart.sent(events))

        // unwatched: later changes are not sent, and a second unwatch is harmless
        assertEquals(true, call("unRegisterInputMethodChange").value)
        assertEquals(true, call("unRegisterInputMethodChange").value)
        inputMethods.switchTo(inputMethods.pinyin.id)
        dart.idleUntil(200) { false }
        assertEquals(1, dart.sent(events).size)
    }

    @Test
    fun currentInputMethodIsReadBack() {
        inputMethods.switchTo(inputMethods.pinyin.id)
        assertEquals(info("cn.norrilix.ime/.Pinyin", "Tea Pinyin"), call("getCurrentInputMethod").value)
        // a default that is not installed has no label
        inputMethods.switchTo("gone.ime/.Ime")
        assertEquals(info("gone.ime/.Ime", ""), call("getCurrentInputMethod").value)
    }
}
