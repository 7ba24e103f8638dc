/*
 * Prints bitmap labels on a USB label printer picked from the attached devices, and reports the
 * outcome through sendPrinterStatus. connect runs discovery on a background thread, opens a
 * UsbPort for the matched device and calls doPrinting. doPrinting's thread starts statusMonitor
 * and writes one label command per item with no throttling. Every 500 ms the timer only watches
 * for stalled sending while sendingCounter < listSize. Once all labels are sent, it polls a single
 * status byte and ends the job when three readings agree. The printing thread and the timer share
 * isPortOpened, sendingCounter, lastUpdateTime and statusArray.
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

class GPrinter2120UsbImpl(private val activity: Activity, messageChannel: BasicMessageChannel<Any>, val ip: String) : TeaLabelPrinter(activity, messageChannel, ip) {

    // region usb port settings
    private var usbDevice: UsbDevice? = null
    /**
     * Created in connect only when discovery found a device; other code reaches it only after
     * isPortOpened was set true.
     */
    private lateinit var printer: UsbPort
    @Volatile
    private var isPortOpened = false
    private lateinit var printingThread: Thread

    @Volatile
    private var sendingCounter = 0

    @Volatile
    var lastUpdateTime: Long = 0

    @Volatile
    private var jobFinishedSent = false

    @Volatile
    private var currentBitmapable: Bitmapable? = null

    // endregion

    @Volatile
    private var byteArray = ByteArray(1)

    /**
     * Last three status bytes, newest first; -1 means no reading yet.
     */
    private var statusArray = intArrayOf(-1, -1, -1)

    /**
     * The timer never finishes on its own, and unlike the Ethernet variant, onTick does its I/O
     * and 100 ms sleep directly in the callback.
     */
    private val statusMonitor = object : CountDownTimer(Long.MAX_VALUE, 500) {
        override fun onFinish() {}
        override fun onTick(millisUntilFinished: Long) {
            // While labels are still being sent, no status is queried; the tick only checks
            // whether more than 5 s passed since the last send, e.g. a label taking 6 s to render
            // and write ends the job with LostConnection.
            if (sendingCounter < listSize) {
                Log.d("teaUsb", "timeUpdateDelta=${System.currentTimeMillis() - lastUpdateTime}")
                if (lastUpdateTime != 0L && System.currentTimeMillis() - lastUpdateTime > 5 * 1000) {
                    printingThread.interrupt()
                    this.cancel()
                    closePrinterPort()
                    sendPrinterStatus(PrinterStatusType.LostConnection)
                }
                return
            }

            if (!isPortOpened) return
            try {
                // A read that leaves this byte unchanged records -1, which is never acted on.
                byteArray[0] = 0xff.toByte()
                printer.writeDataImmediately(LabelCommand().apply { addQueryPrinterStatus() }.command)
                Thread.sleep(100)
                if (!isPortOpened) return
                printer.readData(byteArray)

                // Shifts the history so that statusArray[0] holds this tick's reading.
                statusArray[2] = statusArray[1]
                statusArray[1] = statusArray[0]
                statusArray[0] = byteArray[0].toInt()

                // Needs three equal readings, which takes at least three ticks (about 1 s) after
                // sending ends.
                if (statusArray[0] == statusArray[1] && statusArray[1] == statusArray[2]) {
                    val status = statusArray[0]
                    // Polling starts only after all labels are sent, so a stable 0x00 directly
                    // means the job finished.
                    if (status != -1 && status != 0x20) {
                        closePrinterPort()
                        this.cancel()
                        if (status == 0x00 && !jobFinishedSent) {
                            jobFinishedSent = true
                            sendPrinterStatus(PrinterStatusType.JobFinished, currentBitmapable?.readableCode)
                        } else {
                            Log.d("teaUsb", "error: status=$status")
                            // The first set bit in this order wins, e.g. 0x06 sends PaperStuck.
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

                Log.d("teaUsb", "responseByte=${byteArray[0].toInt()}")
            } catch (e: Exception) {
                // Any failure to query or read is treated as a lost connection and stops
                // monitoring.
                Log.d("teaUsb", "exception caught while querying status")
                closePrinterPort()
                this.cancel()
                sendPrinterStatus(PrinterStatusType.LostConnection)
            }
        }
    }

    /**
     * An empty list throws here; the first label's readableCode is sent with JobFinished.
     */
    override fun printBitmapLabels(labels: List<Bitmapable>) {
        currentBitmapable = labels[0]
        connect(labels)
    }

    /**
     * Set by connect before the monitor starts, and read by onTick to tell the sending phase from
     * the polling phase.
     */
    private var listSize = 0
    private fun connect(data: List<Bitmapable>) {
        listSize = data.size

        // If no device is found or the port fails to open, ConnectionFailed is sent and printing
        // never starts.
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
            statusMonitor.start()

            try {
                data.forEach {
                    // Checked before each label and clears the flag, so the watchdog's interrupt
                    // stops the loop before the next bitmap is rendered.
                    if (Thread.interrupted())
                        return@Thread

                    val bitmap = it.toRotatedBitmap(activity)

                    val printerLabelCommand = LabelCommand().apply {
                        addSize(bitmap.width / 8, bitmap.height / 8)  // 设置标签尺寸，按照实际尺寸设置
                        addDirection(LabelCommand.DIRECTION.FORWARD, LabelCommand.MIRROR.NORMAL)
                        addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON) // 判断是否打印完成，获取标签打印机状态信息
                        addCls()// Clear the buffer 清除打印缓冲区
                        // Drawing printing 绘图打印
                        addDensity(LabelCommand.DENSITY.DNESITY1)
                        addGap(1)
                        // Drawn graphics 绘制图片
                        addReference(2, 0)
                        // Bitmaps with height 350 to 470 inclusive are drawn 10 down, others at 0,
                        // e.g. 400 gives 10 and 471 gives 0.
                        addBitmap(0, if (bitmap.height in 350 until 471) 10 else 0, bitmap.width, bitmap)
                        addPrint(1) // Print labels 打印标签
                    }

                    printer.writeDataImmediately(printerLabelCommand.command)
                    sendingCounter++

                    Log.d("teaUsb", "data sent to printer: $sendingCounter")
                    lastUpdateTime = System.currentTimeMillis()
                }
            } catch (e: InterruptedException) {
            } catch (e: Exception) {
                Log.d("teaUsb", "printing exception caught:B: $e")
                e.printStackTrace()
                // sendingCounter stays below listSize after a failure, so refreshing the time
                // makes the watchdog report LostConnection about 5 s later.
                lastUpdateTime = System.currentTimeMillis()
            }
        }

        printingThread.start()
    }

    /**
     * The flag is cleared before the close runs on a background thread, so later ticks skip I/O
     * and a repeated call returns early.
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

    private fun discovery() {
        // A device found by an earlier call is reused without scanning again.
        if (usbDevice != null) return
        val usbManager: UsbManager = activity.getSystemService(Context.USB_SERVICE) as UsbManager
        val devices = usbManager.deviceList
        var targetDevice: UsbDevice? = null
        if (devices.isNotEmpty()) {
            val it = devices.values.toList().iterator()
            while (it.hasNext()) {
                val usbDevice = it.next()

                // Only these two product and vendor id pairs are accepted, and the first match in
                // the device list is kept.
                if ((usbDevice.productId == 0x500 && usbDevice.vendorId == 0x6868) || (usbDevice.productId == 0x55 && usbDevice.vendorId == 0x471)) {
                    targetDevice = usbDevice
                    Log.d("teaUsb", "device hit")
                    break
                }
            }
        }
        Log.d("teaUsb", "targetDevice=${targetDevice ?: "null"}")
        // With no match, usbDevice stays null and connect reports ConnectionFailed.
        if (targetDevice != null) {
            usbDevice = targetDevice
        }
    }


}
