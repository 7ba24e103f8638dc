/*
 * ReceiptItem holds one order line and turns it into an unattached Android row view in one of two
 * layouts: a receipt row that includes the price, or a product-list row that has none. Both
 * builders inflate their layout with no parent. They size the name by whether the line is a group
 * component and style the quantity by the exclude flag and the count. They reveal the spacer,
 * bread icon and ingredients only when the matching fields call for them. showOnProductList
 * reports whether the line belongs on the product list.
 */
package cn.norrilix.tea_printer_plugin.model.data

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.norrilix.tea_printer_plugin.R
import java.text.DecimalFormat

data class ReceiptItem(
    /** 商品名称 */
    var name: String,
    /** 商品数量 */
    var quantity: Int,
    /** 商品配料 */
    var ingredients: String?,
    /** 商品售价 */
    var price: Float,
    /** 商品依赖商品列表 */
    var requirementObjects: List<Requirement>?,
    var isGroupItem: Boolean,
    /** 是否是套餐 */
    var isGroup: Boolean?,
    /** 是否需要排除打印 */
    var isExclude: Boolean,
    /** 非库存商品数量 */
    var nonFiledProductCount: Int?,
    /** 是否显示在出品单上 */
    var isShowOnStockList: Int?,
    /** 商品SPU类型 */
    var productSpuType: String?,
    /** 是否显示面包图标 */
    var shouldShowBreadIcon: Int?
) {
    /**
     * A null isShowOnStockList counts as 0, so the result is true only for a flag of exactly 1 or
     * for isGroup being true; both null gives false.
     */
    fun showOnProductList(): Boolean = (isShowOnStockList ?: 0) == 1 || isGroup == true

    fun toReceiptView(context: Context): View {
        // Inflated with a null parent, so root layout params are not applied and the caller must
        // add or measure the returned view itself.
        val receiptItemView = LayoutInflater.from(context).inflate(R.layout.receipt_item, null)

        val productNameView = receiptItemView.findViewById<TextView>(R.id.tvReceiptProductName)
        val breadIconView = receiptItemView.findViewById<ImageView>(R.id.ivReceiptBreadIcon)
        // Only a value of exactly 1 shows the icon; null or any other value leaves the layout's
        // default visibility.
        if ((shouldShowBreadIcon ?: 0) == 1) breadIconView.visibility = View.VISIBLE
        if (isGroupItem) {
            // Sizes are in raw pixels, so they do not scale with screen density; group components
            // are 2px smaller than standalone items.
            productNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 22f)
        } else {
            productNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 24f)
        }
        productNameView.text = name

        val productQuantityView = receiptItemView.findViewById<TextView>(R.id.tvReceiptProductQuantity)
        // Excluded with quantity 1 shows no number; excluded with 3 shows "3" bold at 26px; not
        // excluded with 3 shows bold 24px, and with 1 plain 24px.
        if (isExclude && quantity == 1) {
            productQuantityView.text = ""
        } else if (isExclude) {
            //排除打印的商品数量加粗、放大
            productQuantityView.setTypeface(productQuantityView.typeface, Typeface.BOLD)
            productQuantityView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 26f)
            productQuantityView.text = quantity.toString()
        } else {
            productQuantityView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 24f)
            //当商品数量大于1时  数量加粗
            if (quantity > 1) {
                productQuantityView.setTypeface(productQuantityView.typeface, Typeface.BOLD)
            }

            productQuantityView.text = quantity.toString()
        }

        if (isGroupItem) {
            receiptItemView.findViewById<View>(R.id.space).visibility = View.VISIBLE
        }
        // A blank string such as "  " keeps the ingredients view hidden, as does null.
        if (!ingredients.isNullOrBlank()) {
            val ingredientsView = receiptItemView.findViewById<TextView>(R.id.tvReceiptIngredients)
            ingredientsView.visibility = View.VISIBLE
            ingredientsView.text = ingredients

            // Ingredient text containing "分切" is enlarged to 28px and bolded to stand out on the
            // receipt.
            if (ingredients!!.contains("分切")) {
                ingredientsView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 28f)
                ingredientsView.typeface = Typeface.DEFAULT_BOLD
            } else if (ingredients!!.contains("不分切")) {
                ingredientsView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 28f)
                ingredientsView.typeface = Typeface.DEFAULT_BOLD
            }

        }

        // Group components carry no printed price, so the price view keeps its layout default.
        if (!isGroupItem) {
            // The pattern always shows two decimals, e.g. 12.5f prints "12.50"; the separator
            // follows the device's default locale.
            val decimalFormat = DecimalFormat("0.00")
            receiptItemView.findViewById<TextView>(R.id.tvReceiptProductPrice).text = decimalFormat.format(price)
        }

        return receiptItemView
    }

    /**
     * Builds the product-list row, which unlike the receipt row never shows a price or resizes
     * ingredient text.
     */
    fun toProductListView(context: Context): View {
        val productItemView = LayoutInflater.from(context).inflate(R.layout.product_list_item, null)

        val productNameView = productItemView.findViewById<TextView>(R.id.tvProductListProductName)
        val breadIconView = productItemView.findViewById<ImageView>(R.id.ivProductListBreadIcon)
        if (isGroupItem) {
            productNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 22f)
        } else {
            productNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 24f)
        }
        productNameView.text = name

        val productQuantityView = productItemView.findViewById<TextView>(R.id.tvProductListProductQuantity)
        if (isExclude && quantity == 1) {
            productQuantityView.text = ""
        } else if (isExclude) {
            //排除打印的商品数量加粗、放大
            productQuantityView.setTypeface(productQuantityView.typeface, Typeface.BOLD)
            productQuantityView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 26f)
            productQuantityView.text = quantity.toString()
        } else {
            productQuantityView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 24f)
            //当商品数量大于1时  排列粗体、字号放大36px（比名称大）
            if (quantity > 1) {
                productQuantityView.setTypeface(productQuantityView.typeface, Typeface.BOLD)
                // A quantity above 1 grows to 36px bold, larger than the 24px name, so multiples
                // are easy to spot.
                productQuantityView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 36f)
            }

            productQuantityView.text = quantity.toString()
        }

        if (isGroupItem) {
            productItemView.findViewById<View>(R.id.space).visibility = View.VISIBLE
        }
        if ((shouldShowBreadIcon ?: 0) == 1) breadIconView.visibility = View.VISIBLE

        if (!ingredients.isNullOrBlank()) {
            if (ingredients!!.contains("分切")) {

            } else if (ingredients!!.contains("不分切")) {

            }
            // Ingredients appear at the layout's default size here.
            val ingredientsView = productItemView.findViewById<TextView>(R.id.tvProductListIngredients)
            ingredientsView.visibility = View.VISIBLE
            ingredientsView.text = ingredients
        }

        return productItemView
    }
}
