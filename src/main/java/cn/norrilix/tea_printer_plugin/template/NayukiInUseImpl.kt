/*
 * Builds one printable product label view from a ProductLabel for a tea printer. The single toView
 * method inflates a fixed layout and finds its child views. It then fills or hides each of them
 * from the label's fields. Flags choose between simplified and traditional Chinese strings, and
 * adjust font sizes for large cups, priority orders and long names. It also adds a QR code bitmap.
 * Every call builds a new view tree, and nothing is shared between calls.
 */
package cn.norrilix.tea_printer_plugin.template

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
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
 * Renders the label held by LabelView; the context is used for the font asset, the layout
 * inflation and the text appearance span.
 */
class NayukiInUseImpl(context: Context, label: ProductLabel) : LabelView(context, label) {
    /**
     * Builds the view in one pass: it inflates, looks up the children, then applies field-driven
     * visibility, text and size changes. Later steps can override earlier ones, such as the name
     * text being replaced by a styled span.
     */
    override fun toView(): View {
        // Logs the whole label serialized to JSON through the shared Gson instance before any
        // rendering.
        Log.d("teaPrinter", "teaPrinterPlugin:toView:label=${GsonHolder.gson.toJson(label)}")
        // Loads the bold font from assets on each call; only the pickup code view uses it.
        val fontTypeface = Typeface.createFromAsset(context.assets, "la_bold.otf")
        Log.d("teaPrinter", "converting model to nayukiBigLabel");
        val labelView: View = View.inflate(context, R.layout.product_label_nayuki_in_use_new, null);
        // Fixes the label size at 360 by 560 pixels, since LayoutParams takes raw pixel values.
        labelView.layoutParams = LinearLayout.LayoutParams(360, 560);
        val hello: TextView = labelView.findViewById(R.id.tvNayukiLabelHello);
        val vipLevel: TextView = labelView.findViewById(R.id.tvNayukiLabelVipLevel);
        val vip: TextView = labelView.findViewById(R.id.tvNayukiLabelVipIndicator);
        val code: TextView = labelView.findViewById(R.id.tvNayukiLabelCode);
        val birthdayIndicator: TextView = labelView.findViewById(R.id.tvNayukiLabelBirthdayIndicator);
        val priority: TextView = labelView.findViewById(R.id.tvNayukiLabelPriorityIndicator);
        code.typeface = fontTypeface
        val channel: TextView = labelView.findViewById(R.id.tvNayukiLabelChannel);
        val channelIcon: ImageView = labelView.findViewById(R.id.tvChannelIcon);
        val counter: TextView = labelView.findViewById(R.id.tvNayukiLabelCounter);
        val name: TextView = labelView.findViewById(R.id.tvNayukiLabelName);
        val tvNayukiLabelHintText: TextView = labelView.findViewById(R.id.tvNayukiLabelHintText);
        val bracketRequirements: TextView = labelView.findViewById(R.id.bracketRequirements);
        val separatelyRequirements: TextView = labelView.findViewById(R.id.separatelyRequirements);
        val remark: TextView = labelView.findViewById(R.id.tvNayukiLabelRemark);
        val qrcode: ImageView = labelView.findViewById(R.id.ivLabelBarcode)
        val storeName: TextView = labelView.findViewById(R.id.tvNayukiLabelStoreName);
        val tvNayukiLabelManualPrint: TextView = labelView.findViewById(R.id.tvNayukiLabelManualPrint)
        // Only the traditional-script hint is set here; otherwise the layout's own hint text
        // stays.
        if (label.isTraditionalChinese == true) {
            tvNayukiLabelHintText.text = "30分鐘內飲用口感更佳"
        }

        // Only the value 0 hides the hint; null or any other value leaves it visible.
        if (label.showCupTipFlag == 0){
            // 不显示
            tvNayukiLabelHintText.visibility = View.GONE
        }

        // 每行格式：标题 描述
        if (!TextUtils.isEmpty(label.sellingPointDesc)) {
            var sellingPointDesc = label.sellingPointDesc!!

            // Each newline-separated line of the selling-point text is handled as one title and
            // description pair.
            val sellingPointDescList = sellingPointDesc.split("\n")
            for (index in 0 until sellingPointDescList.size) {
                val desItem = sellingPointDescList[index]

                // The first space-separated token is the title and the last is the description, so
                // tokens in between are ignored; a line with no space uses the same token for
                // both.
                val itemList = desItem.split(" ")
                // 标题
                val titleView = LayoutInflater.from(context).inflate(R.layout.product_des_title_item, null) as TextView

                val itemListFirstInfo = itemList.first().trim()
                // split("") yields one empty string at each end plus one piece per character, and
                // the empty pieces are skipped, so "AB" becomes "A\nB\n" and the text stacks
                // vertically.
                val itemListFirstInfoList = itemListFirstInfo.split("")
                var itemListFirstInfoNew = ""
                for (ii in 0 until itemListFirstInfoList.size) {
                    val info = itemListFirstInfoList[ii].trim()
                    if (info.isNotEmpty()) {
                        if (ii != itemListFirstInfoList.size - 1) {
                            itemListFirstInfoNew += "${itemListFirstInfoList[ii]}\n"
                        } else {
                            itemListFirstInfoNew += itemListFirstInfoList[ii]
                        }
                    }
                }

                Log.i("sellingPointDescTitle", itemListFirstInfoNew)
                titleView.text = itemListFirstInfoNew

                // 描述
                val desView = LayoutInflater.from(context).inflate(R.layout.product_des_content_item, null) as TextView

                // The description is prefixed with "." before being split into one character per
                // line in the same way as the title.
                var desText = ".${itemList.last().trim()}"
                var desTextNew = ""

                val desTextList = desText.split("")
                var desTextListNew = ""
                for (jj in 0 until desTextList.size) {
                    val info = desTextList[jj].trim()
                    if (info.isNotEmpty()) {
                        if (jj != desTextList.size - 1) {
                            desTextListNew += "${desTextList[jj]}\n"
                        } else {
                            desTextListNew += desTextList[jj]
                        }
                    }
                }
                desTextListNew.replace(" ", "")
                desTextNew = desTextListNew

                Log.i("sellingPointDescContent", desTextNew)
                desView.text = desTextNew

                // 分割线
                LayoutInflater.from(context).inflate(R.layout.product_des_divide_item, null)
                Log.i("sellingPointDescContent", "product_des_divide_item")
            }
        }
        val phone: TextView = labelView.findViewById(R.id.tvNayukiLabelStorePhone);
        // The phone row appears only for a non-blank number, with a prefix in the script chosen by
        // isTraditionalChinese.
        if (!label.storePhone.isNullOrBlank()) {
            phone.visibility = View.VISIBLE;
            phone.text = (if (label.isTraditionalChinese == true) "電話：" else "电话：") + label.storePhone
        }
        val time: TextView = labelView.findViewById(R.id.tvNayukiLabelTime);
        // The time row is always shown, even when label.time is null.
        time.visibility = View.VISIBLE
        time.text = label.time;

        Log.d("teaPrinter", "priorityFlag=${label.priorityFlag}")
        // A priority flag of 1 turns on the priority marker, the VIP indicator and the member
        // level together; the marker text changes only for traditional script.
        if (label.priorityFlag == 1) {
            priority.visibility = View.VISIBLE;
            if (label.isTraditionalChinese == true) {
                priority.text = "[優先]"
            }
            vipLevel.visibility = View.VISIBLE
            vip.visibility = View.VISIBLE;
            vipLevel.text = label.memberLevel
        }
        // A null or empty member name gives a generic greeting; otherwise the name is shown after
        // EmojiUtil.filter.
        if (label.memberName.isNullOrEmpty()){
            hello.text = "Hi, " + if (label.isTraditionalChinese == true) "親愛的會員" else "亲爱的会员"
        }else{
            hello.text = EmojiUtil.filter(label.memberName)
        }

        // Visibility and wording are decided separately: isRedo picks "(重做)" or "(重印)" even when
        // the tag is hidden.
        if (label.manualPrint == true) {
            tvNayukiLabelManualPrint.visibility = View.VISIBLE
        } else {
            tvNayukiLabelManualPrint.visibility = View.GONE
        }
        if (label.isRedo == true) {
            tvNayukiLabelManualPrint.text = "(重做)"
        } else {
            tvNayukiLabelManualPrint.text = "(重印)"
        }

        // Tableware notes are appended to the print specs with " | " between non-empty parts; for
        // example, specs "少冰" with strawType 2 and forkSpoonType 1 give "少冰 | 粗吸管 | 叉勺".
        var  configPrintSpecs = label.configPrintSpecs ?: ""

        // A null strawType counts as 0, so only values above 1 add a straw note.
        if ((label.strawType ?: 0) > 1) {

            configPrintSpecs += if(configPrintSpecs.isNotEmpty()) " | " else ""

            if (label.strawType == 2) {// 粗吸管
                configPrintSpecs += "粗吸管"
            }
            if (label.strawType == 3) {// 细吸管
                configPrintSpecs += "细吸管"
            }
            if (label.strawType == 4) {// 三品管
                configPrintSpecs += "三品管"
            }
        }
        if(label.forkSpoonType == 1){
            configPrintSpecs += if(configPrintSpecs.isNotEmpty()) " | " else ""
            configPrintSpecs += "叉勺"
        }
        if(label.forkSpoonType == 2){
            configPrintSpecs += if(configPrintSpecs.isNotEmpty()) " | " else ""
            configPrintSpecs += "抹刀"
        }
        // The tableware row stays hidden unless some spec or tableware text was collected.
        if (configPrintSpecs.isNotEmpty()) {
            val llPrintTablewareLayout = labelView.findViewById<LinearLayout>(R.id.tablewareLayoutId)
            llPrintTablewareLayout.visibility = View.VISIBLE
            val id = labelView.findViewById<TextView>(R.id.tablewareId)
            id.visibility = View.VISIBLE
            id.text = configPrintSpecs
        }

        code.text = label.code;


        // Only delivery-style orders (orderType 1, enjoyType 2) show the channel icon, with the
        // image chosen by script; a priority flag also shrinks the code to 38px and the reprint
        // tag to 16px.
        if (label.orderType == 1) {
            if (label.enjoyType == 2) {
                channelIcon.visibility = View.VISIBLE
                if(label.isTraditionalChinese == true){
                    channelIcon.setImageResource(R.drawable.wm_hk_ic);
                }else{
                    channelIcon.setImageResource(R.drawable.wm_ic);
                }

                if (label.priorityFlag == 1){
                    code.setTextSize(TypedValue.COMPLEX_UNIT_PX, 38f)
                    tvNayukiLabelManualPrint.setTextSize(TypedValue.COMPLEX_UNIT_PX, 16f)
                }
            }
        }
        // orderType 2 with enjoyType 1 shows the pickup channel text without a border.
        if (label.orderType == 2) {
            if (label.enjoyType == 1) {
                // 自提
                channel.visibility = View.VISIBLE
                channel.text = "自取";
            }
        }
        // orderType 2 with enjoyType 2 shows "打包" inside a 1px gray square outline on a
        // transparent fill.
        if (label.orderType == 2) {
            if (label.enjoyType == 2) {
                // 外带
                channel.visibility = View.VISIBLE
                channel.text = "打包";
                val drawable = GradientDrawable();
                drawable.setColor(Color.TRANSPARENT)
                drawable.setStroke(1, Color.parseColor("#666666"))
                drawable.cornerRadius = 0F;
                channel.background = drawable;
                channel.setPadding(1, 1, 1,1);
            }
        }
        // A cup count of exactly "0" hides the whole counter row; the counter text below is still
        // set.
        if (label.teaCount == "0") {
            // 不显示杯数
            labelView.findViewById<LinearLayout>(R.id.llNayukiLabelCounter).visibility = View.GONE
        }
        // A non-empty teaCount is shown as is; otherwise the position is built from index and
        // itemCount, for example index 2 of 5 gives "2/5".
        counter.text = if (!label.teaCount.isNullOrEmpty()) label.teaCount else "${label.index}/${label.itemCount}";

        // All counters shrink to 25px only when index, breadCount and standardProductCount are
        // each below 100, with null counts treated as 0; otherwise the layout sizes stay.
        if ((label.index < 100) && ((label.breadCount ?: 0) < 100) && ((label.standardProductCount
                ?: 0) < 100)
        ) {
            counter.setTextSize(TypedValue.COMPLEX_UNIT_PX, 25f)
            labelView.findViewById<TextView>(R.id.tvNayukiLabelPreCounter).setTextSize(TypedValue.COMPLEX_UNIT_PX, 25f)
            labelView.findViewById<TextView>(R.id.tvNayukiLabelBreadCounter).setTextSize(TypedValue.COMPLEX_UNIT_PX, 25f)
            labelView.findViewById<TextView>(R.id.tvNayukiLabelRetailCounter).setTextSize(TypedValue.COMPLEX_UNIT_PX, 25f)
            labelView.findViewById<TextView>(R.id.tvNayukiLabelLightMealCounter).setTextSize(TypedValue.COMPLEX_UNIT_PX, 25f)
        }

        // Each extra counter row appears only for a positive count: breadCount fills the bread
        // row, retailCount the "Pre" row and goodsCount the "Retail" row.
        if ((label.breadCount ?: 0) > 0) {
            labelView.findViewById<LinearLayout>(R.id.llNayukiLabelBreadLayout).visibility = View.VISIBLE
            labelView.findViewById<TextView>(R.id.tvNayukiLabelBreadCounter).text = label.breadCount.toString()
        }
        if ((label.retailCount ?: 0) > 0) {
            labelView.findViewById<LinearLayout>(R.id.llNayukiLabelPreLayout).visibility = View.VISIBLE
            labelView.findViewById<TextView>(R.id.tvNayukiLabelPreCounter).text = label.retailCount.toString()
        }
        if ((label.goodsCount ?: 0) > 0) {
            labelView.findViewById<LinearLayout>(R.id.llNayukiLabelRetailLayout).visibility = View.VISIBLE
            labelView.findViewById<TextView>(R.id.tvNayukiLabelRetailCounter).text = label.goodsCount.toString()
        }
        // The light-meal count is a string, so any non-empty value shows the row, including "0".
        if (!label.mealCount.isNullOrEmpty()) {
            labelView.findViewById<LinearLayout>(R.id.llNayukiLabelLightMealLayout).visibility = View.VISIBLE
            labelView.findViewById<TextView>(R.id.tvNayukiLabelLightMealCounter).text = label.mealCount
        }

        // The birthday view doubles as a selling-point banner when the birthday flag is not 1 and
        // selling-point text exists.
        if (label.birthdayFlag == 1) {
            birthdayIndicator.visibility = View.VISIBLE
            if (label.isTraditionalChinese == true) {
                birthdayIndicator.text = "生日快樂"
            }
        } else {
            if (!TextUtils.isEmpty(label.sellingPointDesc)) {
                birthdayIndicator.visibility = View.VISIBLE
                birthdayIndicator.text = label.sellingPointDesc ?: ""
            }
        }

        Log.d("bigLabel", "productName=${label.name}")
        // Big cups show an extra tail marker after the name.
        if (label.isBigCup == 1) {
            labelView.findViewById<TextView>(R.id.tvNayukiLabelCupTail).visibility = View.VISIBLE;
        }

        // The name width is capped at 252px for big cups and at 330px otherwise, with overflow
        // ending in an ellipsis.
        name.text = label.name.toString();
        //如果是大标 -> maxWidth 缩小，溢出部分使用...代替
        name.maxWidth = if (label.isBigCup == 1) 252 else 330
        name.ellipsize = TextUtils.TruncateAt.END


        if (label.isBigCup != 1) {
            //普通标签
            //名称长度达到上限时，商品名使用缩小字体
            val limit = if (label.name.contains("(") && label.name.contains(")")) 13 else 12
            if (label.name.length < limit) {
                // 标准字体大小
                name.setTextSize(TypedValue.COMPLEX_UNIT_PX, 26F)
            } else {
                // 缩小字体大小
                name.setTextSize(TypedValue.COMPLEX_UNIT_PX, 24F)
            }
            if (label.name.length > 14) {
                //溢出部分使用...代替
                name.ellipsize = TextUtils.TruncateAt.END
            }
        } else {
            //如果是大标，应进一步进行细分
            //如果大标的名称不超过8个字符，字体不用改小
            if (label.name.length <= 8) {
                name.setTextSize(TypedValue.COMPLEX_UNIT_PX, 26f)
            } else {
                name.setTextSize(TypedValue.COMPLEX_UNIT_PX, 24f)
            }
            if (label.name.length > 10) {
                //溢出部分使用...代替
                name.ellipsize = TextUtils.TruncateAt.END
            }
        }


        // Styles only the first occurrence of boldProductName inside the name; for name "XYABZ"
        // and "AB", the span covers indices 2 to 4 with the NoteStyle appearance. When there is no
        // match, the plain name stays.
        if (!label.boldProductName.isNullOrBlank()) {
            //加粗产品名称
            val index = label.name.indexOf(label.boldProductName ?: "")
            if (index != -1) {
                val boldEndIndex = index + (label.boldProductName ?: "").length
                val spannableString = SpannableString(label.name)
                spannableString.setSpan(
                    TextAppearanceSpan(context, R.style.NoteStyle),
                    index,
                    boldEndIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                name.setText(spannableString)
            }
        }
        // Bracketed and separate requirements are shown only when non-empty and are truncated at
        // the end.
        if ((label.bracketRequirements?.length ?: 0) > 0) {
            bracketRequirements.visibility = View.VISIBLE;
            bracketRequirements.ellipsize = TextUtils.TruncateAt.END;
            bracketRequirements.text = label.bracketRequirements ?: "";
        }
        if ((label.separatelyRequirements?.length ?: 0) > 0) {
            separatelyRequirements.visibility = View.VISIBLE;
            separatelyRequirements.ellipsize = TextUtils.TruncateAt.END;
            separatelyRequirements.text = label.separatelyRequirements ?: "";
        }
        // A remark appears only when marked is true and the remark is non-empty, prefixed in the
        // chosen script.
        if (label.marked == true && label.remark?.isNotEmpty() == true) {
            remark.text = if (label.isTraditionalChinese == true) "備註：${label.remark}" else "备注：${label.remark}";
            remark.ellipsize = TextUtils.TruncateAt.END;
        }
        Log.d("bigLabel", "eanCode=${label.qrCode}");
        // qrCode must be non-null here, or the !! throws a NullPointerException; the generated
        // bitmap is 80 by 80.
        qrcode.setImageBitmap(BarcodeCreator.createTestingQrBitmapNew(label.qrCode!!, 80, 80));
        storeName.text = label.storeName

        // Returns the view without a parent, so the caller must measure or attach it before
        // printing.
        return labelView
    }
}
