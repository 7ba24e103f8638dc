/*
 * Renders a shift-handover receipt into a bitmap. toBitmap inflates the handover layout and copies
 * each constructor string unchanged into its matching TextView. It then measures the view at
 * exactly the receiptPaperWidth dimension with unbounded height and draws it onto a bitmap of the
 * measured size, so longer remarks give a taller image. toRotatedBitmap renders first and then
 * passes the result to BitmapUtils.rotateBitmap with 180 degrees.
 */
package cn.norrilix.tea_printer_plugin.model.data

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import cn.norrilix.tea_printer_plugin.R
import cn.norrilix.tea_printer_plugin.model.interfaces.Bitmapable
import cn.norrilix.tea_printer_plugin.tools.BitmapUtils

import kotlin.math.roundToInt

class HandoverSheet(
    private val storeName: String,
    private val printTime: String,
    private val shiftOverTime: String,
    private val userName: String,
    private val cashBoxAmount: String,
    private val saleAmount: String,
    private val saleAmountTitle: String,
    private val diffAmount: String,
    private val remarks: String
): Bitmapable {
    override val readableCode: String get() {
        return "<HandoverSheet:${storeName}>"
    }

    override fun toRotatedBitmap(context: Context): Bitmap {
        return BitmapUtils.rotateBitmap(toBitmap(context), 180F)
    }

    override fun toBitmap(context: Context): Bitmap {
        val view = LayoutInflater.from(context).inflate(R.layout.handover_sheet_layout, null)
        view.findViewById<TextView>(R.id.tv_store_name).text = this.storeName
        view.findViewById<TextView>(R.id.tv_print_time).text = this.printTime
        view.findViewById<TextView>(R.id.tv_shift_over_time).text = this.shiftOverTime
        view.findViewById<TextView>(R.id.tv_user_name).text = this.userName
        view.findViewById<TextView>(R.id.tv_cash_box_amount).text = this.cashBoxAmount
        view.findViewById<TextView>(R.id.tv_sale_amount_title).text = this.saleAmountTitle
        view.findViewById<TextView>(R.id.tv_sale_amount).text = this.saleAmount
        view.findViewById<TextView>(R.id.tv_diff_amount).text = this.diffAmount
        view.findViewById<TextView>(R.id.tv_remarks).text = this.remarks
        // Width is the dimension resource rounded to whole pixels and fixed exactly. Height is
        // UNSPECIFIED, so the view reports whatever height its content needs.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(context.resources.getDimension(R.dimen.receiptPaperWidth).roundToInt(), View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // Layout and bitmap both use the measured size, so the whole view lands on the bitmap. A
        // measured width or height of zero would make Bitmap.createBitmap throw.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /**
     * Always false; this sheet's height comes from measurement, not from this flag.
     */
    override fun bigLabel(): Boolean {
        return false
    }
}
