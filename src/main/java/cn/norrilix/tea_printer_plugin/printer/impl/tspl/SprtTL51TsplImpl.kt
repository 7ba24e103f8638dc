/*
 * Drives a label printer over a socket connection. getSendable turns each Bitmapable into label
 * command bytes, and onWriteResponse counts completed writes. A countdown timer, started on
 * connection, first watches for stalled writes; once the write count reaches bitmapables.size, it
 * sends queryCommand on each tick. onSocketReadResponse reads each reply's first status byte and
 * ends the session with JobFinished after repeated ready codes, or with a mapped error after the
 * same error code twice. The counters below are read and written by both timer and socket
 * callbacks.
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

class SprtTL51TsplImpl(ip:String, activity: Activity, messageChannel: BasicMessageChannel<Any>):TsplBasePrinter(ip, activity, messageChannel) {
  /**
   * Net count of status queries sent minus replies received; the timer gives up once it passes 12.
   */
  @Volatile
  var queryCounter = 0

  /**
   * Consecutive zero status replies; any non-zero reply resets it to zero.
   */
  @Volatile
  var readyStatusCounter = 0

  /**
   * The last two status codes, the older one at index 0, used to spot the same error twice in a
   * row.
   */
  @Volatile
  var statusHistory = arrayListOf(0, 0)

  @Volatile
  var writeSuccessCounter = 0

  /**
   * Stays zero until the first write completes or the timer first ticks during writing; the stall
   * check measures from it.
   */
  @Volatile
  var lastWriteSuccessTime = 0L

  // Once every job is written, polls the printer status; otherwise watches for stalled writes
  private val countDownTimer = object : CountDownTimer(200_000L, 700) {
    override fun onTick(millisUntilFinished: Long) {
      Log.d("teaTspl", "onTick")
      if (writeSuccessCounter >= bitmapables.size) {
        // With no replies, ticks send 13 queries (counter 0 to 12), and the 14th tick, roughly ten
        // seconds after writing ends, reports LostConnection.
        if (queryCounter <= 12) {
          Log.d("teaTspl", "queryCounter=$queryCounter, sending command")
          connection.send { queryCommand }
          queryCounter++
        } else {
          sendRawMessage("log,$ip,queryCounter>5, disconnecting by timer")
          Log.d("teaTspl", "queryCounter>5, disconnecting by timer")
          cancel()
          disconnect()
          sendPrinterStatus(PrinterStatusType.LostConnection)
        }
      } else {
        // A zero time starts the stall clock on this tick; after that, more than 30 s without a
        // completed write ends the session.
        if (lastWriteSuccessTime == 0L) {
          lastWriteSuccessTime = System.currentTimeMillis()
        } else if (System.currentTimeMillis() - lastWriteSuccessTime > 30_000L) {
          cancel()
          disconnect()
          sendPrinterStatus(PrinterStatusType.LostConnection)
        }
      }
    }

    // Reached after 200 s, about 285 ticks at 700 ms, if no path cancelled the timer first.
    override fun onFinish() {
      disconnect()
      sendPrinterStatus(PrinterStatusType.Timeout)
    }
  }

  override fun onSocketReadResponse(info: ConnectionInfo?, action: String?, data: OriginalData?) {
    // Only the first head byte is used as the status code.
    val status = data!!.headBytes.toList().map { it.toInt() }
    Log.d("teaTspl", "onSocketReadResponse: action=$action, status=$status")
    // Each reply offsets one outstanding query, so queryCounter stays near zero while the printer
    // keeps answering.
    queryCounter--
    val statusCode = status[0]
    statusHistory[0] = statusHistory[1]
    statusHistory[1] = statusCode
    if (statusCode == 0) {
      readyStatusCounter++
      if (readyStatusCounter > 3) {
        Log.d("teaTspl", "onSocketReadResponse: readyStatusCounter > 3, disconnecting")
        sendRawMessage("log,$ip,onSocketReadResponse: readyStatusCounter > 3, disconnecting")
        countDownTimer.cancel()
        readyStatusCounter = 0
        disconnect()
        sendPrinterStatus(PrinterStatusType.JobFinished)
      }
    } else {
      readyStatusCounter = 0
      // The same non-zero code twice in a row, except 32, sends its status and drops the
      // connection.
      if (statusHistory[0] == statusHistory[1] && statusCode != 2 * 16) {
        Log.d("teaTspl", "same error code: statusCode=$statusCode, $statusHistory")
        sendRawMessage("log,$ip,same error code: statusCode=$statusCode, $statusHistory")
        // Bits are tested from 0x01 upward, so the lowest set bit wins: a repeated code 6 (0x02
        // and 0x04) reports PaperStuck.
        sendPrinterStatus(when {
          statusCode and 0x01 > 0 -> PrinterStatusType.CoverOpened
          statusCode and 0x02 > 0 -> PrinterStatusType.PaperStuck
          statusCode and 0x04 > 0 -> PrinterStatusType.NoPaper
          statusCode and 0x08 > 0 -> PrinterStatusType.NoInk
          statusCode and 0x10 > 0 -> PrinterStatusType.Paused
          else -> PrinterStatusType.UnknownError
        })
        countDownTimer.cancel()
        disconnect()
      }
    }
  }

  override fun onWriteResponse(info: ConnectionInfo?, action: String?, data: ISendable?) {
    super.onWriteResponse(info, action, data)
    when (action) {
      "action_write_complete" -> {
        // Once this count reaches bitmapables.size, the timer switches from stall watching to
        // status polling.
        writeSuccessCounter++
        lastWriteSuccessTime = System.currentTimeMillis()
      }
    }
  }

  override fun onSocketConnectionSuccess(info: ConnectionInfo, action: String) {
    // Both stall detection and polling start only here, after the socket has connected.
    countDownTimer.start()
  }

  override fun onSocketConnectionFailed(info: ConnectionInfo?, action: String?, e: Exception?) {
  }

  override fun getSendable(bitmapable: Bitmapable): ISendable {
    // The command bytes are built inside the ISendable lambda, when the socket library asks it for
    // them, and the bitmap is rendered at that point.
    return ISendable {
      LabelCommand().apply {
        addSize(40, 30)
        addGap(0)
        addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON)
        addCls()
        addDensity(LabelCommand.DENSITY.DNESITY8)
        addBitmap(0, 0, 320, bitmapable.toRotatedBitmap(activity))
        addPrint(1)
      }.command.toByteArray()
    }
  }
}
