// Stand-in for the printer SDK's barcode helper (com.printer.sdk): encodes with ZXing, draws black on white.
package com.printer.sdk

import android.graphics.Bitmap
import android.graphics.Color
import com.printer.sdk.zxing.BarcodeFormat
import com.printer.sdk.zxing.EncodeHintType
import com.printer.sdk.zxing.MultiFormatWriter

object BarcodeCreater {
    /**
     * The code for [content] as a [width] x [height] bitmap. [type] 0 is a QR code, any other is
     * the [BarcodeFormat] of ordinal `type - 1` (EAN-8 is `BarcodeFormat.EAN_8.ordinal + 1`).
     * [margin] is the quiet zone in modules, [hints] are added to the encoder's. The plugin always
     * passes true for [flag], which this stand-in has no use for.
     */
    @Suppress("UNUSED_PARAMETER")
    fun createCode(
        flag: Boolean,
        type: Int,
        content: String,
        width: Int,
        height: Int,
        margin: Int,
        hints: Map<EncodeHintType, Any>?,
    ): Bitmap {
        val format = if (type == 0) BarcodeFormat.QR_CODE else BarcodeFormat.entries[type - 1]
        val allHints = mutableMapOf<EncodeHintType, Any>(EncodeHintType.CHARACTER_SET to "UTF-8", EncodeHintType.MARGIN to margin)
        hints?.let { allHints.putAll(it) }
        val matrix = MultiFormatWriter().encode(content, format, width, height, allHints)
        // The encoder may make the matrix larger than asked; each pixel samples its share of it.
        val pixels = IntArray(width * height) { index ->
            val x = index % width * matrix.width / width
            val y = index / width * matrix.height / height
            if (matrix[x, y]) Color.BLACK else Color.WHITE
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }
}
