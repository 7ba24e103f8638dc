/*
 * Builds the large label layout for a product order. It fills in the store phone, member name,
 * order code, channel with item position, product name, requirements, a barcode from the EAN code,
 * store name and time, and it sets the combo and manual-print markers. All of this runs inside one
 * try block, so a failure stops at the failing step and the partly filled view is still returned.
 */
package cn.norrilix.tea_printer_plugin.template.legacy

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.norrilix.tea_printer_plugin.R
import cn.norrilix.tea_printer_plugin.model.data.ProductLabel
import cn.norrilix.tea_printer_plugin.model.interfaces.LabelView
import cn.norrilix.tea_printer_plugin.tools.BarcodeCreator

class LegacyNewImpl(context: Context, label: ProductLabel) : LabelView(context, label) {
    override fun toView(): View {
        val view =
            View.inflate(context, R.layout.product_label_big, null)


        try {


            val tvBigLabelCode = view.findViewById<TextView>(R.id.tvBigLabelCode)
            // Filled below as the channel, then index over item count: channel "App", index 2 and
            // count 5 give "App  2/5". A null field prints as "null" through the string template.
            val tvBigLabelChannelAndCounter = view.findViewById<TextView>(R.id.tvBigLabelChannelAndCounter)
            val tvBigLabelName = view.findViewById<TextView>(R.id.tvBigLabelName)
            val tvBigLabelIngredients = view.findViewById<TextView>(R.id.tvBigLabelIngredients)
            val ivBigLabelBarcode = view.findViewById<ImageView>(R.id.ivBigLabelBarcode)
            val tvBigLabelStoreName = view.findViewById<TextView>(R.id.tvBigLabelStoreName)
            val tvBigLabelDateTime = view.findViewById<TextView>(R.id.tvBigLabelDateTime)
            val tvBigLabelCombo = view.findViewById<TextView>(R.id.combo)
            val tvBigLabelManualPrint = view.findViewById<TextView>(R.id.tvBigLabelManualPrint)
            val tvBigLabelHello = view.findViewById<TextView>(R.id.tvBigLabelHello)
            val tvBigLabelStorePhone = view.findViewById<TextView>(R.id.tvBigLabelStorePhone)
            //门店电话
            tvBigLabelStorePhone.text = "门店电话: ${label.storePhone ?: ""}"
            //会员名字
            Log.d("teaPrinter", "plugin: membername=${label.memberName}")


            //会员昵称
            tvBigLabelHello.text = label.memberName ?: ""

            //套餐
            if (!TextUtils.isEmpty(label.groupName)) {
                // The combo marker is only ever made visible here, never hidden, so any non-empty
                // group name shows it and otherwise it keeps its layout visibility.
                tvBigLabelCombo.visibility = View.VISIBLE
            }

            // A null manualPrint counts as false and hides the marker.
            tvBigLabelManualPrint.visibility =
                if (label.manualPrint == true) View.VISIBLE else View.GONE
            // The redo-or-reprint text is set every time but is seen only when the marker is
            // visible; a null isRedo picks reprint.
            if (label.isRedo == true) {
                tvBigLabelManualPrint.text = "(重做)"
            } else {
                tvBigLabelManualPrint.text = "(重印)"
            }
            //编号
            tvBigLabelCode.text = "#" + label.code


            //下单渠道和流水号
            tvBigLabelChannelAndCounter.text =
                "${label.channelName}  ${label.index}/${label.itemCount}"

            //菜品名称
            Log.d("bigLabel", "productName=${label.name}")
            tvBigLabelName.text = label.name


            //要求
            tvBigLabelIngredients.text = label.requirements


            //条形码
            val barcodeBitmap =
                BarcodeCreator.create1DBarcodeBitmapNew(
                    label.eanCode,
                    310,
                    50
                )
            ivBigLabelBarcode.setImageBitmap(barcodeBitmap)


            tvBigLabelStoreName.text = label.storeName
            //时间
            tvBigLabelDateTime.text = label.time


        } catch (e: Exception) {
            // The stack trace is printed and the view is returned anyway, so callers never see
            // this exception.
            e.printStackTrace()
        }
        return view
    }

}
