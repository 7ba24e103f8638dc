/*
 * Holds one printable product label that Gson fills from the JSON field names, and renders it as
 * an image. toBitmap picks a view template from the saas, GTC and Nayuki-brand flags, templateId
 * and paperSize. It then sizes the view from the same flags, measures it, lays it out and draws it
 * onto an ARGB_8888 bitmap. toRotatedBitmap turns that result by 180 degrees. bigLabel and
 * offsetEnabled expose the size flag and the offset switch to the implemented interfaces, and
 * readableCode gives a short tag built from the label code.
 */
package cn.norrilix.tea_printer_plugin.model.data

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Log
import android.view.View

import cn.norrilix.tea_printer_plugin.model.interfaces.Bitmapable
import cn.norrilix.tea_printer_plugin.model.interfaces.IOffset
import cn.norrilix.tea_printer_plugin.template.GTCInUseImpl
import cn.norrilix.tea_printer_plugin.template.NayukiInUseImpl
import cn.norrilix.tea_printer_plugin.template.Saas40x60Impl
import cn.norrilix.tea_printer_plugin.template.SaasInUseImpl
import cn.norrilix.tea_printer_plugin.template.legacy.LabelViewImplOne
import cn.norrilix.tea_printer_plugin.template.legacy.LegacyNewImpl
import cn.norrilix.tea_printer_plugin.template.legacy.LegacyOldImpl
import cn.norrilix.tea_printer_plugin.template.legacy.NayukiNewImpl
import cn.norrilix.tea_printer_plugin.tools.BitmapUtils

import com.google.gson.annotations.SerializedName

class ProductLabel(
    @SerializedName("name") val name: String,
    @SerializedName("requirements") val requirements: String,
    @SerializedName("requirementsBig")val requirementsBig:String?,
    @SerializedName("index") val index: Int,
    @SerializedName("itemCount") val itemCount: Int,
    @SerializedName("code") val code: String,
    @SerializedName("storeName") val storeName: String,
    @SerializedName("time") val time: String,
    @SerializedName("qrCode") val qrCode: String?,
    @SerializedName("hint") val hint: String,
    @SerializedName("type") val type: String,
    @SerializedName("eanCode") val eanCode: String,
    @SerializedName("duplicated") val duplicated: Int?,
    @SerializedName("manualPrint") val manualPrint: Boolean?,
    @SerializedName("isRedo") val isRedo: Boolean?,
    @SerializedName("channelName") val channelName: String?,
    @SerializedName("isBigLabel") val isBigLabel: Boolean,//大标签
    @SerializedName("labelOffsetEnabled")val labelOffsetEnabled:Boolean?,//是否允许单独设置偏移量

    @SerializedName("memberName") val memberName: String?,//会员姓名
    @SerializedName("groupName") val groupName: String?,//标签组名

    @SerializedName("customizedText") val customizedText: String?,//标签自定义信息
    @SerializedName("brandId") val brandId:Int,
    @SerializedName("paperSize") val paperSize:String?,
    @SerializedName("marked") val marked:Boolean?,
    @SerializedName("storePhone") val storePhone:String?,

    @SerializedName("productType") val productType:Int?,//产品类型
    @SerializedName("remark") val remark:String?,

    //标签对接面板字段 start
    @SerializedName("isBigCup")val isBigCup:Int?,
    @SerializedName("templateId") val templateId:Int?,
    //标签对接面板字段 end

    //标签对接的模板数据
    @SerializedName("templateData") val templateData:String?,

    @SerializedName("breadCount")val breadCount:Int?,
    @SerializedName("standardProductCount")val standardProductCount:Int?,
    @SerializedName("teaCount")val teaCount:String?,

    //新的模板内容
    @SerializedName("strawType")val strawType:Int?,//吸管类型
    @SerializedName("isSaas")val isSaas:Boolean?,
    @SerializedName("isGTC")val isGTC:Boolean?,
    @SerializedName("sellingPointDesc")val sellingPointDesc:String?,
    @SerializedName("tasteDesc")val tasteDesc:String?,

    @SerializedName("priorityFlag") val priorityFlag:Int?,
    @SerializedName("memberLevel") val memberLevel:String?,
    @SerializedName("birthdayFlag") val birthdayFlag:Int?,//0或null正常标签，1生日标签
    @SerializedName("showQrCodeFlag") val showQrCodeFlag:Int?,
    @SerializedName("showCupTipFlag")val showCupTipFlag:Int?,
    @SerializedName("qrCodeTips") val qrCodeTips:String?,
    @SerializedName("tipAmount") val tipAmount:Double?,
    @SerializedName("languageCode")val languageCode:String?,//多地语言
    @SerializedName("bracketRequirements")val bracketRequirements:String?,//括号内标签自定义内容
    @SerializedName("separatelyRequirements")val separatelyRequirements:String?,//括号外标签自定义内容

    @SerializedName("goodsCount") val goodsCount:Int?,
    @SerializedName("retailCount") val retailCount: Int?,
    @SerializedName("lightMealCount")val lightMealCount: Int?,
    @SerializedName("forkSpoonType")val forkSpoonType: Int?,
    @SerializedName("boldProductName")val boldProductName:String?,
    @SerializedName("mealCount")val mealCount:String?,
    @SerializedName("enjoyType")val enjoyType:Int?,

    //渠道
    @SerializedName("channel")val channel:Int?,
    @SerializedName("orderType")val orderType:Int?,
    @SerializedName("configPrintSpecs") val configPrintSpecs: String?,//大标签和小标签配置的规格
    val isHongKong: Boolean = false
) : Bitmapable, IOffset {

    // Calls toBitmap and then rotates the result by 180 degrees, so each call builds a new view
    // and bitmap.
    override fun toRotatedBitmap(context: Context): Bitmap {
        return BitmapUtils.rotateBitmap(toBitmap(context), 180f)
    }

    // True when isHongKong is set or languageCode exactly matches one of the three listed locale
    // codes. A null languageCode gives false unless isHongKong is set.
    val isTraditionalChinese: Boolean get() {
        return isHongKong || listOf("zh_HK", "zh_MO", "zh_TW").contains(languageCode)
    }

    // Checks brandId for an exact match against three fixed ids. The result steers both the
    // template choice and the bitmap size in toBitmap.
    fun isNayuki(): Boolean {
        return listOf(26000252, 26000254, 220002000).contains(brandId)
    }

    override fun toBitmap(context: Context): Bitmap {
        Log.d("teaPrinter", "labelGenerating: ${isNayuki()} ${isSaas == true}  ${isGTC == true}" +
                "paperSize=$paperSize, requirements=$requirements, requirementsBig=$requirementsBig")
        // The legacy branch runs only when the label is not saas, not a Nayuki brand and not GTC.
        // A null isSaas or isGTC counts as false here. Within that branch, isBigLabel picks
        // between the two legacy templates.
        val view =if(isSaas!=true&&!isNayuki()&&isGTC!=true){
            if (this.isBigLabel) LegacyNewImpl(context, this).toView()
            else LegacyOldImpl(context, this).toView()
        }else{
            //按标签对接模板ID选择模板
            if(templateId==1){
                // templateId 1 takes precedence over the paper-size choice for saas, GTC and
                // Nayuki labels.
                LabelViewImplOne(context,this).toView()
            }else{
                // paperSize must be non-null and contain "*" followed by a number, or this line
                // throws. For example, "45*70" yields 70, and the template is then chosen by
                // checking saas first, then GTC, then Nayuki.
                if (paperSize!!.split("*")[1].toInt() == 70){
                    if(isSaas==true){
                        //saas新模板
                        SaasInUseImpl(context, this).toView()
                    }else if (isGTC==true){
                        //gtc
                        GTCInUseImpl(context, this).toView()
                    } else{
                        //nayuki 新模板
                        NayukiInUseImpl(context, this).toView()
                    }
                }else if(paperSize=="40*60"&&(isSaas==true||!isNayuki())){
                    //sass 40x60
                    Saas40x60Impl(context,this).toView()
                }else{
                    //nayuki 40*60
                    NayukiNewImpl(context,this).toView()
                }
            }
        }

        // Width in pixels is 360 only for saas, Nayuki or GTC labels on 45*60 or 45*70 paper;
        // every other case is 320. For example, a saas label on 45*60 fails the first check
        // because it is not 40*60, and so gets 360.
        val w =if(isSaas==true&&paperSize=="40*60"){
            320
        }else if(isSaas==true||isNayuki()||isGTC==true){
            if (paperSize=="45*60"||paperSize=="45*70"){
                360
            }else{
                320
            }
        }else{
            320
        }

        // Height is a fixed 480 for saas on 40*60. Other saas, Nayuki or GTC labels use the second
        // paper dimension times 8, so "45*70" gives 560. Legacy labels get 400 when big and 240
        // otherwise.
        val h =if(isSaas==true&&paperSize=="40*60"){
            480
        }else if(isSaas==true||isNayuki()||isGTC==true){
            paperSize!!.split("*")[1].toInt() * 8
        }else{
            if(bigLabel()){
                400
            }else{
                240
            }
        }

        // EXACTLY specs force the view to w by h whatever its own layout params say. Both measure
        // and layout must run before draw, or the child views have no size or position.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY)
        )
        view.layout(0, 0, w, h)
        Log.d("bigLabel", "width=${view.measuredWidth}, height=${view.measuredHeight}")
        // The bitmap has the same size the view was laid out to, so the drawn view fills it.
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    override fun bigLabel(): Boolean {
        return this.isBigLabel
    }

    // Wraps the code in a short tag; for example, code "A12" gives "<Label:A12>".
    override val readableCode: String get() {
        return "<Label:$code>"
    }

    // A null labelOffsetEnabled is treated as disabled.
    override fun offsetEnabled(): Boolean {
        return this.labelOffsetEnabled ?: false
    }
}
