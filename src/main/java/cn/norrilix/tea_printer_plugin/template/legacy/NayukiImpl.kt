/*
 * Builds an Android view for a product label by inflating the product_label_nayuki layout and
 * copying ProductLabel fields into its children. The single toView override does all the work. It
 * looks up each child by id, then fills in the greeting, the combo and manual-print flags, the
 * order code, the channel and counter, the ingredients, a generated 1D barcode and the footer
 * text. It returns the inflated view without attaching it to a parent.
 */
package cn.norrilix.tea_printer_plugin.template.legacy

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.norrilix.tea_printer_plugin.R
import cn.norrilix.tea_printer_plugin.model.data.ProductLabel
import cn.norrilix.tea_printer_plugin.model.interfaces.LabelView
import cn.norrilix.tea_printer_plugin.tools.BarcodeCreator
import cn.norrilix.tea_printer_plugin.tools.EmojiUtil
import cn.norrilix.tea_printer_plugin.view.EllipsizeTextView

@Deprecated("Replaced by NayukiBigImpl")
class NayukiImpl(context: Context, label: ProductLabel) : LabelView(context, label) {
  
  
  override fun toView(): View {
    Log.d("teaPrinter", "converting model to nayukiBigLabel")
    val view = View.inflate(context, R.layout.product_label_nayuki, null)
    
    val hello = view.findViewById<EllipsizeTextView>(R.id.tvNayukiLabelHello)
    val code = view.findViewById<TextView>(R.id.tvNayukiLabelCode)
    val channelAndCounter = view.findViewById<TextView>(R.id.tvNayukiLabelChannelAndCounter)
    val name = view.findViewById<TextView>(R.id.tvNayukiLabelName)
    val ingredients = view.findViewById<TextView>(R.id.tvNayukiLabelIngredients)
    
    
    val barcode = view.findViewById<ImageView>(R.id.ivNayukiLabelBarcode)
    val storeName = view.findViewById<TextView>(R.id.tvNayukiLabelStoreName)
    val dateTime = view.findViewById<TextView>(R.id.tvNayukiLabelDateTime)
    
    val combo = view.findViewById<TextView>(R.id.combo)
    val manualPrint = view.findViewById<TextView>(R.id.tvNayukiLabelManualPrint)

    
    // A null or empty memberName falls back to a fixed greeting; otherwise the name passes through
    // EmojiUtil.filter before it is shown.
    val helloText = if (label.memberName.isNullOrEmpty()) "Hi, 亲爱的会员" else EmojiUtil.filter(label.memberName)
    hello.text = helloText

    
    // This code can only make combo visible, never hide it, so when groupName is null or empty its
    // visibility stays as inflated.
    if(!TextUtils.isEmpty(label.groupName)){
      combo.visibility = View.VISIBLE
    }
    
    // manualPrint is nullable; null and false both hide the marker and only true shows it.
    manualPrint.visibility = if(label.manualPrint != true) View.GONE else View.VISIBLE
    
    // A null isRedo counts as not true, so it takes the else branch and gets the second marker
    // text.
    if(label.isRedo==true){
      manualPrint.text = "(重做)"
    }
    else{
      manualPrint.text = "(重印)"
    }
    
    code.text = "#${label.code}"
    // Example: channelName "A", index 2 and itemCount 3 give "A  2/3", with two spaces before the
    // counter.
    channelAndCounter.text = "${label.channelName}  ${label.index}/${label.itemCount}"
    Log.d("bigLabel", "productName=${label.name}")
    name.text = label.name
    
    ingredients.text = label.requirements
    
    // The barcode bitmap is requested from eanCode at 320 by 50.
    barcode.setImageBitmap(BarcodeCreator.create1DBarcodeBitmapNew(label.eanCode, 320, 50));
    
    storeName.text = label.storeName;
    dateTime.text = label.time
    
    return view
  }
}
