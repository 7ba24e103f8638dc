/*
 * Bitmap helpers with no shared state: one rotates an image and frees the source, the other writes
 * a bitmap as a JPEG into an images folder under the app's cache directory.
 */
package cn.norrilix.tea_printer_plugin.tools

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object BitmapUtils {
    fun rotateBitmap(origin: Bitmap, rotation: Float): Bitmap {
        val width = origin.width
        val height = origin.height
        val matrix = Matrix()
        matrix.setRotate(rotation)
        // Rotation changes the bounds, so 90 degrees applied to a 100x50 bitmap yields a 50x100
        // one.
        val newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false)
        // When createBitmap hands back the same object, recycling it would destroy the result; in
        // every other case the origin is recycled, so callers must not use it afterwards.
        if (newBM == origin) {
            return newBM
        }
        origin.recycle()
        return newBM
    }

    fun saveBitmap(name: String?, bm: Bitmap, mContext: Context) {
        val TAG = "Save Bitmap"
        Log.d(TAG, "Ready to save picture")
        //指定我们想要存储文件的地址
        val targetPath = mContext.cacheDir.toString() + "/images/"
        Log.d("teaDownload", "saveBitmap(), cacheDir=$targetPath")
        //判断指定文件夹的路径是否存在
        if (!FileUtils.fileIsExist(targetPath)) {
            Log.d(TAG, "TargetPath isn't exist")
            File(targetPath).mkdir()
        }
        //如果指定文件夹创建成功，那么我们则需要进行图片存储操作
        val saveFile = File(targetPath, name)
        try {
            // FileOutputStream truncates an existing file, so saving under an existing name
            // overwrites it, and the bytes are JPEG whatever extension the name carries.
            val saveImgOut = FileOutputStream(saveFile)
            // 第二个参数为保存图片的质量，范围是0-100
            // 0根据最小，100最大，但是注意！这里的这个质量参数只对JPEG格式有效，PNG的话是无损的，所以这个值的设置对PNG无效
            bm.compress(Bitmap.CompressFormat.JPEG, 80, saveImgOut)
            saveImgOut.flush()
            saveImgOut.close()
            //存储完成
            Log.d(TAG, "The picture is save to your phone!")
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }
}
