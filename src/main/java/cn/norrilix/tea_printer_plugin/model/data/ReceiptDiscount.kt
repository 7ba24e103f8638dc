/*
 * Holds one receipt discount and inflates it into a bold price row. The row shows the trimmed name
 * and the amount with two decimals.
 */
package cn.norrilix.tea_printer_plugin.model.data

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import cn.norrilix.tea_printer_plugin.R

import java.text.DecimalFormat

data class ReceiptDiscount(
    var name: String?,
    var amount: Float
){

    fun toView(context: Context): View {
        //打印优惠金额
        val amountView = LayoutInflater.from(context).inflate(
            R.layout.price_item_bold, null
        )
        //设置名称
        amountView.findViewById<TextView>(R.id.tvReceiptPriceItemTitle)
            .text = name?.trim()
        //设置金额
        val df = DecimalFormat("0.00")
        // The "0.00" pattern always gives two decimals and a leading zero. For example, 3.5
        // becomes "3.50" and 0.4 becomes "0.40".
        val priceStr = df.format(amount)
        amountView.findViewById<TextView>(R.id.tvReceiptPriceItemPrice).text = priceStr
        return amountView

    }

}
