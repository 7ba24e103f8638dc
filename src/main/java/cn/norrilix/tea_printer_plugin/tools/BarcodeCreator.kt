/*
 * Turns text into black-and-white barcode bitmaps, with several QR variants and two
 * one-dimensional ones. Most QR methods follow one path. They encode the string into a BitMatrix
 * with UTF-8 and error level H, copy each module into a row-major pixel array (dark as black, else
 * white), then wrap that array in an ARGB_8888 Bitmap. The variants differ in how they treat the
 * border: they keep it, crop it, or stretch the dark region to fill the requested size. Two
 * methods hand the whole job to the SDK's BarcodeCreater.createCode, and no state is kept between
 * calls.
 */
package cn.norrilix.tea_printer_plugin.tools

import android.graphics.Bitmap
import android.graphics.Color
import android.text.TextUtils
import com.printer.sdk.BarcodeCreater
import com.printer.sdk.zxing.BarcodeFormat
import com.printer.sdk.zxing.EncodeHintType
import com.printer.sdk.zxing.MultiFormatWriter
import com.printer.sdk.zxing.WriterException
import com.printer.sdk.zxing.common.BitMatrix
import com.printer.sdk.zxing.qrcode.QRCodeWriter
import java.util.Hashtable

object BarcodeCreator {
    //生成二维码
    public fun create2DQrBitmap(string: String, width: Int, height: Int): Bitmap {
        var mWidth: Int = width
        var mHeight: Int = height
        var mContent: String = string
        var mCharaterSet: String = "UTF-8" //编码
        var mErrorCorrectionLevel: String = "H"//容错等级
        try {
            var hintMap = Hashtable<EncodeHintType, Any>()
            hintMap[EncodeHintType.CHARACTER_SET] = mCharaterSet
            hintMap[EncodeHintType.ERROR_CORRECTION] = mErrorCorrectionLevel
            var qrCodeWriter = QRCodeWriter()
            // Only the first width by height cells of the returned matrix are read below, so the
            // loops rely on the matrix being at least that large.
            var byteMatrix = qrCodeWriter.encode(mContent, BarcodeFormat.QR_CODE, mWidth, mHeight, hintMap)
            var pixels: IntArray = IntArray(mWidth * mHeight)
            for (y in 0 until mHeight) {
                for (x in 0 until mWidth) {
                    if (byteMatrix.get(x, y))
                        // Row-major index: with width 200, cell (3, 2) lands at 2*200+3 = 403,
                        // which matches the stride of width passed to setPixels.
                        pixels[y * mWidth + x] = Color.BLACK
                    else
                        pixels[y * mWidth + x] = Color.WHITE
                }
            }
            var bitmap: Bitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(pixels, 0, mWidth, 0, 0, mWidth, mHeight)
            return bitmap
        } catch (e: WriterException) {
            e.printStackTrace()
        } catch (e: Exception) {
        }
        // Reached after any failure: WriterException is logged, every other exception is
        // swallowed, and the caller gets a fresh, unpainted bitmap of the requested size instead
        // of an error.
        return Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888)
    }

//去除白边生成二维码
    public fun create2DQrBitmapNew(string: String, width: Int, height: Int): Bitmap {
        var mWidth: Int = width
        var mHeight: Int = height
        var mContent: String = string
        var mCharaterSet: String = "UTF-8" //编码
        var mErrorCorrectionLevel: String = "H"//容错等级
        try {
            var hintMap = Hashtable<EncodeHintType, Any>()
            hintMap[EncodeHintType.CHARACTER_SET] = mCharaterSet
            hintMap[EncodeHintType.ERROR_CORRECTION] = mErrorCorrectionLevel
            var qrCodeWriter = QRCodeWriter()
            var byteMatrix = qrCodeWriter.encode(
                mContent,
                BarcodeFormat.QR_CODE,
                mWidth,
                mHeight,
                hintMap
            )
            // Crop to the enclosing rectangle of dark modules and adopt its size, so the returned
            // bitmap can be smaller than the requested width and height.
            byteMatrix = deleteWhite(byteMatrix)
            mWidth = byteMatrix.getWidth()
            mHeight = byteMatrix.getHeight()

            var pixels: IntArray = IntArray(mWidth * mHeight)
            for (y in 0 until mHeight) {
                for (x in 0 until mWidth) {
                    if (byteMatrix.get(x, y))
                        pixels[y * mWidth + x] = Color.BLACK
                    else
                        pixels[y * mWidth + x] = Color.WHITE
                }
            }
            var bitmap: Bitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(pixels, 0, mWidth, 0, 0, mWidth, mHeight)
            return bitmap
        } catch (e: WriterException) {
            e.printStackTrace()
        } catch (e: Exception) {
        }
        // If the failure happens after the crop, this fallback uses the cropped size rather than
        // the requested one.
        return Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888)
    }

    //去除白边算法
    private fun deleteWhite(matrix: BitMatrix): BitMatrix {
        // The code reads rec as left, top, width, height: for rec = [4, 6, 25, 25] the result is
        // 25 by 25 and cell (0, 0) copies source cell (4, 6).
        var rec: IntArray = matrix.getEnclosingRectangle()
        var resWidth: Int = rec[2]
        var resHeight: Int = rec[3]

        var resMatrix: BitMatrix = BitMatrix(resWidth, resHeight)
        resMatrix.clear()
        for (i in 0 until resWidth) {
            for (j in 0 until resHeight) {
                if (matrix.get(i + rec[0], j + rec[1]))
                    resMatrix.set(i, j)
            }
        }
        return resMatrix
    }

    //生成二维码老方法生成的二维码
    public fun createTestingQrBitmap(string: String, width: Int, height: Int): Bitmap {
        // Same steps and fallback as create2DQrBitmap; the error-correction hint is only set
        // behind a TextUtils.isEmpty check.
        var mWidth: Int = width
        var mHeight: Int = height
        var mContent: String = string
        var mErrorCorrectionLevel: String = "H"//容错等级
        try {
            var hintMap = Hashtable<EncodeHintType, Any>()
            hintMap[EncodeHintType.CHARACTER_SET] = "UTF-8"
            if (!TextUtils.isEmpty(mErrorCorrectionLevel))
                hintMap[EncodeHintType.ERROR_CORRECTION] = mErrorCorrectionLevel
            var qrCodeWriter = QRCodeWriter()
            var byteMatrix = qrCodeWriter.encode(mContent, BarcodeFormat.QR_CODE, mWidth, mHeight, hintMap)
            var pixels: IntArray = IntArray(mWidth * mHeight)
            for (y in 0 until mHeight) {
                for (x in 0 until mWidth) {
                    if (byteMatrix.get(x, y))
                        pixels[y * mWidth + x] = Color.BLACK
                    else
                        pixels[y * mWidth + x] = Color.WHITE
                }
            }
            var bitmap: Bitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(pixels, 0, mWidth, 0, 0, mWidth, mHeight)
            return bitmap
        } catch (e: WriterException) {
            e.printStackTrace()
        } catch (e: Exception) {
        }
        return Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888)
    }

    //通用算法
    public fun createTestingQrBitmapNew(string: String, width: Int, height: Int): Bitmap {
        var mWidth: Int = width
        var mHeight: Int = height
        var mContent: String = string
        var mErrorCorrectionLevel: String = "H"//容错等级
        try {
            var hintMap = Hashtable<EncodeHintType, Any>()
            hintMap[EncodeHintType.CHARACTER_SET] = "UTF-8"
            if (!TextUtils.isEmpty(mErrorCorrectionLevel))
                hintMap[EncodeHintType.ERROR_CORRECTION] = mErrorCorrectionLevel
            // A zero margin hint is passed to the writer, and the scan below still trims any white
            // rows and columns around the dark modules.
            hintMap[EncodeHintType.MARGIN] = 0
            var qrCodeWriter = QRCodeWriter()
            var byteMatrix = qrCodeWriter.encode(
                mContent,
                BarcodeFormat.QR_CODE,
                mWidth,
                mHeight,
                hintMap
            )

            var left = byteMatrix.width
            var top = byteMatrix.height
            var right: Int = 0
            var bottom: Int = 0

            // Bounding box of dark modules: here x walks rows and y walks columns, so left and
            // right come from y, and top and bottom come from x.
            for (x in 0 until byteMatrix.height) {
                for (y in 0 until byteMatrix.width) {
                    if (byteMatrix.get(y, x)) {
                        if (y < left) {
                            left = y
                        }

                        if (y > right) {
                            right = y
                        }

                        if (x < top) {
                            top = x
                        }

                        if (x > bottom) {
                            bottom = x
                        }
                    }
                }
            }

            // Bounds are inclusive, hence the +1: left 10 and right 189 give w = 180.
            var w = right - left + 1
            var h = bottom - top + 1

            var pixels: IntArray = IntArray(mWidth * mHeight)
            for (y in 0 until mHeight) {
                for (x in 0 until mWidth) {
                    // Nearest-neighbour stretch of the box onto the full output using integer
                    // division: for width 200, w 180 and left 10, output column 100 samples source
                    // column 100*180/200+10 = 100, and column 199 samples 189.
                    if (byteMatrix.get(x * w / mWidth + left, y * h / mHeight + top))
                        pixels[y * mWidth + x] = Color.BLACK
                    else
                        pixels[y * mWidth + x] = Color.WHITE
                }
            }
            var bitmap: Bitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(pixels, 0, mWidth, 0, 0, mWidth, mHeight)
            return bitmap
        } catch (e: WriterException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888)
    }

    //通用生成二维码
    public fun create2DQrCodeBitmapNew(string: String, width: Int, height: Int): Bitmap {
        // All encoding and error handling happen inside the SDK; apart from string, width and
        // height, every argument is a fixed value.
        return BarcodeCreater.createCode(true, 0, string, width, height, 0, null)
    }

    //一维条码生成方式
    public fun create1DBarcodeBitmap(string: String, width: Int, height: Int): Bitmap {
        var codeFormat: BarcodeFormat = BarcodeFormat.EAN_8//条码生成样式
        // There is no try/catch here, so any exception from encode reaches the caller instead of
        // producing a blank bitmap.
        val bitMatrix = MultiFormatWriter().encode(string, codeFormat, width, height)
        // The array is pre-filled with white, so only dark modules need writing; bitMatrix[x, y]
        // is Kotlin's operator form of get.
        val pixels = IntArray(width * height) { Color.WHITE }
        for (y in 0 until height) {
            for (x in 0 until width) {
                if (bitMatrix[x, y]) {
                    pixels[y * width + x] = Color.BLACK
                }
            }
        }
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
            this.setPixels(pixels, 0, width, 0, 0, width, height)
        }
    }

    //通用新算法
    public fun create1DBarcodeBitmapNew(string: String, width: Int, height: Int): Bitmap {
        var codeFormat: BarcodeFormat = BarcodeFormat.EAN_8//条码生成样式
        // Passes EAN_8's enum ordinal plus one as the second argument, where the QR delegate
        // passes 0, so reordering BarcodeFormat would change the value sent.
        return BarcodeCreater.createCode(
            true,
            codeFormat.ordinal + 1,
            string,
            width,
            height,
            0,
            null
        )
    }
}
