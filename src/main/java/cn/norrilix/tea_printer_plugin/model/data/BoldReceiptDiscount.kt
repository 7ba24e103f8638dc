/*
 * Inflates a bold receipt price row with the trimmed name as title and the amount formatted with
 * two decimals.
 */
package cn.norrilix.tea_printer_plugin.model.data

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import cn.norrilix.tea_printer_plugin.R
import java.text.DecimalFormat

data class BoldReceiptDiscount(
    var name: String?,
    var amount: Float
) {
    fun toView(context: Context): View {
        val view = LayoutInflater.from(context).inflate(R.layout.price_item_bold, null)
        view.findViewById<TextView>(R.id.tvReceiptPriceItemTitle).text = name?.trim()
        // The pattern "0.00" always shows two decimals, for example 5f gives "5.00" and 0.5f gives
        // "0.50", using the default locale's separator.
        val format = DecimalFormat("0.00")
        view.findViewById<TextView>(R.id.tvReceiptPriceItemPrice).text = format.format(amount)
        return view
    }
}
