/*
 * Builds a label view from the template-one layout and always fills in the order code. When the
 * label carries JSON template data, it also fills in the sender, the recipient, the custom text
 * and a background image read from app storage. The image file name is the MD5 hex of the image
 * URL, made by the two extension functions at the end of the file.
 */
package cn.norrilix.tea_printer_plugin.template.legacy

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.norrilix.tea_printer_plugin.R
import cn.norrilix.tea_printer_plugin.model.data.ProductLabel
import cn.norrilix.tea_printer_plugin.model.data.template.Template01Data
import cn.norrilix.tea_printer_plugin.model.interfaces.LabelView
import cn.norrilix.tea_printer_plugin.tools.GsonHolder
import java.security.MessageDigest

class LabelViewImplOne(context: Context, label: ProductLabel) : LabelView(context, label) {
    override fun toView(): View {
        val typefaceBold = Typeface.createFromAsset(context.assets, "la_bold.otf")
        val typefaceBook = Typeface.createFromAsset(context.assets, "la_book.otf")

        val view =
            View.inflate(context, R.layout.product_label_nayuki_template_one, null)


        val codeTextView = view.findViewById<TextView>(R.id.tvNayukiTemplateOneCode)
        val bgImageView      = view.findViewById<ImageView>(R.id.ivNayukiTemplateOneBg)

        Log.d("teaPrinter", "android:templateData=${label.templateData ?: "null" }")
        // Blank or null template data skips the parse, so the name, text and background views keep
        // their layout defaults.
        if (!label.templateData.isNullOrBlank()) {

            val templateData = GsonHolder.gson.fromJson<Template01Data>(label.templateData,Template01Data::class.java)
            val fromTextView     = view.findViewById<TextView>(R.id.tvNayukiTemplateOneFromName)
            val toTextView       = view.findViewById<TextView>(R.id.tvNayukiTemplateOneToName)
            val customizedTextView = view.findViewById<TextView>(R.id.tvNayukiTemplateOneCustomizedText)
            fromTextView.text = templateData.from
            toTextView.text = templateData.to
            customizedTextView.text = templateData.content

            // A null imageUrl makes the not-null assertion throw, and the catch absorbs it,
            // leaving the background unset. If the file does not exist, decodeFile returns null
            // and the image is cleared instead.
            try {
                // background image is cached under the MD5 of its URL
                val fileName = context.filesDir.toString()+"/labelTemplateImages/"+templateData.imageUrl!!.toMD5()
                val bitmap = BitmapFactory.decodeFile(fileName)
                bgImageView.setImageBitmap(bitmap)
            } catch (e:Exception) {
                e.printStackTrace()
            }
        }

        codeTextView.typeface = typefaceBold
        codeTextView.text = label.code

        return view
    }
}

/**
 * Hashes the string's UTF-8 bytes into a 16-byte digest, so the result is always 32 hex
 * characters.
 */
fun String.toMD5():String{
    val bytes = MessageDigest.getInstance("MD5").digest(this.toByteArray())
    return  bytes.toHex()
}
fun ByteArray.toHex() : String{
    // Each byte becomes two lowercase hex digits, and a negative byte is formatted as unsigned, so
    // -1 gives "ff" and 10 gives "0a".
    return joinToString ("") { "%02x".format(it) }
}
