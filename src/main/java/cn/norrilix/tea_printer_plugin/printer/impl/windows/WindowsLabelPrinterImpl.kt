/*
 * Renders each label to a bitmap on a new background thread, JPEG-encodes it at full quality and
 * Base64-encodes it, then posts the whole batch as one JSON request to port 9102 of the configured
 * host. Both print methods wrap the images in a PrintingLabelsModel with base64 set to 1 and send
 * it through HttpUploader with the shared scheduler transformer. They report the outcome through
 * the inherited status and raw-message senders: JobFinished on success, ConnectionFailed plus a
 * log line on any error.
 */
package cn.norrilix.tea_printer_plugin.printer.impl.windows

import android.app.Activity
import android.graphics.Bitmap
import android.util.Base64
import android.util.Log

import cn.norrilix.tea_printer_plugin.model.data.ExpiryLabel
import cn.norrilix.tea_printer_plugin.model.data.ProductLabel
import cn.norrilix.tea_printer_plugin.model.interfaces.Bitmapable
import cn.norrilix.tea_printer_plugin.network.PrintingLabelsModel
import cn.norrilix.tea_printer_plugin.network.SchedulerTransformerFactory
import cn.norrilix.tea_printer_plugin.network.client.HttpUploader
import cn.norrilix.tea_printer_plugin.enums.PrinterStatusType
import cn.norrilix.tea_printer_plugin.printer.base.TeaLabelPrinter
import cn.norrilix.tea_printer_plugin.tools.GsonHolder

import io.flutter.plugin.common.BasicMessageChannel

import java.io.ByteArrayOutputStream

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

/**
 * The activity is kept to render bitmaps, and the ip forms every request URL.
 */
class WindowsLabelPrinterImpl(
    private val activity: Activity,
    messageChannel: BasicMessageChannel<Any>,
    private val ip: String
) : TeaLabelPrinter(activity, messageChannel, ip) {
    
    /**
     * The labels list must be non-empty, because labels[0] is read after encoding to choose the
     * endpoint and the code.
     */
    override fun printBitmapLabels(labels: List<Bitmapable>) {
        // Rendering and compression run on this thread, off the caller's. The request's threading
        // is then set by SchedulerTransformerFactory.
        Thread {
            val images = mutableListOf<String>()
            labels.forEach {
                val bmp = it.toBitmap(activity)
                val stream = ByteArrayOutputStream()
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                // Base64.DEFAULT inserts line breaks into long output, so the receiving service
                // must accept wrapped Base64.
                val base64 = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT)
                images.add(base64)
            }
            // Takeout labels are printed through a separate endpoint
            val type = if ((labels[0] as? ProductLabel)?.type == "外卖")
                "takeout_label"
            else
                "label"
            // The first label alone picks the endpoint and the code for the whole batch; asset and
            // testing labels have no code and send an empty one.
            HttpUploader.FILE_SERVICE.printLabels("http://$ip:9102/$type",
                RequestBody.create(
                    "application/json;charset=UTF-8".toMediaTypeOrNull(),
                    GsonHolder.gson.toJson(PrintingLabelsModel((labels[0] as? ProductLabel)?.code ?: "", pics_data = images, base64 = 1))
                ))
                    .compose(SchedulerTransformerFactory.create())
                    .subscribe({
                        // The response is only logged. Its content does not change the reported
                        // status.
                        Log.d("teaPrinter", GsonHolder.gson.toJson(it))
                        sendPrinterStatus(PrinterStatusType.JobFinished)
                    }, {
                        // Every error path, including an HTTP error response, is reported as
                        // ConnectionFailed.
                        sendPrinterStatus(PrinterStatusType.ConnectionFailed)
                        // The message is comma-separated with a "log" prefix and the ip, but the
                        // stack trace text may itself contain commas.
                        sendRawMessage("log,$ip,windowsPrinter: label: failed=${it.stackTraceToString()},${it.message}")
                        it.printStackTrace()
                    }, {
                    })
        }.start()
    }

    /**
     * Always uses the plain label endpoint with the fixed code "expiry". An empty list is allowed
     * here and sends an empty pics_data.
     */
    fun printExpiryLabels(labels: List<ExpiryLabel>) {
        Thread {
            val images = mutableListOf<String>()
            labels.forEach {
                val bmp = it.toBitmap(activity)
                val stream = ByteArrayOutputStream()
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                val base64 = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT)
                images.add(base64)
            }
            HttpUploader.FILE_SERVICE.printLabels("http://$ip:9102/label",
                    RequestBody.create(
                            "application/json;charset=UTF-8".toMediaTypeOrNull(),
                            GsonHolder.gson.toJson(PrintingLabelsModel("expiry", pics_data = images, base64 = 1))
                    ))
                    .compose(SchedulerTransformerFactory.create())
                    .subscribe({
                        Log.d("teaPrinter", GsonHolder.gson.toJson(it))
                        sendPrinterStatus(PrinterStatusType.JobFinished)
                    }, {
                        sendPrinterStatus(PrinterStatusType.ConnectionFailed)
                        sendRawMessage("log,$ip,windowsPrinter: expiry: failed=${it.stackTraceToString()},${it.message}")
                        it.printStackTrace()
                    }, {
                    })
        }.start()
    }
    
}
