package cn.norrilix.tea_printer_plugin

import cn.norrilix.pos.Dart
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Labels on the TSPL network label printers (models 1, 2 and 7), played by [TsplPrinter]. */
@RunWith(RobolectricTestRunner::class)
class TsplLabelsTest {
    private lateinit var dart: Dart

    @Before
    fun start() {
        TsplPrinter.start().jobs.clear()
        TsplPrinter.status = 0
        dart = Dart().start()
    }

    private val labels = Gson().toJson(listOf(TestLabels.product()))

    /** The one job's BITMAP: its header and whether it has printed dots (0 bits). */
    private fun bitmap(): Pair<String, Boolean> {
        val text = TsplPrinter.jobs.single().text()
        val header = Regex("BITMAP (\\d+),(\\d+),(\\d+),(\\d+),0,").find(text)!!
        val (_, _, widthBytes, height) = header.destructured
        val data = text.substring(header.range.last + 1).take(widthBytes.toInt() * height.toInt())
        return header.value to data.any { it.code != 0xFF }
    }

    @Test
    fun printLabelsOnTsplPrinters() {
        assertEquals("200,127.0.0.1,打印完成 <Label:A012>", dart.print("printLabels", mapOf("model" to "1", "labels" to labels)))
        assertEquals("BITMAP 0,13,40,240,0," to true, bitmap())
        assertTrue(TsplPrinter.jobs.single().text().startsWith("\r\nSIZE 40 mm,30 mm\r\n"))

        for (model in listOf("2", "7")) {
            TsplPrinter.jobs.clear()
            assertEquals("200,127.0.0.1,打印完成 ", dart.print("printLabels", mapOf("model" to model, "labels" to labels)))
            assertEquals("BITMAP 0,0,40,240,0," to true, bitmap())
        }
    }

    @Test
    fun printerFaultsAreReported() {
        TsplPrinter.status = 0x04
        assertEquals("2,127.0.0.1,打印机缺纸 ", dart.print("printLabels", mapOf("model" to "1", "labels" to labels)))
        // nothing listens on 127.0.0.2:9100
        assertEquals("1,127.0.0.2,打印机连接失败 ", dart.print("printLabels", mapOf("model" to "1", "labels" to labels), ip = "127.0.0.2"))
    }

    @Test
    fun testingAndAssetLabelsAreAnswered() {
        assertEquals("200,127.0.0.1,打印完成 ", dart.print("printTestingLabel", mapOf("model" to "2", "string" to "https://example.com/t")))
        assertTrue(bitmap().second)
        TsplPrinter.jobs.clear()
        val asset = mapOf("name" to "Fridge", "code" to "AS-001", "qrCode" to "AS-001", "printDate" to "2024-05-01")
        dart.print("printAssetLabels", mapOf("model" to "2", "assetLabels" to Gson().toJson(listOf(asset))))
        assertTrue(bitmap().second)
    }
}
