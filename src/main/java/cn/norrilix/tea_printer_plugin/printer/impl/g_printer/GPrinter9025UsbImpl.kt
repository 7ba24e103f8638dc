/*
 * Prints a list of label bitmaps on a USB label printer and reports the result through
 * sendPrinterStatus. Completion is confirmed by querying the printer rather than by waiting a
 * fixed time. printBitmapLabels keeps the first label and calls connect. connect finds and opens
 * the device on a background thread and then calls doPrinting, which writes one label command per
 * bitmap on its own thread and starts statusMonitor. While labels remain, the monitor watches for
 * a stalled write. Once all labels are sent, it polls a status byte every tick and acts only on a
 * value that repeats three times.
 */
package cn.norrilix.tea_printer_plugin.printer.impl.g_printer

import android.app.Activity
import android.content.Context
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.CountDownTimer
import android.util.Log

import cn.norrilix.tea_printer_plugin.enums.PrinterStatusType
import cn.norrilix.tea_printer_plugin.model.interfaces.Bitmapable
import cn.norrilix.tea_printer_plugin.printer.base.TeaLabelPrinter

import com.gprinter.command.LabelCommand
import com.gprinter.io.UsbPort

import io.flutter.plugin.common.BasicMessageChannel

class GPrinter9025UsbImpl(private val activity: Activity, messageChannel: BasicMessageChannel<Any>, val ip: String) :
    TeaLabelPrinter(activity, messageChannel, ip) {

    private lateinit var printer: UsbPort
    private lateinit var printingThread: Thread
    private var usbDevice: UsbDevice? = null
    /**
     * Job size set by connect; statusMonitor switches from stall detection to status polling once
     * sendingCounter reaches it.
     */
    private var listSize = 0

    @Volatile
    private var sendingCounter = 0

    @Volatile
    private var isPortOpened = false

    /**
     * Keeps JobFinished to a single report even if the monitor reaches the finishing branch again.
     */
    @Volatile
    private var jobFinishedSent = false

    @Volatile
    var lastUpdateTime = 0L

    @Volatile
    private var currentBitmapable: Bitmapable? = null

    /**
     * isPortOpened is cleared first, so repeated calls from the monitor or the printing thread
     * close the port only once; the close runs on its own thread so the caller does not wait on
     * it.
     */
    private fun closePrinterPort() {
        if (!isPortOpened)
            return
        isPortOpened = false
        Thread {
            try {
                Log.d("teaUsb", "closing usb port")
                printer.closePort()
                Log.d("teaUsb", "usb port closed")
            } catch (e: Exception) {
                Log.d("teaUsb", "closing port exception: ${e}, point A")
            }
        }.start()
    }

    /**
     * Ticks every 500 ms with a duration of Long.MAX_VALUE, so it runs until one of the cancel
     * calls stops it.
     */
    private val statusMonitor = object : CountDownTimer(Long.MAX_VALUE, 500) {
        override fun onTick(millisUntilFinished: Long) {
            if (sendingCounter < listSize) {
                Log.d(
                    "teaUsb",
                    "timeUpdateDelta=${System.currentTimeMillis() - lastUpdateTime}"
                )
                if (lastUpdateTime == 0L)
                    return
                // More than 5 seconds without a completed write while labels remain: the printing
                // loop is interrupted, the timer stops and LostConnection is reported.
                if (System.currentTimeMillis() - lastUpdateTime > 5000) {
                    printingThread.interrupt()
                    this.cancel()
                    closePrinterPort()
                    sendPrinterStatus(PrinterStatusType.LostConnection)
                }
            } else {
                // Status is polled only while the port is open; once any path has closed it, ticks
                // skip the query.
                if (isPortOpened) {
                    try {
                        // Preset to -1 so a read that leaves the byte untouched is recorded as -1,
                        // which never counts as a settled status.
                        byteArray[0] = -1
                        printer.writeDataImmediately(LabelCommand().let {
                            it.addQueryPrinterStatus()
                            it.command
                        })
                        // Gives the printer time to answer; another path may close the port during
                        // the pause, so it is checked again before reading.
                        Thread.sleep(100)
                        if (!isPortOpened)
                            return
                        printer.readData(byteArray)
                        // statusArray holds the last three reads with the newest at index 0, and
                        // each tick shifts the older two down.
                        statusArray[2] = statusArray[1]
                        statusArray[1] = statusArray[0]
                        statusArray[0] = byteArray[0].toInt()
                        // Act only when the last three status reads agree
                        if (statusArray[0] == statusArray[1] && statusArray[1] == statusArray[2] && statusArray[0] != -1 && statusArray[0] != 32) {
                            // Three equal reads that are neither -1 nor 32 end the job; for
                            // example, reads of 32, 0, 0, 0 end it on the fourth tick with status
                            // 0. The port is closed and the timer stopped before any status is
                            // sent.
                            closePrinterPort()
                            this.cancel()
                            // Status 0 means the job is done, reported with the first label's
                            // readableCode.
                            if (statusArray[0] == 0 && !jobFinishedSent) {
                                jobFinishedSent = true
                                sendPrinterStatus(PrinterStatusType.JobFinished, currentBitmapable?.readableCode)
                            } else {
                                Log.d("teaUsb", "error: status=${statusArray[0]}")
                                // Bits are tested in this order and only the first set one is
                                // reported, so status 5 (bits 1 and 4) gives CoverOpened. A value
                                // whose only set bits are 32 and 64, such as 96, sends no status.
                                if (statusArray[0] and 1 > 0) {
                                    sendPrinterStatus(PrinterStatusType.CoverOpened)
                                } else if (statusArray[0] and 2 > 0) {
                                    sendPrinterStatus(PrinterStatusType.PaperStuck)
                                } else if (statusArray[0] and 4 > 0) {
                                    sendPrinterStatus(PrinterStatusType.NoPaper)
                                } else if (statusArray[0] and 8 > 0) {
                                    sendPrinterStatus(PrinterStatusType.NoInk)
                                } else if (statusArray[0] and 16 > 0) {
                                    sendPrinterStatus(PrinterStatusType.Paused)
                                } else if (statusArray[0] and 128 > 0) {
                                    sendPrinterStatus(PrinterStatusType.UnknownError)
                                }
                            }
                        }
                        Log.d("teaUsb", "responseByte=${byteArray[0]}")
                    } catch (e: Exception) {
                        Log.d("teaUsb", "exception caught while querying status")
                        // A failed write, sleep or read reports LostConnection only if the port is
                        // still open, so a failure after another path has closed the port adds no
                        // second status.
                        if (isPortOpened) {
                            this.cancel()
                            closePrinterPort()
                            sendPrinterStatus(PrinterStatusType.LostConnection)
                        }
                    }
                }
            }
        }

        override fun onFinish() {}
    }

    @Volatile
    private var byteArray = ByteArray(1)
    private var statusArray = intArrayOf(-1, -1, -1)
    override fun printBitmapLabels(labels: List<Bitmapable>) {
        // labels[0] throws on an empty list before any connection is attempted.
        currentBitmapable = labels[0]
        connect(labels)
    }

    private fun connect(data: List<Bitmapable>) {
        // Set before the worker thread starts so statusMonitor sees the job size.
        listSize = data.size
        // Discovery, port opening and printing run off the calling thread; a missing device or a
        // failed openPort both end as ConnectionFailed.
        Thread {
            discovery()
            if (usbDevice != null) {
                printer = UsbPort(activity, usbDevice)
                isPortOpened = printer.openPort()
                if (isPortOpened) {
                    Log.d("teaUsb", "usb printer connected")
                    doPrinting(data)
                } else {
                    sendPrinterStatus(PrinterStatusType.ConnectionFailed)
                }
            } else {
                sendPrinterStatus(PrinterStatusType.ConnectionFailed)
            }
        }.start()
    }

    private fun doPrinting(data: List<Bitmapable>) {
        printingThread = Thread {
            // The monitor is started on the printing thread just before the first write.
            statusMonitor.start()
            try {
                for (item in data) {
                    // Checked before each label so an interrupt from statusMonitor stops the job
                    // between writes.
                    if (Thread.interrupted())
                        return@Thread
                    item.toRotatedBitmap(activity).let {

                        val labelCommand = LabelCommand()
                        // Label size is the bitmap size divided by 8, so a 400 x 240 bitmap gives
                        // 50 x 30.
                        labelCommand.addSize((it.width / 8), (it.height / 8))
                        labelCommand.addDensity(LabelCommand.DENSITY.DNESITY10)
                        labelCommand.addSpeed(LabelCommand.SPEED.SPEED3)
                        labelCommand.addGap(1)
                        labelCommand.addReference(0, 0)
                        labelCommand.addCls()
                        // The y offset is 10 only for heights from 350 to 470 inclusive, so a
                        // height of 400 gives 10 and a height of 500 gives 0.
                        labelCommand.addBitmap(
                            0,
                            if (it.height in 350..470) 10 else 0,
                            it.width,
                            it
                        )
                        labelCommand.addPrint(1)
                        printer.writeDataImmediately(labelCommand.command)
                        sendingCounter += 1

                        Log.d("teaUsb", "data sent to printer: $sendingCounter")
                        // The counter and timestamp change only after the write returns, and these
                        // are the values statusMonitor watches.
                        lastUpdateTime = System.currentTimeMillis()
                    }
                }
            } catch (e: InterruptedException) {
            } catch (e: Exception) {
                // Any other failure stops the monitor, closes the port and reports UnknownError;
                // an interrupt ends the loop silently because the monitor has already reported it.
                Log.d("teaUsb", "printing exception caught:B: $e")
                e.printStackTrace()
                statusMonitor.cancel()
                closePrinterPort()
                sendPrinterStatus(PrinterStatusType.UnknownError)
            }
        }
        printingThread.start()
    }

    private fun discovery() {
        // A device found by an earlier job is reused without searching again.
        if (usbDevice != null)
            return
        val usbManager = activity.getSystemService(Context.USB_SERVICE) as UsbManager
        val deviceList = usbManager.deviceList
        var targetDevice: UsbDevice?
        if (deviceList.isNotEmpty()) {
            val devicesList = deviceList.values.toList()
            // Takes the first device matching either productId and vendorId pair, in the order the
            // manager lists them.
            targetDevice = devicesList.firstOrNull {
                (it.productId == 0x500 && it.vendorId == 0x6868) or (it.productId == 0x55 && it.vendorId == 0x0471)
            }
        } else {
            targetDevice = null
        }

        Log.d("teaUsb", "targetDevice=" + (targetDevice?.deviceName ?: "null"))
        // When nothing matches, usbDevice stays null and connect reports ConnectionFailed.
        if (targetDevice != null)
            usbDevice = targetDevice
    }
}
