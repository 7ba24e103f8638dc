/*
 * Renders a test label. It inflates a layout, writes string into its text view and puts a 100x100
 * test QR of that same string into its image view. It then sizes the view to exactly 360x560 and
 * draws it into an ARGB bitmap. toRotatedBitmap turns that bitmap 180 degrees, readableCode echoes
 * the string, and bigLabel reports true.
 */
package cn.norrilix.tea_printer_plugin.model

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.norrilix.tea_printer_plugin.R
import cn.norrilix.tea_printer_plugin.model.interfaces.Bitmapable
import cn.norrilix.tea_printer_plugin.tools.BarcodeCreator
import cn.norrilix.tea_printer_plugin.tools.BitmapUtils

/**
 * description: 二维码测试标签
 */
class BarcodeTestingLabel : Bitmapable {
    /**
     * Source for both the printed text and the QR content, so assign it before calling toBitmap.
     */
    var string = ""

    override fun toRotatedBitmap(context: Context): Bitmap {
        return BitmapUtils.rotateBitmap(this.toBitmap(context), 180f)
    }

    override fun toBitmap(context: Context): Bitmap {
        val view = View.inflate(context, R.layout.product_label_testing_barcode, null)
        view.findViewById<TextView>(R.id.testingText).text = string
        val imgBarcode = view.findViewById<ImageView>(R.id.testingImage)
        val bitmap = BarcodeCreator.createTestingQrBitmap(string, 100, 100)
        imgBarcode.setImageBitmap(bitmap)
        // An inflated view with no parent has zero size until it is measured and laid out, so
        // these calls must come before draw.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(560, View.MeasureSpec.EXACTLY)
        )
        view.layout(0, 0, 360, 560)
        val b = Bitmap.createBitmap(360, 560, Bitmap.Config.ARGB_8888)
        val c = Canvas(b)
        view.draw(c)
        return b
    }

    override val readableCode: String get() {
        return string
    }

    override fun bigLabel(): Boolean {
        return true
    }
}
