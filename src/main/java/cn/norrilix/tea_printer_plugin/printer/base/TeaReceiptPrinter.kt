/*
 * Receipt printer base adding printing, cash drawer and a watchdog around each print job.
 * Subclasses call onConnected once a connection is up, which stamps the response time and starts a
 * 120-second timer ticking every second; they call updateResponseTime whenever the printer
 * answers. If a tick sees more than 5 seconds without a response, or the 120 seconds run out, a
 * Timeout status is sent and disconnect runs, cancelling the timer and calling
 * closePrinterConnection.
 */
package cn.norrilix.tea_printer_plugin.printer.base

import android.app.Activity
import android.os.CountDownTimer
import android.util.Log
import cn.norrilix.tea_printer_plugin.enums.PrinterStatusType
import cn.norrilix.tea_printer_plugin.model.data.Receipt
import cn.norrilix.tea_printer_plugin.model.interfaces.Bitmapable
import io.flutter.plugin.common.BasicMessageChannel

/**
 *
 * @describe 订单打印机基类
 *
 */
abstract class TeaReceiptPrinter (
    activity: Activity,
    messageChannel: BasicMessageChannel<Any>,
    ip: String,
) : TeaBasePrinter(activity, messageChannel, ip) {

    abstract fun printReceipt(receipt: Receipt)

    abstract fun printBitmapable(bitmapable: Bitmapable)

    abstract fun openCashRegister()

    /**
     * Volatile so a stamp written on any thread is visible to the timer ticks.
     */
    @Volatile
    var lastResponseTime = 0L

    @Volatile
    var disconnectInvoked = false

    // 整单打印的最长时限，120秒
    private val timeoutTimer = object : CountDownTimer(120_000L, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            val now = System.currentTimeMillis()
            Log.d("teaPrinter", "ticker: ${ip}, now-lastResponseTime=${now - lastResponseTime}")
            // Example: last response at 10000 ms and a tick at 15200 ms gives 5200 > 5000, so the
            // job times out.
            if (now - lastResponseTime > 5000L) {
                Log.d("teaPrinter", "ticker: ${ip}, timeout triggered")
                sendPrinterStatus(PrinterStatusType.Timeout)
                Thread.sleep(300) //让上一条消息的输出有机会完成。防止调用closePrinterConnection后的消息输出比timeout的消息还晚。
                Log.d("teaPrinter", "calling disconnect, A")
                disconnect.invoke()
            }
        }

        override fun onFinish() {
            Log.d("teaPrinter", "ticker: ${ip}, ULTIMATE timeout triggered")
            sendPrinterStatus(PrinterStatusType.Timeout)
            Log.d("teaPrinter", "calling disconnect, B")
            disconnect.invoke()
        }
    }

    /**
     * Stamping before start keeps the first tick from measuring the gap from 0 and timing out at
     * once.
     */
    val onConnected: () -> Unit = {
        updateResponseTime.invoke()
        timeoutTimer.start()
    }

    protected val updateResponseTime: () -> Unit = {
        lastResponseTime = System.currentTimeMillis()
    }
    /**
     * Cancelling the timer here stops further ticks and onFinish, so one timeout leads to one
     * close.
     */
    val disconnect: () -> Unit = {
        disconnectInvoked = true
        Log.d("teaPrinter", "${ip}, disconnect invoked, closing connection")
        sendRawMessage("log,${ip},disconnect function invoked, closing connection")
        timeoutTimer.cancel()
        closePrinterConnection()
    }

    @Deprecated("关闭打印机请使用disconnect()")
    abstract fun closePrinterConnection()
}
