/*
 * Sends receipts and other bitmap content to a print service on a Windows host, over HTTP on port
 * 9102 of the given ip. The print methods render the content to a rotated bitmap, encode it as
 * Base64 JPEG inside a JSON PrintingModel, and post it to the /receipt endpoint. Each outcome goes
 * back through the inherited sendPrinterStatus: JobFinished on success, ConnectionFailed on error.
 * Drawer opening posts to /opendrawer, either alone or before a receipt.
 */
package cn.norrilix.tea_printer_plugin.printer.impl.windows

import android.app.Activity
import android.graphics.Bitmap
import android.util.Base64
import android.util.Log
import cn.norrilix.tea_printer_plugin.enums.PrinterStatusType
import cn.norrilix.tea_printer_plugin.model.data.Receipt
import cn.norrilix.tea_printer_plugin.model.interfaces.Bitmapable
import cn.norrilix.tea_printer_plugin.network.PrintingModel
import cn.norrilix.tea_printer_plugin.network.SchedulerTransformerFactory
import cn.norrilix.tea_printer_plugin.network.client.HttpUploader
import cn.norrilix.tea_printer_plugin.printer.base.TeaReceiptPrinter
import cn.norrilix.tea_printer_plugin.tools.GsonHolder
import io.flutter.plugin.common.BasicMessageChannel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import java.io.ByteArrayOutputStream

class WindowsReceiptPrinterImpl(
    private val activity: Activity,
    messageChannel: BasicMessageChannel<Any>,
    val ip: String
) : TeaReceiptPrinter(activity, messageChannel, ip) {

    override fun printReceipt(receipt: Receipt) {
        // Rendering, compressing and encoding run on a new thread so the caller returns at once;
        // results arrive only through the subscribe callbacks.
        Thread {
            Log.d("teaPrinter", "starting to print receipt via windows")
            // Only the value 1 opens the drawer. This request's result is only logged, and no
            // printer status is sent for it, so a drawer failure here still lets the print request
            // go out.
            if (receipt.openCashRegister == 1) {
                Log.d("teaPrinter", "opening drawer via windows")
                HttpUploader.FILE_SERVICE.openRegisterDrawer("http://${ip}:9102/opendrawer")
                    .compose(SchedulerTransformerFactory.create())
                    .subscribe(
                        { resp -> Log.d("teaPrinter", GsonHolder.gson.toJson(resp)) },
                        { error -> error.printStackTrace() },
                        {}
                    )
            }

            Log.d("teaPrinter", "converting data to bitmap (for windows)")
            // 需要将图片转为横向
            val bitmap = receipt.toRotatedBitmap(activity)

            Log.d("teaPrinter", "converting toJson")
            // 要将bitmap转为json
            val baos = ByteArrayOutputStream()
            // Quality 100 is the highest JPEG setting, so the image loses as little detail as the
            // format allows, at the cost of a larger request body.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
            // Base64.DEFAULT wraps the output with line breaks, so the JSON string sent to the
            // host contains them.
            val baseString = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT)
            Log.d("teaPrinter", "bitmap converted, sending to windows")

            HttpUploader.FILE_SERVICE.printReceipt(
                "http://${ip}:9102/receipt",
                RequestBody.create(
                    "application/json;charset=UTF-8".toMediaTypeOrNull(),
                    GsonHolder.gson.toJson(
                        PrintingModel(
                            receipt.code,
                            baseString,
                            1
                        )
                    )
                )
            ).compose(SchedulerTransformerFactory.create())
                .subscribe(
                    { resp ->
                        Log.d("teaPrinter", GsonHolder.gson.toJson(resp))
                        // Success is reported only after the print request completes, not after
                        // the drawer request.
                        sendPrinterStatus(PrinterStatusType.JobFinished)
                    },
                    { error ->
                        sendPrinterStatus(PrinterStatusType.ConnectionFailed)
                        // Sends a comma-separated log line through the message channel, shaped as
                        // "log,<ip>,windowsPrinter: label: failed=<code>,error=<stack
                        // trace>,<message>".
                        sendRawMessage("log,$ip,windowsPrinter: label: failed=" + receipt.code + "," + "error=" + error.stackTraceToString() + "," + error.message)
                        Log.d("teaPrinter", "windows,receipt,onError:" + error.stackTraceToString())
                        error.printStackTrace()
                    },
                    {}
                )
        }.start()
    }

    /**
     * Unlike the print methods, this builds the request on the caller's thread, and it reports a
     * status to the channel on both success and failure.
     */
    override fun openCashRegister() {
        HttpUploader.FILE_SERVICE.openRegisterDrawer("http://${ip}:9102/opendrawer")
            .compose(SchedulerTransformerFactory.create())
            .subscribe(
                { resp ->
                    Log.d("teaPrinter", GsonHolder.gson.toJson(resp))
                    sendPrinterStatus(PrinterStatusType.JobFinished)
                },
                { error ->
                    sendPrinterStatus(PrinterStatusType.ConnectionFailed)
                    error.printStackTrace()
                },
                {}
            )
    }

    /**
     * Left empty because every job is a separate HTTP request, so no connection is held between
     * calls.
     */
    override fun closePrinterConnection() {}


    override fun printBitmapable(bitmapable: Bitmapable) {
        Thread {
            // 要将bitmap转为json
            val baos = ByteArrayOutputStream()
            // Rendered the same way as a receipt, but the job is labelled "other" because a
            // Bitmapable has no receipt code. Failures report a status but send no log message
            // through the channel.
            val bitmap = bitmapable.toRotatedBitmap(activity)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
            val baseString = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT)

            HttpUploader.FILE_SERVICE.printReceipt(
                "http://${ip}:9102/receipt",
                RequestBody.create(
                    "application/json;charset=UTF-8".toMediaTypeOrNull(),
                    GsonHolder.gson.toJson(
                        PrintingModel(
                            "other",
                            baseString,
                            1
                        )
                    )
                )
            ).compose(SchedulerTransformerFactory.create())
                .subscribe(
                    { resp ->
                        Log.d("teaPrinter", GsonHolder.gson.toJson(resp))
                        sendPrinterStatus(PrinterStatusType.JobFinished)
                    },
                    { error ->
                        sendPrinterStatus(PrinterStatusType.ConnectionFailed)
                        error.printStackTrace()
                    },
                    {}
                )
        }.start()

    }
}
