/*
 * Renders a label record, whose fields are filled from JSON through the @SerializedName keys, into
 * a fixed-size bitmap for printing. toBitmap inflates one of two layouts. When labelType is 2, it
 * fills a blank template with free text, an optional QR image, an alignment and a font size.
 * Otherwise it fills the expiry layout, showing rows only for non-null values and shrinking text
 * when a barcode is present. The view is then laid out 320 pixels wide and 240 or 400 pixels high
 * and drawn onto an ARGB bitmap. toRotatedBitmap builds on toBitmap.
 */
package cn.norrilix.tea_printer_plugin.model.data

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.norrilix.tea_printer_plugin.R
import cn.norrilix.tea_printer_plugin.model.interfaces.Bitmapable
import cn.norrilix.tea_printer_plugin.model.interfaces.IOffset
import cn.norrilix.tea_printer_plugin.tools.BarcodeCreator
import cn.norrilix.tea_printer_plugin.tools.BitmapUtils

import com.google.gson.annotations.SerializedName

import java.util.regex.Pattern

/**
 * Optional Int flags are compared against literal codes, so a null value takes the default branch
 * wherever one is checked. printTime, expiryTime and unfreezeFinishTime are var because toBitmap
 * may shorten them in place.
 */
class ExpiryLabel(
    @SerializedName("stockPrintName") val stockPrintName: String,
    @SerializedName("printTimeName") val printTimeName: String?,
    @SerializedName("printTime") var printTime: String?,
    @SerializedName("expiryTimeName") val expiryTimeName: String?,
    @SerializedName("expiryTime") var expiryTime: String?,
    @SerializedName("storageWay") val storageWay: String?,
    @SerializedName("remark") val remark: String?,
    @SerializedName("isBigLabel") val isBigLabel: Boolean,
    @SerializedName("bkImageUrl") val bkImageUrl: String?,
    @SerializedName("bkImageLocation") val bkImageLocation: Int?,
    @SerializedName("showRemark") val showRemark: Int?,
    @SerializedName("unfreezeFinishName") val unfreezeFinishName: String?,
    @SerializedName("unfreezeFinishTime") var unfreezeFinishTime: String?,
    @SerializedName("showHour") val showHour: Int?,
    @SerializedName("isRePrint") val isRePrint: Boolean,
    @SerializedName("isBold") val isBold: Int?,//是否加粗(1是加粗，0不加粗)
    @SerializedName("position") val position: Int?,//0居中 1左对齐 2右对齐 3顶部对齐
    // 4底部对齐
    @SerializedName("typeSize") val typeSize: Int?,//1 大 2 中 3 小
    @SerializedName("templateContent") val templateContent: String?,
    @SerializedName("labelType") val labelType: Int?,//2 空白标签
    @SerializedName("barcode") val barcode:String?, //二维码内容
    @SerializedName("makeAmount") val makeAmount: String?,//制作数量
    @SerializedName("printBy") val printBy: String?,//打印人
    @SerializedName("printBarCode") val printBarCode: Int?
) : Bitmapable, IOffset {

    // Built only from stockPrintName, so two labels with the same name give the same code.
    override val readableCode: String get() = "<Expiry:$stockPrintName>"

    // Besides answering the interface, this flag picks the 400-pixel render height in toBitmap.
    override fun bigLabel() = isBigLabel

    override fun offsetEnabled(): Boolean = false

    // Renders the normal bitmap first and passes it to BitmapUtils.rotateBitmap with 180 degrees,
    // so any change to toBitmap also shows up here.
    override fun toRotatedBitmap(context: Context): Bitmap {
        return BitmapUtils.rotateBitmap(toBitmap(context), 180f)
    }

    // Each call inflates a fresh view with a null parent, and every text size and width set below
    // is in raw pixels (COMPLEX_UNIT_PX), not scaled units.
    override fun toBitmap(context: Context): Bitmap {//生成打印标签图片
        val view = if (labelType != 2)
            LayoutInflater.from(context).inflate(R.layout.expiry_label, null)
        else
            LayoutInflater.from(context).inflate(R.layout.expiry_blank_label, null)
        //字体大小，有二维码时缩小
        var fontSize=if(barcode.isNullOrBlank()) 22f else 18f
        // On expiry labels with showHour equal to 2, each time string longer than 8 characters is
        // cut to its first 9; a 16-character value becomes 9 characters, while an 8-character one
        // is kept. The cut is written back into the properties, so later calls see the shortened
        // values, and a second cut leaves 9 characters unchanged.
        if (labelType != 2 && showHour != null && 2 == showHour) {
            printTime?.let {
                if (it.length > 8) {
                    printTime = it.substring(0, 9)
                }
            }
            expiryTime?.let {
                if (it.length > 8) {
                    expiryTime = it.substring(0, 9)
                }
            }
            unfreezeFinishTime?.let {
                if (it.length > 8) {
                    unfreezeFinishTime = it.substring(0, 9)
                }
            }
        }
        //有效期标签
        if (labelType != 2) {
            // With a non-empty barcode the name row is narrowed to 215 pixels and given at least
            // two lines. The prefix comes from IntlLocal and differs for reprints, and overflowing
            // text ends in an ellipsis.
            view.findViewById<TextView>(R.id.tvExpiryName).run {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize)
                if (!barcode.isNullOrEmpty()) {
                    this.layoutParams.width = 215
                    this.setMinLines(2)
                }
                setEllipsize(TextUtils.TruncateAt.END)
                text = "${if (isRePrint) IntlLocal.data.tvNameTagRe else IntlLocal.data.tvNameTag}$stockPrintName"
            }

            // The print-time row becomes visible only when printTime is non-null. A null
            // printTimeName still renders, as the text "null:", because of string interpolation.
            printTime?.let {
                view.findViewById<LinearLayout>(R.id.tvExpiryPrintTimeLayput).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tvExpiryPrintTimeName).run {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize)
                    text = "$printTimeName:"
                }
                view.findViewById<TextView>(R.id.tvExpiryPrintTime).run {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize)
                    text = it
                }
            }

            // Same pattern as the print-time row: shown only for a non-null expiryTime, with a
            // null caption rendered as "null:".
            expiryTime?.let {
                view.findViewById<LinearLayout>(R.id.tvExpiryExpiryTimeLayout).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tvExpiryExpiryTimeName).run {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize)
                    text = "$expiryTimeName:"
                }
                view.findViewById<TextView>(R.id.tvExpiryExpiryTime).run {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize)
                    text = it
                }
            }
            // Shown only for a non-null unfreezeFinishTime. When both barcode and storageWay are
            // non-empty, the storage row container is narrowed to 215 pixels here, before the
            // storage block below makes it visible.
            unfreezeFinishTime?.let{
                if(!barcode.isNullOrEmpty() && !storageWay.isNullOrEmpty()) {
                    view.findViewById<LinearLayout>(R.id.llExpiryStorageType).layoutParams.width = 215
                }
                view.findViewById<LinearLayout>(R.id.llUnfreezeFinish).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tvUnfreezeFinishName).run {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize)
                    this.text = "$unfreezeFinishName:"
                }
                view.findViewById<TextView>(R.id.tvUnfreezeFinishTime).run {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize)
                    this.text = unfreezeFinishTime
                }
            }
            // The value width is 315 minus 4.5 font sizes: 315 - 99 = 216 pixels at 22 px text, or
            // 315 - 81 = 234 at 18 px. It allows two lines without a barcode and one line with a
            // barcode, each ending in an ellipsis.
            storageWay?.let {

                view.findViewById<LinearLayout>(R.id.llExpiryStorageType).visibility=View.VISIBLE
             view.findViewById<TextView>(R.id.tvExpiryStorageTypeName).run {
                 setTextSize(TypedValue.COMPLEX_UNIT_PX,fontSize)
                 this.text=IntlLocal.data.tvExpiryStorageTypeName
               }
                view.findViewById<TextView>(R.id.tvExpiryStorageType).run {
                    this.width=(315 - fontSize * 4.5).toInt()
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize)
                    if(barcode.isNullOrBlank()) {
                        setMaxLines(2)
                        setEllipsize(TextUtils.TruncateAt.END)
                    }else{
                        setMaxLines(1)
                        setEllipsize(TextUtils.TruncateAt.END)
                    }
                    this.text = it
                }
            }
            // Uses a fixed Chinese caption instead of IntlLocal text, and the same value width
            // formula as the storage row.
            this.printBy?.let {
                view.findViewById<LinearLayout>(R.id.llExpiryPrintBy).visibility=View.VISIBLE
                view.findViewById<TextView>(R.id.tvExpiryPrintByName).run {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX,fontSize)
                    this.text="打印人:"
                }
                view.findViewById<TextView>(R.id.tvExpiryPrintByValue).run {
                    this.width=(315 - fontSize * 4.5).toInt()
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize)
                    this.text = it
                }
            }
            // Appears only when showRemark is 1 and remark is non-null. The value width is 315 -
            // 2.5 × fontSize, giving 260 pixels at 22 px or 270 at 18 px, with the same two-line
            // or one-line limit keyed on barcode.
            showRemark?.let {
                if (1 == it) {
                    if (remark != null) {
                        view.findViewById<LinearLayout>(R.id.llExpiryRemark).visibility = View.VISIBLE
                        view.findViewById<LinearLayout>(R.id.llExpiryRemark).findViewById<TextView>(R.id.tvExpiryRemarkName).run {
                            setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize)
                            text = IntlLocal.data.tvExpiryRemarkName
                        }
                        view.findViewById<TextView>(R.id.tvExpiryRemark).run {
                            setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize)
                            this.width = (315 - fontSize * 2.5).toInt()
                            if(barcode.isNullOrBlank()) {
                                setMaxLines(2)
                                setEllipsize(TextUtils.TruncateAt.END)
                            }else{
                                setMaxLines(1)
                                setEllipsize(TextUtils.TruncateAt.END)
                            }

                        text = remark
                        }
                    }
                }
            }
            // Only the text is set here and no container visibility changes, so whether this value
            // shows depends on the layout's own default.
            makeAmount?.let {
                view.findViewById<TextView>(R.id.tvExpiryMakeAmount).run {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize)
                    text = it
                }
            }

            // A non-blank barcode is encoded by BarcodeCreator.create2DQrBitmap at 100 × 100 and
            // shown in the QR image view. A null or blank value leaves that view as the layout
            // defines it.
            barcode?.let {

                if (it.isNotBlank()) {
                    if (Pattern.compile("[0-9]*").matcher(it).matches()) {
                        it.length
                    }
                    view.findViewById<ImageView>(R.id.ivExpiryQrCode).run {
                        visibility = View.VISIBLE
                        setImageBitmap( BarcodeCreator.create2DQrBitmap(it, 100, 100))
                    }
                }
            }
        } else {
            //空白标签
            bkImageUrl?.let {
                // The non-empty bkImageUrl string itself is encoded as a 150 × 150 QR code rather
                // than loaded as a picture. A bkImageLocation of 1 places it at the top, and any
                // other value, including null, places it at the bottom. An exception during
                // encoding is printed, and the label renders without the image.
                if (it.isNotEmpty()) {
                    try {
                        val qrBitmap = BarcodeCreator.create2DQrBitmap(it, 150, 150)
                        if (bkImageLocation == 1) {
                            view.findViewById<ImageView>(R.id.imageTop).run {
                                setImageBitmap(qrBitmap)
                                visibility = View.VISIBLE
                            }

                        } else {
                            view.findViewById<ImageView>(R.id.imageBottom).run {
                                setImageBitmap(qrBitmap)
                                visibility = View.VISIBLE
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // The container starts at CENTER_VERTICAL, which is also the result for position 1 and
            // for any unlisted or null position. The codes follow the field comment: 0 centre, 1
            // left, 2 right, 3 top, 4 bottom.
            val blankLayout = view.findViewById<LinearLayout>(R.id.blankLabel)
            blankLayout.gravity = Gravity.CENTER_VERTICAL
            when (position) {
                0 -> {
                    blankLayout.gravity = Gravity.CENTER
                }
                1 -> {
                    blankLayout.gravity = Gravity.CENTER_VERTICAL
                }
                2 -> {
                    blankLayout.gravity = Gravity.CENTER_VERTICAL or Gravity.END
                }
                3 -> {
                    blankLayout.gravity = Gravity.CENTER_HORIZONTAL
                }
                4 -> {
                    blankLayout.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                }
            }

            // Without a QR image, the text view fills the container height and gets padding by
            // position, with 0, 3 and 4 sharing one setting. With an image, its height stays as
            // the layout defines it.
            view.findViewById<TextView>(R.id.templateContent).let {
                if(bkImageUrl.isNullOrEmpty()) {
                    it.layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT
                    if (position == 0 || position == 3 || position == 4) {

                        it.setPadding(2, 5, 5, 5)
                    }
                    else if (position == 1) {
                        it.setPadding(0, 5, 0, 5)
                    } else if (position == 2) {
                        it.setPadding(0, 5, 10, 5)
                    }
               }
                when (position) {
                    0 -> {
                        it.gravity = Gravity.CENTER
                    }
                    1 -> {
                        it.gravity = Gravity.START
                    }
                    2 -> {
                        it.gravity = Gravity.END
                    }
                    3 -> {
                        it.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                    }
                    4 -> {
                        it.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                    }
                }

                it.text = templateContent
                // Bold is applied only when isBold is exactly 1; otherwise the layout's typeface
                // stays.
                if (isBold == 1) {
                    it.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                }
                // typeSize 1, 2 and 3 map to 26, 23 and 20 px. Any other value, including null,
                // keeps the layout's text size.
                when (typeSize) {
                    1 -> {
                        it.setTextSize(TypedValue.COMPLEX_UNIT_PX, 26f)
                    }
                    2 -> {
                        it.setTextSize(TypedValue.COMPLEX_UNIT_PX, 23f)
                    }
                    3 -> {
                        it.setTextSize(TypedValue.COMPLEX_UNIT_PX, 20f)
                    }
                }
            }
        }

        // Height is fixed exactly at 400 for big labels and 240 otherwise, while width is measured
        // unconstrained. Layout then sets the view to 320 pixels wide, so anything drawn beyond
        // that width falls outside the bitmap.
        val height = if (bigLabel()) 400 else 240
        val specH = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        val specW = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(specW, specH)
        view.layout(0, 0, 320, height)

        // The bitmap matches the layout bounds. ARGB_8888 takes four bytes per pixel, so a small
        // label is 320 × 240 × 4 = 307,200 bytes.
        val bitmap = Bitmap.createBitmap(320, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        view.draw(canvas)
        return bitmap
    }
}
