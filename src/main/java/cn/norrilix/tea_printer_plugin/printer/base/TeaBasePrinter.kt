/*
 * Base for every printer implementation, holding the activity, Flutter channel and printer
 * address, and posting text messages to Flutter from runOnUiThread, whatever thread the caller is
 * on.
 */
package cn.norrilix.tea_printer_plugin.printer.base

import android.app.Activity
import cn.norrilix.tea_printer_plugin.enums.PrinterStatusType
import io.flutter.plugin.common.BasicMessageChannel

/**
 *
 * @describe 茶打印机基类
 *
 */
abstract class TeaBasePrinter(
    private val activity: Activity,
    private val messageChannel: BasicMessageChannel<Any>,
    private val ip: String,
) {

    fun sendRawMessage(message: String) {
        activity.runOnUiThread {
            messageChannel.send(message)
        }
    }

    /**
     * Sends "code,ip,message code"; with a null code the text ends with a trailing space after the
     * message.
     */
    internal fun sendPrinterStatus(printerStatusType: PrinterStatusType, code: String? = null) {
        activity.runOnUiThread {
            messageChannel.send(
                "${printerStatusType.code()},${ip},${printerStatusType.message()} ${code ?: ""}"
            )
        }
    }
}
