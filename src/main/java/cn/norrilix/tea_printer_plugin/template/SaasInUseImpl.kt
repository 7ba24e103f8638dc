/*
 * Builds one printable drink label as an Android view from a ProductLabel. toView inflates a
 * layout, looks up its child views, then sets their text, visibility, typefaces and pixel font
 * sizes from the label's fields. The traditional-Chinese flag swaps several fixed strings, and the
 * bottom image is a QR bitmap made from label.qrCode. Nothing is cached, so each call inflates a
 * new view and reloads both fonts from assets.
 */
package cn.norrilix.tea_printer_plugin.template

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StyleSpan
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.norrilix.tea_printer_plugin.R
import cn.norrilix.tea_printer_plugin.model.data.ProductLabel
import cn.norrilix.tea_printer_plugin.model.interfaces.LabelView
import cn.norrilix.tea_printer_plugin.tools.BarcodeCreator
import cn.norrilix.tea_printer_plugin.tools.EmojiUtil
import cn.norrilix.tea_printer_plugin.tools.GsonHolder
import cn.norrilix.tea_printer_plugin.view.EllipsizeTextView

class SaasInUseImpl(context: Context, label: ProductLabel) : LabelView(context, label) {

    override fun toView(): View {


        // Serializes the whole label to JSON for the debug log before any field is used.
        Log.d("teaPrinter", "teaPrinterPlugin:toView:label=${GsonHolder.gson.toJson(label)}")

        val boldTypeface = Typeface.createFromAsset(context.assets, "la_bold.otf")
        val bookTypeface =
            Typeface.createFromAsset(context.assets, "la_book.otf")
        Log.d("teaPrinter", "converting model to nayukiBigLabel")
        val innerView: View =
            View.inflate(context, R.layout.product_label_saas_in_use, null)
        // Both sizes are raw pixels, so the label is a fixed 360 by 560 px area and is not scaled
        // by screen density.
        innerView.layoutParams =
            LinearLayout.LayoutParams(360, 560)

        // 繁体字
        if(label.isTraditionalChinese) {
            // Only the traditional branch rewrites the hint; otherwise the layout's own text
            // stays.
            val hintText =
                innerView.findViewById<TextView>(R.id.tvNayukiLabelHintText)
            hintText.text = "分鐘內飲用口感更佳"
        }

        val tvHello =
            innerView.findViewById<EllipsizeTextView>(R.id.tvNayukiLabelHello)
        val tvCode = innerView.findViewById<TextView>(R.id.tvNayukiLabelCode)
        tvCode.typeface = boldTypeface
        val tvChannel =
            innerView.findViewById<TextView>(R.id.tvNayukiLabelChannel)
        val tvCounter =
            innerView.findViewById<TextView>(R.id.tvNayukiLabelCounter)

        val tvName = innerView.findViewById<TextView>(R.id.tvNayukiLabelName)

        val tvIngredientsText =
            innerView.findViewById<TextView>(R.id.tvNayukiLabelIngredients)

        val barcode = innerView.findViewById<ImageView>(R.id.ivLabelBarcode)

        val tvStoreName =
            innerView.findViewById<TextView>(R.id.tvNayukiLabelStoreName)

        val tvDateTime =
            innerView.findViewById<TextView>(R.id.tvNayukiLabelDateTime)
        tvDateTime.typeface = bookTypeface

        val tvStaticNumber =
            innerView.findViewById<TextView>(R.id.tvNayukiLabelStaticNumber)
        tvStaticNumber.typeface = bookTypeface

        val tvCombo = innerView.findViewById<TextView>(R.id.combo)
        val tvManualPrint = innerView.findViewById<TextView>(R.id.tvNayukiLabelManualPrint)
        val tvChannelIndicator = innerView.findViewById<TextView>(R.id.tvLabelChannelIndicator)

        // Codes starting with E, M, 2 or 6 show the channel icon instead of the channel text; for
        // example "E1024" shows the icon and "A1024" shows the text.
        if(label.code.startsWith("E") || label.code.startsWith("M") || label.code.startsWith("2") || label.code.startsWith("6")
        ) { //如果是E、M、2 或 6 开头
            tvChannelIndicator.visibility = View.VISIBLE   //展示图标，隐藏文字
            tvChannel.visibility = View.GONE
        } else {
            tvChannelIndicator.visibility = View.GONE //隐藏图标，展示文字
            tvChannel.visibility = View.VISIBLE
        }

        // 展示商家电话
        if(!label.storePhone.isNullOrBlank()) {
            val tvPhone = innerView.findViewById<TextView>(R.id.tvNayukiLabelStorePhone)
            tvPhone.visibility = View.VISIBLE
            tvPhone.text = "${if(label.isTraditionalChinese) { "電話" } else { "电话"}}：${label.storePhone}"
        }

        // 展示标签备注
        label.marked?.apply {
            if(this) { // 展示
                label.remark?.apply {
                    if(this.isNotEmpty()) {
                        val tvRemark = innerView.findViewById<TextView>(R.id.tvNayukiLabelRemark)
                        tvRemark.visibility = View.VISIBLE
                        tvRemark.text = "${if(label.isTraditionalChinese) { "備註" } else { "备注"}}：${label.remark}"
                    }
                }
            }
        }


        var displayMemberName = ""
        // A null or empty member name becomes a generic greeting; any other name is passed through
        // EmojiUtil.filter first.
        if (label.memberName.isNullOrEmpty()) {
            var typeText = "亲爱的会员"
            if (label.isTraditionalChinese) {
                typeText = "親愛的會員"
            }
            displayMemberName = "Hi, $typeText"
        } else {
            //过滤emoji
            displayMemberName = EmojiUtil.filter(label.memberName)
        }

        //标签的留言
        val tvCustomizedText =
            innerView.findViewById<TextView>(R.id.tvNayukiLabelCustomizedText)
        tvCustomizedText.text = label.customizedText

        tvHello.text = displayMemberName

        if (!TextUtils.isEmpty(label.groupName)) {
            tvCombo.visibility = View.VISIBLE
            tvCombo.text = label.groupName
        }

        // Only an explicit true shows the tag; null counts as false. The redo or reprint text is
        // set either way, even while hidden.
        tvManualPrint.visibility =
            if (label.manualPrint == true) View.VISIBLE else View.GONE
        if (label.isRedo == true) {
            tvManualPrint.text = "(重做)"
        } else {
            tvManualPrint.text = "(重印)"
        }

        //珍珠/吸管
        if (label.strawType != null && label.strawType > 1) {
            var tvStraw =
                innerView.findViewById<TextView>(R.id.tvNayukiLabelStrawIndicator)
            tvStraw.visibility = View.VISIBLE
            tvStraw.text = when (label.strawType) {
                2 -> "●" //加
                3 -> "○" //退
                4 -> "∞" //无
                else -> ""
            }

        }

        tvCode.text = label.code

        // A null isSaas is treated like false, so the channel name is shown. This hides the text
        // again for SaaS labels even when the code prefix check above made it visible.
        if (label.isSaas != true) {
            tvChannel.text = label.channelName
        } else {
            tvChannel.visibility = View.GONE
        }

        // A count of exactly "0" hides the whole counter row, but the counter text below is still
        // filled.
        if (label.teaCount == "0") { //0件视为不打印杯数
            val tvPreCounter =
                innerView.findViewById<LinearLayout>(R.id.llNayukiLabelCounter)
            tvPreCounter.visibility = View.GONE
        }

        // When teaCount is null or empty, the counter falls back to position over total, for
        // example index 3 and itemCount 5 give "3/5".
        if (!label.teaCount.isNullOrEmpty()) {
            tvCounter.text = label.teaCount
        } else {
            tvCounter.text = "${label.index}/${label.itemCount}"
        }

        // All three counts must be below 100 for the 25 px size, which is then applied to the cup,
        // standard-product and bread counters alike. Otherwise only the cup counter drops to 19 px
        // and the other two keep their layout size. For example, index 120 gives 19 px.
        if (label.index < 100) {
            if ((label.breadCount ?: 0) < 100) {
                if ((label.standardProductCount ?: 0) < 100) {
                    var float = 25f
                    tvCounter.setTextSize(TypedValue.COMPLEX_UNIT_PX, float)
                    var preTextSize =
                        innerView.findViewById<TextView>(R.id.tvNayukiLabelPreCounter)
                    preTextSize.setTextSize(TypedValue.COMPLEX_UNIT_PX, float)
                    var breadTextSize =
                        innerView.findViewById<TextView>(R.id.tvNayukiLabelBreadCounter)
                    breadTextSize.setTextSize(TypedValue.COMPLEX_UNIT_PX, float)
                } else {
                    //两位数以上，跟大部分物品叠加，则字号调小
                    tvCounter.setTextSize(TypedValue.COMPLEX_UNIT_PX, 19f)
                }
            } else {
                //两位数以上，跟大部分物品叠加，则字号调小
                tvCounter.setTextSize(TypedValue.COMPLEX_UNIT_PX, 19f)
            }


        } else {
            tvCounter.setTextSize(TypedValue.COMPLEX_UNIT_PX, 19f)
        }


        // The bread and standard-product blocks appear only for counts above zero; null counts as
        // zero.
        if ((label.breadCount ?: 0) > 0) {
            val breadLayout =
                innerView.findViewById<LinearLayout>(R.id.llNayukiLabelBreadLayout)
            breadLayout.visibility = View.VISIBLE
            val tvBreadCounter =
                innerView.findViewById<TextView>(R.id.tvNayukiLabelBreadCounter)
            tvBreadCounter.text = label.breadCount.toString()
        }

        if ((label.standardProductCount ?: 0) > 0) {
            val preLayout =
                innerView.findViewById<LinearLayout>(R.id.llNayukiLabelPreLayout)
            preLayout.visibility = View.VISIBLE
            val tvPreCounter =
                innerView.findViewById<TextView>(R.id.tvNayukiLabelPreCounter)
            tvPreCounter.text = label.standardProductCount.toString()
        }

        Log.d("bigLabel", "productName=${label.name}")

        // Only the integer 1 marks a big cup; it shows the cup tail and narrows the name below.
        if (label.isBigCup == 1) {
            val tvCupTail = innerView.findViewById<TextView>(R.id.tvNayukiLabelCupTail)
            tvCupTail.visibility = View.VISIBLE
        }

        tvName.text = "${label.name}"

        // Names over 9 characters shrink to 26 px before the width limits are applied.
        if (label.name.length > 9) {
            var float = 26f
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, float)
        }
        //超过字数时末尾省略
        var maxLength = 11
        // A big cup allows 210 px and ellipsizes past 7 characters, and other cups allow 288 px
        // and 11 characters. A 10-character name therefore ellipsizes on a big cup but not
        // otherwise.
        if (label.isBigCup == 1) {
            maxLength = 7
            tvName.maxWidth = 210
        } else {
            tvName.maxWidth = 288
        }


        if (label.name.length > maxLength) {
            tvName.ellipsize = TextUtils.TruncateAt.END
        }

        //处理加粗
        var requirementsBig = label.requirementsBig
        if (requirementsBig == null) {
            requirementsBig = ""
        }
        // The bold prefix is placed in front of the plain requirements, and a null prefix adds
        // nothing.
        val text = "$requirementsBig${label.requirements}"

        // The bold span runs from index 0 up to, but not including, the first 】 in the combined
        // text. For example, "【少冰】去糖" bolds "【少冰". The check also needs a non-blank prefix and a 】
        // after index 0.
        if (!label.requirementsBig.isNullOrBlank() && text.indexOf("】") > 0) {
            val style = SpannableString(text)
            //从0到第一个】号
            style.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                text.indexOf("】"),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tvIngredientsText.text = style

        } else {
            tvIngredientsText.text = text
        }

        Log.d("bigLabel", "eanCode=${label.qrCode}")

        // The !! throws a NullPointerException when qrCode is null, so every label reaching this
        // point needs one. The bitmap is 130 by 130.
        barcode.setImageBitmap(
            BarcodeCreator.createTestingQrBitmap(
                label.qrCode!!,
                130,
                130
            )
        )

        tvStoreName.text = label.storeName

        tvDateTime.text = label.time

        // The caller receives the inflated view; this method never attaches it to a parent.
        return innerView

    }
}
