/*
 * Label printer base that adds one abstract operation, printing a list of Bitmapable labels, with
 * messaging inherited from TeaBasePrinter.
 */
package cn.norrilix.tea_printer_plugin.printer.base

import android.app.Activity
import cn.norrilix.tea_printer_plugin.model.interfaces.Bitmapable
import io.flutter.plugin.common.BasicMessageChannel

abstract class TeaLabelPrinter(
    activity: Activity,
    messageChannel: BasicMessageChannel<Any>,
    ip: String,
) : TeaBasePrinter(activity, messageChannel, ip) {

    abstract fun printBitmapLabels(labels: List<Bitmapable>)
}
