/*
 * Builds one printable product label as an Android view from a ProductLabel, using a fixed 360 by
 * 560 pixel root. toView loads the two font assets and inflates a fresh layout on every call. It
 * then fills the text fields, shows or sizes optional sections from nullable label fields, and
 * draws the barcode bitmap. The caller gets back a new view each time, with no state kept between
 * calls.
 */
package cn.norrilix.tea_printer_plugin.template.legacy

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
import cn.norrilix.tea_printer_plugin.view.EllipsizeTextView

/**
 * 标签样式（70），仅供旧代码调用
 */
@Deprecated("See Nayuki2210Impl")
class Nayuki70Impl(context: Context, label: ProductLabel) : LabelView(context, label) {

    override fun toView(): View {
        // 加载粗体与常规字体
        val fontBold = Typeface.createFromAsset(context.assets, "la_bold.otf")
        val fontBook = Typeface.createFromAsset(context.assets, "la_book.otf")
        Log.d("teaPrinter", "converting model to nayukiBigLabel")

        // Inflated without a parent, so the layout_ attributes of the XML root are dropped; the
        // LayoutParams set below are what give the root its size.
        val root = View.inflate(context, R.layout.product_label_nayuki_70, null)
        // 尺寸部分
        val layoutParams = LinearLayout.LayoutParams(72 * 5, 112 * 5)
        // 72 * 5 = 360 pixels wide and 112 * 5 = 560 pixels high.
        root.layoutParams = layoutParams


        val hello = root.findViewById<EllipsizeTextView>(R.id.tvNayukiLabelHello)
        val code = root.findViewById<TextView>(R.id.tvNayukiLabelCode)
        // 标签编号设置为粗体
        code.setTypeface(fontBold)

        val channel = root.findViewById<TextView>(R.id.tvNayukiLabelChannel)
        val counter = root.findViewById<TextView>(R.id.tvNayukiLabelCounter)
        val name = root.findViewById<TextView>(R.id.tvNayukiLabelName)
        val ingredients = root.findViewById<TextView>(R.id.tvNayukiLabelIngredients)
        val barcode = root.findViewById<ImageView>(R.id.ivNayukiLabelBarcode)
        val storeName = root.findViewById<TextView>(R.id.tvNayukiLabelStoreName)
        val dateTime = root.findViewById<TextView>(R.id.tvNayukiLabelDateTime)
        // 时间数字使用 la_book
        dateTime.typeface = fontBook
        // 体验单位文字使用 la_book
        val staticNumber = root.findViewById<TextView>(R.id.tvNayukiLabelStaticNumber)
        staticNumber.typeface = fontBook
        // 套餐
        val combo = root.findViewById<TextView>(R.id.combo)
        // 重印标记
        val manualPrint = root.findViewById<TextView>(R.id.tvNayukiLabelManualPrint)

        // 支持向门店拨打电话
        if (!label.storePhone.isNullOrBlank()) {
            val storePhone = root.findViewById<TextView>(R.id.tvNayukiLabelStorePhone)
            storePhone.visibility = View.VISIBLE
            storePhone.text = "服务热线：${label.storePhone}"
        }
        // 用户备注
        if (label.marked == true && !label.remark.isNullOrEmpty()) {
            val remark = root.findViewById<TextView>(R.id.tvNayukiLabelRemark)
            remark.visibility = View.VISIBLE
            remark.text = "备注：${label.remark}"
        }

        // Starts empty and always gets a value from one of the two branches below.
        var username = ""
        // 取客户昵称
        if (!label.memberName.isNullOrEmpty()) {
            username = label.memberName
            // Emoji are stripped from the nickname before it goes into the hello view.
            username = EmojiUtil.filter(username)
        } else {
            username = "Hi, 亲爱的会员"
        }

        // 设置定制文案
        val customizedText = root.findViewById<TextView>(R.id.tvNayukiLabelCustomizedText)
        customizedText.text = label.customizedText

        hello.text = username

        // There is no else branch, so with an empty or null groupName the combo view keeps its
        // visibility from the layout.
        if (!TextUtils.isEmpty(label.groupName)) {
            // 显示套餐信息
            combo.visibility = View.VISIBLE
        }

        // 重印标签显示
        manualPrint.visibility = if (label.manualPrint == true) View.VISIBLE else View.GONE
        // The text is set even when the marker is hidden; it only shows when manualPrint is true.
        if (label.isRedo == true) {
            manualPrint.text = "【重做】"
        } else {
            manualPrint.text = "【重印】"
        }

        // 吸管标签
        if (label.strawType != null && label.strawType > 1) {
            // A strawType of 2 gives "●" and any other value above 1 gives "○"; null, 0 and 1
            // leave the indicator hidden.
            val strawIndicator = root.findViewById<TextView>(R.id.tvNayukiLabelStrawIndicator)
            strawIndicator.visibility = View.VISIBLE
            strawIndicator.text =
                when (label.strawType) {
                    2 -> "●"
                    else -> "○"
                }
        }

        code.text = label.code

        channel.text = label.channelName

        // 杯数为 "0" 时隐藏底部杯数
        if (label.teaCount == "0") {
            // Only the exact string "0" hides the row; the counter text below is still filled in.
            val llNayukiLabelCounter = root.findViewById<LinearLayout>(R.id.llNayukiLabelCounter)
            llNayukiLabelCounter.visibility = View.GONE
        }

        // A null or empty teaCount falls back to index/itemCount, for example "2/5".
        counter.text =
            if (label.teaCount != null && label.teaCount.isNotEmpty()) {
                label.teaCount
            } else {
                "${label.index}/${label.itemCount}"
            }

        // 两位数 => 22，一位数 => 25
        if (label.index < 100 && label.itemCount < 100) {
            // For example, index 3 of 5 gives 25px and index 3 of 12 gives 22px. If either value
            // is 100 or more, the size from the layout is kept.
            if (label.index < 10 && label.itemCount < 10) {
                counter.setTextSize(TypedValue.COMPLEX_UNIT_PX, 25F)
            } else {
                counter.setTextSize(TypedValue.COMPLEX_UNIT_PX, 22F)
            }
        }

        // 面包杯数（可能为空）
        if (label.breadCount != null && label.breadCount > 0) {
            val llNayukiLabelBreadLayout =
                root.findViewById<LinearLayout>(R.id.llNayukiLabelBreadLayout)
            llNayukiLabelBreadLayout.visibility = View.VISIBLE
            val tvNayukiLabelBreadCounter =
                root.findViewById<TextView>(R.id.tvNayukiLabelBreadCounter)
            // Shown only for a count above zero; counts of 100 or more keep the layout's text
            // size.
            tvNayukiLabelBreadCounter.text = label.breadCount.toString()
            if (label.breadCount < 100) {
                tvNayukiLabelBreadCounter.setTextSize(TypedValue.COMPLEX_UNIT_PX, 25F)
            }
        }

        // 标准商品数（可能为空）
        if (label.standardProductCount != null && label.standardProductCount > 0) {
            val llNayukiLabelPreLayout =
                root.findViewById<LinearLayout>(R.id.llNayukiLabelPreLayout)
            llNayukiLabelPreLayout.visibility = View.VISIBLE
            val tvNayukiLabelPreCounter = root.findViewById<TextView>(R.id.tvNayukiLabelPreCounter)
            // Follows the same rule as the bread count: hidden for null or zero, and 25px only
            // below 100.
            tvNayukiLabelPreCounter.text = label.standardProductCount.toString()
            if (label.standardProductCount < 100) {
                tvNayukiLabelPreCounter.setTextSize(TypedValue.COMPLEX_UNIT_PX, 25F)
            }
        }

        Log.d("bigLabel", "productName=${label.name}")
        // 判断是否是大杯，对杯底部显示进行处理
        if (label.isBigCup != null && label.isBigCup == 1) {
            val cupTail = root.findViewById<TextView>(R.id.tvNayukiLabelCupTail)
            cupTail.visibility = View.VISIBLE
        }

        name.text = "${label.name}"
        // 对于大杯订单，减短商品名称打印
        val counterPos = if (label.isBigCup != null && label.isBigCup == 1) 7 else 10
        // 当大杯时，缩减标签名最大宽度
        name.maxWidth = if (label.isBigCup != null && label.isBigCup == 1) 210 else 288
        // 商品名称过长截断
        if (label.name.length > counterPos) {
            // For example, an 8-character name is ellipsized on a big cup (limit 7) but not on a
            // regular cup (limit 10). maxWidth is narrowed for big cups either way.
            name.ellipsize = TextUtils.TruncateAt.END
        }

        // A null requirementsBig adds an empty prefix, so the text is just the normal
        // requirements.
        val requirementSb =
            StringBuilder()
                .append(if (label.requirementsBig != null) label.requirementsBig else "")
                .append(label.requirements)

        // 有大份要求时，将“】”之前的部分加粗
        if (label.requirementsBig != null &&
            label.requirementsBig.isNotBlank() &&
            requirementSb.indexOf("】") > 0
        ) {
            // The span runs from 0 up to the first "】" but does not include it. "】" is searched in
            // the combined text, and an index of 0 skips the bold.
            val spannableString = SpannableString(requirementSb.toString())
            val styleSpan = StyleSpan(Typeface.BOLD)
            spannableString.setSpan(
                styleSpan,
                0,
                requirementSb.indexOf("】"),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            ingredients.text = spannableString
        } else {
            ingredients.text = requirementSb.toString()
        }
        Log.d("bigLabel", "eanCode=${label.eanCode}")

        // The barcode is drawn at 336 by 60 pixels from eanCode.
        barcode.setImageBitmap(
            BarcodeCreator.create1DBarcodeBitmapNew(label.eanCode, 336, 60)
        )

        storeName.text = label.storeName

        dateTime.text = label.time

        return root
    }
}
