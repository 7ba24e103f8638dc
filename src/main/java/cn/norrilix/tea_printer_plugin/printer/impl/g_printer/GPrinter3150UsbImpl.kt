/*
 * Sends a list of label bitmaps to a USB label printer and reports the outcome through
 * sendPrinterStatus. printBitmapLabels keeps the first label and passes the list to connect.
 * connect finds the device on a background thread, opens a UsbPort and calls doPrinting.
 * doPrinting runs a second thread that starts statusMonitor and writes one label command per
 * bitmap, advancing sendingCounter and lastUpdateTime after each write. statusMonitor reads those
 * two fields every half second to catch a stalled send or to declare the job finished, and every
 * stop path ends in closePrinterPort.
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

class GPrinter3150UsbImpl(private val activity: Activity, messageChannel: BasicMessageChannel<Any>, val ip: String) :
    TeaLabelPrinter(
        activity,
        messageChannel,
        ip
    ) {
    private lateinit var printer: UsbPort
    private lateinit var printingThread: Thread
    private var usbDevice: UsbDevice? = null
    /**
     * Number of labels in the current job, set by connect before any thread starts; statusMonitor
     * compares sendingCounter with it to tell whether labels are still being sent or the job is
     * waiting to finish.
     */
    private var listSize = 0

    @Volatile
    private var sendingCounter = 0

    @Volatile
    private var isPortOpened = false

    @Volatile
    private var jobFinishedSent = false

    @Volatile
    var lastUpdateTime = 0L

    /**
     * First label of the job; its readableCode is attached to the JobFinished status.
     */
    @Volatile
    private var currentBitmapable: Bitmapable? = null

    /**
     * isPortOpened is cleared before closing, so a later call from the monitor or the printing
     * thread returns early instead of closing again; the close runs on its own thread so the
     * caller does not wait on it.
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
     * Ticks every 500 ms with a duration of Long.MAX_VALUE, so it keeps running until one of the
     * cancel calls stops it.
     */
    private val statusMonitor = object : CountDownTimer(Long.MAX_VALUE, 500) {
        override fun onTick(millisUntilFinished: Long) {
            if (sendingCounter < listSize) {
                Log.d(
                    "teaUsb",
                    "timeUpdateDelta=${System.currentTimeMillis() - lastUpdateTime}"
                )
                // Nothing has been written yet, so there is no timestamp to measure a stall
                // against.
                if (lastUpdateTime == 0L)
                    return
                // More than 5 seconds without a completed write while labels remain: the printing
                // loop is interrupted so it stops at its next check, and the job is reported as
                // LostConnection.
                if (System.currentTimeMillis() - lastUpdateTime > 5000) {
                    printingThread.interrupt()
                    this.cancel()
                    closePrinterPort()
                    sendPrinterStatus(PrinterStatusType.LostConnection)
                }
            } else {
                // All labels are written, so it waits two seconds per label after the last write
                // before closing and reporting JobFinished; for example, 3 labels finish 6000 ms
                // after the last write.
                if (System.currentTimeMillis() - lastUpdateTime > listSize * 1000 * 2) {
                    closePrinterPort()
                    sendPrinterStatus(PrinterStatusType.JobFinished, currentBitmapable?.readableCode)
                    this.cancel()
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
        listSize = data.size
        // Discovery, port opening and printing all run off the calling thread; a missing device or
        // a failed openPort both end as ConnectionFailed.
        Thread {
            discovery()
            if (usbDevice != null) {
                printer = UsbPort(activity, usbDevice)
                isPortOpened = printer.openPort()
                if (isPortOpened) {
                    Log.d("teaUsb", "usb printer connected")
                    doPrinting(data)
                } else {
                    Log.d("teaUsb", "usb printer is NOT connected")
                    sendPrinterStatus(PrinterStatusType.ConnectionFailed)
                }
            } else {
                sendPrinterStatus(PrinterStatusType.ConnectionFailed)
            }
        }.start()
    }

    private fun doPrinting(data: List<Bitmapable>) {
        printingThread = Thread {
            // The monitor is started on the printing thread itself, just before the first write.
            statusMonitor.start()
            try {
                for (item in data) {
                    // Checked before each label so an interrupt from statusMonitor stops the job
                    // between writes.
                    if (Thread.interrupted())
                        return@Thread
                    item.toRotatedBitmap(activity).let {

                        val labelCommand = LabelCommand()
                        labelCommand.addUserCommand("\r\n")
                        // Label size is the bitmap size divided by 8, so a 400 x 240 bitmap gives
                        // 50 x 30.
                        labelCommand.addSize((it.width / 8), (it.height / 8))
                        labelCommand.addDirection(LabelCommand.DIRECTION.FORWARD, LabelCommand.MIRROR.NORMAL)
                        labelCommand.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON)
                        labelCommand.addCls()
                        labelCommand.addDensity(LabelCommand.DENSITY.DNESITY1)
                        labelCommand.addGap(1)
                        labelCommand.addReference(2, 0)
                        // Bitmaps taller than 350 pixels are placed at y = 10, others at y = 5.
                        labelCommand.addBitmap(
                            0,
                            if (it.height > 350) 10 else 5,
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
                // Any other failure while building or writing a label stops the monitor, closes
                // the port and reports LostConnection; an interrupt ends the loop silently because
                // the monitor has already reported it.
                Log.d("teaUsb", "printing exception caught:C: $e")
                statusMonitor.cancel()
                closePrinterPort()
                sendPrinterStatus(PrinterStatusType.LostConnection)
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
        var targetDevice: UsbDevice? = null
        if (deviceList.isNotEmpty()) {
            val devicesList = deviceList.values.toList()
            for (i in devicesList.indices) {
                Log.d(
                    "teaUsb",
                    "device#$i, productId=" + devicesList[i].productId + ", vendorId=" + devicesList[i].vendorId
                )
                // Takes the first attached device with this exact productId and vendorId pair.
                if (devicesList[i].productId == 0x55 && devicesList[i].vendorId == 0x0471) {
                    targetDevice = devicesList[i]
                    break
                }
            }
        }

        Log.d("teaUsb", "targetDevice=" + (targetDevice?.deviceName ?: "null"))
        // When nothing matches, usbDevice stays null and connect reports ConnectionFailed.
        if (targetDevice != null)
            usbDevice = targetDevice
    }
}
