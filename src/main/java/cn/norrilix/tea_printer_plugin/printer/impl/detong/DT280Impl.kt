/*
 * Prints label images on a DT-280 printer through the LPAPI library, one label at a time.
 * printBitmapLabels resets the index, then connect opens the first matching printer on a
 * background thread and sends the current label. After that the callback's print-progress events
 * drive the job. Each Success advances currentIndex and either prints the next label or closes the
 * printer. Failed reports an error and closes. DataEnded on the last label arms a ClosingTimer as
 * a fallback close.
 */
package cn.norrilix.tea_printer_plugin.printer.impl.detong

import android.app.Activity
import android.util.Log

import cn.norrilix.tea_printer_plugin.enums.PrinterStatusType
import cn.norrilix.tea_printer_plugin.model.data.AssetLabel
import cn.norrilix.tea_printer_plugin.model.interfaces.Bitmapable
import cn.norrilix.tea_printer_plugin.printer.base.TeaLabelPrinter
import cn.norrilix.tea_printer_plugin.tools.GsonHolder

import com.syrovia.lpapi.LPAPI
import com.syrovia.printer.IDzPrinter

import io.flutter.plugin.common.BasicMessageChannel

class DT280Impl(activity: Activity, messageChannel: BasicMessageChannel<Any>, ip: String) :
    TeaLabelPrinter(activity, messageChannel, ip) {

    internal val api: LPAPI
    private var labels: List<Bitmapable> = emptyList()
    /**
     * Index of the label being printed; it is advanced only on a Success event, and it equals
     * labels.size once the job is done.
     */
    private var currentIndex = 0
    private val activity = activity

    private val mCallback = object : LPAPI.Callback {
        // A single timer shared by all jobs; Success and Failed cancel it, and only DataEnded on
        // the last label starts it.
        val timer = ClosingTimer(this@DT280Impl)

        @Override
        override fun onProgressInfo(progressInfo: IDzPrinter.ProgressInfo?, extra: Any?) {
            Log.d("stuaztblue", "onProgressInfo:" + GsonHolder.gson.toJson(progressInfo))
        }

        @Override
        override fun onStateChange(popt: IDzPrinter.PrinterAddress?, pstate: IDzPrinter.PrinterState?) {
            Log.d("stuaztblue", "onStateChange:" + GsonHolder.gson.toJson(popt) + GsonHolder.gson.toJson(pstate))

        }

        @Override
        override fun onPrintProgress(
            popt: IDzPrinter.PrinterAddress?, pdata: Any?, pProgress: IDzPrinter.PrintProgress?, pPrintInfo: Any?) {
            // Progress events are matched by their string form. With 3 labels, successive
            // successes move the index 0→1→2→3; after the first two the next label is printed, and
            // at 3 the job is reported finished and the printer closed.
            if("Success" == pProgress?.toString()) {
                timer.cancel()
                currentIndex +=1
                Log.d("stuaztblue", "currentIndex=${currentIndex}/${labels.size}")
                if(currentIndex == labels.size) {
                    sendPrinterStatus(PrinterStatusType.JobFinished)
                    api.closePrinter()
                    Log.d("stuaztblue", "closing printer: standard procedure")
                } else {
                    doPrinting()
                }
            }
            // the last label has been sent; close the printer if no success report follows
            if("DataEnded" == pProgress?.toString() && currentIndex == labels.size-1) {
                // A Success arriving within five seconds cancels this countdown.
                timer.start()
            }
            // The remaining labels are not printed, and currentIndex keeps its value until the
            // next printBitmapLabels call.
            if("Failed" == pProgress?.toString()) {
                sendPrinterStatus(PrinterStatusType.UnknownError)
                timer.cancel()
                api.closePrinter()
            }

            Log.d("stuaztblue", "onPrintProgress: p2=" + GsonHolder.gson.toJson(pProgress))
        }

        @Override
        override fun onPrinterDiscovery(address: IDzPrinter.PrinterAddress?, extra: Any?) {
            Log.d("stuaztblue", "onPrinterDiscovery" + GsonHolder.gson.toJson(address) + GsonHolder.gson.toJson(extra))
        }
    }


    init {
        // mCallback is declared above this block, so it is already built when it is handed to the
        // library here.
        api = LPAPI.Factory.createInstance(mCallback)

    }

    override fun printBitmapLabels(labels: List<Bitmapable>) {
        this.labels = labels
        // Each call restarts from the first label of the new list; with an empty list, doPrinting
        // throws inside connect's thread, and the catch reports that as ConnectionFailed.
        currentIndex = 0
        connect()
    }

    fun connect() {
        Thread {
            try {
                // Takes the first printer the library finds for the "DT-280" name; any exception
                // while finding or opening it is reported as ConnectionFailed.
                val paddress = api.getFirstPrinterAddress("DT-280")
                val openPrinterByAddress = api.openPrinterByAddress(paddress)
                Log.d("stuaztblue", "openPrinterByAddress=$openPrinterByAddress")
                if(openPrinterByAddress) {
                    doPrinting()
                } else {
                    sendPrinterStatus(PrinterStatusType.ConnectionFailed)
                }
                Log.d("stuaztblue", "printerCLosed")
            } catch (e:Exception) {
                sendPrinterStatus(PrinterStatusType.ConnectionFailed)
                e.printStackTrace()
            }
        }.start()
    }

    private fun doPrinting() {
        // Each item must be an AssetLabel, because it is cast before being rendered at a 1.6 scale
        // with the activity as context; the result comes back only through mCallback's progress
        // events.
        api.printBitmap((labels[currentIndex] as AssetLabel).toBitmapWithScale(
            activity, 1.6f),
            null)
    }
}
