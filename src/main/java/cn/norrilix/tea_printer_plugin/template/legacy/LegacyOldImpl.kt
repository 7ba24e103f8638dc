/*
 * Builds the small label layout from the same order fields as the large layout. It adds a
 * duplicate icon and a hint line, and it has no phone or member name. It has no try block, so an
 * exception from the barcode creator or a view lookup reaches the caller of toView.
 */
package cn.norrilix.tea_printer_plugin.template.legacy

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.norrilix.tea_printer_plugin.R
import cn.norrilix.tea_printer_plugin.model.data.ProductLabel
import cn.norrilix.tea_printer_plugin.model.interfaces.LabelView
import cn.norrilix.tea_printer_plugin.tools.BarcodeCreator

class LegacyOldImpl(context: Context, label: ProductLabel) : LabelView(context, label) {

    override fun toView(): View {
        val view = View.inflate(context, R.layout.product_label, null)

        val ivLabelBarcode = view.findViewById<ImageView>(R.id.ivLabelBarcode)
        // Filled below as the channel, "#" and the code, then index over count, for example "App
        // #12  1/3".
        val tvLabelTypeAndCode =  view.findViewById<TextView>(R.id.tvLabelTypeAndCode)
        // The duplicate icon is shown only when duplicated is exactly 1; any other value leaves
        // its layout visibility.
        val ivLabelDuplicated =  view.findViewById<ImageView>(R.id.ivLabelDuplicated)
        val tvLabelProductName = view.findViewById<TextView>(R.id.tvLabelProductName)
        val tvLabelRequirements = view.findViewById<TextView>(R.id.tvLabelRequirements)
        val tvLabelHint = view.findViewById<TextView>(R.id.tvLabelHint)
        val tvLabelStoreName = view.findViewById<TextView>(R.id.tvLabelStoreName)
        val tvLabelTime = view.findViewById<TextView>(R.id.tvLabelTime)
        val tvLabelManualPrint = view.findViewById<TextView>(R.id.manualprint)
        val tvLabelCombo = view.findViewById<TextView>(R.id.combo)

        /** 条形码 */
        val barcodeBitmap = BarcodeCreator.create1DBarcodeBitmap(label.eanCode, 320, 40)
        ivLabelBarcode.setImageBitmap(barcodeBitmap)

        /** 下单渠道 & 号码 */
        tvLabelTypeAndCode.text = "${label.channelName}  #${label.code}  ${label.index}/${label.itemCount}"


        //补打
        if (label.duplicated == 1) ivLabelDuplicated.visibility = View.VISIBLE

        /** 手动打印: 重做 / 重印 */
        if (label.manualPrint == true) {
            // Text and visibility change only when manualPrint is true, and a null isRedo then
            // shows reprint. A false or null manualPrint leaves the marker in its layout state.
            if (label.isRedo == true) {
                tvLabelManualPrint.text = "(重做)"
            } else {
                tvLabelManualPrint.text = "(重印)"
            }
            tvLabelManualPrint.visibility = View.VISIBLE
        }
        //套餐
        if (!label.groupName.isNullOrEmpty()) {
            // Only made visible here, never hidden, so an empty or null group name keeps the
            // layout default.
            tvLabelCombo.visibility = View.VISIBLE
        }


        tvLabelProductName.text = label.name

        /** 要求 */
        tvLabelRequirements.text = label.requirements

        /** 提示 */
        tvLabelHint.text = label.hint

        /** 门店名称 */
        tvLabelStoreName.text = label.storeName

        /** 时间 */
        tvLabelTime.text = label.time

        return view
    }
}
