/*
 * Fills one cart row with image, price, tax rate, name, quantity and tag text, and turns the row's
 * taps into ShoppingCartEvent posts on the stream passed in. The adapter calls bindHolder on every
 * bind, and each call replaces all four click listeners. Because of that, a recycled holder always
 * reports the entity it currently shows. Events carry a code and the entity: 1 for a row tap, 2
 * for add, 3 for reduce and 4 for delete.
 */
package com.priratix.meal.home.business.shoppingcart

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.priratix.commonbusiness.widget.SwipeItemLayout
import com.priratix.commonlib.R
import com.priratix.commonlib.base.livedata.SingleLiveEvent
import com.priratix.commonlib.ext.glideLoad
import com.priratix.commonlib.utils.CommonUtils
import com.priratix.databaselib.order.entity.ShoppingCartProductEntity
import com.priratix.meal.R as MealR

class ShoppingCartProductListHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * The views are looked up once per holder and reused across every later bind.
     */
    private val swipeLayout: SwipeItemLayout = itemView.findViewById(MealR.id.swipeLayout)
    private val clItemLayout = itemView.findViewById<ConstraintLayout>(MealR.id.clItemLayout)
    private val ivProductIcon = itemView.findViewById<ImageView>(MealR.id.ivProductIcon)
    private val tvProductPrice = itemView.findViewById<TextView>(MealR.id.tvProductPrice)
    private val tvProductName = itemView.findViewById<TextView>(MealR.id.tvProductName)
    private val tvProductTaxRate = itemView.findViewById<TextView>(MealR.id.tvProductTaxRate)
    private val tvProductQuantity = itemView.findViewById<TextView>(MealR.id.tvProductQuantity)
    private val tvProductEdit = itemView.findViewById<TextView>(MealR.id.tvProductEdit)
    private val tvProductTagDesc = itemView.findViewById<TextView>(MealR.id.tvProductTagDesc)
    private val ivReduce = itemView.findViewById<ImageView>(MealR.id.ivReduce)
    private val ivAdd = itemView.findViewById<ImageView>(MealR.id.ivAdd)
    private val tvDelete = itemView.findViewById<TextView>(MealR.id.tvDelete)

    fun bindHolder(data: ShoppingCartProductEntity, itemEventObservable: SingleLiveEvent<ShoppingCartEvent>) {
        val soPrice = data.soPrice
        ivProductIcon.glideLoad(data.productUrl, cornerRadius = 10)
        //金额
        var priceText: CharSequence = CommonUtils.showPrice(
            soPrice,
            moneyName = data.moneyName,
            moneyHead = data.moneyHead,
            digit = data.moneyDecimals
        )
        // A struck-through original price is appended only when discount is positive. Otherwise
        // the row shows just the soPrice text.
        if (data.discount > 0) {
            //原价
            val originalPriceText = CommonUtils.showPrice(
                data.productPrice + data.tagTotalPrice,
                moneyName = data.moneyName,
                moneyHead = data.moneyHead,
                digit = data.moneyDecimals
            )
            // The original price always sits after a single space at the end. So its span range is
            // the last originalPriceText.length characters of the combined text.
            val newPriceText = "$priceText $originalPriceText"
            val spannableString = SpannableString(newPriceText)
            //添加删除线
            val strikethroughSpan = StrikethroughSpan()
            // For example, if priceText were "8.00" and originalPriceText "10.00", the combined
            // text "8.00 10.00" has length 10. Each span then covers 5 until 10, which is exactly
            // the original price.
            spannableString.setSpan(
                strikethroughSpan,
                spannableString.length - originalPriceText.length,
                spannableString.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            //添加字体颜色
            spannableString.setSpan(
                ForegroundColorSpan(tvProductPrice.context.resources.getColor(R.color.commonlib_color_text_6)),
                spannableString.length - originalPriceText.length,
                spannableString.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            //添加小一点的字体大小
            spannableString.setSpan(
                RelativeSizeSpan(0.8f),
                spannableString.length - originalPriceText.length,
                spannableString.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // The styling stays on the text because the SpannableString replaces the plain price.
            priceText = spannableString
        }
        tvProductPrice.text = priceText
        //税率
        tvProductTaxRate.text = tvProductTaxRate.context.getString(MealR.string.meal_product_tax_rate_format, "${data.taxRate}")
        //名称
        tvProductName.text = data.productName
        //数量
        tvProductQuantity.text = "${data.buyCount}"
        //标签描述
        tvProductTagDesc.text = if (data.productTagDesc.isNotEmpty()) "(${data.productTagDesc})" else ""
        // The edit hint only appears for products with labels, which matches the row tap below
        // posting only in that case.
        tvProductEdit.visibility = if (data.labelList.isNotEmpty()) View.VISIBLE else View.GONE
        // Each listener captures this bind's data, so an event carries the entity shown at the
        // moment of the tap.
        ivReduce.setOnClickListener {
            itemEventObservable.postValue(ShoppingCartEvent(3, data))
        }
        ivAdd.setOnClickListener {
            itemEventObservable.postValue(ShoppingCartEvent(2, data))
        }
        tvDelete.setOnClickListener {
            // The swiped-open row is closed before the delete event is posted.
            swipeLayout.close()
            itemEventObservable.postValue(ShoppingCartEvent(4, data))
        }
        //点击事件
        clItemLayout.setOnClickListener {
            // Tapping a row without labels does nothing, so no code-1 event is posted for it.
            if (data.labelList.isNotEmpty())
                itemEventObservable.postValue(ShoppingCartEvent(1, data))
        }

    }

}
