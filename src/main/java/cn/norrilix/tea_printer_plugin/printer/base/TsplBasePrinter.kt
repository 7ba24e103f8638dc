/*
 * Sends a list of label images to a network printer over a socket on port 9100 of the given ip.
 * print stores the list and calls connect, which registers the receiver, installs a reader
 * protocol and opens the socket. On a successful connection the receiver starts doPrinting, which
 * turns each item into a sendable through the subclass's getSendable, queues it, and then calls
 * onDataSent. On a failed connection it detaches, disconnects and reports ConnectionFailed.
 * Subclasses plug in through the open and abstract hooks, which the receiver forwards to after its
 * own logging.
 */
package cn.norrilix.tea_printer_plugin.printer.base

import android.app.Activity
import android.util.Log

import cn.norrilix.tea_printer_plugin.enums.PrinterStatusType
import cn.norrilix.tea_printer_plugin.model.interfaces.Bitmapable

import com.gprinter.command.LabelCommand
import com.xuhao.didi.core.iocore.interfaces.ISendable
import com.xuhao.didi.core.pojo.OriginalData
import com.xuhao.didi.core.protocol.IReaderProtocol
import com.xuhao.didi.socket.client.sdk.OkSocket
import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo
import com.xuhao.didi.socket.client.sdk.client.OkSocketOptions
import com.xuhao.didi.socket.client.sdk.client.action.SocketActionAdapter
import com.xuhao.didi.socket.client.sdk.client.connection.IConnectionManager

import io.flutter.plugin.common.BasicMessageChannel

import java.nio.ByteOrder

abstract class TsplBasePrinter(
    protected val ip:String,
    protected val activity: Activity,
    protected val messageChannel: BasicMessageChannel<Any>,
) :
    TeaBasePrinter(activity, messageChannel, ip) {
    private val connectionInfo = ConnectionInfo(ip, 9100)
    /**
     * Opened once per instance and reused by every print call on it; connect only registers,
     * configures and starts it.
     */
    protected var connection: IConnectionManager = OkSocket.open(connectionInfo)

    private val queryCommandRaw = LabelCommand()
        .also { command ->
            command.addQueryPrinterStatus()
        }

    /**
     * Byte form of a one-command status query, built once and exposed to subclasses; nothing in
     * this class sends it.
     */
    protected val queryCommand = queryCommandRaw.command.toByteArray()

    /**
     * Only ever incremented inside the write-response log message, so it counts write
     * acknowledgements over the instance's life and is never reset.
     */
    private var mWriteCounter: Int = 0
    /**
     * Written by print on the caller's thread and read later on the printing thread, hence
     * volatile; reading it before print has been called throws.
     */
    @Volatile
    lateinit var bitmapables: List<Bitmapable>

    /**
     * Makes disconnect's teardown run at most once per instance; nothing resets it.
     */
    @Volatile
    private var disconnectInvoked = false

    /**
     * Printing is asynchronous: the list is read only after the connection succeeds, so calling
     * print again before that replaces what the pending job sends.
     */
    fun print(bitmapables: List<Bitmapable>) {
        this.bitmapables = bitmapables
        connect()
    }

    private fun doPrinting() {

        Thread {
            val size = bitmapables.size
            for (idx in 0 until size) {
                // printers that need it get a pause after every fourth label
                if (wait_2() != 0) {
                    // When pausing is enabled, the sleep comes before sending indices 3, 7, 11 and
                    // so on; with 10 labels there are two pauses, before the 4th and the 8th
                    // label.
                    if (idx % 4 == 3) {
                        Thread.sleep(2000)
                    }
                }
                val sendable = getSendable(bitmapables[idx])
                // The send is queued on the socket and not awaited; write confirmations come back
                // separately through onWriteResponse.
                connection.send(sendable)
            }
            // Runs once every item has been queued, not once the printer has acknowledged them.
            onDataSent()
        }.start()
    }

    protected open fun onDataSent() {}

    /**
     * The default of 0 disables the two-second pauses in doPrinting; any non-zero value enables
     * them.
     */
    protected open fun wait_2() = 0

    abstract fun getSendable(bitmapable: Bitmapable): ISendable

    protected fun disconnect() {
        Log.d("teaTspl", "disconnecting function invoked")
        if (disconnectInvoked) return
        disconnectInvoked = true
        // The receiver is unregistered before the socket is closed, so its callbacks are detached
        // first.
        connection.unRegisterReceiver(receiver)
        connection.disconnect()
    }

    private fun connect() {
        connection.registerReceiver(receiver)
        // Starts from the connection's current options and replaces only the reader protocol.
        val builder = OkSocketOptions.Builder(connection.option)
        builder.setReaderProtocol(object : IReaderProtocol {
            override fun getHeaderLength(): Int {
                return headerLength()
            }

            // With a body length of 0, each frame the socket reads is just a header of
            // headerLength bytes, so responses reach onSocketReadResponse in chunks of that size
            // (1 byte by default).
            override fun getBodyLength(header: ByteArray?, byteOrder: ByteOrder?): Int {
                return 0
            }

        })
        // The options are applied before connect so the protocol is in place for the first read.
        connection.option(builder.build())
        connection.connect()
    }

    protected open fun headerLength() = 1

    protected open fun onSocketConnectionSuccess(info: ConnectionInfo, action: String) {

    }

    protected open fun onSocketDisconnection(info: ConnectionInfo?, action: String?, e: Exception?) {

    }

    abstract fun onSocketReadResponse(info: ConnectionInfo?, action: String?, data: OriginalData?)

    abstract fun onSocketConnectionFailed(info: ConnectionInfo?, action: String?, e: Exception?)

    private val receiver = object : SocketActionAdapter() {

        override fun onSocketIOThreadShutdown(action: String?, e: Exception?) {
            Log.d("teaTspl", "onSocketIOThreadShutdown: action=$action")
        }

        override fun onSocketDisconnection(info: ConnectionInfo?, action: String?, e: Exception?) {
            Log.d("teaTspl", "onSocketDisconnection: action=$action, e=$e")
            this@TsplBasePrinter.onSocketDisconnection(info, action, e)
        }

        override fun onSocketConnectionSuccess(info: ConnectionInfo, action: String) {
            sendRawMessage("log,${ip},onSocketConnectionSuccess")
            // Printing moves off the callback thread, so the sends and sleeps do not hold up
            // socket callbacks, and the subclass hook below runs without waiting for the labels.
            Thread {
                doPrinting()
            }.start()
            this@TsplBasePrinter.onSocketConnectionSuccess(info, action)
        }

        override fun onSocketConnectionFailed(
            info: ConnectionInfo?,
            action: String?,
            e: Exception?
        ) {
            sendRawMessage("log,${ip},onSocketConnectionFailed: action=$action, e=$e")
            Log.d("teaTspl", "onSocketConnectionFailed: action=$action, e=$e")
            // Teardown and the subclass hook run before the ConnectionFailed status is reported to
            // the channel.
            disconnect()
            this@TsplBasePrinter.onSocketConnectionFailed(info, action, e)
            sendPrinterStatus(PrinterStatusType.ConnectionFailed)
        }

        override fun onSocketReadResponse(
            info: ConnectionInfo?,
            action: String?,
            data: OriginalData?
        ) {
            Log.d(
                "teaTspl",
                "onSocketReadResponse: " +
                        "action=$action"
            )
            sendRawMessage("log,${ip},onSocketReadResponse: action=$action")
            this@TsplBasePrinter.onSocketReadResponse(info, action, data)
        }

        override fun onSocketWriteResponse(
            info: ConnectionInfo?,
            action: String?,
            data: ISendable?
        ) {
            Log.d(
                "teaTspl",
                "onSocketWriteResponse: " +
                        "action=$action, writeCounter=${mWriteCounter++}"
            )
            onWriteResponse(info, action, data)
        }

    }

    protected open fun onWriteResponse(info: ConnectionInfo?, action: String?, data: ISendable?) {
    }

}
