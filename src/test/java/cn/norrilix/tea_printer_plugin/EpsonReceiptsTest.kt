package cn.norrilix.tea_printer_plugin

import cn.norrilix.pos.Dart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The receipt printer jobs on an Epson (model 3), played by [NetworkPrinter] on the network and by a [UsbPrinter]. */
@RunWith(RobolectricTestRunner::class)
class EpsonReceiptsTest {
    private lateinit var dart: Dart

    @Before
    fun start() {
        NetworkPrinter.start()
        dart = Dart().start()
    }

    /** Before and after the job the printer is asked its status: printer, offline cause, paper sensor. */
    private val status = "DLE EOT 1 -> 12 | DLE EOT 2 -> 12 | DLE EOT 4 -> 12"
    private val drawer = "ESC p 0 50 50"
    /** A receipt as wide as the paper, then feed and cut. */
    private val image = "GS v 0 576 | GS V 66 0"

    /** The job's commands, image heights (which follow the layouts) left out; every image has printed dots. */
    private fun printed(job: PrinterJob): String {
        assertTrue(job.printedDots.all { it > 0 })
        return job.toString().replace(Regex("(GS v 0 \\d+)x\\d+"), "$1")
    }

    @Test
    fun jobsOverTheNetwork() {
        val jobs = listOf(
            // the drawer opens before the receipt prints
            "printReceipts" to mapOf("receipt" to json(TestReceipts.receipt("openCashRegister" to 1))) to "$drawer | $image",
            "printRefundReceipts" to mapOf("receipt" to json(TestReceipts.refund)) to image,
            "printDailyReport" to mapOf("report" to json(TestReceipts.dailyReport), "isGTC" to false) to image,
            "printHandoverSheet" to mapOf("sheet" to json(TestReceipts.handoverSheet)) to image,
            "openCashRegister" to mapOf<String, Any>() to drawer,
        )
        for ((call, expected) in jobs) {
            NetworkPrinter.jobs.clear()
            assertEquals(call.first, "200,127.0.0.1,打印完成 ", dart.print(call.first, call.second + ("model" to "3")))
            assertEquals(call.first, "$status | $expected | $status", printed(NetworkPrinter.jobs.single()))
        }
    }

    @Test
    fun receiptAndDrawerOverUsb() {
        val printer = UsbPrinter.epson()
        val receipt = mapOf("model" to "3", "receipt" to json(TestReceipts.receipt()))
        assertEquals("200,usb,打印完成 ", dart.print("printReceipts", receipt, ip = "usb"))
        assertEquals("$status | $image | $status", printed(printer.jobs.single()))
        // the printer found is kept for later jobs
        assertEquals("200,usb,打印完成 ", dart.print("openCashRegister", mapOf("model" to "3"), ip = "usb"))
        assertEquals("$status | $drawer | $status", printed(printer.jobs[1]))
    }

    @Test
    fun aPrinterOutOfPaperOrSilent() {
        NetworkPrinter.state = PrinterState.NO_PAPER
        assertEquals("2,127.0.0.1,打印机缺纸 ", dart.print("openCashRegister", mapOf("model" to "3")))
        // no answer after the job: the job's own watchdog gives up after 5 s
        NetworkPrinter.state = PrinterState.SILENT
        assertEquals("100,127.0.0.1,打印任务超时，将重试，请留意是否有重复打印 ", dart.print("openCashRegister", mapOf("model" to "3")))
    }
}
