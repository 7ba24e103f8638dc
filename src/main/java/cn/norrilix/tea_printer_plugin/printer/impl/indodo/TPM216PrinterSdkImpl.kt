/*
 * Prints a list of label bitmaps over USB on a background thread and reports each outcome through
 * sendPrinterStatus. The thread opens USB, sends a status command, reads paper and jam status,
 * sends every label's rotated bitmap, then checks both statuses again before closing USB and
 * reporting JobFinished or ErrorCausedByPaper. Two RxJava timers guard the run: a 10-second
 * connect timer that reports ConnectionFailed, closes USB and interrupts the thread, and a print
 * timer that only reports UnknownError. The thread and the connect timer callback share
 * printingThread and the local connectTimedOut flag, and printerClosed tells the finally block
 * whether USB is already closed.
 */
package cn.norrilix.tea_printer_plugin.printer.impl.indodo

import android.app.Activity
import android.util.Log

import cn.norrilix.tea_printer_plugin.enums.PrinterStatusType
import cn.norrilix.tea_printer_plugin.model.interfaces.Bitmapable
import cn.norrilix.tea_printer_plugin.printer.base.TeaLabelPrinter

import com.ninzet.escsdk.UsbAdmin

import io.flutter.plugin.common.BasicMessageChannel
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class TPM216PrinterSdkImpl(
    private val activity: Activity,
    messageChannel: BasicMessageChannel<Any>,
    private val ip: String
) : TeaLabelPrinter(activity, messageChannel, ip) {

    /**
     * Set after a success path closes USB, so the finally block does not close it a second time.
     */
    private var printerClosed = false
    internal val printer: UsbAdmin = UsbAdmin(activity.applicationContext)

    private var connectDisposable: Disposable? = null
    private var printingTimeoutDisposable: Disposable? = null
    /**
     * Held so the connect timer callback can interrupt this run's thread; each call replaces it.
     */
    internal var printingThread: Thread? = null

    override fun printBitmapLabels(labels: List<Bitmapable>) {
        printingThread = Thread(Runnable {
            var connectTimedOut = false
            try {
                Log.d("teaPrinter", "opening usb")
                // If the timer fires before it is disposed, the interrupt makes a pending
                // Thread.sleep throw into the catch below, and connectTimedOut stops the catch
                // from sending a second status.
                val connectTimeoutObservable = Observable.timer(10, TimeUnit.SECONDS)
                connectDisposable = connectTimeoutObservable.subscribe {
                    try {
                        Log.d("teaPrinter", "connectTimeoutObservable called")
                        connectTimedOut = true
                        sendPrinterStatus(PrinterStatusType.ConnectionFailed)
                        printer.closeUsb()
                        printingThread?.interrupt()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }

                printer.openUsb()
                Log.d("teaPrinter", "usb opened")

                // A half-second pause after opening; the connect timer's interrupt can also land
                // here.
                Thread.sleep(500)

                printer.addPullBack(120)

                // 去命令获取 打印机状态
                printer.sendCommand(byteArrayOf(0x1F, 0x70, 0x01, 0x05), 3500)

                // The 100 ms pause separates the status command from reading its reply.
                Thread.sleep(100)

                // 获取 返回的打印机状态信息
                printer.readCommand(3500)

                // 查询纸张状态，缺纸为 PAPEROUT
                val paperStatus = printer.receive_Status_FeedBack("GAP")

                // 查询卡纸状态，卡纸为 JAMPAPER
                val jamStatus = printer.receive_Status_FeedBack("JAM")

                Log.d(
                    "teaPrinter",
                    "printerStatus=${printer.usbStatus}, paperStatus=$paperStatus, jamStatus=$jamStatus"
                )
                // Either result disposes the connect timer; on the paper path the finally block
                // still closes USB.
                if (paperStatus != "PAPEROUT" && jamStatus != "JAMPAPER") {
                    Log.d("teaPrinter", "printer.ready()==true")
                    connectDisposable?.dispose()
                } else {
                    connectDisposable?.dispose()
                    sendPrinterStatus(PrinterStatusType.ErrorCausedByPaper)
                    return@Runnable
                }

                Log.d("teaPrinter", "sending data to printer")
                // The timeout grows by one second per label, so three labels give 13 seconds. It
                // only reports UnknownError and neither closes USB nor stops the thread, so
                // JobFinished can still follow.
                val printingTimeoutObservable = Observable.timer(10 + labels.size.toLong(), TimeUnit.SECONDS)
                printingTimeoutDisposable = printingTimeoutObservable.subscribe {
                    Log.d("teaPrinter", "printingTimeoutObservable called")
                    sendPrinterStatus(PrinterStatusType.UnknownError)
                }
                // Labels are queued in list order, each at offset 0, before one send-out.
                labels.forEachIndexed { index, item ->
                    val bitmap = item.toRotatedBitmap(activity)
                    printer.addModifyLeftAbsPrtBmpOG(bitmap, 0)
                    Log.d("teaPrinter", "item ${index + 1} sent")
                }

                printer.addSendOut(120)
                Log.d("teaPrinter", "Start sleeping")
                Log.d("teaPrinter", "Invoking addSendOut()")
                // The printer gets one second after send-out before paper and jam are read again.
                Thread.sleep(1000)

                // 查询纸张状态，缺纸为 PAPEROUT
                val paperStatusAfter = printer.receive_Status_FeedBack("GAP")

                // 查询卡纸状态，卡纸为 JAMPAPER
                val jamStatusAfter = printer.receive_Status_FeedBack("JAM")

                Log.d("teaPrinter", "PAPER_STATUS=$paperStatusAfter")
                // Both branches dispose the print timer, close USB and set printerClosed, then
                // wait 200 ms before sending JobFinished or ErrorCausedByPaper.
                if (paperStatusAfter != "PAPEROUT" && jamStatusAfter != "JAMPAPER") {
                    Log.d("teaPrinter", "data sent to printer")
                    printingTimeoutDisposable?.dispose()
                    printer.closeUsb()
                    printerClosed = true

                    Thread.sleep(200)
                    sendPrinterStatus(PrinterStatusType.JobFinished)
                    return@Runnable
                } else {
                    Log.d("teaPrinter", "data sent to printer")
                    printingTimeoutDisposable?.dispose()
                    printer.closeUsb()
                    printerClosed = true

                    Thread.sleep(200)
                    sendPrinterStatus(PrinterStatusType.ErrorCausedByPaper)
                    return@Runnable
                }
            } catch (ex: Exception) {
                // Reports UnknownError unless the connect timer already reported. The finally block
                // still closes the USB.
                connectDisposable?.dispose()
                printingTimeoutDisposable?.dispose()
                if (!connectTimedOut) {
                    sendPrinterStatus(PrinterStatusType.UnknownError)
                }

                Log.d("teaPrinter", "Exception1")
                ex.printStackTrace()
                return@Runnable
            } finally {
                try {
                    Log.d("teaPrinter", "closing printer, finally")
                    if (!printerClosed) {
                        printer.closeUsb()
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        })
        // Returns at once; callers learn the outcome only through the status messages.
        printingThread?.start()
    }
}
