package cn.norrilix.pos

import cn.norrilix.com.pd_input_assist_plugin.InputMethods
import cn.norrilix.tea_log_plugin.SlsServer
import cn.norrilix.tea_printer_plugin.LabelPrintersTest
import cn.norrilix.tea_printer_plugin.NetworkPrinter
import cn.norrilix.tea_printer_plugin.PcService
import cn.norrilix.tea_printer_plugin.UsbPrinter
import cn.norrilix.teascannerplugin.WedgeScanner
import com.netease.nimlib.sdk.NIMClient
import com.norrilix.adyen.pay.pd_adyen_pay.Terminal

/**
 * The devices and servers that the start command plays on this machine, named in `-Dpeers=a,b`. Each is started
 * before the app, makes the setting that points the app at it, and prints what reaches it.
 */
object Peers {
    fun start(name: String): Unit = when (name) {
        "sls" -> SlsServer(print = true).start().let { println("sls: log service at ${System.getProperty("aliyun.sls.endpoint")}") }
        // the IM server: the custom messages of -Dim.messages (';' between them) wait for account -Dim.account and reach
        // the app when it logs in
        "im" -> (System.getProperty("im.account") ?: "shop-1").let { account ->
            (System.getProperty("im.messages") ?: """{"messageType":"order","content":"A001"}""").split(';').forEach {
                NIMClient.pushCustomMessage(account, it)
                println("im => $account $it")
            }
        }
        // the payment terminal on 127.0.0.1:8443; setAdyenConfig points the app at it (examples/adyen.calls)
        "adyen" -> Terminal.start { println("adyen <= $it") }.let {}
        "ime" -> InputMethods.startPeer()
        "scanner" -> WedgeScanner.startPeer()
        "usbscale" -> com.norrilix.pd_weigh_plugin.UsbScale.startPeer()
        "ttyscale" -> com.example.pd_balance.TtyScale.startPeer()
        "cardreader" -> com.example.pd_card_reader_plugin.CardReader.startPeer()
        // the Windows PC print service on 127.0.0.1:9102: printers of models 4 and 5 at ip 127.0.0.1 (examples/printer.calls)
        "pcservice" -> PcService.start().let { it.onRequest = { request -> println("pcservice <= $request") } }
        // a TSPL network label printer on 127.0.0.1:9100 (models 1, 2, 6 and 7), answering each status query with 0, ready
        "tspl" -> NetworkPrinter.start().let { it.onJob = { job -> println("tspl <= $job") } }
        // an ESC/POS receipt printer (Epson, model 3) on 127.0.0.1:9100, ready: the same listener as tspl
        "epson" -> NetworkPrinter.start().let { it.onJob = { job -> println("epson <= $job") } }
        // the USB label printer 0471-0055 (models 1, 6 and 8 at ip "usb"), ready
        "usblabel" -> UsbPrinter.labelPrinter().let {
            it.onJob = { job -> println("usblabel <= $job") }
            println("usblabel: attached 0471-0055 as a USB printer")
        }
        // USB printers with their own ids: the Epson (model 3 at ip "usb"), the TPM216 (model 11), the SF waybill printer
        "epsonusb" -> UsbPrinter.epson().let { it.onJob = { job -> println("epsonusb <= $job") } }
        "tpm216" -> UsbPrinter.tpm216().let { it.onJob = { job -> println("tpm216 <= $job") } }
        "sfprinter" -> UsbPrinter.sfPrinter().let { it.onJob = { job -> println("sfprinter <= $job") } }
        // the paired Bluetooth printer DT-280 (model 10's asset labels)
        "dt280" -> LabelPrintersTest.dt280 { job -> println("dt280 <= $job") }.let {}
        // the device's BPaaS middleware in the app's native-library folder, a card presented to its member-pay page
        "bpaas" -> com.example.pd_alipay_nfc_plugin.Middleware.startPeer()
        else -> error("unknown peer: $name")
    }
}
