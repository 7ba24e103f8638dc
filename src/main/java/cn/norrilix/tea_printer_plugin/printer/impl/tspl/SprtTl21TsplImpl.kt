/*
 * Drives a label printer over a socket connection. Each Bitmapable becomes label command bytes,
 * and completed writes are counted. A countdown timer started on connection watches for stalled
 * writes; once the write count reaches bitmapables.size, it polls with queryCommand every 500 ms.
 * Status replies end the session with JobFinished after four ready codes in a row. A repeated
 * error code is only logged, so other outcomes come from the timer.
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

class SprtTl21TsplImpl(ip: String, activity: Activity, messageChannel: BasicMessageChannel<Any>) :
  TsplBasePrinter(ip, activity, messageChannel) {
  /**
   * Net count of queries sent minus replies; polling gives up once it passes 3.
   */
  @Volatile
  var queryCounter = 0

  @Volatile
  var readyStatusCounter = 0

  /**
   * The last two status codes, the older one at index 0.
   */
  @Volatile
  var statusHistory = arrayListOf(0, 0)

  @Volatile
  var writeSuccessCounter = 0

  @Volatile
  var lastWriteSuccessTime = 0L

  // Once every job is written, polls the printer status; otherwise watches for stalled writes
  private val countDownTimer = object : CountDownTimer(200_000L, 500) {
    override fun onTick(millisUntilFinished: Long) {
      Log.d("teaTspl", "onTick")
      if (writeSuccessCounter >= bitmapables.size) {
        // With no replies, four queries go out (counter 0 to 3), and the fifth tick, about 2.5 s
        // after writing ends, reports LostConnection.
        if (queryCounter <= 3) {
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
        if (lastWriteSuccessTime == 0L) {
          lastWriteSuccessTime = System.currentTimeMillis()
        } else if (System.currentTimeMillis() - lastWriteSuccessTime > 2000) {
          cancel()
          disconnect()
          sendPrinterStatus(PrinterStatusType.LostConnection)
        }
      }
    }

    // Reached after 200 s of ticking if neither the query limit, the stall check nor four ready
    // replies cancelled the timer.
    override fun onFinish() {
      disconnect()
      sendPrinterStatus(PrinterStatusType.Timeout)
    }
  }

  override fun onSocketReadResponse(
    info: ConnectionInfo?,
    action: String?,
    data: OriginalData?
  ) {
    val status = data!!.headBytes.toList().map { it.toInt() }
    Log.d("teaTspl", "onSocketReadResponse: action=$action, status=$status")
    // Each reply offsets one sent query, so a printer that keeps answering never trips the query
    // limit.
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
      // A repeated non-zero code other than 32 is only logged here, so the session ends later
      // through four zero replies or the timer running out.
      if (statusHistory[0] == statusHistory[1] && statusCode != 2 * 16) {
        Log.d("teaTspl", "same error code: statusCode=$statusCode, $statusHistory")
      }
    }
  }

  override fun onWriteResponse(info: ConnectionInfo?, action: String?, data: ISendable?) {
    super.onWriteResponse(info, action, data)
    when (action) {
      "action_write_complete" -> {
        // Reaching bitmapables.size here moves the timer from stall watching to status polling.
        writeSuccessCounter++
        lastWriteSuccessTime = System.currentTimeMillis()
      }
    }
  }

  override fun onSocketConnectionSuccess(info: ConnectionInfo, action: String) {
    countDownTimer.start()
  }

  override fun onSocketConnectionFailed(info: ConnectionInfo?, action: String?, e: Exception?) {
  }

  override fun getSendable(bitmapable: Bitmapable): ISendable {
    return ISendable {
      // The command bytes are built when the socket library asks the ISendable for them, and the
      // bitmap is placed with reference and position at the origin and width 320.
      LabelCommand().apply {
        addSize(40, 30)
        addGap(0)
        addCls()
        addDensity(LabelCommand.DENSITY.DNESITY2)
        addReference(0, 0)
        addBitmap(0, 0, 320, bitmapable.toRotatedBitmap(activity))
        addPrint(1, 1)
      }.command.toByteArray()
    }
  }
}
