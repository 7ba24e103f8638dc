/*
 * Holds one refunded product line and builds its receipt row view. toView fills name, quantity,
 * price and ingredient text from the fields; group items show the spacer and leave the price
 * unset.
 */
package cn.norrilix.tea_printer_plugin.model.data

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import cn.norrilix.tea_printer_plugin.R
import java.text.DecimalFormat

data class RefundItem(
    var name : String,
    var count : Int ,
    var price : Float,
    var requirements : List<String>?,
    var requirementStr: String?,
    var isGroupItem : Boolean,
    var isExclude : Boolean,
){
    fun toView(context: Context): View {
        // Inflated with a null parent, so the caller adds the returned view to its own container.
        val view = LayoutInflater.from(context).inflate(R.layout.refund_receipt_item,null)
        if(isGroupItem){
            view.findViewById<View>(R.id.space).visibility = View.VISIBLE
        }
        view.findViewById<TextView>(R.id.tvReceiptProductName).text = this.name
        val tv = view.findViewById<TextView>(R.id.tvReceiptProductQuantity)
        // An excluded item with count 1 shows a blank quantity; count 2 still prints 2.
        if(this.isExclude && this.count == 1){
            tv.text = ""
        }else{
            tv.text = this.count.toString()
        }
        if(!this.isGroupItem){
            // Always two decimals, e.g. 3.5 becomes 3.50.
            val df = DecimalFormat("0.00")
            view.findViewById<TextView>(R.id.tvReceiptProductPrice).text = df.format(this.price)
        }
        // Only requirementStr is shown; the requirements list is not read here.
        if(!TextUtils.isEmpty(this.requirementStr)) {
            val tvIngredients = view.findViewById<TextView>(R.id.tvReceiptIngredients)
            tvIngredients.visibility = View.VISIBLE
            tvIngredients.text = this.requirementStr
        }
        return view
    }
}
