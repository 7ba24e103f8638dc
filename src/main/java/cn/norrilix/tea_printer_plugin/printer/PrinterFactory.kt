/*
 * Maps a numeric printer model code to a printer implementation, handing over the connection
 * address, the host activity and the Flutter message channel. As a singleton with a get operator,
 * it allows the index call PrinterFactory[model, ip, activity, channel]. Unknown codes give null,
 * so callers must handle a missing printer.
 */
package cn.norrilix.tea_printer_plugin.printer

import android.app.Activity
import cn.norrilix.tea_printer_plugin.printer.base.TeaBasePrinter
import cn.norrilix.tea_printer_plugin.printer.impl.detong.DT280Impl
import cn.norrilix.tea_printer_plugin.printer.impl.epson.EpsonPrinterImpl
import cn.norrilix.tea_printer_plugin.printer.impl.g_printer.GPrinter2120SdkImpl
import cn.norrilix.tea_printer_plugin.printer.impl.g_printer.GPrinter2120UsbImpl
import cn.norrilix.tea_printer_plugin.printer.impl.g_printer.GPrinter3150UsbImpl
import cn.norrilix.tea_printer_plugin.printer.impl.g_printer.GPrinter9025UsbImpl
import cn.norrilix.tea_printer_plugin.printer.impl.indodo.TPM216PrinterSdkImpl
import cn.norrilix.tea_printer_plugin.printer.impl.tspl.Gprinter3150TsplImpl
import cn.norrilix.tea_printer_plugin.printer.impl.tspl.SprtTL51TsplImpl
import cn.norrilix.tea_printer_plugin.printer.impl.tspl.SprtTl21TsplImpl
import cn.norrilix.tea_printer_plugin.printer.impl.windows.WindowsLabelPrinterImpl
import cn.norrilix.tea_printer_plugin.printer.impl.windows.WindowsReceiptPrinterImpl
import io.flutter.plugin.common.BasicMessageChannel

/**
 *
 * @describe 构造Printer对象的工厂方法
 *
 */
object PrinterFactory {

    /**
     * Every call constructs a new printer object; nothing is cached or reused between calls.
     */
    operator fun get(
        model: Int, ip: String, activity: Activity, messageChannel: BasicMessageChannel<Any>
    ): TeaBasePrinter? {

        return when (model) {
            1 -> {
                if (ip.lowercase().contains("usb")) {
                    GPrinter3150UsbImpl(activity, messageChannel, ip)
                } else {
                    // Argument order differs by class: the TSPL and SDK classes take ip first, the
                    // others take activity first.
                    Gprinter3150TsplImpl(ip, activity, messageChannel)
                }
            }
            2 -> {
                //2.斯普瑞-tl51
                SprtTL51TsplImpl(ip, activity, messageChannel)
            }
            3 -> {
                EpsonPrinterImpl(activity, messageChannel, ip)
            }
            4 -> {
                WindowsLabelPrinterImpl(activity, messageChannel, ip)
            }
            5 -> {
                WindowsReceiptPrinterImpl(activity, messageChannel, ip)
            }
            // Model 6 uses the same case-insensitive "usb" test to choose between the 2120 USB and
            // SDK classes.
            6 -> {
                if (ip.lowercase().contains("usb")) {
                    GPrinter2120UsbImpl(activity, messageChannel, ip)
                } else {
                    GPrinter2120SdkImpl(ip, activity, messageChannel)
                }
            }
            7 -> {
                //7.斯普瑞-tl21
                SprtTl21TsplImpl(ip, activity, messageChannel)
            }
            8 -> {
                GPrinter9025UsbImpl(activity, messageChannel, ip)
            }
            // Codes jump from 8 to 10, so model 9, like any other unlisted value, falls to the
            // else branch and yields null.
            10 -> {
                DT280Impl(activity, messageChannel, ip)
            }
            11 -> {
                TPM216PrinterSdkImpl(activity, messageChannel, ip)
            }
            else -> null
        }
    }
}
