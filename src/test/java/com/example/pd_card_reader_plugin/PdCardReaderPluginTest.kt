package com.example.pd_card_reader_plugin

import cn.norrilix.pos.Dart
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PdCardReaderPluginTest {
    private fun Dart.reader(method: String, args: Any? = null) = call("pd_card_reader_plugin", method, args)

    @Test
    fun connectBeepReadTheCardAndClose() {
        CardReader("A1B2C3D4")
        val dart = Dart().start()
        assertEquals(0, dart.reader("cardReaderConnectDevice").value)
        assertEquals(0, dart.reader("cardReaderDevbeep", mapOf("msec" to 50, "msecEnd" to 50, "times" to 2)).value)
        assertEquals("A1B2C3D4", dart.reader("cardReaderReadCard").value)
        assertEquals(0, dart.reader("cardReaderCloseDevice").value)
    }

    @Test
    fun failures() {
        // no reader attached: the connect answers -1
        assertEquals(-1, Dart().start().reader("cardReaderConnectDevice").value)
        // a reader with no card on it: the read answers the error
        CardReader(null)
        val dart = Dart().start()
        assertEquals(0, dart.reader("cardReaderConnectDevice").value)
        assertEquals("error -1 寻卡失败", dart.reader("cardReaderReadCard").toString())
        assertEquals(0, dart.reader("cardReaderCloseDevice").value)
    }
}
