/*
 * Prints one image file as a single label on a USB-connected printer, on a new thread. The thread
 * decodes the file, connects, builds a BarPrinter with BPLZ instructions from the shared builder,
 * sets density and origin, sizes the label and prints one copy. After a 2.5-second wait it sends a
 * raw success message and disconnects. Any exception disconnects and reports UnknownError.
 */
package cn.norrilix.tea_printer_plugin.printer.impl.snbc

import android.app.Activity
import android.content.Context
import android.graphics.BitmapFactory
import android.util.Log

import cn.norrilix.tea_printer_plugin.enums.PrinterStatusType
import cn.norrilix.tea_printer_plugin.printer.base.TeaBasePrinter

import com.snbc.sdk.barcode.BarInstructionImpl.BarPrinter
import com.snbc.sdk.barcode.enumeration.InstructionType
import com.snbc.sdk.connect.connectImpl.USBConnect

import io.flutter.plugin.common.BasicMessageChannel

import java.io.FileInputStream

class SnbcSdkImpl(activity: Activity, messageChannel: BasicMessageChannel<Any>, ip: String) : TeaBasePrinter(activity, messageChannel, ip) {
    /**
     * Assigned on each print run; reading it before the first run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var printer: BarPrinter
    private val builder = BarPrinter.BarPrinterBuilder()

    private val DEFAULT_WIDTH = 608
    private val DEFAULT_HEIGHT = 1040

    fun print(context: Context, path: String, height: Int, width: Int, messageChannel: BasicMessageChannel<Any>, activity: Activity) {
        val thread = Thread {

            val connect = USBConnect(context)

            try {
                // If the file cannot be decoded, bitmap is null, the next line throws, and the
                // catch reports UnknownError.
                val bitmap = FileInputStream(path).use { BitmapFactory.decodeStream(it) }
                Log.d("teaSNBC", "bitmap resolution=${bitmap.width}x${bitmap.height}")

                connect.connect()

                builder.buildDeviceConnenct(connect) //设备链接实现
                builder.buildInstruction(InstructionType.BPLZ) //打印指令实现
                printer = builder.getBarPrinter() //打印机实例创建
                printer.labelQuery() //打印机查询实现


                printer.labelConfig().setPrintDensity(30)
                printer.labelConfig().setReference(0, 10) //设置原点坐标（起始打印位置）

                val labelEdit = printer.labelEdit()
                // A zero in either dimension selects both defaults, so width 0 and height 500 give
                // 608x1040.
                if (width == 0 || height == 0) {
                    labelEdit.setLabelSize(DEFAULT_WIDTH, DEFAULT_HEIGHT)
                } else {
                    labelEdit.setLabelSize(width, height) //指定标签纸尺寸（可根据实际使用打印纸进行调整）
                }

                labelEdit.printImage(0, 0, bitmap) //打印图片
                printer.labelControl().print(1, 1) //开始打印

                Thread.sleep(2500) // 等待打印机处理

                // This is reached only when every call above returned without an exception. The
                // catch path sends UnknownError.
                sendRawMessage("200,sfusb,打印成功}")

                Log.d("teaSNBC", "断开打印机连接")
                connect.disconnect()
            } catch (ex: Exception) {
                connect.disconnect()
                Log.d("teaSNBC", "connecting: exception=$ex")
                sendPrinterStatus(PrinterStatusType.UnknownError)
            }
        }
        thread.start()
    }
}
