/*
 * Turns one order into a printable receipt image by filling an Android view from an inflated
 * layout and then drawing that view into a bitmap the width of the receipt paper. toBitmap and
 * toRotatedBitmap choose one of three builders: the stock list when isStockList is true, the
 * overseas layout when isOverseas is true, and the domestic receipt otherwise. The domestic
 * builder fills the layout in a fixed order, and some later steps overwrite what earlier ones set.
 * When subList is not empty it also adds a grouped section made with the nested toReceiptItem and
 * toReceiptQrCode classes. Labels come from hard-coded simplified or traditional strings picked by
 * isTraditionalChinese, or from IntlLocal.data on the overseas path. Rendering can change
 * receiverPhone on this object.
 */
package cn.norrilix.tea_printer_plugin.model.data

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Typeface
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.norrilix.tea_printer_plugin.R
import cn.norrilix.tea_printer_plugin.model.interfaces.Bitmapable
import cn.norrilix.tea_printer_plugin.template.legacy.toMD5
import cn.norrilix.tea_printer_plugin.tools.BarcodeCreator
import cn.norrilix.tea_printer_plugin.tools.BitmapUtils
import cn.norrilix.tea_printer_plugin.tools.GsonHolder
import java.io.File
import java.text.DecimalFormat
import kotlin.math.roundToInt

/**
 * A mutable holder for every order field. The view builders read these fields directly at call
 * time, and nullable counts are treated as 0. isHongKong is the only constructor parameter with a
 * default (false). subList holds child Receipts of the same type. For children, only their counts
 * and the fields read by toReceiptItem and toReceiptQrCode are used. A child's own subList is
 * never read.
 */
class Receipt(
    var id: String,
    var storeName: String,
    var orderTime: String,
    var eta: String?,
    var code: String,
    var enjoyType: Int?,
    var type: Int,
    var storeAddress: String?,
    var channel: Int,
    var memberName: String?,
    var memberPhone: String?,
    var receiverName: String?,
    var receiverPhone: String?,
    var receiverAddress: String?,
    var totalPrice: Float,
    var paid: Float,
    var items: List<ReceiptItem>,
    var discountItems: List<ReceiptDiscount>?,
    var deliveryFee: Float,
    var packingFee: Float,
    var brandId: Int,
    var bookType: String,
    var qrCodeUrl: String?,
    var note: String?,
    var remark: String?,
    var openCashRegister: Int,
    var images: List<ReceiptImage>?,
    var orderPays: List<ReceiptOrderPay>?,
    var orderId: String?,
    var storePhone: String?,
    var manualPrint: Boolean?,
    var deviceName: String?,
    var bagTypeName: String?,
    var orderTerminal: Int,
    var isStockList: Boolean?,
    var strawText: String?,
    var itemCount: Int?,
    var breadCount: Int?,
    var standardProductCount: Int?,
    var goodsCount: Int?,
    var retailCount: Int?,
    var lightMealCount: Int?,
    var propertyPhone: String?,
    var supervisoryName: String?,
    var supervisoryPhone: String?,
    var isHongKong: Boolean = false,
    var showQrCodeFlag: Int?,
    var qrCodeTips: String?,
    var tipAmount: Float?,
    var languageCode: String?,
    var showCommunityFlag: Int?,
    var communityTips: String?,
    var communityQrCode: String?,
    var isOverseas: Boolean?,
    var actualBrandId: Int?,
    var enabledCoffee: String?,
    var countryCurrencyTag: String?,
    var taxTypeName: String?,
    var taxCompanyNumber: String?,
    var taxCode: String?,
    var taxRateStr: String?,
    var taxAmount: Float?,
    var secondChannelName: String?,
    var sendTime: String?,
    var thirdOrderNo: String?,
    var forkSpoonCount: Int?,
    var knifeCount: Int?,
    var droneDeliveryFlag: Int?,
    var receiptDisplayOrderType: String?,
    var customerCode: String?,
    var subList: List<Receipt>?,
    var customReceiptImageUrl: String?,
) : Bitmapable {
    // Short label built only from id. For example, id "A1" gives "<Receipt:A1>".
    override val readableCode: String
        get() = "<Receipt:$id>"

    // Builds the domestic receipt from R.layout.receipt_new, inflated with no parent. Each section
    // is filled in source order. Order matters because several late blocks override earlier
    // visibility or text: the channel 4/34/41 block, the showQrCodeFlag block and the hasSubList
    // block. Moving a section below or above them changes what prints.
    private fun toReceiptView(context: Context): View {
        // Serialises the whole receipt, including items and subList, to JSON on every render, so
        // the cost of this line grows with order size.
        Log.d("teaPrinter", "toReceiptView: receiptData=${GsonHolder.gson.toJson(this)}")
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.receipt_new, null)
        // Computed once. It gates both the summing of child counts below and the grouped section
        // near the end of the method.
        val hasSubList = !subList.isNullOrEmpty()
        // 顶部logo
        val headerImage = view.findViewById<ImageView>(R.id.ivReceiptHeaderImage)
        // Picks the default header logo by exact brandId match. Any brandId not listed keeps
        // R.drawable.receipt_logo.
        when (brandId) {
            26000141 -> headerImage.setImageResource(R.drawable.tg_receipt_logo)
            26000254 -> headerImage.setImageResource(R.drawable.naixuechayuan_logo)
            else -> headerImage.setImageResource(R.drawable.receipt_logo)
        }

        // Runs after the brandId switch, so actualBrandId 26000256 replaces whatever logo brandId
        // chose.
        if (actualBrandId == 26000256) {
            headerImage.setImageResource(R.drawable.receipt_logo_coffee)
        }
        // Gives the header image a 100 by 100 size for the same three ids that get special logos.
        // LayoutParams width and height are in pixels, not dp.
        if (brandId == 26000254 || brandId == 26000141 || actualBrandId == 26000256) {
            headerImage.layoutParams = headerImage.layoutParams.apply {
                width = 100
                height = 100
            }
        }

        // 订单产品数量
        var itemCount: Int = this.itemCount ?: 0;
        // These locals shadow the same-named properties. Below, a bare name reads the local and
        // this.x reads the field. A null field starts the local at 0.
        var breadCount: Int = this.breadCount ?: 0;
        var retailCount: Int = this.retailCount ?: 0;
        var goodsCount: Int = this.goodsCount ?: 0;
        var lightMealCount: Int = this.lightMealCount ?: 0;

        // Adds each child's counts to the parent's, with null counting as 0. For example, a parent
        // with itemCount 3 and breadCount 1 plus one child with itemCount 4 and breadCount 2 gives
        // totals of 7 and 3.
        if (hasSubList) {
            subList?.forEach {
                itemCount += it.itemCount ?: 0
                breadCount += it.breadCount ?: 0
                retailCount += it.retailCount ?: 0
                goodsCount += it.goodsCount ?: 0
                lightMealCount += it.lightMealCount ?: 0
            }
        }
        // 饮品
        val itemCountA = itemCount - breadCount - retailCount - goodsCount - lightMealCount
        // The drinks count is the total minus every other category. For example, 10 items with 2
        // bread, 1 retail, 1 goods and 1 light meal gives 5. If the categories add up to more than
        // itemCount, the result is negative and the row is hidden.
        if (itemCountA > 0) {
            view.findViewById<LinearLayout>(R.id.llReceiptTopCounter).visibility = View.VISIBLE
        } else {
            view.findViewById<LinearLayout>(R.id.llReceiptTopCounter).visibility = View.GONE
        }
        // The counter text is set even when its row is hidden. The same holds for the four
        // category rows below.
        view.findViewById<TextView>(R.id.tvReceiptTopLabelCounter).text = itemCountA.toString()
        // 面包
        if (breadCount > 0) {
            // Each category row is shown only when its count is above 0. A null field has already
            // become 0, so it hides the row.
            view.findViewById<LinearLayout>(R.id.llReceiptTopBreadLayout).visibility = View.VISIBLE
        } else {
            view.findViewById<LinearLayout>(R.id.llReceiptTopBreadLayout).visibility = View.GONE
        }
        view.findViewById<TextView>(R.id.tvReceiptTopBreadCounter).text = breadCount.toString()

        // 预包装零售
        if (retailCount > 0) {
            view.findViewById<LinearLayout>(R.id.llReceiptTopPreLayout).visibility = View.VISIBLE
        } else {
            view.findViewById<LinearLayout>(R.id.llReceiptTopPreLayout).visibility = View.GONE
        }
        view.findViewById<TextView>(R.id.tvReceiptTopPreCounter).text = retailCount.toString()

        // 零售商品
        if (goodsCount > 0) {
            view.findViewById<LinearLayout>(R.id.llReceiptTopRetailLayout).visibility = View.VISIBLE
        } else {
            view.findViewById<LinearLayout>(R.id.llReceiptTopRetailLayout).visibility = View.GONE
        }
        view.findViewById<TextView>(R.id.tvReceiptTopRetailCounter).text = goodsCount.toString()

        // 简餐
        if (lightMealCount > 0) {
            view.findViewById<LinearLayout>(R.id.llReceiptToplightMeaLayout).visibility =
                View.VISIBLE
        } else {
            view.findViewById<LinearLayout>(R.id.llReceiptToplightMeaLayout).visibility = View.GONE
        }
        view.findViewById<TextView>(R.id.tvReceiptToplightMealCounter).text =
            lightMealCount.toString()

        // Hong Kong stores get traditional-character headers here. Other stores keep the layout's
        // own texts unless the traditional-Chinese block further down applies.
        if (isHongKongStore()) {
            view.findViewById<TextView>(R.id.tvReceiptPhoneTitle).text = "門店服務熱線："
            view.findViewById<TextView>(R.id.tvReceiptProductNameTitle).text = "產品名稱"
            view.findViewById<TextView>(R.id.tvReceiptProductQuantityTitle).text = "數量"
            view.findViewById<TextView>(R.id.tvReceiptProductPriceTitle).text = "價格"
            view.findViewById<TextView>(R.id.tvReceiptProductTotalTitle).text = "合計"
        }

        val strawText = view.findViewById<TextView>(R.id.tvReceiptStrawText)
        // The straw line stays at the layout's default visibility when strawText is null or blank.
        if (!this.strawText.isNullOrBlank()) {
            strawText.visibility = View.VISIBLE
            strawText.text = this.strawText
        }
        // The knife icon and text appear only for a positive count, and the label is the prefix
        // plus the number. For example, knifeCount 1 gives "抹刀1". A null count is treated as 0 and
        // shows nothing.
        if ((knifeCount ?: 0) > 0) {
            val knifeIcon = view.findViewById<ImageView>(R.id.knifeIcon)
            knifeIcon.visibility = View.VISIBLE

            val knifeNum = view.findViewById<TextView>(R.id.knifeNum)
            knifeNum.visibility = View.VISIBLE
            knifeNum.text = "抹刀" + knifeCount
        }

        // Same rule as the knife row. For example, forkSpoonCount 2 gives "叉勺2".
        if ((forkSpoonCount ?: 0) > 0) {
            val forkIcon = view.findViewById<ImageView>(R.id.forkIcon)
            forkIcon.visibility = View.VISIBLE

            val forkNum = view.findViewById<TextView>(R.id.forkNum)
            forkNum.visibility = View.VISIBLE
            forkNum.text = "叉勺" + forkSpoonCount
        }
        Log.d("teaPrinter", "native: remark=$remark forkSpoonCount = ${forkSpoonCount ?: 0}")

        Log.d("teaPrinter", "native: remark=$remark")
        // The remark row and its divider are shown only for a non-blank remark. The label uses
        // traditional characters when isTraditionalChinese is true.
        if (!remark.isNullOrBlank()) {
            val printRemark = "${if (isTraditionalChinese()) "備註" else "备注"}: $remark"
            view.findViewById<TextView>(R.id.tvReceiptRemark).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tvReceiptRemark).text = printRemark
            view.findViewById<FrameLayout>(R.id.tvReceiptRemarkLine).visibility = View.VISIBLE
        }

        val receiptStoreNameView = view.findViewById<TextView>(R.id.tvReceiptStoreName)
        receiptStoreNameView.text = this.storeName

        val receiptCodeView = view.findViewById<TextView>(R.id.tvReceiptCode)
        // Only manualPrint == true adds the reprint marker, so null and false both print the plain
        // code.
        receiptCodeView.text = if (this.manualPrint == true) "${this.code}(重印)" else this.code

        // 无人机配送标识
        if (droneDeliveryFlag == 1) {
            // Only the value 1 shows the drone-delivery tag. Any other value, including null,
            // leaves the layout default.
            val wrj = view.findViewById<TextView>(R.id.tvWrj)
            wrj.visibility = View.VISIBLE
            wrj.text = if (isTraditionalChinese()) "無人機配送" else "无人机配送"
        }

        // A non-empty receiptDisplayOrderType replaces the whole channel calculation and is
        // printed as is (see the else branch).
        if (receiptDisplayOrderType.isNullOrEmpty()) {
            Log.d("teaPrinter", "channel=${this.channel}")
            val receiptChannelView = view.findViewById<TextView>(R.id.tvReceiptChannel)
            val packageText = "打包"
            // This special case needs channel 9, orderTerminal 10 and a non-empty deviceName all
            // at once. For type 1 it prints the device name plus the takeaway suffix. For any
            // other type it adds the packing or self-pickup word. For example, deviceName "K1",
            // type 0 and enjoyType 2 give "K1(打包)".
            if (this.channel == 9 && this.orderTerminal == 10 && !this.deviceName.isNullOrEmpty()) {
                Log.d("teaPrinter", "channel case1")
                receiptChannelView.text = if (this.type == 1) this.deviceName + "${if (isTraditionalChinese()) "(外賣)" else "(外卖)"}" else StringBuilder().let {
                    it.append(this.deviceName)
                    it.append('(')
                    it.append(if (this.enjoyType == 2) packageText else "自取")
                    it.append(')')
                    it.toString() }
            } else {
                Log.d("teaPrinter", "channel case2")
                // Maps the channel code to a fixed label. Most entries use type == 1 for delivery
                // and anything else for pickup. Channels 5, 28, 35, 26 and 30 ignore type. Any
                // unlisted channel prints an empty string. Channel 9 reaches this branch only when
                // the device-name case above did not match.
                receiptChannelView.text = when (this.channel) {
                    4, 27, 34 -> {
                        if (this.type == 1) {
                            "美团(外卖)"
                        } else {
                            "美团(自取)"
                        }
                    }
                    41 -> if (this.type == 1) "美团闪购(外卖)" else "美团闪购(自取)"
                    5, 28, 35 -> "淘宝闪购(外卖)"
                    7 -> {
                        "大众点评(" + (if (this.enjoyType == 2) packageText else "自取") + ")"
                    }
                    9 -> {
                        if (this.type == 1) {
                            if (isTraditionalChinese()) "自營(外賣)" else "自营(外卖)"
                        } else {
                            "${if (isTraditionalChinese()) "自營" else "自营"}(${if (this.enjoyType == 2) packageText else "自取"})"
                        }
                    }
                    10 -> "同步时(${if (this.enjoyType == 2) packageText else "自取"})"
                    11 -> if (this.type == 1) "企迈(外卖)" else "企迈(自取)"

                    29 -> if (this.type == 1) "美团点评(外卖)" else "美团点评(自取)"
                    26 -> "澳覓"
                    30 -> "京东秒送(外卖)"
                    31 -> if (this.type == 1) "抖音(外卖)" else "抖音(自取)"
                    32 -> "抖音(${if (this.enjoyType == 2) packageText else "自取"})"
                    else -> ""
                }
            }
        } else {
            view.findViewById<TextView>(R.id.tvReceiptChannel).text = receiptDisplayOrderType

        }

        val orderTimeView = view.findViewById<TextView>(R.id.tvReceiptOrderTime)
        // The order time is always printed. Its label switches between simplified and traditional
        // characters.
        orderTimeView.text = "${if (isTraditionalChinese()) "下單時間" else "下单时间"}：${this.orderTime}"
        // The bag type and third-party order number rows stay hidden unless their fields are
        // non-blank.
        if (!this.bagTypeName.isNullOrBlank()) {
            val bagTypeNameView = view.findViewById<TextView>(R.id.tvReceiptBagTypeName)
            bagTypeNameView.visibility = View.VISIBLE
            bagTypeNameView.text = bagTypeName
        }
        if (!this.thirdOrderNo.isNullOrBlank()) {
            val thirdOrderNoView = view.findViewById<TextView>(R.id.tvThirdOrderNo)
            thirdOrderNoView.visibility = View.VISIBLE
            thirdOrderNoView.text = "三方单号：${this.thirdOrderNo}"
        }

        if (!this.eta.isNullOrBlank()) {
            // The estimate label is built from three parts. For example, a simplified receipt with
            // type 1 prints "预计送达时间: " followed by eta. Type 0 uses the pickup word instead.
            val etaTypeText = if (this.type == 1) {
                if (isTraditionalChinese()) "送達" else "送达"
            } else {
                "取餐"
            }

            val receiptDTView = view.findViewById<TextView>(R.id.tvReceiptDeliveryTime)
            receiptDTView.visibility = View.VISIBLE
            receiptDTView.text = "${if (isTraditionalChinese()) "預計" else "预计"}$etaTypeText${if (isTraditionalChinese()) "時間" else "时间"}: ${this.eta}"
        }

        // The separate send-time row is shown only for channels 4, 5, 34, 35 and 41, and only when
        // sendTime is non-blank. For type 1 the label is the immediate-delivery wording. For any
        // other type it is the pickup-time wording.
        if (!this.sendTime.isNullOrBlank() && (this.channel == 4 || this.channel == 5 || this.channel == 35 || this.channel == 34 || this.channel == 41)) {
            val etaText = if (this.type == 1) {
                if (isTraditionalChinese()) "立即送達時間" else "立即送达时间"
            } else {
                if (isTraditionalChinese()) "預計取餐時間" else "预计取餐时间"
            }
            val sendTimeView = view.findViewById<TextView>(R.id.tvReceiptMTDeliveryTime)
            sendTimeView.visibility = View.VISIBLE
            sendTimeView.text = "$etaText: ${this.sendTime}"
        }

        // Hong Kong stores skip this block, so the delivery-type view keeps its layout text. Only
        // an exact bookType of "预约" is bolded.
        if (!isHongKongStore()) {
            val deliveryTypeView = view.findViewById<TextView>(R.id.tvReceiptDeliveryType)
            deliveryTypeView.text = bookType

            if (bookType == "预约") {
                deliveryTypeView.setTypeface(deliveryTypeView.typeface, Typeface.BOLD)
            }
        }

        // The order id row is shown only for a non-blank orderId.
        if (!this.orderId.isNullOrBlank()) {
            val orderIdView = view.findViewById<TextView>(R.id.tvReceiptOrderId)
            orderIdView.visibility = View.VISIBLE
            orderIdView.text = "${if (isTraditionalChinese()) "單號" else "单号"}: ${this.orderId}"
        }

        // The store phone and property phone rows are revealed only when their numbers are
        // non-blank, and the numbers are printed in bold.
        if (!this.storePhone.isNullOrBlank()) {
            view.findViewById<LinearLayout>(R.id.llReceiptStorePhoneHint).visibility = View.VISIBLE
            val storePhoneHintTextView =
                view.findViewById<TextView>(R.id.tvReceiptStorePhoneHintText)
            storePhoneHintTextView.setTypeface(storePhoneHintTextView.typeface, Typeface.BOLD)
            storePhoneHintTextView.text = storePhone
        }

        if (!this.propertyPhone.isNullOrBlank()) {
            view.findViewById<LinearLayout>(R.id.llReceiptPropertyPhone).visibility = View.VISIBLE
            val propertyPhoneText = view.findViewById<TextView>(R.id.tvReceiptPropertyPhoneText)
            propertyPhoneText.setTypeface(propertyPhoneText.typeface, Typeface.BOLD)
            propertyPhoneText.text = propertyPhone
        }

        // The supervisory row needs both the name and the phone. If either is blank, the whole row
        // stays at its layout default. The name becomes the row title, followed by a full-width
        // colon.
        if (!this.supervisoryName.isNullOrBlank() && !this.supervisoryPhone.isNullOrBlank()) {
            view.findViewById<LinearLayout>(R.id.llReceiptSupervisoryPhone).visibility =
                View.VISIBLE
            val supervisoryNameText =
                view.findViewById<TextView>(R.id.tvReceiptSupervisoryPhoneTitle)
            supervisoryNameText.text = "${supervisoryName}："

            val supervisoryPhoneText =
                view.findViewById<TextView>(R.id.tvReceiptSupervisoryPhoneText)
            supervisoryPhoneText.setTypeface(supervisoryPhoneText.typeface, Typeface.BOLD)
            supervisoryPhoneText.text = supervisoryPhone
        }

        // Adds a view for every item and works out the footer totals at the same time.
        val itemsLayout = view.findViewById<LinearLayout>(R.id.llReceiptItems)
        var productQuantity = 0
        var productTotalPrice = 0.0f
        items.forEach {
            // Items flagged isExclude still print but do not count toward the quantity.
            if (!it.isExclude) {
                productQuantity += it.quantity
            }

            // Group items add no price of their own. Otherwise the item's price is added once and
            // is not multiplied by its quantity.
            if (!it.isGroupItem) {
                productTotalPrice += it.price
            }

            itemsLayout.addView(it.toReceiptView(context))

            val requirementObjects = it.requirementObjects

            // Each requirement adds its requirementsTotalPrice times the parent item's quantity,
            // and group items add nothing. For example, an item with price 12.0 and quantity 3
            // plus one requirement of 2.0 adds 12 + 6 = 18.0. Requirement rows are added for group
            // items as well.
            if (!requirementObjects.isNullOrEmpty()) {
                val q = it.quantity
                requirementObjects.forEach { requirement ->
                    if (!it.isGroupItem) {
                        productTotalPrice += requirement.requirementsTotalPrice * q
                    }
                    itemsLayout.addView(
                        requirement.toView(
                            context,
                            q,
                            it.isGroupItem
                        )
                    )
                }
            }
        }

        // Runs after the Hong Kong block and covers every traditional-Chinese case, including Hong
        // Kong stores. It also sets the phone and property-phone titles.
        if (isTraditionalChinese()) {
            view.findViewById<TextView>(R.id.tvReceiptProductNameTitle).text = "產品名稱"
            view.findViewById<TextView>(R.id.tvReceiptProductQuantityTitle).text = "數量"
            view.findViewById<TextView>(R.id.tvReceiptProductPriceTitle).text = "價格"
            view.findViewById<TextView>(R.id.tvReceiptPhoneTitle).text = "門店熱線: "
            view.findViewById<TextView>(R.id.tvReceiptPropertyPhoneTitle).text = "物業客服電話: "
        }

        view.findViewById<TextView>(R.id.tvReceiptProductTotalQuantity).text =
            productQuantity.toString()
        // Always prints two decimals. For example, 18.0f prints "18.00" and an empty item list
        // prints "0.00".
        val formatter = DecimalFormat("0.00")
        view.findViewById<TextView>(R.id.tvReceiptProductTotalPrice).text =
            formatter.format(productTotalPrice)

        if (isTraditionalChinese()) {
            view.findViewById<TextView>(R.id.tvReceiptProductTotalTitle).text = "合計"
        }

        val priceItemsLayout = view.findViewById<LinearLayout>(R.id.llReceiptPriceItems)
        // Price rows print in the order they are added: delivery and packing fees (type 1 only),
        // then discounts, the optional amount-due row, payments, tip, and for some channels the
        // member block.
        if (this.type == 1) {
            priceItemsLayout.addView(
                ReceiptDiscount(
                    if (isTraditionalChinese()) "配送費" else "配送费",
                    this.deliveryFee
                ).toView(context)
            )
            priceItemsLayout.addView(
                ReceiptDiscount(
                    if (isTraditionalChinese()) "打包費" else "打包费",
                    this.packingFee
                ).toView(context)
            )
        }

        this.discountItems?.forEach {
            priceItemsLayout.addView(it.toView(context))
        }

        if (!orderPays.isNullOrEmpty()) {
            val localOrderPays = orderPays!!
            // For channel 10, a payment of type 11 adds a bold amount-due row showing totalPrice
            // ahead of the payment rows. Every payment then gets its own bold row, in list order.
            val lackPay = localOrderPays.find {
                it.paymentType == 11
            }

            if (channel == 10 && lackPay != null) {
                priceItemsLayout.addView(
                    BoldReceiptDiscount(
                        "应付",
                        totalPrice
                    ).toView(context)
                )

            }

            localOrderPays.forEach {
                priceItemsLayout.addView(
                    BoldReceiptDiscount(
                        it.paymentTypeName,
                        it.paymentAmount
                    ).toView(context)
                )
            }
        }

        val tipAmount = this.tipAmount
        // The tip must be strictly above 0.01 to print, so a tip of exactly 0.01 or of 0 is left
        // out.
        if (tipAmount != null && tipAmount > 0.01f) {
            val tipDiscount =
                ReceiptDiscount(if (isTraditionalChinese()) "小費" else "小费", tipAmount)
            priceItemsLayout.addView(tipDiscount.toView(context))
        }

        // Channels 9, 10 and 11 get a divider plus a member line. A null memberName prints "-",
        // and the phone shows only its last four characters via getPhoneNumberSuffix.
        if (this.channel == 9 || this.channel == 10 || this.channel == 11) {
            priceItemsLayout.addView(
                LayoutInflater.from(context).inflate(
                    R.layout.divider,
                    null
                )
            )
            val memberView = LayoutInflater.from(context).inflate(
                R.layout.double_evenly_divided_text,
                null
            )
            memberView.findViewById<TextView>(R.id.tvReceiptDoubleFirst).text =
                "${if (isTraditionalChinese()) "會員" else "会员"}: ${this.memberName ?: '-'}"
            memberView.findViewById<TextView>(R.id.tvReceiptDoubleSecond).text =
                "${if (isTraditionalChinese()) "手機尾號" else "手机尾号"}: ${getPhoneNumberSuffix(this.memberPhone)}"
            priceItemsLayout.addView(memberView)
        }

        // The receiver section applies to any type 1 order, and to the listed channels whatever
        // their type.
        if (this.type == 1 || listOf(4, 41, 5, 27, 28, 29, 30, 31, 34, 35).contains(this.channel)) {
            if (!this.receiverName.isNullOrBlank()) {
                // add receiver
                view.findViewById<LinearLayout>(R.id.tvReceiverInfo).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tvReceiverUser).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tvReceiverUser).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tvReceiverUser).text =
                    "${if (isTraditionalChinese()) "聯係人" else "联系人"}: ${this.receiverName}"
            }

            if (!this.receiverPhone.isNullOrBlank()) {
                // For channels 9 and 11, characters 3 to 6 of the phone are replaced by four
                // asterisks. For example, "12345678901" becomes "123****8901", and phones of 7
                // characters or fewer are unchanged. The masked value is written back into
                // receiverPhone, so later reads of this object and any later render see it.
                if (this.channel == 9 || this.channel == 11) {
                    val phone = this.receiverPhone!!
                    if (phone.length > 7) {
                        this.receiverPhone = phone.replaceRange(3, 7, "****")
                    }
                }
                view.findViewById<LinearLayout>(R.id.tvReceiverInfo).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tvReceiverPhone).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tvReceiverPhone).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tvReceiverPhone).text =
                    "${if (isTraditionalChinese()) "電話" else "电话"}: ${this.receiverPhone}"
            }

            if (!this.receiverAddress.isNullOrBlank()) {
                // add address
                view.findViewById<TextView>(R.id.tvReceiverAddress).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tvReceiverAddress).text =
                    "地址: ${this.receiverAddress}"

            }

            // The divider under the receiver section appears when at least one of name, phone or
            // address is non-blank.
            if (!this.receiverName.isNullOrBlank() || !this.receiverPhone.isNullOrBlank() || !this.receiverAddress.isNullOrBlank()) {
                view.findViewById<FrameLayout>(R.id.tvReceiverInfoLine).visibility = View.VISIBLE
            }

            // The note row and its divider are shown only for a non-blank note. The showQrCodeFlag
            // block later can hide this divider again.
            if (!this.note.isNullOrBlank()) {
                view.findViewById<TextView>(R.id.tvReceiptSingleLineText).visibility =
                    View.VISIBLE
                view.findViewById<TextView>(R.id.tvReceiptSingleLineText).text = this.note
                view.findViewById<FrameLayout>(R.id.tvReceiptSingleLine).visibility = View.VISIBLE
            }
        }

        // Takes the first payment whose type is 84, 85 or 86. For Hong Kong stores only, it prints
        // that payment's six terminal fields, one per line, each ending in a newline.
        val haveHongKongPayItem = orderPays?.find {
            it.paymentType == 84 || it.paymentType == 85 || it.paymentType == 86
        }
        if (isHongKongStore() && haveHongKongPayItem != null) {
            val paymentInfoLayout =
                view.findViewById<LinearLayout>(R.id.llReceiptHongKongPaymentInfo)
            paymentInfoLayout.visibility = View.VISIBLE
            val paymentInfo = paymentInfoLayout.findViewById<TextView>(R.id.tvReceiptHongKongPaymentInfo)
            paymentInfo.text = buildString {
                append("交易類別: ${haveHongKongPayItem.transactionType}\n")
                append("終端編號: ${haveHongKongPayItem.terminalId}\n")
                append("商戶編號: ${haveHongKongPayItem.mid}\n")
                append("流水號: ${haveHongKongPayItem.traceNo}\n")
                append("交易單號: ${haveHongKongPayItem.orderNo}\n")
                append("參考號: ${haveHongKongPayItem.rrn}\n")
            }
        }


        // When showQrCodeFlag is 1, the tips text and QR code are always shown. The !! calls
        // require qrCodeTips and qrCodeUrl to be non-null, or a NullPointerException ends the
        // render. Otherwise a QR code is made only when isNayuki() is false, brandId is not
        // 23333000, the URL is non-blank and the store is not in Hong Kong. Both paths request a
        // 200 by 200 bitmap.
        if (this.showQrCodeFlag == 1) {
            view.findViewById<TextView>(R.id.tips).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tips).text = qrCodeTips!!
            val qrCodeBitmap =
                BarcodeCreator.create2DQrBitmap(this.qrCodeUrl!!, 200, 200)
            view.findViewById<ImageView>(R.id.ivReceiptQrCodeImage).setImageBitmap(
                qrCodeBitmap
            )

        } else if (!isNayuki() && 23333000 != this.brandId) {
            if (!this.qrCodeUrl.isNullOrBlank() && !isHongKongStore()) {
                val qrCodeBitmap =
                    BarcodeCreator.create2DQrBitmap(this.qrCodeUrl!!, 200, 200)
                view.findViewById<ImageView>(R.id.ivReceiptQrCodeImage).setImageBitmap(
                    qrCodeBitmap
                )
            }
        }

        // 显示社群二维码
        if ((showCommunityFlag == 1) && !isTraditionalChinese()) {
            // The community QR code is used only when the flag is 1, the receipt is not
            // traditional Chinese and no custom receipt image is set. communityTips!! sits outside
            // the try, so a null there ends the render.
            if (customReceiptImageUrl.isNullOrBlank()) {
                view.findViewById<LinearLayout>(R.id.showCommunity).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.communityTips).text = communityTips!!
                val qrCodeBitmap = view.findViewById<ImageView>(R.id.communityQrCodeImage)
                try {
                    // Loads a cached file named by passing communityQrCode through toMD5() under
                    // filesDir/receiptCommunityQrCode/. decodeFile returns null for a missing
                    // file, which leaves the image empty. A null communityQrCode throws inside the
                    // try and is only printed.
                    val pathName = "${context.filesDir}/receiptCommunityQrCode/"
                    val fileName = pathName + communityQrCode!!.toMD5()
                    val bitmap = BitmapFactory.decodeFile(fileName)
                    qrCodeBitmap.setImageBitmap(bitmap)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // Shows the footer image area for brand 26000252 when no custom image is set. The bitmap
        // itself is set later by the images loop.
        if ((brandId == 26000252) && customReceiptImageUrl.isNullOrBlank()) {
            view.findViewById<LinearLayout>(R.id.llFooterImage).visibility = View.VISIBLE
            val footerImageView = view.findViewById<ImageView>(R.id.ivReceiptFooterImage)
            footerImageView.visibility = View.VISIBLE
        }

        // The custom image uses the same cache scheme, with customReceiptImageUrl passed through
        // toMD5() under filesDir/customReceiptImageUrl/. A missing file yields a null bitmap, and
        // exceptions are printed and ignored.
        if (!this.customReceiptImageUrl.isNullOrBlank()) {
            view.findViewById<ImageView>(R.id.customReceiptImageUrl).visibility = View.VISIBLE
            val customReceiptImageUrlView = view.findViewById<ImageView>(R.id.customReceiptImageUrl)
            try {
                val pathName = "${context.filesDir}/customReceiptImageUrl/"
                val fileName = pathName + customReceiptImageUrl!!.toMD5()
                val bitmap = BitmapFactory.decodeFile(fileName)
                customReceiptImageUrlView.setImageBitmap(bitmap)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // The divider above the footer image is hidden when there is no remark, unless the brand
        // is 26000252.
        if (this.remark.isNullOrBlank() && (this.brandId != 26000252)) {
            view.findViewById<FrameLayout>(R.id.llFooterImageDivider).visibility = View.GONE
        }

        // Only materialPositionNew 1 and 2 do anything. Position 1 with text sets the header text,
        // and when several entries match, the last one wins. Position 2 loads a footer image from
        // its locationPath, but only when no custom image is set, materialUrl is non-empty and the
        // file exists. Any other position is skipped.
        images?.forEach {
            val materialPositionNew = it.materialPositionNew
            val text = it.materialText

            if (materialPositionNew == 1 && !text.isNullOrEmpty()) {
                view.findViewById<TextView>(R.id.ivReceiptHeaderText).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.ivReceiptHeaderText).text = it.materialText ?: ""
            }

            if (materialPositionNew != 2) {
                return@forEach
            }

            val materialUrl = it.materialUrl
            if (customReceiptImageUrl.isNullOrBlank() && !materialUrl.isNullOrEmpty()) {
                val imageView = view.findViewById<ImageView>(R.id.ivReceiptFooterImage)
                val locationPath = it.locationPath

                if (!locationPath.isNullOrEmpty()) {
                    try {
                        val file = File(locationPath)
                        if (file.exists()) {
                            // Loading failures are swallowed, so a bad file leaves the footer area
                            // as it was. With several position-2 entries, the last one that loads
                            // is what prints.
                            val bitmap = BitmapFactory.decodeFile(locationPath)
                            view.findViewById<LinearLayout>(R.id.llFooterImage).visibility =
                                View.VISIBLE
                            imageView.setImageBitmap(bitmap)
                        }
                    } catch (e: Exception) {
                        // 图片加载失败时忽略
                    }
                }
            }
        }

        // Runs after all price and address sections, so for channels 4, 34 and 41 it blanks the
        // total price and hides the price rows and receiver address, whatever was filled in
        // earlier.
        if (channel == 4 || channel == 34 || channel == 41) {
            view.findViewById<TextView>(R.id.tvReceiptProductTotalPrice).text = ""
            view.findViewById<LinearLayout>(R.id.llReceiptPriceItems).visibility = View.GONE
            view.findViewById<TextView>(R.id.tvReceiverAddress).visibility = View.GONE
        }

        // When showQrCodeFlag is not 1, the tips and the QR image view are hidden here whatever
        // was set above. The divider shown for a note is also hidden unless a property phone is
        // present.
        if (this.showQrCodeFlag != 1) {
            view.findViewById<TextView>(R.id.tips).visibility = View.GONE
            view.findViewById<ImageView>(R.id.ivReceiptQrCodeImage).visibility = View.GONE
            if (this.propertyPhone.isNullOrBlank()) {
                view.findViewById<FrameLayout>(R.id.tvReceiptSingleLine).visibility = View.GONE
            }
        }

        // The grouped layout for a receipt with children. It hides the main product section and
        // the single QR code, shrinks the code text to 35 px and replaces it with a summary of all
        // orders.
        if (hasSubList) {
            view.findViewById<TextView>(R.id.elehot_tip).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tvReceiptCode).setTextSize(TypedValue.COMPLEX_UNIT_PX, 35f)
            view.findViewById<ImageView>(R.id.ivReceiptQrCodeImage).visibility = View.GONE

            val receiptCodeView = view.findViewById<TextView>(R.id.tvReceiptCode)
            receiptCodeView.visibility = View.VISIBLE
            // The first line is the prefix plus customerCode. The second line is customerCode
            // followed by each child's code and bread count. For example, codes "A", "B" (bread 2)
            // and "C" (bread null) give "A B-2面包 C-0面包". A null customerCode prints as "null".
            receiptCodeView.text = "淘宝闪购拼团" + customerCode + "\n" + customerCode + ' '  + (subList?.joinToString(" ") {
                "${it.customerCode}-${it.breadCount ?: 0}面包"
            } ?: "")
            view.findViewById<TextView>(R.id.tvReceiptRemark).visibility = View.GONE

            val mainProduct = view.findViewById<LinearLayout>(R.id.mainProduct)
            mainProduct.visibility = View.GONE

            val listView = view.findViewById<LinearLayout>(R.id.eleReceiptItems)
            listView.visibility = View.VISIBLE
            // Adds one item block and one QR block for the parent, then one of each per child in
            // subList order. Every receipt involved needs a non-null qrCodeUrl for
            // toReceiptQrCode.
            listView.addView(toReceiptItem(this).toView(context))
            subList?.forEach {
                listView.addView(toReceiptItem(it).toView(context))
            }

            val qrCodes = view.findViewById<LinearLayout>(R.id.qrCodeImageView)
            qrCodes.visibility = View.VISIBLE
            qrCodes.addView(toReceiptQrCode(this).toView(context))
            subList?.forEach {
                qrCodes.addView(toReceiptQrCode(it).toView(context))
            }
        }

        Log.d("teaPrinter", "android view created")
        return view
    }

    // Picks the builder, checking isStockList before isOverseas. The view is measured at exactly
    // the paper width with an unspecified height, so it takes its full content height. It is then
    // laid out and drawn into a new ARGB_8888 bitmap. Measure must come before layout, and layout
    // before draw. That bitmap costs 4 bytes per pixel; for example, a 500 by 2000 view needs
    // 4,000,000 bytes.
    override fun toRotatedBitmap(context: Context): Bitmap {
        val v = when {
            isStockList == true -> toProductListView(context)
            isOverseas == true -> toOverseasReceiptView(context)
            else -> toReceiptView(context)
        }
        Log.d("teaPrinter", "creating bitmap from view...")
        val width =
            context.resources.getDimension(R.dimen.receiptPaperWidth).roundToInt()
        v.measure(
            View.MeasureSpec.makeMeasureSpec(
                width,
                View.MeasureSpec.EXACTLY
            ),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        v.layout(0, 0, v.measuredWidth, v.measuredHeight)
        val b = Bitmap.createBitmap(
            v.measuredWidth, v.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        v.draw(Canvas(b))
        Log.d("teaPrinter", "bitmap created: width=${v.measuredWidth}, height=${v.measuredHeight}")
        return b
    }

    // The same view-to-bitmap steps as toRotatedBitmap, plus a copy passed to
    // BitmapUtils.saveBitmap under the fixed name "abc.jpg". Every receipt therefore uses that one
    // name.
    override fun toBitmap(context: Context): Bitmap {
        Log.d("teaPrinter", "languageCode=${languageCode}")

        val v = when {
            isStockList == true -> toProductListView(context)
            isOverseas == true -> toOverseasReceiptView(context)
            else -> toReceiptView(context)
        }
        val width =
            context.resources.getDimension(R.dimen.receiptPaperWidth).roundToInt()
        v.measure(
            View.MeasureSpec.makeMeasureSpec(
                width,
                View.MeasureSpec.EXACTLY
            ),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        v.layout(0, 0, v.measuredWidth, v.measuredHeight)
        val b = Bitmap.createBitmap(
            v.measuredWidth, v.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        val c = Canvas(b)
        v.draw(c)
        Log.d("teaPrinter", "bitmap created: width=${v.measuredWidth}, height=${v.measuredHeight}")
        val bitmapName = "abc.jpg";
        BitmapUtils.saveBitmap(bitmapName, b, context);
        return b
    }

    private fun isHongKongStore(): Boolean {
        return isHongKong
    }

    // True for Hong Kong stores, or when languageCode exactly equals one of the three codes. A
    // null code, or a different spelling such as a hyphenated one, gives false.
    private fun isTraditionalChinese(): Boolean {
        return isHongKongStore() || languageCode in listOf("zh_HK", "zh_MO", "zh_TW")
    }

    // Builds the overseas receipt from R.layout.overseas_receipt. Labels come from IntlLocal.data,
    // and channel codes use a separate numbering. This path ignores subList and adds tax and
    // store-address rows. It is reached only when isOverseas is true and isStockList is not.
    private fun toOverseasReceiptView(context: Context): View {
        Log.d("teaPrinter", "toReceiptView: ${countryCurrencyTag.isNullOrEmpty()}  receiptData=${GsonHolder.gson.toJson(this)}")
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.overseas_receipt, null)

        // 饮品
        val itemCount = itemCount ?: 0
        val breadCount = breadCount ?: 0
        val retailCount = retailCount ?: 0
        val goodsCount = goodsCount ?: 0
        val lightMealCount = lightMealCount ?: 0
        // Same drinks count as the domestic path but without child counts. For example, 6 items
        // with 1 bread and 1 retail gives 4.
        val itemCountA = itemCount - breadCount - retailCount - goodsCount - lightMealCount
        if (itemCountA > 0) {
            view.findViewById<LinearLayout>(R.id.llReceiptTopCounter).visibility = View.VISIBLE
        } else {
            view.findViewById<LinearLayout>(R.id.llReceiptTopCounter).visibility = View.GONE
        }
        view.findViewById<TextView>(R.id.tvReceiptTopLabelCounter).text = itemCountA.toString()
        // 面包
        if (breadCount > 0) {
            view.findViewById<LinearLayout>(R.id.llReceiptTopBreadLayout).visibility = View.VISIBLE
        } else {
            view.findViewById<LinearLayout>(R.id.llReceiptTopBreadLayout).visibility = View.GONE
        }
        view.findViewById<TextView>(R.id.tvReceiptTopBreadCounter).text = breadCount.toString()

        // 预包装零售
        if (retailCount > 0) {
            view.findViewById<LinearLayout>(R.id.llReceiptTopPreLayout).visibility = View.VISIBLE
        } else {
            view.findViewById<LinearLayout>(R.id.llReceiptTopPreLayout).visibility = View.GONE
        }
        view.findViewById<TextView>(R.id.tvReceiptTopPreCounter).text = retailCount.toString()

        // 零售商品
        if (goodsCount > 0) {
            view.findViewById<LinearLayout>(R.id.llReceiptTopRetailLayout).visibility = View.VISIBLE
        } else {
            view.findViewById<LinearLayout>(R.id.llReceiptTopRetailLayout).visibility = View.GONE
        }
        view.findViewById<TextView>(R.id.tvReceiptTopRetailCounter).text = goodsCount.toString()

        // 简餐
        if (lightMealCount > 0) {
            view.findViewById<LinearLayout>(R.id.llReceiptToplightMeaLayout).visibility =
                View.VISIBLE
        } else {
            view.findViewById<LinearLayout>(R.id.llReceiptToplightMeaLayout).visibility = View.GONE
        }
        view.findViewById<TextView>(R.id.tvReceiptToplightMealCounter).text =
            lightMealCount.toString()

        view.findViewById<TextView>(R.id.tvReceiptProductNameTitle).text =
            IntlLocal.data.printerProductName
        view.findViewById<TextView>(R.id.tvReceiptProductQuantityTitle).text =
            IntlLocal.data.printerQuantity
        // Adds the currency tag in brackets when present. For example, tag "X" gives the price
        // title followed by "(X)".
        view.findViewById<TextView>(R.id.tvReceiptProductPriceTitle).text =
            if (countryCurrencyTag.isNullOrEmpty()) IntlLocal.data.printerPrice
            else IntlLocal.data.printerPrice + "(" + countryCurrencyTag + ")"
        view.findViewById<TextView>(R.id.tvReceiptProductTotalTitle).text =
            IntlLocal.data.printerTotal

        Log.d("teaPrinter", "native: remark=$remark")
        // Uses isNullOrEmpty, so a whitespace-only remark still prints here, unlike the blank
        // check on the domestic path.
        if (!remark.isNullOrEmpty()) {
            view.findViewById<LinearLayout>(R.id.llReceiptRemark).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tvReceiptRemark).text =
                IntlLocal.data.printerRemark + ": " + remark
        }

        if (!taxCompanyNumber.isNullOrEmpty()) {
            val taxCompanyTextView = view.findViewById<TextView>(R.id.taxCompany)
            taxCompanyTextView.text =
                IntlLocal.data.printerTaxCompany + ": " + (taxCompanyNumber ?: "")
        }

        if (!taxCode.isNullOrEmpty()) {
            val taxCodeTextView = view.findViewById<TextView>(R.id.taxCode)
            // The tax code label is a fixed English string, not taken from IntlLocal.data.
            taxCodeTextView.text = "SST Registration No: " + (taxCode ?: "")
        }

        val receiptStoreNameView = view.findViewById<TextView>(R.id.tvReceiptStoreName)
        receiptStoreNameView.text = storeName

        if (!storeAddress.isNullOrBlank()) {
            val receiptStoreAddressView = view.findViewById<TextView>(R.id.tvReceiptStoreAddress)
            receiptStoreAddressView.visibility = View.VISIBLE
            receiptStoreAddressView.text = storeAddress
        }

        if (!storePhone.isNullOrBlank()) {
            val receiptStorePhone = view.findViewById<TextView>(R.id.tvReceiptStorePhone)
            receiptStorePhone.visibility = View.VISIBLE
            receiptStorePhone.text = storePhone
        }

        val receiptCodeView = view.findViewById<TextView>(R.id.tvReceiptCode)
        receiptCodeView.text =
            if (manualPrint == true) "$code(" + IntlLocal.data.printerReprint + ")" else code

        Log.d("teaPrinter", "channel=${channel}")
        // Delivery wording: type 1 means takeaway, otherwise enjoyType 2 means packaging, and
        // anything else means self-pickup. The self-operated label and the bracket-only form are
        // both built from it.
        val delivery = if (type == 1) IntlLocal.data.printerTakeaway else
            if (enjoyType == 2) IntlLocal.data.printerPackaging else IntlLocal.data.printerSelfPickup

        val deliveryType = IntlLocal.data.printerSelfOperated + "(" + delivery + ")"
        val deliveryTypePackAge = "(" + delivery + ")"

        // Channels 10, 20 and 30 all print the self-operated label whatever the type. For channel
        // 70, a null secondChannelName prints as "null". Unlisted channels print an empty string.
        view.findViewById<TextView>(R.id.tvReceiptChannel).text = when (channel) {
            10 -> {
                if (type == 1) deliveryType
                else deliveryType
            }

            20 -> {
                if (type == 1) deliveryType
                else deliveryType
            }

            30 -> {
                if (type == 1) deliveryType
                else deliveryType
            }

            40 -> if (type == 1) IntlLocal.data.printerMeituan + "(" + IntlLocal.data.printerTakeaway + ")"
            else IntlLocal.data.printerMeituan + "(" + IntlLocal.data.printerSelfPickup + ")"

            50 -> IntlLocal.data.printerEleme + "(" + IntlLocal.data.printerTakeaway + ")"

            60 -> if (type == 1) IntlLocal.data.printerDouyin + "(" + IntlLocal.data.printerTakeaway + ")"
            else IntlLocal.data.printerDouyin + "(" + IntlLocal.data.printerSelfPickup + ")"

            70 -> if (type == 1) this.secondChannelName + "(" + IntlLocal.data.printerTakeaway + ")"
            else this.secondChannelName + "(" + IntlLocal.data.printerSelfPickup + ")"

            else -> ""
        }

        // Runs after the mapping, so channel 20 becomes "POS" plus the bracketed delivery word, or
        // the device name plus it when deviceName is non-empty.
        if (this.channel == 20) {
            view.findViewById<TextView>(R.id.tvReceiptChannel).text = "POS" + deliveryTypePackAge
            if (!this.deviceName.isNullOrEmpty()) {
                Log.d("teaPrinter", "channel case1")
                view.findViewById<TextView>(R.id.tvReceiptChannel).text =
                    this.deviceName + deliveryTypePackAge
            }
        }

        val orderTimeView = view.findViewById<TextView>(R.id.tvReceiptOrderTime)
        orderTimeView.text = IntlLocal.data.printerOrderTime + "：${this.orderTime}"

        // The label comes from type alone, with IntlLocal delivery wording for type 1 and pickup
        // wording otherwise. It is followed by ": " and eta.
        if (!eta.isNullOrBlank()) {
            val etaTypeText = if (type == 1) {
                IntlLocal.data.printerReceiptDelivery
            } else {
                IntlLocal.data.printerReceiptPickup
            }

            val receiptDTView = view.findViewById<TextView>(R.id.tvReceiptDeliveryTime)
            receiptDTView.visibility = View.VISIBLE
            receiptDTView.text = "$etaTypeText: $eta"
        }

        // Unlike the domestic path, bookType is always printed here, with no Hong Kong check and
        // no bolding.
        val deliveryTypeView = view.findViewById<TextView>(R.id.tvReceiptDeliveryType)
        deliveryTypeView.text = bookType

        if (!this.orderId.isNullOrBlank()) {
            val orderIdView = view.findViewById<TextView>(R.id.tvReceiptOrderId)
            orderIdView.visibility = View.VISIBLE
            orderIdView.text =
                IntlLocal.data.printerOrderNumber + ": $orderId"
        }

        val itemsLayout = view.findViewById<LinearLayout>(R.id.llReceiptItems)
        var productQuantity = 0
        var productTotalPrice = 0.0f
        items.forEach {
            if (!it.isExclude) {
                productQuantity += it.quantity
            }

            if (!it.isGroupItem) {
                productTotalPrice += it.price
            }

            itemsLayout.addView(it.toReceiptView(context))

            val requirementObjects = it.requirementObjects

            if (!requirementObjects.isNullOrEmpty()) {
                val q = it.quantity
                requirementObjects.forEach { requirement ->
                    if (!it.isGroupItem) {
                        // This method runs only when isOverseas is true, so the multiplier is 1
                        // and each requirement adds its total once. For example, price 12.0,
                        // quantity 3 and a requirement of 2.0 give 14.00, against 18.00 on the
                        // domestic path.
                        productTotalPrice += requirement.requirementsTotalPrice * (if (this.isOverseas == true) 1 else q)
                    }
                    itemsLayout.addView(
                        requirement.toView(
                            context,
                            q,
                            it.isGroupItem,
                            false,
                            true
                        )
                    )
                }
            }
        }

        view.findViewById<TextView>(R.id.tvReceiptProductTotalQuantity).text =
            productQuantity.toString()
        val formatter = DecimalFormat("0.00")
        view.findViewById<TextView>(R.id.tvReceiptProductTotalPrice).text =
            formatter.format(productTotalPrice)

        view.findViewById<TextView>(R.id.tvReceiptProductTotalTitle).text =
            IntlLocal.data.printerTotal

        val priceItemsLayout = view.findViewById<LinearLayout>(R.id.llReceiptPriceItems)
        if (this.type == 1) {
            priceItemsLayout.addView(
                ReceiptDiscount(
                    IntlLocal.data.printerDeliveryFee,
                    deliveryFee
                ).toView(context)
            )
            priceItemsLayout.addView(
                ReceiptDiscount(
                    IntlLocal.data.printerPackagingFee,
                    this.packingFee
                ).toView(context)
            )
        }

        this.discountItems?.forEach {
            priceItemsLayout.addView(it.toView(context))
        }

        // The tax row appears if any of rate, type name or amount is present, and missing parts
        // become empty strings. For example, only taxAmount 1.5 gives "(  1.5)".
        if (!this.taxRateStr.isNullOrEmpty() || this.taxAmount != null || !this.taxTypeName.isNullOrEmpty()) {
            priceItemsLayout.addView(
                TaxView(
                    "(${this.taxRateStr ?: ""} ${this.taxTypeName ?: ""} ${this.taxAmount ?: ""})"
                ).toView(context)
            )
        }

        // divider before payment info
        priceItemsLayout.addView(
            LayoutInflater.from(context).inflate(
                R.layout.divider,
                null
            )
        )

        // A divider is always added before the payment rows, even when orderPays is empty.
        if (!orderPays.isNullOrEmpty()) {

            val lackPay = orderPays?.find {
                it.paymentType == 11
            }

            // For channel 10 with a payment of type 11, the amount-due row shows totalPrice and
            // gets its own divider before the payment rows.
            if (this.channel == 10 && lackPay != null) {

                priceItemsLayout.addView(
                    BoldReceiptDiscount(
                        IntlLocal.data.printerAmountDue,
                        this.totalPrice
                    ).toView(context)
                )

                priceItemsLayout.addView(
                    LayoutInflater.from(context).inflate(
                        R.layout.divider,
                        null
                    )
                )
            }

            orderPays!!.forEach {
                priceItemsLayout.addView(
                    BoldReceiptDiscount(
                        it.paymentTypeName,
                        it.paymentAmount
                    ).toView(context)
                )
            }
        }

        val tipAmount = this.tipAmount
        // Same threshold as the domestic path: only a tip above 0.01 adds a row.
        if (tipAmount != null && tipAmount > 0.01f) {
            val tipDiscount = ReceiptDiscount(IntlLocal.data.printerTip, tipAmount)
            priceItemsLayout.addView(tipDiscount.toView(context))
        }

        // The receiver rows are separate single_line_text views appended to the price section.
        // They appear for type 1 or channels 40 and 50, after a divider.
        if (this.type == 1 || this.channel == 40 || this.channel == 50) {
            priceItemsLayout.addView(
                LayoutInflater.from(context).inflate(
                    R.layout.divider,
                    null
                )
            )
            // Records whether any receiver row was added, so the note is preceded by a divider
            // only when something sits above it.
            var addedLine = false

            if (!this.receiverName.isNullOrBlank()) {
                addedLine = true
                val singleLine = LayoutInflater.from(context).inflate(
                    R.layout.single_line_text,
                    null
                )
                singleLine.findViewById<TextView>(R.id.tvReceiptSingleLineText).text =
                    IntlLocal.data.printerRecipient + ": ${this.receiverName}"
                priceItemsLayout.addView(singleLine)
            }

            if (!this.receiverPhone.isNullOrBlank()) {
                // Same in-place masking as the domestic path, keyed on channels 9 and 11. For
                // example, "12345678901" is stored and printed as "123****8901".
                if (this.channel == 9 || this.channel == 11) {
                    val phone = this.receiverPhone!!
                    if (phone.length > 7) {
                        this.receiverPhone = phone.replaceRange(3, 7, "****")
                    }
                }
                addedLine = true
                val singleLine = LayoutInflater.from(context).inflate(
                    R.layout.single_line_text,
                    null
                )
                singleLine.findViewById<TextView>(R.id.tvReceiptSingleLineText).text =
                    IntlLocal.data.printerCustomerNumber + ": ${this.receiverPhone}"
                priceItemsLayout.addView(singleLine)
            }

            if (!this.receiverAddress.isNullOrBlank()) {
                addedLine = true
                val singleLine = LayoutInflater.from(context).inflate(
                    R.layout.single_line_text,
                    null
                )
                singleLine.findViewById<TextView>(R.id.tvReceiptSingleLineText).text =
                    IntlLocal.data.printerDeliveryAddress + ": ${this.receiverAddress}"
                priceItemsLayout.addView(singleLine)
            }

            if (!this.note.isNullOrBlank()) {
                if (addedLine) {
                    priceItemsLayout.addView(
                        LayoutInflater.from(context).inflate(
                            R.layout.divider,
                            null
                        )
                    )
                }

                val singleLine = LayoutInflater.from(context).inflate(
                    R.layout.single_line_text,
                    null
                )

                singleLine.findViewById<TextView>(R.id.tvReceiptSingleLineText).text = this.note
                priceItemsLayout.addView(singleLine)
            }
        }

        Log.d("teaPrinter", "android view created")
        return view
    }

    // Builds the stock list from R.layout.product_list. It reuses the counters, store details,
    // times and channel labels, but prints only items accepted by showOnProductList() and shows no
    // prices, payments or QR codes.
    private fun toProductListView(context: Context): View {
        Log.d("teaPrinter", "toProductListView: receiptData=${GsonHolder.gson.toJson(this)}")
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.product_list, null)

        // 饮品
        val itemCount = itemCount ?: 0
        val breadCount = breadCount ?: 0
        val goodsCount = goodsCount ?: 0
        val retailCount = retailCount ?: 0
        val lightMealCount = lightMealCount ?: 0
        // Same subtraction as the receipt, without child counts. For example, 8 items with 3 goods
        // give 5 drinks.
        val itemCountA = itemCount - breadCount - goodsCount - retailCount - lightMealCount
        if (itemCountA > 0) {
            view.findViewById<LinearLayout>(R.id.llReceiptTopCounter).visibility = View.VISIBLE
        } else {
            view.findViewById<LinearLayout>(R.id.llReceiptTopCounter).visibility = View.GONE
        }
        view.findViewById<TextView>(R.id.tvReceiptTopLabelCounter).text = itemCountA.toString()
        // 面包
        if (breadCount > 0) {
            view.findViewById<LinearLayout>(R.id.llReceiptTopBreadLayout).visibility = View.VISIBLE
        } else {
            view.findViewById<LinearLayout>(R.id.llReceiptTopBreadLayout).visibility = View.GONE
        }
        view.findViewById<TextView>(R.id.tvReceiptTopBreadCounter).text = breadCount.toString()

        // 预包装零售
        if (retailCount > 0) {
            view.findViewById<LinearLayout>(R.id.llReceiptTopPreLayout).visibility = View.VISIBLE
        } else {
            view.findViewById<LinearLayout>(R.id.llReceiptTopPreLayout).visibility = View.GONE
        }
        view.findViewById<TextView>(R.id.tvReceiptTopPreCounter).text = retailCount.toString()

        // 零售商品
        if (goodsCount > 0) {
            view.findViewById<LinearLayout>(R.id.llReceiptTopRetailLayout).visibility = View.VISIBLE
        } else {
            view.findViewById<LinearLayout>(R.id.llReceiptTopRetailLayout).visibility = View.GONE
        }
        view.findViewById<TextView>(R.id.tvReceiptTopRetailCounter).text = goodsCount.toString()

        // 简餐
        if (lightMealCount > 0) {
            view.findViewById<LinearLayout>(R.id.llReceiptToplightMeaLayout).visibility =
                View.VISIBLE
        } else {
            view.findViewById<LinearLayout>(R.id.llReceiptToplightMeaLayout).visibility = View.GONE
        }
        view.findViewById<TextView>(R.id.tvReceiptToplightMealCounter).text =
            lightMealCount.toString()

        view.findViewById<TextView>(R.id.tvProductListStoreName).text = this.storeName

        if (!this.remark.isNullOrBlank()) {
            view.findViewById<LinearLayout>(R.id.llProductListRemark).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tvProductListRemark).text =
                "${if (isTraditionalChinese()) "備註" else "备注"}: ${this.remark}"
        }

        // Unlike the receipt, both languages are set explicitly here, so the layout's own header
        // texts are always replaced.
        if (isTraditionalChinese()) {
            view.findViewById<TextView>(R.id.tvProductListBigTittle).text = "備貨單"
            view.findViewById<TextView>(R.id.tvProductListProductNameTitle).text = "產品名稱"
            view.findViewById<TextView>(R.id.tvProductListProductQuantityTitle).text = "數量"
            view.findViewById<TextView>(R.id.tvProductListProductTotalTitle).text =
                "合計"
        } else {
            view.findViewById<TextView>(R.id.tvProductListBigTittle).text = "备货单"
            view.findViewById<TextView>(R.id.tvProductListProductNameTitle).text = "产品名称"
            view.findViewById<TextView>(R.id.tvProductListProductQuantityTitle).text = "数量"
            view.findViewById<TextView>(R.id.tvProductListProductTotalTitle).text =
                "合计"
        }

        val strawText = view.findViewById<TextView>(R.id.tvProductListStrawText)
        if (!this.strawText.isNullOrBlank()) {
            strawText.visibility = View.VISIBLE
            strawText.text = this.strawText
        }

        if (!this.storeAddress.isNullOrBlank()) {
            val storeAddress = view.findViewById<TextView>(R.id.tvProductListStoreAddress)
            storeAddress.visibility = View.VISIBLE
            storeAddress.text = this.storeAddress
        }

        if (!this.storePhone.isNullOrBlank()) {
            val storePhone = view.findViewById<TextView>(R.id.tvProductListStorePhone)
            storePhone.visibility = View.VISIBLE
            storePhone.text = this.storePhone
        }

        view.findViewById<TextView>(R.id.tvProductListCode).text =
            if (this.manualPrint == true) "${this.code}(重印)" else this.code

        view.findViewById<TextView>(R.id.tvProductListOrderTime).text =
            "${if (isTraditionalChinese()) "下單時間" else "下单时间"}：${this.orderTime}"

        if (!this.eta.isNullOrBlank()) {
            val etaTypeText = if (this.type == 1) {
                if (isTraditionalChinese()) "送達" else "送达"
            } else {
                "取餐"
            }

            val productListDeliveryTime =
                view.findViewById<TextView>(R.id.tvProductListDeliveryTime)
            productListDeliveryTime.visibility = View.VISIBLE
            productListDeliveryTime.text =
                "${if (isTraditionalChinese()) "預計" else "预计"}$etaTypeText${if (isTraditionalChinese()) "時間" else "时间"}: ${this.eta}"
        }

        Log.d("teaPrinter", "channel=${this.channel}")
        val packageText = "打包"
        // Same device-name case and channel labels as the domestic receipt, except that there is
        // no entry for channel 32 and receiptDisplayOrderType is not consulted. Channel 32
        // therefore prints an empty label here.
        if (this.channel == 9 && this.orderTerminal == 10 && !this.deviceName.isNullOrEmpty()) {
            Log.d("teaPrinter", "channel case1")
            view.findViewById<TextView>(R.id.tvProductListChannel).text = if (this.type == 1) this.deviceName + "(外卖)" else "${this.deviceName}(${if (this.enjoyType == 2) packageText else "自取"})"
        } else {
            Log.d("teaPrinter", "channel case2")
            val productListChannel = view.findViewById<TextView>(R.id.tvProductListChannel)
            productListChannel.text = when (this.channel) {
                4, 27, 34 -> {
                    if (this.type == 1) {
                        "美团(外卖)"
                    } else {
                        "美团(自取)"
                    }
                }
                41 -> if (this.type == 1) "美团闪购(外卖)" else "美团闪购(自取)"
                5, 28, 35 -> "淘宝闪购(外卖)"
                9 -> {
                    if (this.type == 1) {
                        if (isTraditionalChinese()) "自營(外賣)" else "自营(外卖)"
                    } else {
                        "${if (isTraditionalChinese()) "自營" else "自营"}(${if (this.enjoyType == 2) packageText else "自取"})"
                    }
                }
                10 -> "同步时(${if (this.enjoyType == 2) packageText else "自取"})"
                11 -> if (this.type == 1) "企迈(外卖)" else "企迈(自取)"

                29 -> if (this.type == 1) "美团点评(外卖)" else "美团点评(自取)"
                26 -> "澳覓"
                30 -> "京东秒送(外卖)"
                31 -> if (this.type == 1) "抖音(外卖)" else "抖音(自取)"
                else -> ""
            }
        }

        if (!this.bagTypeName.isNullOrBlank()) {
            view.findViewById<TextView>(R.id.tvProductListBagTypeName).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tvProductListBagTypeName).text = bagTypeName
        }

        view.findViewById<TextView>(R.id.tvProductListDeliveryType).text = bookType
        // Only an exact "预约" is bolded and set to 38 px.
        if (bookType == "预约") {
            val productListDeliveryTypeView = view.findViewById<TextView>(R.id.tvProductListDeliveryType)
            productListDeliveryTypeView.setTypeface(productListDeliveryTypeView.typeface, Typeface.BOLD)
            productListDeliveryTypeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 38f)
        }

        // 渲染备货单列表
        val toPrintItems = items.filter { it.showOnProductList() }
        Log.d("teaPrinter", "plugin: toItemListView: items=${GsonHolder.gson.toJson(items)}")

        if (toPrintItems.isNotEmpty()) {
            Log.d("teaPrinter", "start rendering items")
            view.findViewById<TextView>(R.id.tvProductListBigTittle).visibility = View.VISIBLE
            var productQuantity = 0
            val productTotalPrice = 0.0f
            val itemsLayout = view.findViewById<LinearLayout>(R.id.llProductListItems)
            toPrintItems.forEach {
                // Only the quantity total is shown in the stock list. isExclude items are left out
                // of it but still get a row.
                if (!it.isExclude) {
                    productQuantity += it.quantity
                }

                if (!it.isGroupItem) {
                    productTotalPrice + it.price
                }

                itemsLayout.addView(it.toProductListView(context))
                val requirementObjects = it.requirementObjects

                if (!requirementObjects.isNullOrEmpty()) {
                    val q = it.quantity
                    requirementObjects.forEach { requirement ->
                        if (!it.isGroupItem) {
                            requirement.requirementsTotalPrice
                        }
                        // Requirement rows are added for every item, including group items, and
                        // the fourth argument is passed as true on this path.
                        itemsLayout.addView(
                            requirement.toView(
                                context,
                                q,
                                it.isGroupItem,
                                true
                            )
                        )
                    }

                }
            }

            view.findViewById<TextView>(R.id.tvProductListProductTotalQuantity).text =
                productQuantity.toString()
        } else {
            Log.d("teaPrinter", "start rendering nothing")
            view.findViewById<LinearLayout>(R.id.llProductListItemsAndQuantity).visibility =
                View.GONE
        }

        return view
    }

    // True only for brandIds 26000252 and 26000254. The domestic receipt uses this to skip the
    // default QR code.
    fun isNayuki(): Boolean {
        return this.brandId in listOf(26000252, 26000254)
    }

    override fun bigLabel(): Boolean {
        return false
    }

    // The per-order block in a grouped receipt. It repeats the parent's item, total and price-row
    // logic for one Receipt but leaves out member, receiver and QR sections. It is a nested data
    // class with no reference to the outer object, so it keeps its own language helpers that read
    // the wrapped receipt.
    data class toReceiptItem(var receipt: Receipt) {
        fun toView(context: Context): View {
            Log.d("toReceiptItem", GsonHolder.gson.toJson(receipt).toString())
            val inflater = LayoutInflater.from(context)
            val view = inflater.inflate(R.layout.receipt_product_info, null)
            view.findViewById<TextView>(R.id.productCodeValue).text = receipt.customerCode ?: ""

            if (receipt.remark.isNullOrBlank().not()) {
                // The remark label here is always the simplified form, whatever the receipt's
                // language.
                view.findViewById<TextView>(R.id.tvReceiptRemark).text = "备注: ${receipt.remark}"
                view.findViewById<TextView>(R.id.tvReceiptRemark).visibility = View.VISIBLE
                view.findViewById<FrameLayout>(R.id.tvReceiptRemarkLine).visibility = View.VISIBLE
            }

            val itemsLayout = view.findViewById<LinearLayout>(R.id.llReceiptItems)
            var productQuantity = 0
            var productTotalPrice = 0.0f
            receipt.items.forEach {
                if (!it.isExclude) {
                    productQuantity += it.quantity
                }

                if (!it.isGroupItem) {
                    productTotalPrice += it.price
                }

                itemsLayout.addView(it.toReceiptView(context))

                val requirementObjects = it.requirementObjects

                if (!requirementObjects.isNullOrEmpty()) {
                    val q = it.quantity
                    requirementObjects.forEach { requirement ->
                        if (!it.isGroupItem) {
                            // The same requirement total as the parent: each requirement's total
                            // times the item quantity, skipped for group items. For example,
                            // quantity 2 with a 1.5 requirement adds 3.0.
                            productTotalPrice += requirement.requirementsTotalPrice * q
                        }
                        itemsLayout.addView(
                            requirement.toView(
                                context,
                                q,
                                it.isGroupItem
                            )
                        )
                    }
                }
            }

            if (isTraditionalChinese()) {
                view.findViewById<TextView>(R.id.tvReceiptProductNameTitle).text = "產品名稱"
                view.findViewById<TextView>(R.id.tvReceiptProductQuantityTitle).text = "數量"
                view.findViewById<TextView>(R.id.tvReceiptProductPriceTitle).text = "價格"
                view.findViewById<TextView>(R.id.tvReceiptPhoneTitle).text = "門店熱線: "
                view.findViewById<TextView>(R.id.tvReceiptPropertyPhoneTitle).text = "物業客服電話: "
            }

            view.findViewById<TextView>(R.id.tvReceiptProductTotalQuantity).text =
                productQuantity.toString()
            val formatter = DecimalFormat("0.00")
            view.findViewById<TextView>(R.id.tvReceiptProductTotalPrice).text =
                formatter.format(productTotalPrice)

            if (isTraditionalChinese()) {
                view.findViewById<TextView>(R.id.tvReceiptProductTotalTitle).text = "合計"
            }

            val priceItemsLayout = view.findViewById<LinearLayout>(R.id.llReceiptPriceItems)
            if (receipt.type == 1) {
                priceItemsLayout.addView(
                    ReceiptDiscount(
                        if (isTraditionalChinese()) "配送費" else "配送费",
                        receipt.deliveryFee
                    ).toView(context)
                )
                priceItemsLayout.addView(
                    ReceiptDiscount(
                        if (isTraditionalChinese()) "打包費" else "打包费",
                        receipt.packingFee
                    ).toView(context)
                )
            }

            receipt.discountItems?.forEach {
                priceItemsLayout.addView(it.toView(context))
            }

            if (!receipt.orderPays.isNullOrEmpty()) {
                // The same amount-due rule as the parent, read from the wrapped receipt: channel
                // 10 with a type-11 payment.
                val lackPay = receipt.orderPays!!.find {
                    it.paymentType == 11
                }

                if (receipt.channel == 10 && lackPay != null) {
                    priceItemsLayout.addView(
                        BoldReceiptDiscount(
                            "应付",
                            receipt.totalPrice
                        ).toView(context)
                    )

                }

                receipt.orderPays!!.forEach {
                    priceItemsLayout.addView(
                        BoldReceiptDiscount(
                            it.paymentTypeName,
                            it.paymentAmount
                        ).toView(context)
                    )
                }
            }

            val tipAmount = receipt.tipAmount
            // A tip above 0.01 adds a row, as on the parent receipt.
            if (tipAmount != null && tipAmount > 0.01f) {
                val tipDiscount =
                    ReceiptDiscount(if (isTraditionalChinese()) "小費" else "小费", tipAmount)
                priceItemsLayout.addView(tipDiscount.toView(context))
            }
            return view
        }

        private fun isTraditionalChinese(): Boolean {
            // Same rule as Receipt.isTraditionalChinese, but applied to the wrapped receipt's flag
            // and language code.
            return isHongKongStore() || receipt.languageCode in listOf("zh_HK", "zh_MO", "zh_TW")
        }

        private fun isHongKongStore(): Boolean {
            return receipt.isHongKong
        }
    }

    // The per-order QR block in a grouped receipt. It prints customerCode, or an empty string when
    // null, above a 200 by 200 QR code. The !! requires the wrapped receipt's qrCodeUrl to be
    // non-null, or a NullPointerException is thrown.
    data class toReceiptQrCode(var receipt: Receipt) {
        fun toView(context: Context): View {
            val inflater = LayoutInflater.from(context)
            val view = inflater.inflate(R.layout.receipt_image, null)
            view.findViewById<TextView>(R.id.productCodeValue).text = receipt.customerCode ?: ""
            val qrCodeBitmap =
                BarcodeCreator.create2DQrBitmap(receipt.qrCodeUrl!!, 200, 200)
            view.findViewById<ImageView>(R.id.ivReceiptQrCodeImage).setImageBitmap(
                qrCodeBitmap
            )
            return view
        }
    }
}

/**
 * The last four characters of a phone number, e.g. "13800138000" gives "8000"; "-" when there is none.
 */
fun getPhoneNumberSuffix(phone: String?): String {
    // Surrounding spaces are trimmed before the last four characters are taken, so " 1234 " gives
    // "1234". A phone shorter than four characters is returned whole after trimming.
    return if (phone.isNullOrBlank()) "-" else phone.trim().takeLast(4)
}
