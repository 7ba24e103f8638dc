/*
 * Bridges a Flutter app to native printers: Dart calls arrive on the method channel, onMethodCall
 * reads a map of arguments, decodes JSON payloads with Gson into labels, receipts, reports or
 * sheets, and hands them to a printer that PrinterFactory picks from the model number and ip. Each
 * printer gets the current activity and the message channel, so it can talk back to Dart on its
 * own. Context and both channels are set first, in onAttachedToEngine or registerWith. The
 * activity comes later, from onAttachedToActivity. Any branch that reads the lateinit activity
 * needs that call to have run.
 */
package cn.norrilix.tea_printer_plugin

import android.app.Activity
import android.content.Context
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.util.Log

import androidx.annotation.NonNull

import cn.norrilix.tea_printer_plugin.model.BarcodeTestingLabel
import cn.norrilix.tea_printer_plugin.model.data.AssetLabel
import cn.norrilix.tea_printer_plugin.model.data.DailyReport
import cn.norrilix.tea_printer_plugin.model.data.DailyReportModel
import cn.norrilix.tea_printer_plugin.model.data.ExpiryLabel
import cn.norrilix.tea_printer_plugin.model.data.HandoverSheet
import cn.norrilix.tea_printer_plugin.model.data.IntlLocal
import cn.norrilix.tea_printer_plugin.model.data.IntlLocalData
import cn.norrilix.tea_printer_plugin.model.data.ProductLabel
import cn.norrilix.tea_printer_plugin.model.data.Receipt
import cn.norrilix.tea_printer_plugin.model.data.RefundReceipt
import cn.norrilix.tea_printer_plugin.model.interfaces.Bitmapable
import cn.norrilix.tea_printer_plugin.printer.PrinterFactory
import cn.norrilix.tea_printer_plugin.printer.base.TeaLabelPrinter
import cn.norrilix.tea_printer_plugin.printer.base.TeaReceiptPrinter
import cn.norrilix.tea_printer_plugin.printer.base.TsplBasePrinter
import cn.norrilix.tea_printer_plugin.printer.impl.snbc.SnbcSdkImpl
import cn.norrilix.tea_printer_plugin.printer.impl.windows.WindowsLabelPrinterImpl
import cn.norrilix.tea_printer_plugin.tools.GsonHolder

import com.google.gson.reflect.TypeToken

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import io.flutter.plugin.common.PluginRegistry.Registrar
import io.flutter.plugin.common.StandardMessageCodec

/**
 * A plugin instance holds the channels, the application context and the latest activity, which the
 * engine and activity lifecycle callbacks keep filled.
 */
class TeaPrinterPlugin : FlutterPlugin, MethodCallHandler, ActivityAware {
    private lateinit var context: Context
    /**
     * Replaced on each attach or reattach; the detach callbacks leave the last activity in place.
     */
    private lateinit var activity: Activity
    private lateinit var methodChannel: MethodChannel
    /**
     * Created here but never read by this class; it is passed into every printer and SnbcSdkImpl
     * so they can send messages to Dart.
     */
    private lateinit var messageChannel: BasicMessageChannel<Any>

    /**
     * The channel names must match the ones the Dart side opens, or calls never reach this
     * handler.
     */
    override fun onAttachedToEngine(@NonNull flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        methodChannel = MethodChannel(flutterPluginBinding.binaryMessenger, "tea_printer_method")
        messageChannel = BasicMessageChannel<Any>(flutterPluginBinding.binaryMessenger, "tea_printer_message", StandardMessageCodec.INSTANCE)
        methodChannel.setMethodCallHandler(this)
        context = flutterPluginBinding.applicationContext;
    }

    companion object {
        /**
         * Entry point for the older plugin registration; the activity is set only when the
         * registrar has one, otherwise the lateinit stays empty.
         */
        @JvmStatic
        fun registerWith(registrar:Registrar) {
            // On this path context, activity and both channels are filled from the registrar.
            val plugin = TeaPrinterPlugin()
            plugin.context = registrar.context()
            registrar.activity()?.let { plugin.activity = it }
            plugin.messageChannel = BasicMessageChannel<Any>(registrar.messenger(), "tea_printer_message", StandardMessageCodec.INSTANCE)
            plugin.methodChannel = MethodChannel(registrar.messenger(), "tea_printer_method")
            plugin.methodChannel.setMethodCallHandler(plugin)
        }
    }

    /**
     * Picks the print path by printer type: TsplBasePrinter gets the list as is, and every other
     * printer is treated as a TeaLabelPrinter.
     */
    private fun printLabels(l: List<Bitmapable>, ip: String, model: Int) {
        Log.d("teaPrinter", "ip=" + ip + ", model=" + model);
        // The TSPL network printers (models 1, 2 and 7) print TSPL, every other label printer takes the bitmap path
        val printer = PrinterFactory[model, ip, activity, messageChannel]
        if (printer is TsplBasePrinter) {
            printer.print(l)
        } else {
            // A printer that is neither TSPL nor a TeaLabelPrinter fails this cast with
            // ClassCastException.
            val labelPrinter = printer as TeaLabelPrinter
            // Only the first element is checked, and only for WindowsLabelPrinterImpl because of
            // the && short circuit; an empty list on that printer throws here. Example: a list of
            // ExpiryLabel goes to printExpiryLabels, while a list of ProductLabel to the same
            // printer goes to printBitmapLabels.
            if (labelPrinter is WindowsLabelPrinterImpl && l[0] is ExpiryLabel) {
                labelPrinter.printExpiryLabels(l as List<ExpiryLabel>)
            } else {
                labelPrinter.printBitmapLabels(l)
            }
        }
    }

    // Looks for an SF printer by its USB product and vendor id; the name found is not used
    private fun discoverSfPrinter() {
        // The lookup runs on the UI thread and swallows every exception.
        activity.runOnUiThread {
            try {
                val usbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager
                val deviceList = usbManager.deviceList
                if (deviceList != null && deviceList.isNotEmpty()) {
                    for (device in usbManager.deviceList.values) {
                        if (device != null && device.productId == 3595) {
                            val isSf = device.vendorId == 1208
                            if (isSf) {
                                device.productName
                            }
                        }
                    }
                }
            } catch (e: Exception) {
            }

        }
    }

    /**
     * Dispatches on the method name. Print branches reply success(0) after the printer call
     * returns, "testing" replies true, discovery replies a name or null, and unknown names get
     * notImplemented. Casts and parses inside a branch are not caught, so bad arguments throw
     * before any reply.
     */
    override fun onMethodCall(@NonNull call: MethodCall, @NonNull result: Result) {
        Log.d("teaPrinter", "call.method=${call.method}")
        when (call.method) {
            "testing" -> {
                result.success(true)
            }
            "printSfSheet" -> {
                // A path is required by the String cast below, while height and width fall back to
                // 0 when the key is absent.
                val call_path = call.argument<String>("path")
                val call_height = if (call.hasArgument("height")) call.argument<Int>("height") else 0
                val call_width = if (call.hasArgument("width")) call.argument<Int>("width") else 0
                // A fresh SDK printer is built for every call, with the fixed connection string
                // "sfusb".
                val sfPrinter = SnbcSdkImpl(activity, messageChannel, "sfusb");
                sfPrinter.print(
                        context,
                        call_path as String,
                        call_height as Int, call_width as Int,
                        messageChannel, activity
                )
                result.success(0)
            }
            "discoverySfPrinter" -> {
                var productName: String? = null
                try {
                    val usbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager
                    val deviceList = usbManager.deviceList
                    if (deviceList != null && deviceList.isNotEmpty()) {
                        val deviceIterator: Iterator<UsbDevice> = usbManager.deviceList.values.iterator()
                        while (deviceIterator.hasNext()) {
                            val device = deviceIterator.next()
                            // The result is the name of the last SF printer listed, or null when
                            // none is attached or the lookup throws.
                            if (device.productId == 3595 && device.vendorId == 1208) {
                                productName = device.productName
                            }
                        }
                    }
                } catch (e: Exception) {
                }
                Log.d("teaSF", "name = " + productName)
                result.success(productName)
            }
            "initIntlLocal" -> {
                // Replaces the shared IntlLocal.data with the decoded JSON and logs the raw and
                // re-serialized forms so they can be compared.
                val call_data = call.arguments as Map<*, *>;
                IntlLocal.data = GsonHolder.gson.fromJson((call_data["data"] as String), object : TypeToken<IntlLocalData>() {}.type)
                Log.d("initIntlLocal", call_data["data"].toString());
                Log.d("initIntlLocal", GsonHolder.gson.toJson(IntlLocal.data))
                result.success(0)
            }
            "printLabels" -> {
                Log.d("teaPrinter", "native printLabels")
                val call_data = call.arguments as Map<*, *>
                // The ip is required, since the !! throws on null, and it is lowercased before
                // reaching PrinterFactory.
                val call_ip = call_data["ip"] as String?
                val ip = call_ip!!.lowercase()
                val call_model = call_data["model"] as String
                // The model arrives as a string, e.g. "7" becomes 7; non-numeric text throws
                // NumberFormatException.
                val model = Integer.valueOf(call_model)
                val call_labels = call_data["labels"] as String
                // The labels arrive as a JSON array string; the TypeToken keeps the element type,
                // so Gson builds ProductLabel objects rather than maps.
                val l = GsonHolder.gson.fromJson<MutableList<ProductLabel>>(call_labels, object : TypeToken<MutableList<ProductLabel>>() {}.type)
                printLabels(l, ip, model)
                result.success(0)
            }
            "printExpiry" -> {
                val callData = call.arguments as Map<*, *>
                val call_ip = callData["ip"] as String?
                val ip = call_ip!!
                val call_model = callData["model"] as String
                val model = Integer.valueOf(call_model)
                val call_expiryList = callData["expiryList"] as String
                // Expiry labels go through the same printLabels path, where a Windows label
                // printer sends them to its dedicated expiry method.
                val expiryList = GsonHolder.gson.fromJson<MutableList<ExpiryLabel>>(call_expiryList, object : TypeToken<MutableList<ExpiryLabel>>() {}.type)
                printLabels(expiryList, ip, model)
                result.success(0)
            }
            "printAssetLabels" -> {
                val call_data = call.arguments as Map<*, *>
                val ip = (call_data["ip"] as String?)!!.lowercase()
                val model = Integer.valueOf(call_data["model"] as String)
                // Same argument shape as printLabels, with the JSON array under "assetLabels".
                val assetLabels = GsonHolder.gson.fromJson<MutableList<AssetLabel>>(call_data["assetLabels"] as String, object : TypeToken<MutableList<AssetLabel>>() {}.type)
                printLabels(assetLabels, ip, model)
                result.success(0)
            }
            "printReceipts" -> {
                Log.d("teaPrinter", "method: printReceipts invoked")
                val call_data = call.arguments as Map<*, *>;
                // The receipt comes as a single JSON object string under "receipt".
                val r = GsonHolder.gson.fromJson<Receipt>((call_data["receipt"] as String), object : TypeToken<Receipt>() {}.type)
                val call_model = call_data["model"] as String
                val model = Integer.valueOf(call_model)
                val receiptPrinterIp = call_data["ip"] as String
                Log.d("teaPrinter", "receiptPrinterIp=$receiptPrinterIp")
                // The model must map to a receipt printer, or this cast throws ClassCastException.
                val receiptPrinter = PrinterFactory[model, receiptPrinterIp, activity, messageChannel] as TeaReceiptPrinter
                // Normal receipts use printReceipt, while refunds, reports and handover sheets
                // below go through printBitmapable.
                receiptPrinter.printReceipt(r)
                result.success(0)
            }
            "printRefundReceipts" -> {
                Log.d("teaPrinter", "method: printReceipts invoked")
                val call_data = call.arguments as Map<*, *>;
                // A refund uses the same "receipt" key as a sale but decodes into RefundReceipt.
                val r = GsonHolder.gson.fromJson<RefundReceipt>((call_data["receipt"] as String), object : TypeToken<RefundReceipt>() {}.type)
                val call_model = call_data["model"] as String
                val model = Integer.valueOf(call_model)
                val receiptPrinterIp = call_data["ip"] as String
                Log.d("teaPrinter", "receiptPrinterIp=$receiptPrinterIp")
                val receiptPrinter = PrinterFactory[model, receiptPrinterIp, activity, messageChannel] as TeaReceiptPrinter
                receiptPrinter.printBitmapable(r)
                result.success(0)
            }
            "printTestingLabel" -> {
                val call_data = call.arguments as Map<*, *>
                val ip = (call_data["ip"] as String?)!!.lowercase()
                val model = Integer.valueOf(call_data["model"] as String)
                val string = call_data["string"] as String
                // A barcode test label built from the one given string and sent as a one-element
                // list.
                val l = BarcodeTestingLabel()
                l.string = string
                val labels = mutableListOf<Bitmapable>(l)
                printLabels(labels, ip, model)
                result.success(0)
            }
            "printDailyReport" -> {
                val call_data = call.arguments as Map<*, *>
                // Here the model is read without a cast, so toString().toInt() accepts either the
                // Dart string "3" or the int 3 and yields 3.
                val call_model = call_data["model"]
                val ip = call_data["ip"] as String
                val call_report = call_data["report"] as String
                // isGTC must be sent as a non-null bool, or the cast throws.
                val call_isGTC = call_data["isGTC"] as Boolean
                val model = call_model!!.toString().toInt()
                Log.d("teaPrinter", "printDailyReport: data=${call_report}")
                val items = GsonHolder.gson.fromJson<List<DailyReportModel>>(call_report, object : TypeToken<List<DailyReportModel>>() {}.type)
                // The decoded rows and the isGTC flag are combined into one printable report.
                var dailyReport: DailyReport = DailyReport(items, call_isGTC)
                val receiptPrinter = PrinterFactory.get(model, ip, activity, messageChannel) as TeaReceiptPrinter
                receiptPrinter.printBitmapable(dailyReport)
                result.success(0)
            }
            "printHandoverSheet" -> {
                val call_data = call.arguments as Map<*, *>
                val model = Integer.valueOf(call_data["model"] as String)
                val ip = call_data["ip"] as String
                val string = call_data["sheet"] as String
                // The sheet is a single JSON object decoded straight into HandoverSheet.
                var sheet: HandoverSheet = GsonHolder.gson.fromJson(string, object : TypeToken<HandoverSheet>() {}.type)
                var receiptPrinter = PrinterFactory.get(model, ip, activity, messageChannel) as TeaReceiptPrinter
                receiptPrinter.printBitmapable(sheet)
                result.success(0)
            }
            "openCashRegister" -> {
                val call_data = call.arguments as Map<*, *>
                // Same model parsing as the other branches, e.g. "2" gives 2. The command goes
                // through the receipt printer, so the model must map to one.
                val model = (call_data["model"] as String).toInt()
                val ip = call_data["ip"] as String
                val receiptPrinter = PrinterFactory.get(model, ip, activity, messageChannel) as TeaReceiptPrinter
                receiptPrinter.openCashRegister()
                result.success(0)
            }
            else -> {
                // Lets the Dart side tell an unknown method apart from a failed print.
                result.notImplemented()
            }
        }
    }

    /**
     * Formats a device's ids for display, e.g. productId 3595 and vendorId 1208 give "{productId:
     * 3595,vendorId: 1208}".
     */
    private fun usbDeviceToString(usbDevice: UsbDevice): String {
        return StringBuffer("")
                .append("{productId: ${usbDevice.productId},vendorId: ${usbDevice.vendorId}}")
                .toString()
    }

    override fun onDetachedFromEngine(@NonNull binding: FlutterPlugin.FlutterPluginBinding) {
        // Only the handler is removed; the message channel and context fields keep their values.
        methodChannel.setMethodCallHandler(null)
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        // Gives later print calls an activity to pass to printers and to run UI work on.
        activity = binding.activity
    }

    override fun onDetachedFromActivity() {
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        // A configuration change brings a new activity, which replaces the old one here.
        activity = binding.activity
    }

    override fun onDetachedFromActivityForConfigChanges() {
    }
}
