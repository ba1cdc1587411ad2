/*
 * Binds one ordered product row: it loads the picture, builds the name, unit price, quantity, tax
 * and total, then sets the return, modify and print controls from the product's return state and
 * the holder's showOperate flag. Each tap on a control posts an OrderPlacedItemEvent with the
 * row's OrderProductEntity to the SingleLiveEvent passed into bindHolder. One observer can
 * therefore handle actions for every row. The views are looked up once, at construction, and
 * bindHolder sets each managed visibility on both branches, so a recycled holder keeps no state
 * from its previous item.
 */
package com.priratix.meal.home.choosetable.orderplaced.list

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.priratix.commonbusiness.utils.CommonPriceUtils
import com.priratix.commonlib.R
import com.priratix.commonlib.base.livedata.SingleLiveEvent
import com.priratix.commonlib.ext.formatMoneyStr
import com.priratix.commonlib.ext.glideLoad
import com.priratix.commonlib.utils.CommonUtils
import com.priratix.databaselib.order.entity.OrderProductEntity
import com.priratix.meal.R as MealR

/**
 * showOperate is fixed for the holder's lifetime and decides on every bind whether the llOperate
 * bar is shown.
 */
class OrderPlaceListItemHolder(itemView: View, private val showOperate: Boolean) :
    RecyclerView.ViewHolder(itemView) {

    private val ivProductIcon: ImageView = itemView.findViewById(MealR.id.ivProductIcon)
    private val tvProductReturn: TextView = itemView.findViewById(MealR.id.tvProductReturn)
    private val tvProductName: TextView = itemView.findViewById(MealR.id.tvProductName)
    private val tvProductPriceUnit: TextView = itemView.findViewById(MealR.id.tvProductPriceUnit)
    private val tvProductQuantity: TextView = itemView.findViewById(MealR.id.tvProductQuantity)
    private val tvProductTaxPrice: TextView = itemView.findViewById(MealR.id.tvProductTaxPrice)
    private val tvPriceTotal: TextView = itemView.findViewById(MealR.id.tvPriceTotal)

    private val llOperate: LinearLayout = itemView.findViewById(MealR.id.llOperate)
    private val tvDishesReturned: TextView = itemView.findViewById(MealR.id.tvDishesReturned)
    private val tvReturnDishes: TextView = itemView.findViewById(MealR.id.tvReturnDishes)
    private val tvModify: TextView = itemView.findViewById(MealR.id.tvModify)
    private val tvPrint: TextView = itemView.findViewById(MealR.id.tvPrint)

    fun bindHolder(
        data: OrderProductEntity,
        itemEventObservable: SingleLiveEvent<OrderPlacedItemEvent>
    ) {
        itemView.run {
            // soPrice drives both the displayed unit price and the tax and total calculation
            // below.
            val vPrice = data.soPrice

            // The tag description is appended only when labelChoosed is non-empty; the emptiness
            // test and the inserted text come from different fields.
            val vProductName = if (data.labelChoosed.isEmpty()) {
                data.productName
            } else {
                context.getString(MealR.string.meal_product_desc_format).format(
                    data.productName,
                    data.productTagDesc
                )
            }

            ivProductIcon.glideLoad(data.productUrl, cornerRadius = 5)

            tvProductPriceUnit.text =
                vPrice.formatMoneyStr(data.moneyDecimals).let { price ->
                    if (data.discount > 0) {
                        // The pre-discount price is the base price plus the tag surcharge, so
                        // productPrice 10 and tagTotalPrice 2 show 12 struck through.
                        val priceOld = data.productPrice + data.tagTotalPrice
                        val priceOldStr = priceOld.formatMoneyStr(data.moneyDecimals)
                        priceOldStr.let {
                            price + "\n" + priceOldStr
                        }.let {
                            // Old price is shown struck through and greyed below the current price
                            SpannableString(it).apply {
                                // The old price is the tail of the string, so the span is measured
                                // back from the end; for "8.00\n12.00" (length 10) with "12.00"
                                // (length 5), the span is 5 to 10.
                                val spanStart = length - priceOldStr.length
                                val spanEnd = length
                                setSpan(
                                    StrikethroughSpan(),
                                    spanStart,
                                    spanEnd,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                                // This colour comes from the commonlib R, not MealR.
                                setSpan(
                                    ForegroundColorSpan(tvProductPriceUnit.context.resources.getColor(R.color.commonlib_color_text_6)),
                                    spanStart,
                                    spanEnd,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                            }
                        }
                    } else {
                        price
                    }
                }
            vPrice.formatMoneyStr(data.moneyDecimals)
            tvProductQuantity.text = "x${data.buyCount}"

            // Unit price, tax rate and buy count feed one calculation, and both the total and the
            // tax text are read from its result.
            CommonPriceUtils.calcProductPriceData(
                vPrice,
                data.taxRate,
                data.buyCount
            ).let { priceData ->
                tvPriceTotal.text =
                    CommonUtils.showPrice(priceData.productWithTaxPrice, digit = data.moneyDecimals)
                tvProductTaxPrice.text = priceData.productTaxPrice.formatMoneyStr(data.moneyDecimals)
            }

            tvProductName.text = vProductName

            // A returned row shows the returned label, hides return and modify, and uses its own
            // background.
            if (data.productReturn) {
                tvDishesReturned.visibility = View.VISIBLE
                tvReturnDishes.visibility = View.GONE
                tvModify.visibility = View.GONE
                setBackgroundResource(MealR.drawable.meal_ripple_order_list_item_dishes_returned_bg)
            } else {
                tvDishesReturned.visibility = View.GONE
                tvReturnDishes.visibility = View.VISIBLE
                // Modify is offered only for products that have labels.
                tvModify.visibility = if (data.labelList.isNotEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                setBackgroundResource(MealR.drawable.meal_ripple_order_list_item_bg)
            }

            llOperate.visibility = if (showOperate) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // Listeners are reassigned on every bind so the lambdas capture the current data and
            // not a recycled row's.
            tvReturnDishes.setOnClickListener {
                postReturnDishesEvent(itemEventObservable, data, it)
            }

            tvModify.setOnClickListener {
                postModifyEvent(itemEventObservable, data, it)
            }

            tvPrint.setOnClickListener {
                postPrintEvent(itemEventObservable, data, it)
            }

        }
    }
    /**
     * Each helper posts an event with a fixed code and the row data; the view argument is not
     * read.
     */
    companion object {
        private fun postReturnDishesEvent(itemEventObservable :SingleLiveEvent<OrderPlacedItemEvent>,data: OrderProductEntity, view: View) {
            itemEventObservable.postValue(
                OrderPlacedItemEvent(
                    OrderPlacedItemEvent.EVENT_RETURN_DISHES,
                    data
                )
            )
        }

        private fun postModifyEvent(itemEventObservable :SingleLiveEvent<OrderPlacedItemEvent>,data: OrderProductEntity, view: View) {
            itemEventObservable.postValue(
                OrderPlacedItemEvent(
                    OrderPlacedItemEvent.EVENT_MODIFY,
                    data
                )
            )
        }

        private fun postPrintEvent(itemEventObservable :SingleLiveEvent<OrderPlacedItemEvent>,data: OrderProductEntity, view: View) {
            itemEventObservable.postValue(
                OrderPlacedItemEvent(
                    OrderPlacedItemEvent.EVENT_PRINT,
                    data
                )
            )
        }
    }

}
