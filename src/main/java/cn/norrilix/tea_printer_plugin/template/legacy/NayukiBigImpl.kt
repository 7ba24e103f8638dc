/*
 * Builds a printable product label view from a ProductLabel with the big-label layout, which gets
 * no explicit size here. toView loads both fonts and inflates a new view on each call. It picks an
 * order icon and a margin view by productType, adds a suffix to the name for big cups, and puts
 * large-portion requirements in their own view. It also shows a dots view for long store names.
 */
package cn.norrilix.tea_printer_plugin.template.legacy

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.norrilix.tea_printer_plugin.R
import cn.norrilix.tea_printer_plugin.model.data.ProductLabel
import cn.norrilix.tea_printer_plugin.model.interfaces.LabelView
import cn.norrilix.tea_printer_plugin.tools.BarcodeCreator
import cn.norrilix.tea_printer_plugin.tools.EmojiUtil
import cn.norrilix.tea_printer_plugin.view.EllipsizeTextView

/**
 * 大标签样式，仅供旧代码调用
 */
@Deprecated("Replaced by NayukiNewImpl")
class NayukiBigImpl(context: Context, label: ProductLabel) : LabelView(context, label) {

    override fun toView(): View {
        // 加载粗体与常规字体
        val fontBold = Typeface.createFromAsset(context.assets, "la_bold.otf")
        val fontBook = Typeface.createFromAsset(context.assets, "la_book.otf")
        Log.d("teaPrinter", "converting model to nayukiBigLabel")

        // Inflated without a parent and no LayoutParams are set, so the caller decides the size.
        val root = View.inflate(context, R.layout.product_label_nayuki_big, null)

        val hello = root.findViewById<EllipsizeTextView>(R.id.tvNayukiLabelHello)
        val code = root.findViewById<TextView>(R.id.tvNayukiLabelCode)
        // 标签编号设置为粗体
        code.setTypeface(fontBold)

        val channel = root.findViewById<TextView>(R.id.tvNayukiLabelChannel)
        val counter = root.findViewById<TextView>(R.id.tvNayukiLabelCounter)
        // la_book is set here. The bold style applied to the counter further down builds on this
        // typeface.
        counter.setTypeface(fontBook)

        val name = root.findViewById<TextView>(R.id.tvNayukiLabelName)
        val ingredients = root.findViewById<TextView>(R.id.tvNayukiLabelIngredients)
        val ingredientsBig = root.findViewById<TextView>(R.id.tvNayukiLabelIngredientsBig)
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

        // 已标记时显示标记
        if (label.marked != null && label.marked == true) {
            // A null or false marked value leaves this view as the layout defines it.
            root.findViewById<TextView>(R.id.tvNayukiLabelMarked).visibility = View.VISIBLE
        }
        // 支持向门店拨打电话
        if (!label.storePhone.isNullOrBlank()) {
            val storePhone = root.findViewById<TextView>(R.id.tvNayukiLabelStorePhone)
            storePhone.visibility = View.VISIBLE
            storePhone.text = "门店服务热线：${label.storePhone}"
        }
        when (label.productType) {
            2 -> {
                // 商品类型为 2 时显示边距视图
                root.findViewById<View>(R.id.viewNayukiMargin).visibility = View.VISIBLE
            }
        }
        // 为订单标签添加打单图标（奶茶，面包等）
        val orderIcon = root.findViewById<ImageView>(R.id.ivNayukiOrderIcon)
        // productType 1 gives the tea icon and 2 the bread icon; any other value, null included,
        // gives the combined icon.
        orderIcon.setImageResource(
            when (label.productType) {
                1 -> R.drawable.tea_icon
                2 -> R.drawable.bread_icon
                else -> R.drawable.bread_tea_icon
            }
        )
        // 取客户昵称
        val username =
            if (!label.memberName.isNullOrEmpty()) {
                // Emoji are stripped from the nickname; a null or empty name gets the fixed
                // greeting.
                EmojiUtil.filter(label.memberName)
            } else {
                "Hi, 亲爱的会员"
            }

        // 设置定制文案
        val customizedText = root.findViewById<TextView>(R.id.tvNayukiLabelCustomizedText)
        customizedText.text = label.customizedText

        hello.text = username

        if (!TextUtils.isEmpty(label.groupName)) {
            // 显示套餐信息
            combo.visibility = View.VISIBLE
        }

        // 重印标签显示
        manualPrint.visibility = if (label.manualPrint == true) View.VISIBLE else View.GONE
        // The text is set even when the marker is hidden by a false or null manualPrint.
        if (label.isRedo == true) {
            manualPrint.text = "(重做)"
        } else {
            manualPrint.text = "(重印)"
        }

        code.text = label.code

        channel.text = label.channelName
        // Unlike teaCount-based labels, this counter is always index/itemCount, for example "1/3".
        counter.text = "${label.index}/${label.itemCount}"
        counter.setTypeface(counter.typeface, Typeface.BOLD)

        Log.d("bigLabel", "productName=${label.name}")
        // 判断是否是大杯，名称后追加【大】
        val isBigCup = label.isBigCup
        // Only an isBigCup of exactly 1 adds the suffix; null or other values leave the name
        // unchanged.
        val teaBigName = if (isBigCup == 1) "【大】" else ""
        name.text = "${label.name}$teaBigName"
        ingredients.text = label.requirements

        // 有大份要求时单独显示
        if (label.requirementsBig != null && label.requirementsBig.isNotBlank()) {
            // Shown only for non-blank text, so a null or whitespace-only requirementsBig keeps
            // the layout's visibility.
            ingredientsBig.visibility = View.VISIBLE
            ingredientsBig.text = label.requirementsBig
        }

        Log.d("bigLabel", "eanCode=${label.eanCode}")
        barcode.setImageBitmap(
            BarcodeCreator.create1DBarcodeBitmapNew(label.eanCode, 336, 60)
        )

        storeName.text = label.storeName
        // 门店名称超过12个字时显示省略号
        if (label.storeName.length > 12) {
            // The full name is still set above. For names of 13 or more characters, the separate
            // dots view is also shown.
            root.findViewById<TextView>(R.id.tvNayukiLabelStoreNameDots).visibility = View.VISIBLE
        }

        // The time string is shown as given, in the la_book font set earlier.
        dateTime.text = label.time
        return root
    }
}
