/*
 * Renders one add-on row under a receipt item, using the parent item's quantity, its group flag
 * and the print mode.
 */
package cn.norrilix.tea_printer_plugin.model.data

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import cn.norrilix.tea_printer_plugin.R
import java.text.DecimalFormat

data class Requirement(
    var name: String,
    var additionSku: String?,
    var isStandardType: Int?,
    var count: Int,
    var requirementsPrice: Float,
    var requirementsTotalPrice: Float,
) {
    fun toView(
        context: Context,
        quantity: Int,
        isGroupItem: Boolean,
        isStockList:Boolean = false,
        isOverseas:Boolean = false
    ): View {
        val inflater = LayoutInflater.from(context)
        val rootView = inflater.inflate(R.layout.receipt_item_requirement, null)

        // Adds a leading plus sign only when the name lacks one, so the prefix is never doubled.
        rootView.findViewById<TextView>(R.id.tvReceiptProductName).text =
            if (name.startsWith("+")) name else "+${name}"

        rootView.findViewById<TextView>(R.id.tvReceiptProductQuantity).apply {
            // The shown quantity is count times the parent quantity, e.g. 2 × 3 = 6, and it is
            // bold whenever it is above 1.
            text = (count * quantity).toString()
            if ((count * quantity) > 1)
                setTypeface(typeface, Typeface.BOLD)
        }


        // Stock lists hide the price with GONE, which also frees its space; group items show an
        // empty price instead.
        if(isStockList){
            rootView.findViewById<TextView>(R.id.tvReceiptProductPrice).visibility =
                View.GONE
        }else{
            val pattern = "0.00"
            val df = DecimalFormat(pattern)

            if (isGroupItem) {
                rootView.findViewById<TextView>(R.id.tvReceiptProductPrice).text =
                    ""
            } else {
                // In overseas mode requirementsTotalPrice prints as it is; otherwise it is
                // multiplied by the parent quantity, e.g. 2.5 × 3 prints 7.50.
                rootView.findViewById<TextView>(R.id.tvReceiptProductPrice).text =
                    df.format(requirementsTotalPrice * if(isOverseas) 1 else quantity)
            }
        }

        return rootView
    }
}
