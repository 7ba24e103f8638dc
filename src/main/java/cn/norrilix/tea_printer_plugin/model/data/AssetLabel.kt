/*
 * Holds an asset's fields, read by Gson through SerializedName names, and renders them as a label
 * bitmap. Both toBitmap and toRotatedBitmap go through toBitmapWithScale at scale 1. That method
 * picks a layout by scale, fills the text views and a QR image, and lays the view out at 480x320
 * multiplied by scale. It then draws the view and returns it rotated by 270 degrees.
 * toRotatedBitmap adds a further 180-degree turn to that result. readableCode tags the asset code
 * for display, and bigLabel reports false.
 */
package cn.norrilix.tea_printer_plugin.model.data

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.norrilix.tea_printer_plugin.R
import cn.norrilix.tea_printer_plugin.model.interfaces.Bitmapable
import cn.norrilix.tea_printer_plugin.tools.BarcodeCreator
import cn.norrilix.tea_printer_plugin.tools.BitmapUtils
import com.google.gson.annotations.SerializedName

/**
 * description: 资产标签
 */
data class AssetLabel(
    @SerializedName("name") val name: String?,
    @SerializedName("code") val code: String?,

    @SerializedName("time") val time: String?,
    @SerializedName("location") val location: String?,
    @SerializedName("department") val department: String?,
    @SerializedName("model") val model: String?,
    @SerializedName("qrCode") val qrCode: String?,
    @SerializedName("printDate") val printDate: String?
) : Bitmapable {

    override fun toRotatedBitmap(context: Context): Bitmap {
        return BitmapUtils.rotateBitmap(this.toBitmap(context), 180f)
    }

    override fun toBitmap(context: Context): Bitmap {
        return toBitmapWithScale(context, 1f)
    }

    fun toBitmapWithScale(context: Context, scale: Float): Bitmap {
        // Any scale above 1, for example 1.5, selects asset_label_12px; a scale of 1 or below
        // selects asset_label.
        val type = if (scale > 1) R.layout.asset_label_12px else R.layout.asset_label
        val view = LayoutInflater.from(context)
            .inflate(type, null)
        // A null name or code shows the text "null". Time, printDate and model go through string
        // templates, so a null value also prints as "null" after its prefix.
        view.findViewById<TextView>(R.id.tvAssetName).text = name ?: "null"
        view.findViewById<TextView>(R.id.tvAssetCode).text = code ?: "null"
        view.findViewById<TextView>(R.id.tvAssetTime).text = "开始使用：${time}"
        view.findViewById<TextView>(R.id.tvFactoryDate).text = "打印日期：$printDate"
        view.findViewById<TextView>(R.id.tvAssetModel).text = "规格型号：$model"
        view.findViewById<TextView>(R.id.tvAssetDepartment).apply {
            // Text longer than 13 characters is set to 20px times scale, for example 30px at scale
            // 1.5. Shorter text keeps the layout's size, and null counts as empty.
            if ((department ?: "").length > 13) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, 20f * scale)
            }
            text = department
        }
        view.findViewById<TextView>(R.id.tvAssetLocation).apply {
            // The same length rule as for department applies here, with the same 20px-times-scale
            // size.
            if ((location ?: "").length > 13) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, 20f * scale)
            }
            text = location
        }
        val imgBarcode = view.findViewById<ImageView>(R.id.ivAssetBarcode)
        // The QR side is 140 times scale, truncated, so 140 at scale 1 and 210 at scale 1.5; a
        // null qrCode encodes the text "null".
        val bitmap =
            BarcodeCreator.create2DQrCodeBitmapNew(qrCode ?: "null", (140*scale).toInt(), (140*scale).toInt())
        imgBarcode.setImageBitmap(bitmap)
        // The view is measured without constraints, but layout below sets the final bounds
        // whatever size this measuring returns.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )

        // At scale 1 this gives 480x320; at scale 1.5 it gives 720x480.
        val width = (480 * scale).toInt()
        val height = (320 * scale).toInt()
        view.layout(0, 0, width, height)
        val b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val c = Canvas(b)
        view.draw(c)
        return BitmapUtils.rotateBitmap(b, 270f)
    }

    /**
     * For example, code "A12" gives "<Asset:A12>", and a null code gives "<Asset:null>".
     */
    override val readableCode: String get() {
        return "<Asset:${code}>"
    }

    override fun bigLabel(): Boolean {
        return false
    }
}
