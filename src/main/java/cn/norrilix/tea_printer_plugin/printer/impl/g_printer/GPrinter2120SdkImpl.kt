/*
 * Prints a list of bitmap labels on a label printer reached over an Ethernet port, and reports
 * progress and faults through the inherited sendPrinterStatus. printBitmapLabels stores the first
 * label and calls connect, which opens the port on a background thread and passes the list to
 * doPrinting. doPrinting's thread starts statusMonitor, then writes one label command per item,
 * throttled by how far sendingCounter runs ahead of successCounter. Every 800 ms the monitor
 * spawns a thread that queries status, reads the reply into byteArray, counts acknowledgements and
 * checks a 20 s silence watchdog. Whichever path ends the job interrupts printing, cancels the
 * timer and closes the port.
 */
package cn.norrilix.tea_printer_plugin.printer.impl.g_printer

import android.app.Activity
import android.os.CountDownTimer
import android.util.Log

import cn.norrilix.tea_printer_plugin.enums.PrinterStatusType
import cn.norrilix.tea_printer_plugin.model.interfaces.Bitmapable
import cn.norrilix.tea_printer_plugin.printer.base.TeaLabelPrinter

import com.gprinter.command.LabelCommand
import com.gprinter.io.EthernetPort

import io.flutter.plugin.common.BasicMessageChannel

class GPrinter2120SdkImpl(private val ip: String, private val activity: Activity, messageChannel: BasicMessageChannel<Any>) : TeaLabelPrinter(activity, messageChannel, ip) {

    /**
     * Opened in connect and closed only through closePrinterPort.
     */
    private val printer = EthernetPort(ip, 9100)
    /**
     * Holds openPort's result, and is cleared by closePrinterPort; the monitor rechecks it before
     * each write and read so no new I/O starts on a closing port.
     */
    @Volatile
    private var isPortOpened = false
    /**
     * Assigned in doPrinting; the monitor can interrupt it because the timer is started from
     * inside this thread.
     */
    private lateinit var printingThread: Thread

    /**
     * Count of label commands written; compared with successCounter for throttling and with
     * listSize to tell an idle printer from an unfinished job.
     */
    @Volatile
    private var sendingCounter = 0

    /**
     * Incremented once per '{' byte found in a multi-byte reply.
     */
    @Volatile
    var successCounter = 0

    /**
     * Stays 0 until the first label is sent, which keeps the watchdog off; refreshed on each send
     * and each non-empty reply.
     */
    @Volatile
    var lastUpdateTime: Long = 0

    /**
     * Never reset, so JobFinished goes out at most once for the life of this object.
     */
    @Volatile
    private var jobFinishedSent = false

    @Volatile
    private var currentBitmapable: Bitmapable? = null

    private var listSize = 0

    /**
     * Reused on every tick; 0xff filler marks unused bytes so lengthOfResponse counts only the
     * reply.
     */
    @Volatile
    private var byteArray = ByteArray(100)

    /**
     * Last three single-byte status readings, newest first; -1 means no reading yet.
     */
    private var statusArray = intArrayOf(-1, -1, -1)

    /**
     * A duration of Long.MAX_VALUE means the timer never finishes on its own; each tick does its
     * blocking I/O and sleep on a new thread.
     */
    private val statusMonitor = object : CountDownTimer(Long.MAX_VALUE, 800) {
        override fun onFinish() {}
        override fun onTick(millisUntilFinished: Long) {
            if (!isPortOpened) return

            Thread {
                Log.d("teaUsb", "timeUpdateDelta=${System.currentTimeMillis() - lastUpdateTime}")

                // Example: last update at t and now t + 20 001 ms, so printing is interrupted,
                // polling stops, the port closes and LostConnection is sent.
                if (lastUpdateTime != 0L && System.currentTimeMillis() - lastUpdateTime > 20 * 1000) {
                    printingThread.interrupt()
                    this.cancel()
                    closePrinterPort()
                    sendPrinterStatus(PrinterStatusType.LostConnection)
                    return@Thread
                }

                try {
                    byteArray.forEachIndexed { index, _ -> byteArray[0] = 0xff.toByte() }
                    if (!isPortOpened) return@Thread
                    printer.writeDataImmediately(LabelCommand().apply { addQueryPrinterStatus() }.command)
                    Thread.sleep(100)
                    // Refilling with 0xff before reading keeps bytes of the previous reply from
                    // being counted again.
                    byteArray.forEachIndexed { index, _ -> byteArray[index] = 0xff.toByte() }
                    if (!isPortOpened) return@Thread
                    printer.readData(byteArray)

                    // Any reply byte proves the printer is alive, so the watchdog fires only after
                    // 20 s of full silence.
                    if (lengthOfResponse(byteArray) > 0) {
                        lastUpdateTime = System.currentTimeMillis()
                    }

                    val buffer = StringBuffer("")
                    byteArray.forEachIndexed { _, byte -> buffer.append("$byte,") }
                    Log.d("teaSdk", "responseAll=$buffer")
                    // A one-byte reply is taken as a status byte and shifted into the
                    // three-reading history.
                    if (lengthOfResponse(byteArray) == 1) {
                        statusArray[2] = statusArray[1]
                        statusArray[1] = statusArray[0]
                        statusArray[0] = byteArray[0].toInt()

                        // Three equal readings are needed, so one passing value cannot end the
                        // job; at 800 ms per tick that takes at least three ticks.
                        if (statusArray[0] == statusArray[1] && statusArray[1] == statusArray[2]) {
                            val status = statusArray[0]
                            // -1 (no reading), 0x20 and idle while labels remain unsent keep
                            // polling. Any other stable value ends the job and closes the port.
                            if (status != -1 && status != 0x20 && !(status == 0x00 && sendingCounter < listSize)) {
                                printingThread.interrupt()
                                this.cancel()
                                closePrinterPort()
                                // Status 0x00 gets here only when sendingCounter >= listSize, so
                                // it means all labels were sent and the printer is idle.
                                if (status == 0x00 && !jobFinishedSent) {
                                    jobFinishedSent = true
                                    sendPrinterStatus(PrinterStatusType.JobFinished, currentBitmapable?.readableCode)
                                } else {
                                    Log.d("teaUsb", "error: status=$status")
                                    // Bits are tested in this order and the first set bit wins,
                                    // e.g. 0x05 sends CoverOpened; a status with none of these
                                    // bits sends nothing, though the port is already closed.
                                    if (status and 0x01 > 0)
                                        sendPrinterStatus(PrinterStatusType.CoverOpened)
                                    else if (status and 0x02 > 0)
                                        sendPrinterStatus(PrinterStatusType.PaperStuck)
                                    else if (status and 0x04 > 0)
                                        sendPrinterStatus(PrinterStatusType.NoPaper)
                                    else if (status and 0x08 > 0)
                                        sendPrinterStatus(PrinterStatusType.NoInk)
                                    else if (status and 0x10 > 0)
                                        sendPrinterStatus(PrinterStatusType.Paused)
                                    else if (status and 0x80 > 0)
                                        sendPrinterStatus(PrinterStatusType.UnknownError)
                                }
                            }
                        }
                    } else {
                        // each '{' in the response acknowledges one printed label
                        for (byte in byteArray) {
                            // Scanning stops at the first 0xff filler byte, so stale buffer
                            // contents are not counted.
                            if (byte == '{'.code.toByte()) successCounter++ else if (byte == 0xff.toByte()) break
                        }
                        // A multi-byte reply clears the history, so a status must again repeat
                        // three times before it is acted on.
                        statusArray = intArrayOf(-1, -1, -1)
                    }

                    Log.d("teaSdk", "responseByte=${byteArray[0].toInt()}")
                } catch (e: Exception) {
                    // Errors are only logged; the next tick tries again.
                    Log.d("teaSdk", "exception caught when querying status")
                }
            }.start()
        }

    }

    /**
     * An empty list throws here before any connection; the first label's readableCode is sent with
     * JobFinished.
     */
    override fun printBitmapLabels(labels: List<Bitmapable>) {
        currentBitmapable = labels[0]
        connect(labels)
    }

    private fun connect(data: List<Bitmapable>) {
        listSize = data.size

        // Opening happens off the caller's thread; if it fails, ConnectionFailed is sent and no
        // monitor is started.
        Thread {
            isPortOpened = printer.openPort()
            if (isPortOpened) {
                doPrinting(data)
            } else {
                sendPrinterStatus(PrinterStatusType.ConnectionFailed)
            }
        }.start()
    }

    private fun doPrinting(data: List<Bitmapable>) {
        printingThread = Thread {
            statusMonitor.start()
            try {
                data.forEach {
                    // Example: 8 sent and 2 acknowledged gives 6 > 5, so it sleeps in 1 s steps
                    // until a third acknowledgement arrives; an interrupt during sleep ends up in
                    // the InterruptedException catch.
                    while (sendingCounter - successCounter > 5) {
                        Thread.sleep(1000)
                    }

                    // Checked once per label and clears the flag, so an interrupt stops the loop
                    // before the next label is rendered.
                    if (Thread.interrupted())
                        return@Thread

                    val bitmap = it.toRotatedBitmap(activity)

                    val printerLabelCommand = LabelCommand().apply {
                        // Size is the pixel size divided by 8, e.g. a 400x240 bitmap gives 50 and
                        // 30.
                        addSize(bitmap.width / 8, bitmap.height / 8)  // 设置标签尺寸，按照实际尺寸设置
                        addDirection(LabelCommand.DIRECTION.FORWARD, LabelCommand.MIRROR.NORMAL)
                        addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON) // 判断是否打印完成，获取标签打印机状态信息
                        addCls()// Clear the buffer 清除打印缓冲区
                        // Drawing printing 绘图打印
                        addDensity(LabelCommand.DENSITY.DNESITY0)
                        addGap(1)
                        // Drawn graphics 绘制图片
                        addReference(2, 0)
                        addBitmap(0, 0, bitmap.width, bitmap)
                        addPrint(1) // Print labels 打印标签
                    }

                    printer.writeDataImmediately(printerLabelCommand.command)
                    sendingCounter++

                    Log.d("teaUsb", "data sent to printer: $sendingCounter")
                    lastUpdateTime = System.currentTimeMillis()
                }
            } catch (e: InterruptedException) {
            } catch (e: Exception) {
                Log.d("teaUsb", "printing exception caught:A: $e")
                e.printStackTrace()
            }
        }

        printingThread.start()
    }

    /**
     * The flag is cleared before the close runs on a background thread, so monitor ticks see the
     * port as closed at once and a second call returns early.
     */
    private fun closePrinterPort() {
        if (!isPortOpened) return
        isPortOpened = false
        Thread {
            try {
                Log.d("teaUsb", "closing usb port")
                printer.closePort()
                Log.d("teaUsb", "usb port closed")
            } catch (e: java.lang.Exception) {
                Log.d("teaUsb", "closing port exception: $e, point A")
            }
        }.start()
    }

    /**
     * 计算返回的字节流的有效字节长度
     */
    private fun lengthOfResponse(byteArray: ByteArray): Int {
        // Counts bytes up to the first 0xff, e.g. [0x00, 0xff, ...] gives 1 and a buffer of only
        // 0xff gives 0.
        var i = 0
        for (byte in byteArray) {
            if (byte != 0xff.toByte()) i++ else break
        }
        return i
    }


}
