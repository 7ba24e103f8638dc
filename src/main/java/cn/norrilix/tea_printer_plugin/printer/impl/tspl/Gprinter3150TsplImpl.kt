/*
 * Prints a batch of labels on a TSPL printer over a socket, then polls the printer's status until
 * it can report JobFinished, an error, LostConnection or Timeout. The flow matches the 2120
 * printer's, with these differences: progress is counted from write acknowledgements in
 * onWriteResponse instead of 0x7d replies, the ticker runs every 1000 ms, and a stall counts after
 * 10 s without a write acknowledgement. It also allows up to 31 unanswered queries and needs five
 * zero replies in a row to finish. onTick and onWriteResponse share writeResponseCounter, and each
 * query sent lowers it to cancel out the acknowledgement the query itself produces.
 */
package cn.norrilix.tea_printer_plugin.printer.impl.tspl

import android.app.Activity
import android.os.CountDownTimer
import android.util.Log

import cn.norrilix.tea_printer_plugin.enums.PrinterStatusType
import cn.norrilix.tea_printer_plugin.model.interfaces.Bitmapable
import cn.norrilix.tea_printer_plugin.model.interfaces.IOffset
import cn.norrilix.tea_printer_plugin.printer.base.TsplBasePrinter

import com.gprinter.command.LabelCommand
import com.xuhao.didi.core.iocore.interfaces.ISendable
import com.xuhao.didi.core.pojo.OriginalData
import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo

import io.flutter.plugin.common.BasicMessageChannel

class Gprinter3150TsplImpl(ip: String, activity: Activity, messageChannel: BasicMessageChannel<Any>) :
    TsplBasePrinter(ip, activity, messageChannel) {
    /**
     * Index 0 holds the previous status code and index 1 the latest, and an error fires only when
     * they match.
     */
    @Volatile
    var statusHistory: ArrayList<Int> = arrayListOf(0, 0)
    /**
     * Every reply lowers this, including replies that arrive while labels are still being written.
     */
    @Volatile
    var queryCounter = 0
    /**
     * Set on connect and on each write acknowledgement, and used to detect a stalled send.
     */
    @Volatile
    var lastResponseTime: Long = 0
    @Volatile
    var readyStatusCounter: Int = 0

    /**
     * Reaching bitmapables.size switches the ticker from watching for stalls to sending status
     * queries.
     */
    var writeResponseCounter = 0
    @Volatile
    private var currentBitmapable: Bitmapable? = null
    private val countDownTimer = object :
        CountDownTimer(Int.MAX_VALUE.toLong(), 1000) {
        override fun onTick(millisUntilFinished: Long) {
            Log.d("teaTspl", "onTick")
            if ( writeResponseCounter >= bitmapables.size ) {
                // Values 0 through 30 send a query, so 31 queries go unanswered before
                // LostConnection is reported.
                if (queryCounter <= 30) {
                    Log.d("teaTspl", "queryCounter=$queryCounter, sending command")
                    this@Gprinter3150TsplImpl.connection.send { queryCommand }
                    // The query's own write raises writeResponseCounter again in onWriteResponse,
                    // so it is lowered first.
                    writeResponseCounter--
                    queryCounter++
                } else {
                    this@Gprinter3150TsplImpl.sendRawMessage("log,$ip,queryCounter>5, disconnecting by timer")
                    Log.d("teaTspl", "queryCounter>5, disconnecting by timer")
                    cancel()
                    disconnect()
                    this@Gprinter3150TsplImpl.sendPrinterStatus(PrinterStatusType.LostConnection)
                }
            } else if (System.currentTimeMillis() - lastResponseTime > 1000 * 10) {
                cancel()
                disconnect()
                this@Gprinter3150TsplImpl.sendPrinterStatus(PrinterStatusType.LostConnection)
            }
        }

        // Reached only once the Int.MAX_VALUE ms total has run out.
        override fun onFinish() {
            currentBitmapable = null
            disconnect()
            this@Gprinter3150TsplImpl.sendPrinterStatus(PrinterStatusType.Timeout)
        }
    }

    override fun onSocketReadResponse(
        info: ConnectionInfo?,
        action: String?,
        data: OriginalData?
    ) {
        // Byte.toInt keeps the sign, and only the first byte is used.
        val status = data!!.headBytes.map { it.toInt() }
        Log.d("teaTspl", "onSocketReadResponse: action=$action, status=$status")
        queryCounter--
        val statusCode = status[0]
        statusHistory[0] = statusHistory[1]
        statusHistory[1] = statusCode

        if (statusCode == 0) {
            readyStatusCounter += 1
            // Five zero replies in a row mean the job is finished.
            if (readyStatusCounter > 4) {
                Log.d("teaTspl", "onSocketReadResponse: readyStatusCounter > 3, disconnecting")
                this@Gprinter3150TsplImpl.sendRawMessage("log,${ip},onSocketReadResponse: readyStatusCounter > 3, disconnecting")
                countDownTimer.cancel()
                readyStatusCounter = 0
                disconnect()
                sendPrinterStatus(PrinterStatusType.JobFinished, currentBitmapable?.readableCode)
            }
        } else {
            readyStatusCounter = 0
            // Only 0x20 is exempt here. Bits are tested from lowest to highest and only the first
            // set bit is reported, so 0x06 yields PaperStuck.
            if (statusHistory[0] == statusHistory[1] && statusCode != 0x20) {
                Log.d("teaTspl", "same error code: statusCode=${statusCode}, ${statusHistory}")
                this@Gprinter3150TsplImpl.sendRawMessage("log,${ip},same error code: statusCode=${statusCode}, ${statusHistory}")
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
        lastResponseTime = System.currentTimeMillis()
        countDownTimer.start()
    }

    override fun onWriteResponse(
        info: ConnectionInfo?,
        action: String?,
        data: ISendable?
    ) {
        // The parent's handling runs first, then the counter and the stall clock are updated.
        super.onWriteResponse(info, action, data)
        // Queries count as writes here too, which the decrement after each query in onTick offsets.
        this.writeResponseCounter++
        lastResponseTime = System.currentTimeMillis()
    }

    /**
     * The bitmap is rendered only when the ISendable is serialized.
     */
    override fun getSendable(bitmapable: Bitmapable): ISendable {
        currentBitmapable = bitmapable
        return ISendable {
            bitmapable.toRotatedBitmap(activity).let {
                val command = LabelCommand()
                // A leading CRLF is sent before the label setup commands.
                command.addUserCommand("\r\n")
                command.addSize(it.width / 8, it.height / 8)
                command.addDirection(LabelCommand.DIRECTION.FORWARD, LabelCommand.MIRROR.NORMAL)
                command.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON)
                command.addCls()
                command.addDensity(LabelCommand.DENSITY.DNESITY2)
                command.addGap(2)
                command.addReference(0, 0)
                // The bitmap's y position is 0 only for an item that implements IOffset and whose
                // offsetEnabled returns true; every other item is drawn at y = 13.
                command.addBitmap(0, if ((bitmapable as? IOffset)?.offsetEnabled() == true) 0 else 13, it.width, it)
                command.addPrint(1)
                command.command.toByteArray()
            }
        }
    }
}
