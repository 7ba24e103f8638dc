/*
 * Contract for objects that render themselves into an Android Bitmap, either upright or rotated,
 * given a Context.
 */
package cn.norrilix.tea_printer_plugin.model.interfaces

import android.content.Context
import android.graphics.Bitmap

interface Bitmapable {

    fun bigLabel(): Boolean

    val readableCode: String

    fun toBitmap(context: Context): Bitmap

    fun toRotatedBitmap(context: Context): Bitmap
}
