package cn.norrilix.tea_printer_plugin

import android.os.Looper
import cn.norrilix.pos.Dart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Labels on the TSPL network label printers (models 1, 2, 6 and 7), played by [NetworkPrinter]. */
@RunWith(RobolectricTestRunner::class)
class TsplLabelsTest {
    private lateinit var dart: Dart

    @Before
    fun start() {
        NetworkPrinter.start()
        dart = Dart().start()
    }

    private val labels = json(listOf(TestLabels.product()))

    /** The one job's BITMAP and whether it has printed dots. */
    private fun bitmap(): Pair<String, Boolean> = NetworkPrinter.jobs.single().let { job ->
        job.commands.single { it.startsWith("BITMAP") } to (job.printedDots.single() > 0)
    }

    @Test
    fun printLabelsOnTsplPrinters() {
        assertEquals("200,127.0.0.1,打印完成 <Label:A012>", dart.print("printLabels", mapOf("model" to "1", "labels" to labels)))
        assertEquals("BITMAP 0,13,40,240,0,<9600 bytes>" to true, bitmap())
        assertEquals("SIZE 40 mm,30 mm", NetworkPrinter.jobs.single().commands[0])

        // model 6 (GPrinter 2120) over the network
        for (model in listOf("2", "6", "7")) {
            NetworkPrinter.jobs.clear()
            val code = if (model == "6") "<Label:A012>" else ""
            assertEquals("200,127.0.0.1,打印完成 $code", dart.print("printLabels", mapOf("model" to model, "labels" to labels)))
            assertEquals("BITMAP 0,0,40,240,0,<9600 bytes>" to true, bitmap())
        }
    }

    @Test
    fun aBatchOnModel6IsSentWhole() {
        // six labels go out at once, the rest as the printer acknowledges the printed ones
        val batch = json(List(9) { TestLabels.product("code" to "A%03d".format(it)) })
        assertEquals("200,127.0.0.1,打印完成 <Label:A000>", dart.print("printLabels", mapOf("model" to "6", "labels" to batch)))
        assertEquals(9, NetworkPrinter.jobs.single().commands.count { it.startsWith("PRINT") })
    }

    @Test
    fun printerFaultsAreReported() {
        NetworkPrinter.state = PrinterState.NO_PAPER
        for (model in listOf("1", "2")) {
            assertEquals("2,127.0.0.1,打印机缺纸 ", dart.print("printLabels", mapOf("model" to model, "labels" to labels)))
        }
        // a printer that stops answering: model 1 gives up after 31 unanswered queries, one a second (the looper's
        // clock runs a second ahead on each check here)
        NetworkPrinter.state = PrinterState.SILENT
        dart.messages.clear()
        dart.call("tea_printer_method", "printLabels", hashMapOf("model" to "1", "labels" to labels, "ip" to "127.0.0.1"))
        assertTrue(dart.idleUntil(30000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            dart.printerStatuses().isNotEmpty()
        })
        assertEquals("7,127.0.0.1,与标签机通信断开，请留意最近一个订单的标签是否打印成功 ", dart.printerStatuses()[0])
        assertEquals(31, NetworkPrinter.jobs.last().commands.count { it == "ESC ! ?" })
        // nothing listens on 127.0.0.2:9100
        assertEquals("1,127.0.0.2,打印机连接失败 ", dart.print("printLabels", mapOf("model" to "1", "labels" to labels), ip = "127.0.0.2"))
    }

    @Test
    fun testingAndAssetLabelsAreAnswered() {
        assertEquals("200,127.0.0.1,打印完成 ", dart.print("printTestingLabel", mapOf("model" to "2", "string" to "https://example.com/t")))
        assertTrue(bitmap().second)
        NetworkPrinter.jobs.clear()
        dart.print("printAssetLabels", mapOf("model" to "2", "assetLabels" to json(listOf(TestLabels.asset))))
        assertTrue(bitmap().second)
    }
}
