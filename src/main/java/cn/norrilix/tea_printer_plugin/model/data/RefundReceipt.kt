/*
 * Builds a printable refund receipt as an Android bitmap. toView inflates the refund_receipt
 * layout, fills the header text, adds one row per refund item and one RefundReceiptDiscount row
 * per fee line, then writes the totals. toBitmap and toRotatedBitmap each build a fresh view,
 * measure it to the paper width with unbounded height, lay it out and draw it onto a new ARGB_8888
 * bitmap. No view is cached, so every call inflates and renders again.
 */
package cn.norrilix.tea_printer_plugin.model.data

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import cn.norrilix.tea_printer_plugin.R
import cn.norrilix.tea_printer_plugin.model.interfaces.Bitmapable
import java.text.DecimalFormat
import kotlin.math.roundToInt

class RefundReceipt(
    var storeName: String,
    var orderFetchNumber: String,
    var bookType: Int,
    var orderType: Int,
    var channel: Int,
    var refundTime: String?,
    var items: List<RefundItem>?,
    var refundProductsAmount: Float,
    var refundDeliveryFee: Float,
    var refundPackingAmount: Float,
    var refundDiscountsAmount: Float,
    var refundTotalAmount: Float,
    var actualRefundAmount: Float,
    var storePhone: String?,
    var storeAddress: String?,
    var manualPrint: Boolean?,
    var orderPlaceFoodTime: String?,
) : Bitmapable {

    override fun bigLabel(): Boolean {
        return false
    }

    override val readableCode: String get() {
        // For example, fetch number A12 gives <Refund:A12>.
        return "<Refund:${orderFetchNumber}>"
    }

    /**
     * Runs the same steps as toBitmap: the width spec is EXACTLY the receiptPaperWidth dimension
     * rounded to whole pixels, and the height is UNSPECIFIED so the view grows to fit every item
     * row.
     */
    override fun toRotatedBitmap(context: Context): Bitmap {
        val view = toView(context)

        view.measure(
            View.MeasureSpec.makeMeasureSpec(
                context.resources.getDimension(R.dimen.receiptPaperWidth).roundToInt(),
                View.MeasureSpec.EXACTLY
            ),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )

        // Layout has to follow measure and come before draw, or the children have no positions or
        // sizes to draw at.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        // The bitmap takes the measured size, so a longer item list gives a taller image;
        // ARGB_8888 uses four bytes per pixel.
        val bitmap = Bitmap.createBitmap(
            view.measuredWidth,
            view.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        view.draw(Canvas(bitmap))

        Log.d("stuazt", "width=${view.measuredWidth}, height=${view.measuredHeight}")
        return bitmap
    }

    /**
     * Builds a new view on each call and renders it at the paper width; nothing is reused between
     * calls.
     */
    override fun toBitmap(context: Context): Bitmap {
        val view = toView(context)

        view.measure(
            View.MeasureSpec.makeMeasureSpec(
                context.resources.getDimension(R.dimen.receiptPaperWidth).roundToInt(),
                View.MeasureSpec.EXACTLY
            ),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )

        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val bitmap = Bitmap.createBitmap(
            view.measuredWidth,
            view.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        view.draw(Canvas(bitmap))

        Log.d("stuazt", "width=${view.measuredWidth}, height=${view.measuredHeight}")
        return bitmap
    }

    private fun toView(context: Context): View {
        val inflater = LayoutInflater.from(context)

        // Inflating with a null parent drops the root's layout params, so sizing comes only from
        // the measure specs the callers pass.
        val rootView = inflater.inflate(R.layout.refund_receipt, null)

        // 商家名称
        rootView.findViewById<TextView>(R.id.tvReceiptStoreName).text = storeName


        val tvReceiptCode = rootView.findViewById<TextView>(R.id.tvReceiptCode)
        // A null manualPrint counts as false, so only an explicit true adds the reprint marker
        // after the fetch number.
        tvReceiptCode.text = if (manualPrint == true) {
            "${orderFetchNumber}（重印）"
        } else {
            orderFetchNumber
        }

        val tvReceiptChannel = rootView.findViewById<TextView>(R.id.tvReceiptChannel)

        // Picks a fixed label per channel code; for codes 4, 9 and 11, orderType 1 takes the first
        // label of the pair and any other orderType the second, and an unknown code leaves the
        // label empty.
        when (channel) {
            4 -> tvReceiptChannel.text = if (orderType == 1) "美团（外卖）" else "美团（自取）"
            5 -> tvReceiptChannel.text = "淘宝闪购（外卖）"
            9 -> tvReceiptChannel.text = if (orderType == 1) "自营（外卖）" else "自营（自取）"
            10 -> tvReceiptChannel.text = "同步时（自取）"
            11 -> tvReceiptChannel.text = if (orderType == 1) "企迈（外卖）" else "企迈（自取）"
            else -> tvReceiptChannel.text = ""
        }

        // Address and phone are switched to VISIBLE only when their text is non-null and not
        // blank; otherwise they keep the visibility the layout gives them.
        if (!storeAddress.isNullOrBlank()) {
            rootView.findViewById<TextView>(R.id.tvReceiptStoreAddress).apply {
                visibility = View.VISIBLE
                text = storeAddress
            }
        }

        if (!storePhone.isNullOrBlank()) {
            rootView.findViewById<TextView>(R.id.tvReceiptStorePhone).apply {
                visibility = View.VISIBLE
                text = storePhone
            }
        }

        // bookType 1 gets the first label; every other value, including 0, gets the second.
        rootView.findViewById<TextView>(R.id.tvReceiptDeliveryType).text =
            if (bookType == 1) "即时" else "预约"

        // The string template prints a null refundTime or orderPlaceFoodTime literally as null.
        rootView.findViewById<TextView>(R.id.refundTime).text =
            "退货时间: ${refundTime}"

        rootView.findViewById<TextView>(R.id.orderTime).text =
            "下单时间: ${orderPlaceFoodTime}"

        val llReceiptItems = rootView.findViewById<LinearLayout>(R.id.llReceiptItems)


        // Both totals are summed from the items; a null or empty list leaves them at zero and adds
        // no rows.
        var pcsTotal = 0
        var priceTotal = 0f
        Log.d("items:", "items:${items?.toString()}")
        // isExclude items are left out of the quantity total and group items out of the price
        // total, yet every item still gets a row; e.g. counts 2 and 1 with the second excluded
        // give a quantity of 2.
        items?.forEach {
            if (!it.isExclude) {
                pcsTotal += it.count
            }

            if (!it.isGroupItem) {
                priceTotal += it.price
            }
            llReceiptItems.addView(it.toView(context))
        }

        rootView.findViewById<TextView>(R.id.tvReceiptProductTotalQuantity).text =
            pcsTotal.toString()

        // The pattern forces two decimals, e.g. 3.5 prints as 3.50 and 0 as 0.00.
        val pattern = "0.00"
        val df = DecimalFormat(pattern)

        rootView.findViewById<TextView>(R.id.tvReceiptProductTotalPrice).text =
            df.format(priceTotal)

        val priceItems = rootView.findViewById<LinearLayout>(R.id.llReceiptPriceItems)

        // Delivery and packing fee lines are added only when orderType is 1; the discount line is
        // always added.
        if (orderType == 1) {
            priceItems.addView(RefundReceiptDiscount("配送费", refundDeliveryFee).toView(context))
            priceItems.addView(RefundReceiptDiscount("打包费", refundPackingAmount).toView(context))
        }

        priceItems.addView(RefundReceiptDiscount("优惠金额", refundDiscountsAmount).toView(context))

        // The refund totals come straight from the fields, not from the item sums above, so the
        // two can differ.
        rootView.findViewById<TextView>(R.id.refundTotalAmount).text = df.format(refundTotalAmount)
        rootView.findViewById<TextView>(R.id.actualRefundAmount).text =
            df.format(actualRefundAmount)

        return rootView
    }
}
