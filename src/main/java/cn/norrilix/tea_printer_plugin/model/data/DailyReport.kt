/*
 * Renders a daily report as a receipt-width bitmap by inflating a base layout, appending one row
 * view per report entry and drawing the result offscreen. toRotatedBitmap calls toBitmap and turns
 * the image 180 degrees. Entries with neither title nor data become dividers. Entries with data
 * get an optional title row followed by a row for each value list of two or three strings. isGTC
 * only chooses which three-column row layout is used.
 */
package cn.norrilix.tea_printer_plugin.model.data

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import cn.norrilix.tea_printer_plugin.R
import cn.norrilix.tea_printer_plugin.model.interfaces.Bitmapable
import cn.norrilix.tea_printer_plugin.tools.BitmapUtils
import cn.norrilix.tea_printer_plugin.tools.GsonHolder
import kotlin.math.roundToInt

/**
 * A null list adds no rows, so the bitmap shows only the base layout and its completion text.
 */
class DailyReport(private val list: List<DailyReportModel>?, private val isGTC: Boolean) : Bitmapable {

    override fun bigLabel(): Boolean {
        return false
    }

    override val readableCode: String get() {
        return "<DailyReport>"
    }

    override fun toRotatedBitmap(context: Context): Bitmap {
        return BitmapUtils.rotateBitmap(toBitmap(context), 180f)
    }

    override fun toBitmap(context: Context): Bitmap {
        Log.d("teaPrinter", "dailyReport=${GsonHolder.gson.toJson(this)}")

        val view: View = LayoutInflater.from(context).inflate(R.layout.day_report_with_details_layout, null)
        val dailyReport: LinearLayout = view.findViewById(R.id.dailyReport)
        val dailyReportEnd = view.findViewById<TextView>(R.id.dailyReportEnd)
        dailyReportEnd.text = IntlLocal.data.printerReportCompleted
        list?.forEach {
            // An entry with neither title nor data is rendered as a divider
            if (it.title.isNullOrEmpty() && it.data.isNullOrEmpty()) {
                val divider: View = LayoutInflater.from(context).inflate(R.layout.divider2, null)
                dailyReport.addView(divider)
            }
            // An entry with a title but null or empty data adds nothing, not even its title.
            if (!it.data.isNullOrEmpty()) {
                if (!it.title.isNullOrEmpty()) {
                    val title: View = LayoutInflater.from(context).inflate(R.layout.day_order_detail_title, null)
                    title.findViewById<TextView>(R.id.title).text = it.title
                    dailyReport.addView(title)
                }
                it.data?.forEach { data ->
                    if (data.value?.size == 2) {
                        val item2: View = LayoutInflater.from(context).inflate(R.layout.day_order_detail_item2, null)
                        itemTextView(R.id.itemTitle, item2, data.value!![0], data.fontBold)
                        itemTextView(R.id.itemValue, item2, data.value!![1], data.fontBold)
                        dailyReport.addView(item2)
                    }
                    if (data.value?.size == 3) {
                        // The isGTC flag changes only the layout for three-value rows, while the
                        // view ids filled below stay the same.
                        val item: View? = if (isGTC) {
                            LayoutInflater.from(context).inflate(R.layout.day_order_detail_item_gtc, null)
                        } else {
                            LayoutInflater.from(context).inflate(R.layout.day_order_detail_item, null)
                        }
                        itemTextView(R.id.itemTitle, item!!, data.value!![0], data.fontBold)
                        itemTextView(R.id.itemNum, item, data.value!![1], data.fontBold)
                        itemTextView(R.id.itemValue, item, data.value!![2], data.fontBold)
                        dailyReport.addView(item)
                    }
                }
            }
        }
        // Width is fixed exactly to receiptPaperWidth, rounded to whole pixels, while the
        // unspecified height lets the view grow to fit every row. Measuring and laying out must
        // come before createBitmap and draw, because otherwise the measured size is zero and
        // createBitmap throws.
        view.measure(
                android.view.View.MeasureSpec.makeMeasureSpec(context.resources.getDimension(R.dimen.receiptPaperWidth).roundToInt(), android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val result: Bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        val c = Canvas(result)
        view.draw(c)
        return result
    }

    /**
     * Keeps the text view's current typeface family and only adds bold to it; the returned view is
     * ignored by the calls in toBitmap.
     */
    fun itemTextView(id: Int, itemView: View, value: String, isBold: Boolean): TextView {
        val itemTitle1: TextView = itemView.findViewById(id)
        itemTitle1.text = value
        if (isBold) {
            val typeface: Typeface = itemTitle1.typeface
            itemTitle1.setTypeface(typeface, Typeface.BOLD)
        }
        return itemTitle1
    }
}
