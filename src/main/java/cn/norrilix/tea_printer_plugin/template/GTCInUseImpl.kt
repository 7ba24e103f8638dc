/*
 * Turns one ProductLabel into a printable label view by inflating a fixed layout, finding its
 * child views and filling them from the label's fields, with optional rows hidden or shown. The
 * method builds a pixel estimate of the counter row's width in two steps: the order counter first,
 * then the bread, retail and goods counts. The birthday hint reads that estimate afterwards, so
 * those two run blocks must stay ahead of it. Text sizes and the name's width depend on cup size
 * and name length, and the QR image is generated from label.qrCode before the view is returned.
 */
package cn.norrilix.tea_printer_plugin.template

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.norrilix.tea_printer_plugin.R
import cn.norrilix.tea_printer_plugin.model.data.IntlLocal
import cn.norrilix.tea_printer_plugin.model.data.ProductLabel
import cn.norrilix.tea_printer_plugin.model.interfaces.LabelView
import cn.norrilix.tea_printer_plugin.tools.BarcodeCreator
import cn.norrilix.tea_printer_plugin.tools.EmojiUtil
import cn.norrilix.tea_printer_plugin.tools.GsonHolder

/**
 * Each toView call inflates and fills a new view from the label passed to the constructor.
 */
class GTCInUseImpl(context: Context, label: ProductLabel) :
    LabelView(context, label) {
    override fun toView(): View {
        Log.d("teaPrinterGTC", "teaPrinterPlugin:toView:label=${GsonHolder.gson.toJson(label)}")
        // The typeface is loaded from assets on every call and is applied only to the order code
        // text.
        val mTfLabel = Typeface.createFromAsset(context.assets, "la_bold.otf")
        Log.d("teaPrinter", "converting model to nayukiBigLabel")
        val labelView = View.inflate(context, R.layout.product_label_gtc_in_use_new, null)
        // The width is in pixels, and the same 360 is the row width used by the birthday fit check
        // further down.
        labelView.layoutParams = LinearLayout.LayoutParams(360, 560)
        // estimated width of the counter row, used to decide if the birthday hint fits
        var estWidth = 0
        val tvNayukiLabelHello = labelView
            .findViewById<View>(R.id.tvNayukiLabelHello) as TextView
        val tvNayukiLabelVipLevel = labelView
            .findViewById<View>(R.id.tvNayukiLabelVipLevel) as TextView
        val tvNayukiLabelVipIndicator = labelView
            .findViewById<View>(R.id.tvNayukiLabelVipIndicator) as TextView
        val tvNayukiLabelCode = labelView
            .findViewById<View>(R.id.tvNayukiLabelCode) as TextView
        val tvNayukiLabelBirthdayIndicator = labelView
            .findViewById<View>(R.id.tvNayukiLabelBirthdayIndicator) as TextView
        val tvNayukiLabelPriorityIndicator = labelView
            .findViewById<View>(R.id.tvNayukiLabelPriorityIndicator) as TextView
        tvNayukiLabelCode.typeface = mTfLabel
        val tvNayukiLabelChannel = labelView
            .findViewById<View>(R.id.tvNayukiLabelChannel) as TextView
        val tvChannelIcon = labelView
            .findViewById<View>(R.id.tvChannelIcon) as ImageView
        val tvNayukiLabelCounter = labelView
            .findViewById<View>(R.id.tvNayukiLabelCounter) as TextView
        val tvNayukiLabelName = labelView
            .findViewById<View>(R.id.tvNayukiLabelName) as TextView
        val bracketRequirements = labelView
            .findViewById<TextView>(R.id.bracketRequirements)
        val separatelyRequirements = labelView
            .findViewById<TextView>(R.id.separatelyRequirements)
        val tvNayukiLabelRemark = labelView
            .findViewById<View>(R.id.tvNayukiLabelRemark) as TextView
        val ivLabelBarcode = labelView
            .findViewById<View>(R.id.ivLabelBarcode) as ImageView
        val tvNayukiLabelStoreName = labelView
            .findViewById<View>(R.id.tvNayukiLabelStoreName) as TextView
        val combo = labelView
            .findViewById<View>(R.id.combo) as TextView
        val tvManualPrint: TextView = labelView.findViewById(R.id.tvNayukiLabelManualPrint)
        labelView.findViewById<TextView>(R.id.tvNayukiLabelHintText).text =
            IntlLocal.data.printerBestFlavorWithin30Minutes
        // Only a value of exactly 0 hides the freshness hint; any other value leaves it at the
        // layout's default visibility.
        if (label.showCupTipFlag == 0) {
            labelView.findViewById<TextView>(R.id.tvNayukiLabelHintText).visibility = View.GONE
        }
        run {

            Log.d(
                "printerPhone",
                "printerPhone=${IntlLocal.data.printerPhone + ":" + label.storePhone}"
            )
            // A null or blank phone leaves the phone row at its layout default.
            if (!label.storePhone.isNullOrBlank()) {
                labelView.findViewById<TextView>(R.id.tvNayukiLabelStorePhone).apply {
                    visibility = View.VISIBLE
                    text = IntlLocal.data.printerPhone + ":" + label.storePhone
                }
            }

            val tvTime = labelView.findViewById<TextView>(R.id.tvNayukiLabelTime)
            tvTime.visibility = View.VISIBLE
            // The time row is always made visible, even when label.time is empty.
            tvTime.text = label.time

            Log.d("teaPrinter", "priorityFlag=" + label.priorityFlag)
            // The member level and VIP indicator appear only together with the priority tag, when
            // priorityFlag is 1.
            if (label.priorityFlag == 1) {
                tvNayukiLabelPriorityIndicator.visibility = View.VISIBLE
                tvNayukiLabelPriorityIndicator.text =
                    ("[" + IntlLocal.data.printerPriority + "]")
                tvNayukiLabelVipLevel.visibility = View.VISIBLE
                tvNayukiLabelVipIndicator.visibility = View.VISIBLE
                tvNayukiLabelVipLevel.text = (label.memberLevel)
            }
            // A non-empty member name goes through EmojiUtil.filter; a null or empty name falls
            // back to the localized greeting.
            val memberName: String? = if (!label.memberName.isNullOrEmpty()) {
                EmojiUtil.filter(label.memberName)
            } else {
                "Hi, " + IntlLocal.data.printerDearMember
            }
            tvNayukiLabelHello.text = (memberName)
            // group name
            if (!TextUtils.isEmpty(label.groupName)) {
                combo.visibility = View.VISIBLE
                combo.text = label.groupName
            }
            // manual print
            if (label.manualPrint == true) {
                // The manual-print view's visibility follows manualPrint, but its text is set in
                // either case below.
                tvManualPrint.visibility = View.VISIBLE
            } else {
                tvManualPrint.visibility = View.GONE
            }
            // isRedo selects the redo wording; false or null selects the reprint wording.
            if (label.isRedo == true) {
                tvManualPrint.text = ("(" + IntlLocal.data.printerRedo + ")")
            } else {
                tvManualPrint.text = ("(" + IntlLocal.data.printerReprint + ")")
            }
            // straw type
            if (label.strawType != null && label.strawType!! > 1) {
                // Only values 2, 3 and 4 map to a symbol; a larger value still shows the
                // indicator, but with empty text.
                val tvNayukiLabelStrawIndicator =
                    labelView
                        .findViewById<View>(R.id.tvNayukiLabelStrawIndicator) as TextView
                tvNayukiLabelStrawIndicator.visibility = View.VISIBLE
                var symbol = ""
                when (label.strawType) {
                    2 -> symbol = "●"
                    3 -> symbol = "○"
                    4 -> symbol = "∞"
                }
                tvNayukiLabelStrawIndicator.text = (symbol)
            }
            // code & channel
            tvNayukiLabelCode.text = (label.code)
            // Codes starting with E, M, 2 or 6 show an icon instead of the channel name. For
            // example, "E012" shows the icon, and "A012" shows label.channelName.
            if (label.code.startsWith("E") || label.code.startsWith("M") || label.code.startsWith("2") || label.code.startsWith(
                    "6"
                )
            ) {
                tvChannelIcon.visibility = View.VISIBLE
                // isTraditionalChinese chooses between the two icon drawables.
                if (label.isTraditionalChinese) {
                    tvChannelIcon.setImageResource(R.drawable.wm_hk_ic)
                } else {
                    tvChannelIcon.setImageResource(R.drawable.wm_ic)
                }
                if (label.priorityFlag == 1) { // 有优先标记的code字体要调整大一点
                    tvNayukiLabelCode.setTextSize(TypedValue.COMPLEX_UNIT_PX, 38f)
                    tvManualPrint.setTextSize(TypedValue.COMPLEX_UNIT_PX, 16f)
                }
            } else {
                tvNayukiLabelChannel.visibility = View.VISIBLE
                tvNayukiLabelChannel.text = (label.channelName)
            }
            // A teaCount of exactly "0" hides the whole counter layout, yet the counter text and
            // width estimate below are still computed.
            if (label.teaCount == "0") {
                labelView.findViewById<LinearLayout>(R.id.llNayukiLabelCounter).visibility =
                    View.GONE
            }
            // A non-empty teaCount is used as is; otherwise the text is index/itemCount, so index
            // 3 with itemCount 5 gives "3/5".
            val index: String = if (!label.teaCount.isNullOrEmpty()) {
                label.teaCount
            } else {
                "${label.index}/${label.itemCount}"
            }
            // The counter text width is taken as 25 px per character, with a minimum of 45, plus
            // 26 and 52. For "3/5" that is max(75, 45) + 78 = 153, and for "1" it is 45 + 78 =
            // 123.
            estWidth = maxOf(index.length * 25, 45) + 26 + 52
            tvNayukiLabelCounter.text = index
            // If the index, breadCount or standardProductCount reaches 100, the empty branches
            // keep the layout's own text sizes; otherwise all four counters are set to 25 px.
            if (label.index >= 100) {
            } else if ((label.breadCount
                    ?: 0) >= 100 || (label.standardProductCount ?: 0) >= 100
            ) {
            } else {
                tvNayukiLabelCounter.setTextSize(TypedValue.COMPLEX_UNIT_PX, 25f)
                labelView.findViewById<TextView>(R.id.tvNayukiLabelPreCounter)
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, 25f)
                labelView.findViewById<TextView>(R.id.tvNayukiLabelBreadCounter)
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, 25f)
                labelView.findViewById<TextView>(R.id.tvNayukiLabelRetailCounter)
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, 25f)
            }
        }

        run {
            // bread count
            val breadCount = label.breadCount
            // Each positive count shows its block and adds 19 px per digit plus 30 to the
            // estimate. For example, breadCount 12 adds 68, so 153 becomes 221. Null or zero adds
            // nothing.
            if (breadCount != null) {
                if (breadCount > 0) {
                    labelView.findViewById<LinearLayout>(R.id.llNayukiLabelBreadLayout).visibility =
                        View.VISIBLE
                    labelView.findViewById<TextView>(R.id.tvNayukiLabelBreadCounter).text =
                        breadCount.toString()
                    estWidth += breadCount.toString().length * 19 + 30
                }
            }

            // retail count
            val retailCount = label.retailCount
            if (retailCount != null) {
                if (retailCount > 0) {
                    // Going by the view ids as they stand, retailCount fills the Pre views.
                    labelView.findViewById<LinearLayout>(R.id.llNayukiLabelPreLayout).visibility =
                        View.VISIBLE
                    labelView.findViewById<TextView>(R.id.tvNayukiLabelPreCounter).text =
                        retailCount.toString()
                    estWidth += retailCount.toString().length * 19 + 30
                }
            }

            // goods count
            val goodsCount = label.goodsCount
            if (goodsCount != null) {
                if (goodsCount > 0) {
                    // goodsCount fills the Retail views.
                    labelView.findViewById<LinearLayout>(R.id.llNayukiLabelRetailLayout).visibility =
                        View.VISIBLE
                    labelView.findViewById<TextView>(R.id.tvNayukiLabelRetailCounter).text =
                        goodsCount.toString()
                    estWidth += goodsCount.toString().length * 19 + 30
                }
            }
            Log.d("teaPrinter", "est width=" + estWidth)
        }


        // is birthday
        if (label.birthdayFlag == 1) {
            // The hint needs more than 115 px left, so estWidth must be below 245. With 221, 139
            // px remain and the hint shows; adding a retail count of 5 adds 49, giving 270, and
            // the hint stays hidden.
            if (360 - estWidth > 115) {
                tvNayukiLabelBirthdayIndicator.visibility = View.VISIBLE
                tvNayukiLabelBirthdayIndicator.text =
                    (IntlLocal.data.printerHappyBirthday)
            }
        }

        Log.d("bigLabel", "productName=" + label.name)
        // big cup or not
        if (label.isBigCup == 1) {
            // The cup tail view is shown only when isBigCup is 1, which is also why the name gets
            // a narrower maximum width below.
            labelView.findViewById<TextView>(R.id.tvNayukiLabelCupTail).visibility = View.VISIBLE
        }
        tvNayukiLabelName.text = label.name

        tvNayukiLabelName.maxWidth = (if (label.isBigCup == 1) 210 else 288)
        if (label.isBigCup == 1) {
            // For a big cup, names of up to 8 characters get 26 px and longer names get 20 px. End
            // ellipsis is set only past 10 characters.
            if (label.name.length <= 8) {
                tvNayukiLabelName
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, 26f)
            } else {
                tvNayukiLabelName
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, 20f)
            }
            if (label.name.length > 10) {
                tvNayukiLabelName.ellipsize =
                    TextUtils.TruncateAt.END
            }
        } else {
            // For other cups the 26 px limit is 12 characters, raised to 13 when the name contains
            // both parentheses. "Tea (Hot) L" has 11 characters, so it gets 26 px either way.
            var memberLen = 12
            if (label.name.contains("(") && label.name.contains(")")) {
                memberLen = 13
            }
            if (label.name.length < memberLen) {
                tvNayukiLabelName.setTextSize(TypedValue.COMPLEX_UNIT_PX, 26f)
            } else {
                tvNayukiLabelName.setTextSize(TypedValue.COMPLEX_UNIT_PX, 20f)
            }
            // End ellipsis is set only for names longer than 14 characters.
            if (label.name.length > 14) {
                tvNayukiLabelName.ellipsize =
                    TextUtils.TruncateAt.END
            }
        }
        // Null requirements count as length 0, so they neither show their views nor the remark
        // separator.
        val bracketRequirementsLength = label.bracketRequirements?.length ?: 0
        val separatelyRequirementsLength = label.separatelyRequirements?.length ?: 0
        // The separator line shows for a marked, non-empty remark or for any requirement text; the
        // two branches set the same visibility.
        if (label.marked == true && !label.remark.isNullOrEmpty()) {
            labelView.findViewById<View>(R.id.remarkLine).visibility = View.VISIBLE
        } else if (bracketRequirementsLength > 0 || separatelyRequirementsLength > 0) {
            labelView.findViewById<View>(R.id.remarkLine).visibility = View.VISIBLE
        }
        // order remark
        if (label.marked == true && !label.remark.isNullOrEmpty()) {
            // The remark is prefixed with the localized remark tag in brackets, and only when
            // marked is true.
            tvNayukiLabelRemark.text =
                "[" + IntlLocal.data.printerRemark + "]" + label.remark
            tvNayukiLabelRemark.ellipsize =
                TextUtils.TruncateAt.END
        }
        if (bracketRequirementsLength > 0) {
            bracketRequirements.visibility = View.VISIBLE
            bracketRequirements.ellipsize = TextUtils.TruncateAt.END
            // The ?: "" fallback is never reached here, because the length check has already ruled
            // out null.
            bracketRequirements.text = label.bracketRequirements ?: ""
        }
        if (separatelyRequirementsLength > 0) {
            separatelyRequirements.visibility = View.VISIBLE
            separatelyRequirements.ellipsize = TextUtils.TruncateAt.END
            separatelyRequirements.text = label.separatelyRequirements ?: ""
        }

        // barcode
        Log.d("bigLabel", "eanCode=" + label.qrCode)
        // The !! makes a non-null qrCode a precondition; a null value throws before the view is
        // returned. The bitmap is requested at 130 by 130.
        val qrBitmap = BarcodeCreator.createTestingQrBitmap(
            label.qrCode!!, 130, 130
        )
        ivLabelBarcode.setImageBitmap(qrBitmap)


        // store name
        tvNayukiLabelStoreName.text = label.storeName

        // The returned view already carries the fixed 360 by 560 layout params set above.
        return labelView
    }
}
