/*
 * Drives an Epson receipt printer through the ePOS2 SDK for a Flutter plugin, turning receipts or
 * other bitmap sources into image print jobs and cash-drawer pulses, and sending the outcome back
 * as printer status messages. Each public request passes its job to connect, which resolves an
 * address (a cached or discovered USB target, or "TCP:" plus the ip). doConnect then opens the
 * link on a background thread, checks the printer status, retries while retryCounter is below 2,
 * and runs the job once the status shows a live connection. The job buffers commands and calls
 * sendData, and the SDK's answer arrives in receiveListener, which disconnects and maps the result
 * to a status. connected, the counters and the companion's USB address cache are shared across
 * these threads.
 */
package cn.norrilix.tea_printer_plugin.printer.impl.epson

import android.app.Activity
import android.util.Log
import cn.norrilix.tea_printer_plugin.enums.PrinterStatusType
import cn.norrilix.tea_printer_plugin.model.data.Receipt
import cn.norrilix.tea_printer_plugin.model.interfaces.Bitmapable
import cn.norrilix.tea_printer_plugin.printer.base.TeaReceiptPrinter
import cn.norrilix.tea_printer_plugin.tools.GsonHolder
import com.epson.epos2.Epos2Exception
import com.epson.epos2.discovery.Discovery
import com.epson.epos2.discovery.FilterOption
import com.epson.epos2.printer.Printer
import com.epson.epos2.printer.PrinterStatusInfo
import com.epson.epos2.printer.ReceiveListener
import io.flutter.plugin.common.BasicMessageChannel

/**
 * ip is either a network host or a value starting with "usb" in any case; connect uses that prefix
 * to choose USB discovery over a TCP address.
 */
class EpsonPrinterImpl(
    private val activity: Activity,
    messageChannel: BasicMessageChannel<Any>,
    private val ip: String
) : TeaReceiptPrinter(activity, messageChannel, ip) {
    /**
     * One SDK handle per instance, shared by the connect threads, the job threads and the
     * listener.
     */
    private val printer = Printer(
        10,
        2,
        activity
    )

    /**
     * Read and written on several threads. When true, connect skips address lookup, and doConnect
     * skips printer.connect and its 300 ms wait.
     */
    @Volatile
    var connected = false
    /**
     * Registered on the handle at the start of every connect call; the SDK calls it with the
     * result of a sendData job. Every branch disconnects before sending a status, so each job ends
     * with its connection closed.
     */
    private val receiveListener = ReceiveListener { pPrinter, code, printerStatusInfo, printJobId ->
        Log.d(
            "teaSingle",
            "ReceiveListener: code=$code, statusInfo=${GsonHolder.gson.toJson(printerStatusInfo)}"
        )
        when {
            // Checks run in order. A success code while online with a live connection counts as
            // success, and paper is checked before the cover, so a printer with both problems
            // reports NoPaper.
            code == Printer.CODE_SUCCESS && printerStatusInfo.online == Printer.TRUE && printerStatusInfo.connection == Printer.TRUE -> {
                Log.d("teaPrinter", "disconnect invoking:4")
                disconnect()
                sendPrinterStatus(PrinterStatusType.JobFinished)
            }
            // Reached only when the success test failed; any positive paper value is sent as
            // NoPaper.
            printerStatusInfo.paper > 0 -> {
                disconnect()
                sendPrinterStatus(PrinterStatusType.NoPaper)
            }
            printerStatusInfo.coverOpen > 0 -> {
                disconnect()
                sendPrinterStatus(PrinterStatusType.CoverOpened)
            }
            else -> {
                disconnect()
                sendPrinterStatus(PrinterStatusType.UnknownError)
            }
        }
    }

    /**
     * Resolves the target address and hands pFunction to doConnect. pFunction normally runs only
     * after doConnect sees a live connection; the ERR_ILLEGAL discovery branch below is the one
     * path that calls it directly.
     */
    private fun connect(pFunction: () -> Unit) {
        printer.setReceiveEventListener(receiveListener)
        Log.d("teaPrinter","epson: starting connection")
        // The empty address is harmless here because doConnect skips printer.connect while
        // connected is true.
        if (connected) {
            Log.d("teaPrinter","epson: printer connected")
            // printer is connected, just do the work
            doConnect("", pFunction)
        } else {// printer is not connected
            var address = ip
            updateResponseTime()
            Log.d("teaPrinter","ip=$ip")
            if (address.lowercase().startsWith("usb")) {
                Log.d("teaPrinter","epson: ip contains 'usb'")
                // try to get usb address from cache
                if (!sUsbAddress.isNullOrEmpty()) {
                    // The cached target lives in the companion, so a target found by one instance
                    // is reused by every later instance without a new discovery.
                    doConnect(sUsbAddress!!, pFunction)
                    return
                }
                // discovery usb printer
                sendRawMessage("log,$ip,epson: start to discovery printers")
                Log.d("teaSingle","epson: start to discovery printers")
                try {
                    val option = FilterOption()
                    option.deviceType = 1
                    option.epsonFilter = 0
                    // Inside this branch ip already starts with "usb", so this always picks 3.
                    option.portType = if (ip.lowercase().contains("usb")) 3 else 1
                    // A null result sends ConnectionFailed and disconnects; a non-null result
                    // caches its target and continues to doConnect with it.
                    Discovery.start(activity, option) { info ->
                        if (info == null) {
                            sendRawMessage("log,$ip,epson: 未检测到打印机")
                            Log.d("teaSingle","epson: 未检测到打印机")
                            sendPrinterStatus(PrinterStatusType.ConnectionFailed)
                            Log.d("teaSingle","calling disconnect, E")
                            Log.d("teaPrinter","disconnect invoking: 1")
                            disconnect()
                        } else {
                            sendRawMessage("log,$ip,epson: 检测到小票打印机:${GsonHolder.gson.toJson(info)}")
                            Log.d("teaSingle","epson: 检测到小票打印机，${GsonHolder.gson.toJson(info)}")
                            address = info.target
                            sUsbAddress = info.target
                            // Discovery is stopped on its own thread with any error swallowed, and
                            // doConnect proceeds without waiting for it.
                            Thread {
                                try {
                                    Discovery.stop()
                                } catch (e: Exception) {
                                }
                            }.start()
                            doConnect(address, pFunction)
                        }
                    }
                } catch (e: Epos2Exception) {
                    sendRawMessage("log,$ip,epos2Exception caught: ${e.errorStatus}")
                    Log.d("teaSingle", "epos2Exception caught: ${e.errorStatus}")
                    // With ERR_ILLEGAL the work still runs, and ConnectionFailed is sent afterwards
                    // as well.
                    if (e.errorStatus == Epos2Exception.ERR_ILLEGAL){
                        pFunction()
                    }else{
                        Log.d("teaPrinter","disconnect invoking: 2")
                        disconnect()
                        // This blocks the calling thread for 300 ms before ConnectionFailed is
                        // sent.
                        Thread.sleep(300)
                    }
                    sendPrinterStatus(PrinterStatusType.ConnectionFailed)
                } catch(e: Exception){
                    Log.d("teaPrinter","disconnect invoking: 3")
                    disconnect()
                    Thread.sleep(300)
                    sendPrinterStatus(PrinterStatusType.ConnectionFailed)
                    sendRawMessage("log,$ip,discovery general exception caught, $e")
                    Log.d("teaSingle","discovery general exception caught, $e")
                }
            } else {
                address = "TCP:$ip"
                doConnect(address, pFunction)
            }
        }
    }

    @Volatile
    var jobFinishedEventCounter = 0
    /**
     * Counts reconnect attempts and is reset to 0 only after a successful status check.
     */
    @Volatile
    var retryCounter = 0

    /**
     * Each call, including each retry, starts a new thread. Errors from printer.connect are only
     * logged; the status read afterwards decides success, retry or failure.
     */
    private fun doConnect(address: String, pFunction: () -> Unit) {
        Thread {
            // connect printer
            try {
                if (!connected) {
                    Log.d("teaSingle","connecting to printer")
                    printer.connect(address, Printer.PARAM_DEFAULT)
                    Log.d("teaSingle","printer receiver set")
                }
            } catch (e: Epos2Exception) {
                Log.d("teaSingle","connect exception: status=${e.errorStatus}")

                // With ERR_ILLEGAL the handle is disconnected, and errors from that are ignored, so
                // the next attempt starts clean.
                if (e.errorStatus == Epos2Exception.ERR_ILLEGAL) {
                    try {
                        printer.disconnect()
                    }catch (e:Exception){}
                }
            } catch (e:Exception) {
                Log.d("teaSingle","connect exception: e=$e")
            }

            var statusBeforePrinting: PrinterStatusInfo? = null

            // A fresh connection waits 300 ms before the status read. A failed read leaves
            // statusBeforePrinting null, which counts as not connected.
            try {
                if (!connected) {
                    Thread.sleep(300)
                }
                statusBeforePrinting = printer.status
                Log.d("teaSingle","statusBeforePrinting=${GsonHolder.gson.toJson(statusBeforePrinting)}")
            } catch (e:Exception) {
                Log.d("teaSingle","exceptionBeforePrinting")
            }
            // Success marks the handle connected, clears both counters and starts monitoring, then
            // runs pFunction on this thread.
            if (statusBeforePrinting != null && statusBeforePrinting.connection == Printer.TRUE) {
                connected = true
                retryCounter = 0
                jobFinishedEventCounter = 0
                printer.startMonitor()
                pFunction()
            }
            else if (retryCounter < 2) {
                retryCounter++
                doConnect(address, pFunction)
            } else {
                disconnect()
                Thread.sleep(300)
                sendPrinterStatus(PrinterStatusType.ConnectionFailed)
            }
        }.start()
    }

    /**
     * The pulse is queued before the image only when openCashRegister equals 1, and a cut follows.
     * The print result arrives later through receiveListener, while exceptions here disconnect and
     * send ConnectionFailed.
     */
    override fun printReceipt(receipt: Receipt) {
        connect {
            Thread {
                sendRawMessage("log,$ip, epson: printer connection success")
                Log.d("teaSingle","epson: printer connection success")
                updateResponseTime()
                try {
                    // Clearing first keeps commands left from an earlier job out of this send.
                    printer.clearCommandBuffer()
                    if (receipt.openCashRegister == 1) {
                        printer.addPulse(Printer.PARAM_DEFAULT, Printer.PARAM_DEFAULT)
                    }
                    val rBitmap = receipt.toBitmap(activity)
                    // The whole bitmap is sent, starting at its origin and spanning its full width
                    // and height.
                    printer.addImage(
                        rBitmap,
                        0,
                        0,
                        rBitmap.width,
                        rBitmap.height,
                        Printer.PARAM_DEFAULT,
                        Printer.PARAM_DEFAULT,
                        Printer.PARAM_DEFAULT,
                        -2.0,
                        Printer.PARAM_DEFAULT
                    )
                    printer.addCut(Printer.CUT_FEED)
                    // sendData is called with a timeout of 10000 and returns before the printer's
                    // result, which comes through receiveListener.
                    printer.sendData(10000)
                    onConnected()
                    sendRawMessage("log,$ip, epson: data sent to printer")
                    Log.d("teaSingle","epson: data sent to printer")
                }catch (e:Exception) {
                    Log.d("teaSingle","writing data exception")
                    e.printStackTrace()
                    disconnect()
                    Thread.sleep(300)
                    sendPrinterStatus(PrinterStatusType.ConnectionFailed)
                }
            }.start()
        }
    }

    /**
     * Sends only a drawer pulse, with no image or cut, over the same connect path as printing.
     */
    override fun openCashRegister(){
        connect {
            Thread {
                try {
                    printer.clearCommandBuffer()
                    printer.addPulse(Printer.PARAM_DEFAULT, Printer.PARAM_DEFAULT)
                    printer.sendData(10000)
                    onConnected()
                } catch (e: Exception) {
                    Log.d("teaPrinter","disconnect invoking: 10")
                    disconnect()
                    Thread.sleep(300)
                    sendPrinterStatus(PrinterStatusType.ConnectionFailed)
                }
            }.start()
        }
    }

    /**
     * Same command sequence as printReceipt but without the pulse or updateResponseTime. SDK
     * errors log their errorStatus before both paths disconnect and send ConnectionFailed.
     */
    override fun printBitmapable(bitmapable: Bitmapable){
        connect {
            Thread {
                sendRawMessage("log,$ip, epson: printer connection success")
                Log.d("teaSingle","epson: printer connection success")
                try {
                    printer.clearCommandBuffer()
                    val rBitmap = bitmapable.toBitmap(activity)
                    printer.addImage(
                        rBitmap,
                        0,
                        0,
                        rBitmap.width,
                        rBitmap.height,
                        Printer.PARAM_DEFAULT,
                        Printer.PARAM_DEFAULT,
                        Printer.PARAM_DEFAULT,
                        -2.0,
                        Printer.PARAM_DEFAULT
                    )
                    printer.addCut(Printer.CUT_FEED)
                    printer.sendData(10000)
                    onConnected()
                } catch (e: Epos2Exception) {
                    disconnect()
                    Thread.sleep(300)
                    sendPrinterStatus(PrinterStatusType.ConnectionFailed)
                    // sending data exception
                    Log.d("teaSingle","epson, sending bitmapt to printer, epos2Exception caught, status=${e.errorStatus}");
                    sendRawMessage("log,$ip,epson: sending data to pinter, epos2exception caught, status=${e.errorStatus}")
                } catch (e: Exception) {
                    disconnect()
                    Thread.sleep(300)
                    Log.d("teaSingle","epson: sending data to pinter, general exception caught")
                    sendRawMessage("log,$ip,epson: sending data to pinter, general exception caught")
                    e.printStackTrace()
                    sendPrinterStatus(PrinterStatusType.ConnectionFailed)
                }
            }.start()
        }
    }

    /**
     * Runs on its own thread, stops monitoring and disconnects only while connected is true, and
     * swallows any error from the SDK.
     */
    override fun closePrinterConnection() {
        Thread {
            Log.d("teaSingle","connected=${connected}")
            try {
                if (connected) {
                    printer.stopMonitor()
                    printer.disconnect()
                }
            } catch (e: java.lang.Exception) {
            }
        }.start()
    }

    /**
     * sUsbAddress is set by a successful USB discovery and read by every instance's connect; the
     * shown code never clears it.
     */
    companion object{
        @Volatile
        @JvmStatic
        var sUsbAddress:String? = null
    }

}
