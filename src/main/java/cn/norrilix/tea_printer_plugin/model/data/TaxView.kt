/*
 * Holds one tax line's text and renders it: toView inflates receipt_tax_view and sets its text, so
 * a default TaxView shows an empty line.
 */
package cn.norrilix.tea_printer_plugin.model.data

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import cn.norrilix.tea_printer_plugin.R

data class TaxView(

    var value: String = ""

) {
    fun toView(
        context: Context,
    ): View {
        val inflater = LayoutInflater.from(context)
        val rootView = inflater.inflate(R.layout.receipt_tax_view, null)
        rootView.findViewById<TextView>(R.id.receipt_tax).text = value
        return rootView
    }


}
