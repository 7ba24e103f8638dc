/*
 * Builds the view for a product label by inflating product_label_nayuki_new, fixing its layout
 * params at 360 by 480 and filling its children from a ProductLabel. On each call toView loads two
 * typefaces from assets and applies them to the code, counter, date and static-number fields. It
 * switches optional rows on from nullable flags and picks an order icon by productType. When
 * requirementsBig is present it bolds the leading part of the ingredients text. The view it
 * returns has no parent.
 */
package cn.norrilix.tea_printer_plugin.template.legacy

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StyleSpan
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.norrilix.tea_printer_plugin.R
import cn.norrilix.tea_printer_plugin.model.data.ProductLabel
import cn.norrilix.tea_printer_plugin.model.interfaces.LabelView
import cn.norrilix.tea_printer_plugin.tools.BarcodeCreator
import cn.norrilix.tea_printer_plugin.tools.EmojiUtil
import cn.norrilix.tea_printer_plugin.view.EllipsizeTextView

@Deprecated("see Nayuki2210")
class NayukiNewImpl(context: Context, label: ProductLabel) : LabelView(context, label) {
  
  
  override fun toView(): View {
    // Both fonts are read from the assets folder on every toView call; nothing here caches them.
    val laBoldTypeface = Typeface.createFromAsset(context.assets, "la_bold.otf")
    val laBookTypeface = Typeface.createFromAsset(context.assets, "la_book.otf")
    Log.d("teaPrinter", "converting model to nayukiBigLabel")
    val view = View.inflate(context, R.layout.product_label_nayuki_new, null)
    
    // Inflating with a null root leaves the view without layout params, so they are set here;
    // LinearLayout.LayoutParams takes pixel sizes.
    view.layoutParams= LinearLayout.LayoutParams(360,480)
    
    val hello = view.findViewById<EllipsizeTextView>(R.id.tvNayukiLabelHello)
    
    
    val code = view.findViewById<TextView>(R.id.tvNayukiLabelCode)
    code.typeface=laBoldTypeface
    val channel = view.findViewById<TextView>(R.id.tvNayukiLabelChannel)
    val counter = view.findViewById<TextView>(R.id.tvNayukiLabelCounter)
    counter.setTypeface(laBookTypeface);
    val name = view.findViewById<TextView>(R.id.tvNayukiLabelName)
    val ingredients = view.findViewById<TextView>(R.id.tvNayukiLabelIngredients)
    
    
    val barcode = view.findViewById<ImageView>(R.id.ivNayukiLabelBarcode)
    val storeName = view.findViewById<TextView>(R.id.tvNayukiLabelStoreName)
    val dateTime = view.findViewById<TextView>(R.id.tvNayukiLabelDateTime)
    dateTime.typeface=laBookTypeface
    val staticNumber = view.findViewById<TextView>(R.id.tvNayukiLabelStaticNumber)
    staticNumber.typeface=laBookTypeface
    
    val combo = view.findViewById<TextView>(R.id.combo)
    val manualPrint = view.findViewById<TextView>(R.id.tvNayukiLabelManualPrint)
    
    // Only an explicit true reveals the marked row; null and false leave it as inflated.
    if(label.marked!=null&& label.marked==true) {
      val marked=view.findViewById<TextView>(R.id.tvNayukiLabelMarked)
      marked.visibility = View.VISIBLE
    }

    // The phone row is shown only for a non-null, non-blank number, and a fixed label is prepended
    // to that number.
    if(label.storePhone!=null&&!label.storePhone?.isBlank()!!){
      val storePhone=view.findViewById<TextView>(R.id.tvNayukiLabelStorePhone)
      storePhone.visibility = View.VISIBLE
      storePhone.text="门店服务热线："+label.storePhone
    }
    
    // productType 2 shows the extra margin view, and the icon choice below also keys on 2.
    if(label.productType!=null&&label.productType ==2){
      val  margin=view.findViewById<View>(R.id.viewNayukiMargin)
      margin.visibility = View.VISIBLE
    }
    
    val orderIcon=view.findViewById<ImageView>(R.id.ivNayukiOrderIcon);
    // productType 1 gives tea_icon and 2 gives bread_icon; null or any other value gives
    // bread_tea_icon.
    val itemIcon=if(label.productType!=null&&label.productType==1)
      R.drawable.tea_icon
    else if(label.productType!=null&&label.productType==2)
      R.drawable.bread_icon
    else
      R.drawable.bread_tea_icon
    orderIcon.setImageResource(itemIcon)

    val helloText = if (label.memberName.isNullOrEmpty()) "Hi, 亲爱的会员" else EmojiUtil.filter(label.memberName)
    
    val customizedText=view.findViewById<TextView>(R.id.tvNayukiLabelCustomizedText)
    customizedText.text=label.customizedText
    
    hello.text = helloText
    
    if(!TextUtils.isEmpty(label.groupName)){
      combo.visibility = View.VISIBLE
    }
    
    manualPrint.visibility = if(label.manualPrint != true) View.GONE else View.VISIBLE
    
    if(label.isRedo==true){
      manualPrint.text = "[重做]"
    }
    else{
      manualPrint.text = "[重印]"
    }
    
    code.text = label.code
    channel.text = label.channelName
    counter.text = "${label.index}/${label.itemCount}"
    // Passing BOLD derives a bold variant of the book typeface set earlier, so the counter ends up
    // bold rather than in the plain book face.
    counter.setTypeface(counter.typeface, Typeface.BOLD);
    Log.d("bigLabel", "productName=${label.name}")
    
    // Elvis binds tighter than ==, so a null isBigCup is treated as 0 and only the value 1 appends
    // the big-cup suffix to the name.
    val bigCup=if(label.isBigCup ?: 0 == 1) "【大】" else "";
    name.text = "${label.name}$bigCup"
    
    // requirementsBig is put in front of requirements; for example, requirementsBig "【A】" and
    // requirements "b" give "【A】b".
    val ingredientsText = "${label.requirementsBig.orEmpty()}${label.requirements}"
    if(label.requirementsBig.orEmpty().isNotBlank()){
      //bold the "【...】" substring
      val spannable = SpannableString(ingredientsText)
      val boldSpan = StyleSpan(Typeface.BOLD)
      // The span runs from 0 up to the first 】, which is excluded. For "【A】b", end is 2, so "【A"
      // is bold and the closing bracket is not. If there is no 】, no span is set and the text
      // stays plain.
      val end = ingredientsText.indexOf("】")
      if(end >= 0) spannable.setSpan(boldSpan, 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
      ingredients.text=spannable
    }else{
      ingredients.text = ingredientsText
    }
    
    Log.d("bigLabel", "eanCode=${label.eanCode}")
    
    // The barcode is drawn at 336 by 60, compared with 320 by 50 in NayukiImpl.
    barcode.setImageBitmap(BarcodeCreator.create1DBarcodeBitmapNew(label.eanCode, 336, 60));
    
    storeName.text = label.storeName;
    dateTime.text = label.time
    
    return view
  }
}
