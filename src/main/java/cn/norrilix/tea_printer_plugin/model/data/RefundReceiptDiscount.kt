/*
 * Renders one labelled amount line for the receipt's price section: toView inflates the price_item
 * layout, shows the trimmed name and formats the amount to two decimals, e.g. 4 shows as 4.00.
 */
package cn.norrilix.tea_printer_plugin.model.data

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import cn.norrilix.tea_printer_plugin.R
import java.text.DecimalFormat

data class RefundReceiptDiscount(var name: String, var amount: Float) {
    fun toView(context: Context): View {
        val inflater = LayoutInflater.from(context)

        val rootView = inflater.inflate(R.layout.price_item, null)

        rootView.findViewById<TextView>(R.id.tvReceiptPriceItemTitle).text = name.trim()

        val pattern = "0.00"
        val df = DecimalFormat(pattern)
        rootView.findViewById<TextView>(R.id.tvReceiptPriceItemPrice).text = df.format(amount)

        return rootView
    }
}
