package com.priratix.commonbusiness.repository

import android.app.Application

import com.priratix.commonbusiness.R
import com.priratix.commonbusiness.data.AddProductResponse
import com.priratix.commonbusiness.data.SimpleMoney
import com.priratix.commonbusiness.data.SyncTempOrderData
import com.priratix.commonbusiness.print.CommonPrintTextValue
import com.priratix.commonbusiness.print.ticket.CommonLinearTicket
import com.priratix.commonbusiness.utils.CommonPriceUtils
import com.priratix.commonlib.ext.toJson
import com.priratix.commonlib.utils.CommonUtils
import com.priratix.commonlib.utils.LogUtil
import com.priratix.commonlib.utils.SingletonHolderDoubleArg
import com.priratix.databaselib.DatabaseHelper
import com.priratix.databaselib.order.entity.OrderEntity
import com.priratix.databaselib.order.entity.OrderProductEntity
import com.priratix.databaselib.order.entity.ShoppingCartEntity

class CommonStoreRepository private constructor(
    private val app: Application,
    private val dbHelper: DatabaseHelper
) {
    /**
     * One shared instance, created from the first Application and DatabaseHelper handed to the
     * holder.
     */
    companion object :
        SingletonHolderDoubleArg<CommonStoreRepository, Application, DatabaseHelper>(::CommonStoreRepository)

    /**
     * Copies online order lines into the local order and returns their local row ids in input
     * order. Lines flagged returnGoods are left out, and a null list yields an empty result.
     */
    private suspend fun addOnlineOrderProductListToLocal(
        order: OrderEntity,
        onlineOrderProductList: List<SyncTempOrderData>?
    ): List<Long> {
        /**
         * Built once from the order, so every line gets the order's currency rather than its own.
         */
        val simpleMoneyObject = SimpleMoney(
            order.moneyId,
            order.moneyName,
            order.moneyHead,
            order.decimals,
            order.moneyExchangeRate
        )
        val orderProductIdList = arrayListOf<Long>()
        onlineOrderProductList?.forEach { onlineProduct ->
            //除去退款产品
            if (!onlineProduct.returnGoods) {
                var returnGoodsMemo = ""
                // A nonzero returnGoodsDetailId links this line to an earlier line in the same
                // list. That line's memo is copied over, or left empty when it is not in the list.
                if (onlineProduct.returnGoodsDetailId != 0L) {
                    val formerOnlineProduct: SyncTempOrderData? =
                        onlineOrderProductList.find { it.id == onlineProduct.returnGoodsDetailId }
                    returnGoodsMemo = formerOnlineProduct?.memo ?: ""
                }
                val convertProductData =
                    convertSyncProductToLocalData(onlineProduct, simpleMoneyObject)
                // A product that cannot be converted is skipped without logging, so the result can
                // hold fewer ids than the input had lines.
                convertProductData?.let { p2d ->
                    val productChooseTagList = p2d.second
                    val productEntityData = p2d.first
                    LogUtil.d("id:${onlineProduct.id} ,product:${onlineProduct.product.title1}, taxRate:${productEntityData.taxRate}, buyCount:${onlineProduct.totalNumber}")
                    // Lookup by order id plus online line id keeps a re-sync from inserting the
                    // same line twice. An existing row contributes its autoId instead.
                    val orderProductInDB =
                        getOrderDB().orderProductDao()
                            .findProductAsDetailId(
                                order.id,
                                onlineProduct.id
                            )
                    if (orderProductInDB == null) {
                        val insertTag = getOrderDB().orderProductDao().insert(
                            OrderProductEntity(
                                0,
                                order.id, productEntityData.productId,
                                productEntityData.productName,
                                productEntityData.categoryId,
                                productEntityData.productNumber,
                                productEntityData.productPrice,
                                productEntityData.imageUrl,
                                0,
                                productEntityData.labelList,
                                productChooseTagList,
                                productEntityData.moneyId,
                                productEntityData.moneyName,
                                productEntityData.moneyHead,
                                productEntityData.moneyDecimals,
                                productEntityData.taxRate,
                                onlineProduct.returnGoodsDetailId != 0L,
                                returnGoodsMemo,
                                convertCreateTime(onlineProduct.operatorDataTime),
                                onlineProduct.totalNumber,
                                false,
                                productEntityData.toJson(),
                                CommonPriceUtils.formatProductChooseTag(
                                    productEntityData.labelList,
                                    productChooseTagList
                                ),
                                CommonPriceUtils.calcProductTotalTagPrice(
                                    productEntityData.labelList,
                                    productChooseTagList
                                ),
                                onlineProduct.id,
                                productEntityData.kitchenPrinterId,
                                productEntityData.discount,
                                productEntityData.soPrice
                            )
                        )
                        // Records the id returned by insert for the newly added row.
                        orderProductIdList.add(insertTag)
                    } else {
                        orderProductIdList.add(orderProductInDB.autoId)
                    }
                }
            }
        }
        return orderProductIdList
    }

    private suspend fun getShoppingCart(
        tableId: Long, addProductResponse: AddProductResponse?, scenes: Int
    ): ShoppingCartEntity? {
        // A null response gives a null cart and does not read the store money.
        return addProductResponse?.let { response ->
            val storeMoney = getStoreMoney()
            // Only the head flag comes from the store money, defaulting to false when none exists.
            // Every other currency field comes from the response.
            val money = SimpleMoney(
                response.currency.id,
                response.currency.name,
                storeMoney?.head ?: false,
                response.currency.decimals,
                response.currency.exchangeRate
            )
            getShoppingCart(
                tableId,
                money,
                response.customer?.id ?: 0,
                response.customer?.name ?: "",
                response.id,
                response.orderNo,
                convertCreateTime(response.orderDateTime),
                scenes,
                response.discount
            )
        }
    }

    /**
     * Prints a section title, then one block per product: its name, an optional original price,
     * and a row with quantity, unit price and line total.
     */
    private fun ticketProductList(
        orderEntity: OrderEntity,
        title: String,
        products: List<OrderProductEntity>,
        builder: CommonLinearTicket.Builder,
        numberDx: Int,
        priceDx: Int
    ) {
        builder.addEmpty(20)
        builder.addText(
            app.getString(R.string.commonbusiness_ticket_product_state_format, title),
            alignMode = 1
        )
        products.forEach { productData ->
            builder.addText(productData.productName)
            // A discounted line first prints its original price, base plus tags, drawn with
            // isMiddleline above the sale price. For example, 10.00 + 1.50 prints 11.50.
            if (productData.discount > 0) {
                builder.addText(
                    CommonUtils.showPrice(
                        productData.productPrice + productData.tagTotalPrice,
                        orderEntity.moneyName,
                        orderEntity.moneyHead,
                        decimal = orderEntity.decimals
                    ),
                    dx = priceDx,
                    isMiddleline = true
                )
            }
            // The line total passes buyCount to showPrice, so soPrice 4.00 with x3 prints 12.00.
            builder.addText(
                listOf(
                    CommonPrintTextValue("x${productData.buyCount}", dx = numberDx),
                    CommonPrintTextValue(
                        CommonUtils.showPrice(
                            productData.soPrice,
                            orderEntity.moneyName,
                            orderEntity.moneyHead,
                            decimal = orderEntity.decimals
                        ), dx = priceDx
                    ),
                    CommonPrintTextValue(
                        CommonUtils.showPrice(
                            productData.soPrice,
                            orderEntity.moneyName,
                            orderEntity.moneyHead,
                            productData.buyCount,
                            orderEntity.decimals
                        ),
                        alignMode = 2
                    ),
                )
            )
        }
    }
}
