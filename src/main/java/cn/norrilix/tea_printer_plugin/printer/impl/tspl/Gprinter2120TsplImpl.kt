/*
 * Prints a batch of labels on a TSPL printer over a socket, then polls the printer's status and
 * reports the outcome through the parent's status messages. getSendable remembers the current item
 * and builds the label bytes, including a status query with response mode on.
 * onSocketConnectionSuccess starts a 500 ms ticker. While printSuccessCounter is below
 * bitmapables.size, onSocketReadResponse counts each 0x7d reply as one printed label, and the
 * ticker disconnects if 20 s pass without one. After that the ticker sends queryCommand and
 * classifies the replies as JobFinished or an error. The volatile fields are shared between the
 * timer callbacks and the socket callbacks.
 */
package cn.norrilix.tea_printer_plugin.printer.impl.tspl

import android.app.Activity
import android.os.CountDownTimer
import android.util.Log

import cn.norrilix.tea_printer_plugin.enums.PrinterStatusType
import cn.norrilix.tea_printer_plugin.model.interfaces.Bitmapable
import cn.norrilix.tea_printer_plugin.printer.base.TsplBasePrinter

import com.gprinter.command.LabelCommand
import com.xuhao.didi.core.iocore.interfaces.ISendable
import com.xuhao.didi.core.pojo.OriginalData
import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo

import io.flutter.plugin.common.BasicMessageChannel

class Gprinter2120TsplImpl(ip: String, activity: Activity, messageChannel: BasicMessageChannel<Any>) :
    TsplBasePrinter(ip, activity, messageChannel) {
    /**
     * Index 0 holds the previous status code and index 1 the latest, so an error is reported only
     * when the same nonzero code arrives twice in a row.
     */
    @Volatile
    var statusHistory: ArrayList<Int> = arrayListOf(0, 0)

    /**
     * Rises with each query sent and falls with each reply in the query phase, so it tracks
     * queries still unanswered.
     */
    @Volatile
    var queryCounter = 0

    /**
     * Compared with bitmapables.size to tell the printing phase from the query phase.
     */
    @Volatile
    var printSuccessCounter = 0

    /**
     * Zero means no print progress has been timed yet, and the first printing-phase tick sets it.
     */
    @Volatile
    var lastPrintSuccessTime: Long = 0

    /**
     * Counts consecutive zero status codes; any nonzero code resets it.
     */
    @Volatile
    var readyStatusCounter: Int = 0

    @Volatile
    private var currentBitmapable: Bitmapable? = null
    /**
     * The total length of Int.MAX_VALUE ms keeps the timer ticking for the whole job, so onFinish
     * is effectively unreachable during normal use.
     */
    private val countDownTimer = object :
        CountDownTimer(Int.MAX_VALUE.toLong(), 500) {
        override fun onTick(millisUntilFinished: Long) {
            Log.d("teaTspl", "onTick: printSuccessCounter=$printSuccessCounter, bitmap.size=${bitmapables.size}")
            if (printSuccessCounter >= bitmapables.size) {
                // Ticks with queryCounter at 0, 1, 2 and 3 each send a query. If none is answered,
                // the fifth tick finds 4 and reports LostConnection.
                if (queryCounter <= 3) {
                    Log.d("teaTspl", "queryCounter=$queryCounter, sending command")
                    this@Gprinter2120TsplImpl.connection.send { queryCommand }
                    queryCounter++
                } else {
                    this@Gprinter2120TsplImpl.sendRawMessage("log,$ip,queryCounter>5, disconnecting by timer")
                    Log.d("teaTspl", "queryCounter>5, disconnecting by timer")
                    cancel()
                    disconnect()
                    this@Gprinter2120TsplImpl.sendPrinterStatus(PrinterStatusType.LostConnection)
                }
            } else if ( lastPrintSuccessTime == 0L ) {
                lastPrintSuccessTime = System.currentTimeMillis()
            } else if (System.currentTimeMillis() - lastPrintSuccessTime > 1000 * 20) {
                Log.d("teaTspl", "disconnecting due to timeout")
                cancel()
                disconnect()
                this@Gprinter2120TsplImpl.sendPrinterStatus(PrinterStatusType.LostConnection)
            }
        }

        override fun onFinish() {
            currentBitmapable = null
            disconnect()
            this@Gprinter2120TsplImpl.sendPrinterStatus(PrinterStatusType.Timeout)
        }
    }

    override fun onSocketReadResponse(
        info: ConnectionInfo?,
        action: String?,
        data: OriginalData?
    ) {
        // Byte.toInt keeps the sign, so a byte above 0x7F becomes a negative Int. Only the first
        // byte is examined.
        val status = data!!.headBytes.map { it.toInt() }
        Log.d("teaTspl", "onSocketReadResponse: action=$action, status=$status")
        val statusCode = status[0]
        Log.d("teaTspl", "socketReadResponse: printSuccessCounter=$printSuccessCounter, bitmap.size=${bitmapables.size}")
        // In the printing phase, replies only advance the label count and never touch the query
        // bookkeeping below.
        if ( printSuccessCounter < bitmapables.size  ){
            // 0x7d counts as one printed label
            if (statusCode == 0x7d) {
                printSuccessCounter++
                lastPrintSuccessTime = System.currentTimeMillis()
            }
            return
        }

        queryCounter--
        statusHistory[0] = statusHistory[1]
        statusHistory[1] = statusCode

        // Three zero replies in a row end the job as JobFinished, with the current item's
        // readableCode.
        if (statusCode == 0) {
            readyStatusCounter += 1
            if (readyStatusCounter >= 3) {
                Log.d("teaTspl", "onSocketReadResponse: readyStatusCounter > 3, disconnecting")
                this@Gprinter2120TsplImpl.sendRawMessage("log,${ip},onSocketReadResponse: readyStatusCounter > 3, disconnecting")
                countDownTimer.cancel()
                readyStatusCounter = 0
                disconnect()
                sendPrinterStatus(PrinterStatusType.JobFinished, currentBitmapable?.readableCode)
            }
        } else {
            readyStatusCounter = 0
            // Codes 0x20 and 0x30 never raise an error here. Bits are tested from lowest to
            // highest and only the first set bit is reported, so 0x05 yields CoverOpened and not
            // NoPaper.
            if (statusHistory[0] == statusHistory[1] && statusCode != 0x20 && statusCode != 0x30) {
                Log.d("teaTspl", "same error code: statusCode=${statusCode}, ${statusHistory}")
                this@Gprinter2120TsplImpl.sendRawMessage("log,${ip},same error code: statusCode=${statusCode}, ${statusHistory}")
                if (statusCode and 0x01 > 0) {
                    sendPrinterStatus(PrinterStatusType.CoverOpened)
                } else if (statusCode and 0x02 > 0) {
                    sendPrinterStatus(PrinterStatusType.PaperStuck)
                } else if (statusCode and 0x04 > 0) {
                    sendPrinterStatus(PrinterStatusType.NoPaper)
                } else if (statusCode and 0x08 > 0) {
                    sendPrinterStatus(PrinterStatusType.NoInk)
                } else if (statusCode and 0x10 > 0) {
                    sendPrinterStatus(PrinterStatusType.Paused)
                } else {
                    sendPrinterStatus(PrinterStatusType.UnknownError)
                }
                countDownTimer.cancel()
                disconnect()
            }
        }
    }

    override fun onSocketConnectionFailed(
        info: ConnectionInfo?,
        action: String?,
        e: Exception?
    ) {
    }

    override fun onSocketConnectionSuccess(
        info: ConnectionInfo,
        action: String
    ) {
        countDownTimer.start()
    }

    /**
     * The bitmap is rendered and encoded only when the returned ISendable is serialized, not when
     * getSendable is called.
     */
    override fun getSendable(bitmapable: Bitmapable): ISendable {
        currentBitmapable = bitmapable
        return ISendable {
            bitmapable.toRotatedBitmap(activity).let {
                val command = LabelCommand()
                // Size takes the bitmap's pixel dimensions divided by 8, so a 400×240 bitmap gives
                // 50×30.
                command.addSize(it.width / 8, it.height / 8)
                command.addDirection(LabelCommand.DIRECTION.FORWARD, LabelCommand.MIRROR.NORMAL)
                command.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON)
                command.addCls()
                command.addDensity(LabelCommand.DENSITY.DNESITY0)
                command.addGap(1)
                command.addReference(2, 0)
                command.addBitmap(0, 0, it.width, it)
                command.addPrint(1)
                command.command.toByteArray()
            }
        }
    }
}
