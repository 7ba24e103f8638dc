/*
 * A five-second countdown that ignores its ticks and, on expiry, reports the job finished and
 * closes the DT280 printer through its api.
 */
package cn.norrilix.tea_printer_plugin.printer.impl.detong

import android.os.CountDownTimer
import android.util.Log

import cn.norrilix.tea_printer_plugin.enums.PrinterStatusType

class ClosingTimer(private val printer: DT280Impl): CountDownTimer(5000, 1000) {
    override fun onFinish() {
        printer.sendPrinterStatus(PrinterStatusType.JobFinished)
        printer.api.closePrinter()
        Log.d("stuaztblue", "closing printer: by timer")
    }

    override fun onTick(millisUntilFinished: Long) {
    }
}
