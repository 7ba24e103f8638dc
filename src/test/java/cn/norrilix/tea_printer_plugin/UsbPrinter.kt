package cn.norrilix.tea_printer_plugin

import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDeviceConnection
import cn.norrilix.pos.UsbHost
import org.robolectric.Shadows.shadowOf
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

/**
 * A USB printer (printer-class interface) attached through Robolectric's USB host: each connection the app opens is
 * one [PrinterJob], whose status queries it answers as [state] says through the request the app keeps on the IN
 * endpoint. Its thread serves until another printer of its name is attached, and stays as the answers' writer.
 */
class UsbPrinter(private val name: String, vendorId: Int, productId: Int, product: String = name) {
    val jobs = CopyOnWriteArrayList<PrinterJob>()
    @Volatile var state = PrinterState.READY
    /** Called as each job ends (the app releases the connection). */
    var onJob: ((PrinterJob) -> Unit)? = null
    private var served: UsbDeviceConnection? = null

    init {
        UsbHost.attach(name, vendorId, productId, true, UsbConstants.USB_CLASS_PRINTER, product = product)
        serving[name] = this
        thread(isDaemon = true, name = "usb printer") { while (serving[name] === this) serve() }
    }

    /**
     * Serves the connection the app opened last until the app releases it. What the app writes is polled: a piped
     * reader that waits wakes only once a second. Only when the pipe was full does it wait, as that wakes the writer.
     */
    private fun serve() {
        val connection = UsbHost.opened[name]
        if (connection == null || connection === served) return Thread.sleep(10)
        served = connection
        val device = shadowOf(connection)
        val job = PrinterJob { state }
        val bytes = ByteArray(PIPE_SIZE)
        var full = false
        var requested = false
        while (serving[name] === this) {
            val input = device.outgoingDataStream
            val count = try {
                val available = input.available()
                input.read(bytes, 0, if (full && available == 0) PIPE_SIZE else available).also { full = it == PIPE_SIZE }
            } catch (e: IOException) {
                // else "Write end dead": the thread that wrote last has ended, and another may write
                if (e.message == "Pipe closed") -1 else 0
            } catch (notClaimedYet: NullPointerException) {
                0
            }
            if (count < 0) break
            if (count > 0 && job !in jobs) jobs.add(job)
            for (i in 0 until count) job.take(bytes[i].toInt() and 0xFF)?.let { answer ->
                try { device.writeIncomingData(answer) } catch (requestClosed: IllegalStateException) {}
            }
            if (count > 0) continue
            // the app keeps a request on the IN endpoint from opening the connection until it releases it
            val open = try { device.writeIncomingData(ByteArray(0)); true } catch (noRequest: IllegalStateException) { false }
            if (requested && !open) break
            requested = open
            Thread.sleep(5)
        }
        if (job in jobs) onJob?.invoke(job)
    }

    companion object {
        private const val PIPE_SIZE = 1024
        private val serving = ConcurrentHashMap<String, UsbPrinter>()

        /** The GPrinter USB label printer (0471-0055) that models 1, 6 and 8 look for. */
        fun labelPrinter() = UsbPrinter("/dev/bus/usb/001/004", 0x0471, 0x0055)

        /** The Epson receipt printer (04B8-0202) that model 3 looks for at ip "usb". */
        fun epson() = UsbPrinter("/dev/bus/usb/001/005", 0x04B8, 0x0202)

        /** The TPM216's USB printer (the Ninzet SDK takes the first USB printer). */
        fun tpm216() = UsbPrinter("/dev/bus/usb/001/006", 0x0483, 0x5740)

        /** The SF waybill printer (SNBC, 1208-3595). */
        fun sfPrinter() = UsbPrinter("/dev/bus/usb/001/007", 1208, 3595, product = "SF waybill printer")
    }
}
