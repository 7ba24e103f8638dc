package cn.norrilix.tea_printer_plugin

import android.bluetooth.BluetoothAdapter
import android.graphics.Bitmap
import android.graphics.Color
import cn.norrilix.pos.Dart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothDevice
import java.io.File
import java.util.UUID
import kotlin.concurrent.thread

/**
 * Labels on the USB label printers (models 1, 6 and 8 at a USB address), the TPM216 (model 11), the DT-280 (model 10,
 * Bluetooth) and the SF waybill printer (SNBC, USB).
 */
@RunWith(RobolectricTestRunner::class)
class LabelPrintersTest {
    private lateinit var dart: Dart

    @Before
    fun start() {
        dart = Dart().start()
    }

    private val labels = json(listOf(TestLabels.product()))

    private class Job(val model: String, val method: String, val ip: String, val args: Map<String, String>, val printed: String,
        val code: String)

    @Test
    fun usbLabelPrinters() {
        val printer = UsbPrinter.labelPrinter()
        val setUp = "DIRECTION 0,0 | SET RESPONSE ON | CLS | DENSITY 1 | GAP 1 mm,0 mm | REFERENCE 2,0"
        val ready = "ESC ! ? -> 00 | ESC ! ? -> 00 | ESC ! ? -> 00"
        val jobs = listOf(
            // the address as given, in capitals
            Job("1", "printExpiry", "USB", mapOf("expiryList" to json(listOf(TestLabels.expiry))),
                "SIZE 40 mm,50 mm | $setUp | BITMAP 0,10,40,400,0,<16000 bytes> | PRINT 1", "<Expiry:Milk>"),
            Job("6", "printLabels", "usb", mapOf("labels" to labels),
                "SIZE 40 mm,30 mm | $setUp | BITMAP 0,0,40,240,0,<9600 bytes> | PRINT 1 | $ready", "<Label:A012>"),
            // model 8 is a USB printer whatever the address
            Job("8", "printTestingLabel", "", mapOf("string" to "https://example.com/t"), "SIZE 45 mm,70 mm | DENSITY 10 | " +
                "SPEED 3 | GAP 1 mm,0 mm | REFERENCE 0,0 | CLS | BITMAP 0,0,45,560,0,<25200 bytes> | PRINT 1 | $ready",
                "https://example.com/t"),
        )
        for (job in jobs) {
            printer.jobs.clear()
            assertEquals(job.method, "200,${job.ip},打印完成 ${job.code}", dart.print(job.method, job.args + ("model" to job.model), job.ip))
            assertEquals(job.method, job.printed, printer.jobs.single().toString())
            assertTrue(printer.jobs.single().printedDots.single() > 0)
        }
    }

    @Test
    fun tpm216Labels() {
        val printer = UsbPrinter.tpm216()
        // the TPM216 takes no address
        assertEquals("200,,打印完成 ", dart.print("printLabels", mapOf("model" to "11", "labels" to labels), ""))
        // pull back, status (gap and jam sensors), the label, feed out, status
        val ready = "US p 1 5 -> 00"
        assertEquals("ESC K 120 | $ready | $ready | $ready | ESC $ 0 0 | GS v 0 320x240 | ESC J 120 | $ready | $ready",
            printer.jobs.single().toString())
        assertTrue(printer.jobs.single().printedDots.single() > 0)
    }

    @Test
    fun dt280AssetLabels() {
        val job = dt280()
        val assets = json(listOf(TestLabels.asset))
        assertEquals("200,,打印完成 ", dart.print("printAssetLabels", mapOf("model" to "10", "assetLabels" to assets), ""))
        assertEquals("GS v 0 512x768 | GS FF | DLE EOT 2 -> 12", job.toString())
        assertTrue(job.printedDots.single() > 0)
    }

    @Test
    fun sfWaybillOnTheSnbcPrinter() {
        val printer = UsbPrinter.sfPrinter()
        assertEquals("SF waybill printer", dart.call("tea_printer_method", "discoverySfPrinter").value)
        val sheet = File(dart.activity.cacheDir, "sheet.png")
        val black = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLACK) }
        sheet.outputStream().use { black.compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertEquals("200,sfusb,打印成功}", dart.print("printSfSheet", mapOf("path" to sheet.path)))
        // no size given: 608 x 1040 dots
        assertEquals("~SD30^XA^LH0,10^PW608^LL1040^FO0,0^GFA,2500,2500,25,<2500 bytes>^FS^PQ1,0,1^XZ", printer.jobs.single().toString())
        assertEquals(200 * 100, printer.jobs.single().printedDots.single())
        // a sheet that isn't there
        assertEquals("10,sfusb,打印机故障 ", dart.print("printSfSheet", mapOf("path" to File(dart.activity.cacheDir, "none.png").path)))
    }

    @Test
    fun printersOutOfPaper() {
        // the TPM216 first, while it is the only USB printer
        UsbPrinter.tpm216().state = PrinterState.NO_PAPER
        assertEquals("8,,纸张异常：卡纸或缺纸 ", dart.print("printLabels", mapOf("model" to "11", "labels" to labels), ""))
        UsbPrinter.labelPrinter().state = PrinterState.NO_PAPER
        assertEquals("2,usb,打印机缺纸 ", dart.print("printLabels", mapOf("model" to "6", "labels" to labels), "usb"))
        dt280(PrinterState.NO_PAPER)
        val assets = json(listOf(TestLabels.asset))
        assertEquals("10,,打印机故障 ", dart.print("printAssetLabels", mapOf("model" to "10", "assetLabels" to assets), ""))
    }

    companion object {
        /**
         * The paired DT-280: the Bluetooth socket the app will open, played by a job that answers as [state] says and
         * is handed to [onJob], if given, once the app has opened and closed the socket.
         */
        fun dt280(state: PrinterState = PrinterState.READY, onJob: ((PrinterJob) -> Unit)? = null): PrinterJob {
            val device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55").also { shadowOf(it).setName("DT-280") }
            shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(setOf(device))
            val bluetoothSocket = device.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"))
            val socket = shadowOf(bluetoothSocket)
            val job = PrinterJob { state }
            thread(isDaemon = true, name = "dt-280") {
                while (true) {
                    // the pipe breaks once the app's writing thread has ended and all it wrote is read
                    val b = runCatching { socket.outputStreamSink.read() }.getOrDefault(-1).takeIf { it >= 0 } ?: break
                    job.take(b)?.let { socket.inputStreamFeeder.apply { write(it); flush() } }
                }
            }
            if (onJob != null) thread(isDaemon = true, name = "dt-280 closing") {
                while (!bluetoothSocket.isConnected) Thread.sleep(10)
                while (bluetoothSocket.isConnected) Thread.sleep(10)
                onJob(job)
            }
            return job
        }
    }
}
