/*
 * Turns a ProductLabel into a 320×480-pixel Android view for a 40x60 label by inflating a layout
 * and filling in its text, fonts, visibility, text sizes and a QR bitmap. Everything happens in
 * one pass of toView. It loads two asset fonts, looks up the child views, and then applies the
 * label fields in order. Some later steps override earlier ones, so the order of statements
 * matters.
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

/**
 * The label and context come from the LabelView base class, and toView only reads the label's
 * fields.
 */
class Saas40x60Impl(context: Context, label: ProductLabel) : LabelView(context,label) {
    override fun toView(): View {
        Log.d("teaPrinter","teaPrinterPlugin:toView:label=${GsonHolder.gson.toJson(label)}")
        // 粗體
        val typeBold = Typeface.createFromAsset(context.assets, "la_bold.otf")
        // 常黑體
        val typeBook = Typeface.createFromAsset(context.assets, "la_book.otf")
        Log.d("teaPrinter","converting model to nayukiBigLabel")
        val view: View = View.inflate(context, R.layout.product_label_saas_40x60, null)
        // The layout is inflated with no parent, so it gets no layout params from a container and
        // needs a fixed pixel size here.
        view.layoutParams = LinearLayout.LayoutParams(320, 480)

        // Only the Traditional Chinese case replaces the hint text; otherwise the layout's own
        // text stays.
        if (label.isTraditionalChinese) {
            view.findViewById<TextView>(R.id.tvNayukiLabelHintText).text = "分鐘內飲用口感更佳"
        }

        val textViewHello = view.findViewById<TextView>(R.id.tvNayukiLabelHello)
        val textViewCode = view.findViewById<TextView>(R.id.tvNayukiLabelCode)
        textViewCode.typeface = typeBold
        val textViewChannel = view.findViewById<TextView>(R.id.tvNayukiLabelChannel)
        val textViewCount = view.findViewById<TextView>(R.id.tvNayukiLabelCounter)
        val textViewName = view.findViewById<TextView>(R.id.tvNayukiLabelName)
        val textViewNotes = view.findViewById<TextView>(R.id.tvNayukiLabelIngredients)
        val imageViewEanBarcode = view.findViewById<ImageView>(R.id.ivLabelBarcode)
        val textViewStoreName = view.findViewById<TextView>(R.id.tvNayukiLabelStoreName)
        val textViewDate = view.findViewById<TextView>(R.id.tvNayukiLabelDateTime)
        textViewDate.typeface = typeBook
        val textViewLabelPage = view.findViewById<TextView>(R.id.tvNayukiLabelStaticNumber)
        textViewLabelPage.typeface = typeBook
        val textViewCombo = view.findViewById<TextView>(R.id.combo)
        val textViewManualPrint = view.findViewById<TextView>(R.id.tvNayukiLabelManualPrint)
        val textViewChannelIndicator = view.findViewById<TextView>(R.id.tvLabelChannelIndicator)


        // 1. code 以 E、M、2 或 6 開頭 顯示 tvLabelChannelIndicator
        // 2. 其他顯示 tvNayukiLabelChannel
        if (label.code.startsWith("E") || label.code.startsWith("M") || label.code.startsWith("2") || label.code.startsWith("6")) {
            // A code such as "E123" or "6001" shows the indicator and hides the channel name. The
            // channel can still be hidden later when isSaas is true.
            textViewChannelIndicator.visibility  = View.VISIBLE
            textViewChannel.visibility = View.GONE
        } else {
            textViewChannelIndicator.visibility = View.GONE
            textViewChannel.visibility = View.VISIBLE
        }

        // 顯示店鋪聯絡方式 (若店舖的聯絡方式為空，則不顯示)
        if(!label.storePhone.isNullOrBlank()) {
            val textViewPhone = view.findViewById<TextView>(R.id.tvNayukiLabelStorePhone)
            textViewPhone.visibility = View.VISIBLE
            val phoneInfo = if (label.isTraditionalChinese) "電話" else "电话"
            textViewPhone.text = "$phoneInfo：${label.storePhone ?: ""}"
        }

        // Only a null or empty member name gets the generic greeting. A name of just spaces still
        // goes through EmojiUtil.filter.
        val helloTitle = if (label.memberName.isNullOrEmpty()) {
            val memberInfo = if (label.isTraditionalChinese) "親愛的會員" else "亲爱的会员"
            "Hi, $memberInfo"
        } else {
            EmojiUtil.filter(label.memberName)
        }
        val textViewCustomizedText = view.findViewById<TextView>(R.id.tvNayukiLabelCustomizedText)
        textViewCustomizedText.text = label.customizedText

        textViewHello.text = helloTitle

        // With no group name, the combo view keeps the layout's default visibility and text.
        if (!label.groupName.isNullOrEmpty()) {
            textViewCombo.visibility = View.VISIBLE
            textViewCombo.text = label.groupName
        }
        // A null manualPrint counts as false. The redo/reprint text below is set whether or not
        // the view is shown.
        textViewManualPrint.visibility = if (label.manualPrint == true) View.VISIBLE else View.GONE
        if (label.isRedo == true) {
            textViewManualPrint.text = "(重做)"
        } else {
            textViewManualPrint.text = "(重印)"
        }
        // A null strawType or a value of 1 or less leaves the indicator untouched. For example,
        // strawType 3 shows "○", and a value above 4 shows empty text.
        if (label.strawType != null && label.strawType!! > 1) {
            val strawIndicator = view.findViewById<TextView>(R.id.tvNayukiLabelStrawIndicator)
            strawIndicator.visibility = View.VISIBLE
            val strawIndicatorText = when (label.strawType) {
                1 -> {
                    ""
                }
                2 -> {
                    "●"
                }
                3 -> {
                    "○"
                }
                4 -> {
                    "∞"
                }
                else -> {
                    ""
                }
            }
            strawIndicator.text = strawIndicatorText
        }

        textViewCode.text = label.code
        // A null isSaas counts as non-SaaS and shows the channel name. True hides the channel even
        // if the prefix check made it visible.
        if (label.isSaas != true) {
            textViewChannel.text = label.channelName
        } else {
            textViewChannel.visibility = View.GONE
        }
        // teaCount 為 "0" 時隱藏計數區
        if (label.teaCount == "0") {
            val teaCountLayout = view.findViewById<LinearLayout>(R.id.llNayukiLabelCounter)
            teaCountLayout.visibility = View.GONE
        }
        // A non-empty teaCount is used as-is. Otherwise the text is built from position, for
        // example index 3 of itemCount 5 gives "3/5".
        val teaNumberText = if (!label.teaCount.isNullOrEmpty()) label.teaCount!! else "${label.index}/${label.itemCount}"
        textViewCount.text = teaNumberText
        // The 25px size applies only when index, breadCount and standardProductCount are all under
        // 100, with a null count treated as 0. For example, index 120 gives 19px. The bread and
        // standard counters are resized only in the 25px case.
        if (label.index < 100) {
            if ((label.breadCount ?: 0) < 100) {
                if ((label.standardProductCount ?: 0) < 100) {
                    textViewCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, 25F)
                    view.findViewById<TextView>(R.id.tvNayukiLabelPreCounter).setTextSize(TypedValue.COMPLEX_UNIT_PX, 25F)
                    view.findViewById<TextView>(R.id.tvNayukiLabelBreadCounter).setTextSize(TypedValue.COMPLEX_UNIT_PX, 25F)
                } else {
                    textViewCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, 19F)
                }
            } else {
                textViewCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, 19F)
            }
        } else {
            textViewCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, 19F)
        }

        // The bread block appears only for a positive count; null or 0 leaves it as the layout
        // defines it.
        if (label.breadCount != null && label.breadCount!! > 0) {
            val layout = view.findViewById<LinearLayout>(R.id.llNayukiLabelBreadLayout)
            layout.visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tvNayukiLabelBreadCounter).text = "${label.breadCount}"
        }
        if (label.standardProductCount != null && label.standardProductCount!! > 0) {
            val layout = view.findViewById<LinearLayout>(R.id.llNayukiLabelPreLayout)
            layout.visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tvNayukiLabelPreCounter).text = "${label.standardProductCount}"
        }
        Log.d("bigLabel","productName=${label.name}")
        if (label.isBigCup == 1)
            view.findViewById<TextView>(R.id.tvNayukiLabelCupTail).visibility = View.VISIBLE

        textViewName.text = label.name.toString()

        // Big-cup labels show the cup-tail view, and their name is capped at 210px wide instead of
        // 288px.
        val nameMaxLength = if (label.isBigCup == 1) 210 else 288
        // Names longer than 9 characters drop to 26px, whatever the cup size.
        if (label.name.length > 9) {
            textViewName.setTextSize(TypedValue.COMPLEX_UNIT_PX, 26f)
        }
        val wordLengthThreshold = if (label.isBigCup == 1) {
            7
        } else {
            11
        }

        textViewName.maxWidth = nameMaxLength

        // A big-cup name of 8 characters is ellipsized, while a regular name needs at least 12.
        if (label.name.length > wordLengthThreshold) {
            textViewName.ellipsize = TextUtils.TruncateAt.END
        }

        // 粗體範圍: 從開頭到「】」之前
        val preNotesString = label.requirementsBig ?: ""
        // Kotlin string templates render a null requirements value as the text "null".
        var notesText = "$preNotesString${label.requirements}"
        // The "】" search covers the combined string, so the bracket may come from requirements. An
        // index of -1 (absent) or 0 falls back to plain text, and blank requirementsBig also skips
        // bolding.
        if(label.requirementsBig.isNullOrBlank() || notesText.indexOf("】") <= 0) {
            textViewNotes.text = notesText
        } else {
            val notesIndicator = "】"
            val notes = SpannableString(notesText)
            // The span end is exclusive, so in "【少冰】去糖" characters 0–2 are bold and the "】" itself
            // is not.
            notes.setSpan(
                StyleSpan(Typeface.BOLD), 0, notesText.indexOf(notesIndicator),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            textViewNotes.text = notes
        }
        Log.d("bigLabel","eanCode=${label.qrCode}")
        // The !! throws a NullPointerException when qrCode is null. The bitmap is requested at
        // 130×130.
        imageViewEanBarcode.setImageBitmap(BarcodeCreator.createTestingQrBitmap(label.qrCode!!,130,130))
        textViewStoreName.text = label.storeName
        textViewDate.text = label.time

        // The view has its layout params set here but has not been measured or laid out.
        return view
    }
}
