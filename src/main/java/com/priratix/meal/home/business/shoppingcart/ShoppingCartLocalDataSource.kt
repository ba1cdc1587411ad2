/*
 * Keeps a table's shopping cart in the local order database: it adds, re-tags, re-counts and
 * removes cart product rows, and reads carts and their products back as single results or as
 * Flows. Each write to cart product rows ends in refreshShoppingCartPrice. That method sums the
 * table's cart rows through CommonPriceUtils and stores the tax-inclusive total as the dining
 * table's payablePrice, so the table price follows the cart. Adding and re-tagging first call
 * findSamePurchasedProduct, so a product whose chosen tags match an existing row raises that row's
 * count instead of adding a second row. Saving server order and take-away details is handed to
 * CommonStoreRepository.
 */
package com.priratix.meal.home.business.shoppingcart

import android.app.Application
import com.priratix.commonbusiness.data.AddProductResponse
import com.priratix.commonbusiness.data.ProductData
import com.priratix.commonbusiness.data.SyncTempOrderResponse
import com.priratix.commonbusiness.data.TakeAwayOrderDetail
import com.priratix.commonbusiness.repository.CommonStoreRepository
import com.priratix.commonbusiness.utils.CommonPriceUtils
import com.priratix.commonlib.ext.formatMoney
import com.priratix.commonlib.ext.toJson
import com.priratix.commonlib.utils.LogUtil
import com.priratix.databaselib.data.ChooseTag
import com.priratix.databaselib.order.entity.ShoppingCartEntity
import com.priratix.databaselib.order.entity.ShoppingCartProductEntity
import com.priratix.databaselib.store.entity.MoneyEntity
import datasource.LocalDataSource
import kotlinx.coroutines.flow.Flow

/**
 * All reads and writes go through storeRepository's order and store databases; the class keeps no
 * cart data in memory between calls.
 */
class ShoppingCartLocalDataSource(
    private val app: Application,
    private val storeRepository: CommonStoreRepository
) : LocalDataSource {

    /**
     * Reads the table's cart rows back from the database rather than adjusting the old total, so
     * it must run after the insert, update or delete it follows has finished.
     */
    private suspend fun refreshShoppingCartPrice(tableId: Long) {
        // tableId 为 -2 时不计算价格
        if (tableId == -2L) {
            // Also reached when the table is not found; in both cases payablePrice is left
            // untouched.
            return
        }
        // 找到当前台桌
        val table = storeRepository.getStoreDB().diningTableDao().find(tableId) ?: return
        // 台桌使用状态不为 1 时不需要计算
        if (table.useState != 1) {
            return
        }
        // 重新计算台桌总价格
        val productListInTable =
            storeRepository.getOrderDB().shoppingCartProductDao()
                .findAllByTableId(table.id)
        // Only totalWithTaxPrice of the computed result is kept on the table.
        val totalPriceInTable =
            CommonPriceUtils.calcShoppingCartProductTotalPriceWithQuantity(productListInTable)
        // 重新赋值
        table.payablePrice = totalPriceInTable.totalWithTaxPrice
        LogUtil.d(" shoppingCart modify, tableId: $tableId, price: ${totalPriceInTable.totalWithTaxPrice}")
        // The whole table entity loaded above is written back, with only payablePrice changed.
        storeRepository.getStoreDB().diningTableDao().update(table)
    }

    /**
     * 插入缓存的购物车数据
     */
    private suspend fun insetPurchasedProduct(
        shoppingCartEntity: ShoppingCartEntity,
        productData: ProductData,
        chooseTagList: List<ChooseTag>?
    ) {
        // 转换为非空的集合
        val tagList = chooseTagList ?: emptyList()
        // 计算出选择的标签的总价
        val pricePayableTag =
            CommonPriceUtils.calcProductTotalTagPrice(productData.labelList, tagList)
        // A new row always starts at buyCount 1 and copies the cart's discount and moneyDecimals,
        // so soPrice uses the cart's settings; productSnapshotJson keeps the full ProductData as
        // JSON next to the copied fields.
        storeRepository.getOrderDB().shoppingCartProductDao().insert(
            ShoppingCartProductEntity(
                shoppingCartId = shoppingCartEntity.id,
                productId = productData.productId,
                productName = productData.productName,
                productNumber = productData.productNumber,
                productPrice = productData.productPrice,
                categoryId = productData.categoryId,
                productUrl = productData.imageUrl,
                labelList = productData.labelList,
                labelChoosed = tagList,
                tagTotalPrice = pricePayableTag,
                moneyId = productData.moneyId,
                moneyName = productData.moneyName,
                moneyHead = productData.moneyHead,
                moneyDecimals = productData.moneyDecimals,
                taxRate = productData.taxRate,
                buyCount = 1,
                productSnapshotJson = productData.toJson(),
                productTagDesc = CommonPriceUtils.formatProductChooseTag(
                    productData.labelList,
                    tagList
                ),
                //时间戳
                updateTime = System.currentTimeMillis(),
                kitchenPrinterId = productData.kitchenPrinterId,
                discount = shoppingCartEntity.discount,
                soPrice = CommonPriceUtils.calcProductSoPrice(
                    productData.productPrice,
                    pricePayableTag,
                    shoppingCartEntity.discount,
                    shoppingCartEntity.moneyDecimals
                )
            )
        )
        //更新缓存在台桌的总价格
        refreshShoppingCartPrice(shoppingCartEntity.tableId)
    }

    /**
     * 修改已经点好的菜品的数量
     */
    suspend fun modifyPurchasedProductQuantityToLocal(
        shoppingCartProductEntity: ShoppingCartProductEntity,
        isAdd: Boolean,
        needUpdateTime: Boolean = false,
        tableId: Long
    ) {
        // The entity is changed in place, so the caller's object shows the new count and time
        // after this call.
        shoppingCartProductEntity.run {
            // Moves the count by exactly one per call: buyCount 1 with isAdd false becomes 0 and
            // the row is deleted below, while 3 with isAdd true becomes 4 and the row is updated.
            buyCount = if (isAdd) {
                buyCount + 1
            } else {
                buyCount - 1
            }
            // addProductToLocal passes true, so a product added again gets a fresh updateTime.
            if (needUpdateTime) {
                //更新时间
                updateTime = System.currentTimeMillis()
            }
        }
        //还没有buyCount则删除
        if (shoppingCartProductEntity.buyCount <= 0) {
            storeRepository.getOrderDB().shoppingCartProductDao()
                .delete(shoppingCartProductEntity)
        } else {
            storeRepository.getOrderDB().shoppingCartProductDao()
                .update(shoppingCartProductEntity)
        }
        // The refresh uses the tableId argument, not a field of the entity, so the caller must
        // pass the table the row belongs to.
        refreshShoppingCartPrice(tableId)
    }

    /**
     * 更新购物车产品列表更新缓存
     */
    suspend fun addProductToLocal(
        tableId: Long,
        tablePeopleNumber: Int,
        productData: ProductData,
        chooseTagList: List<ChooseTag>?,
        sences: Int,
    ) {
        //找到当前购物车（非空）
        val cacheShoppingCart = storeRepository.getNotNullShoppingCartByTable(
            tableId = tableId,
            tablePeopleNumber = tablePeopleNumber,
            scenes = sences
        )
        // Matches on table, product, label list and chosen tags; a match turns this add into a +1
        // on that row.
        val cachePurchasedProduct = storeRepository.findSamePurchasedProduct(
            tableId,
            productData.productId,
            productData.labelList,
            chooseTagList
        )
        //不存在则插入新的数据
        if (cachePurchasedProduct == null) {
            // The cart found above supplies the new row's shoppingCartId, discount and decimals.
            insetPurchasedProduct(
                shoppingCartEntity = cacheShoppingCart,
                productData = productData,
                chooseTagList = chooseTagList
            )
        } else {
            //已经存在对应的菜品，更新数量
            modifyPurchasedProductQuantityToLocal(
                cachePurchasedProduct,
                true,
                needUpdateTime = true,
                tableId = tableId,
            )
        }
    }

    /**
     * 保存详情数据到本地
     */
    suspend fun saveDetailsDataToLocal(
        tableId: Long,
        addProductResponse: AddProductResponse?,
        syncTableOrderData: SyncTempOrderResponse,
        sences: Int,
    ) {
        // Passes sences on as scenes; addProductResponse may be null here.
        storeRepository.updateOpenStateDataOnlineToLocal(
            tableId,
            addProductResponse,
            syncTableOrderData,
            scenes = sences
        )
    }

    suspend fun loadShoppingCart(tableId: Long): ShoppingCartEntity? {
        return storeRepository.getOrderDB().shoppingCartDao().findByTableId(tableId)
    }

    /**
     * Looks the cart up by scene value instead of by table id.
     */
    suspend fun loadShoppingCartAsSences(sences: Int): ShoppingCartEntity? {
        return storeRepository.getOrderDB().shoppingCartDao().findByScenes(sences)
    }

    suspend fun loadShoppingCartProductList(tableId: Long): List<ShoppingCartProductEntity>? {
        return storeRepository.getOrderDB().shoppingCartProductDao()
            .findAllByTableId(tableId)
    }

    suspend fun flowShoppingCartModifyProduct(tableId: Long): Flow<List<ShoppingCartProductEntity>> {
        return storeRepository.getOrderDB().shoppingCartProductDao()
            .findAllByTableIdAsFlow(tableId)
    }

    /**
     * Emits the product rows for a scene value rather than a table id, re-emitting as the DAO's
     * query result changes.
     */
    suspend fun flowShoppingCartModifyProductAsOrderDishes(sences: Int): Flow<List<ShoppingCartProductEntity>> {
        return storeRepository.getOrderDB().shoppingCartProductDao()
            .findAllBySencesAsFlow(sences)
    }

    suspend fun isOnline(): Boolean {
        return false
    }

    suspend fun modifyPurchasedProductTag(
        tableId: Long,
        shoppingCartProductEntity: ShoppingCartProductEntity,
        chooseTagList: List<ChooseTag>?
    ) {
        // Searches with the new tag list but this row's own product and label list, to see whether
        // the edit would make the row a duplicate of another row.
        val findProductWithSameTags = storeRepository.findSamePurchasedProduct(
            tableId = tableId,
            productId = shoppingCartProductEntity.productId,
            productLabelList = shoppingCartProductEntity.labelList,
            chooseTagList = chooseTagList,
        )
        // There are three outcomes: with no match, this row is edited in place; if a different row
        // matches, the two are merged; if the match is this row itself (equal autoId), nothing is
        // written and the price is not refreshed.
        if (findProductWithSameTags == null) {
            // 修改之后的标签
            val tagAfterModify = chooseTagList ?: emptyList()
            // 对应的标签价格
            val tagPriceAfterModify = CommonPriceUtils.calcProductTotalTagPrice(
                labelList = shoppingCartProductEntity.labelList,
                labelChoosedList = tagAfterModify
            )
            shoppingCartProductEntity.labelChoosed = tagAfterModify
            // The tag price, description and soPrice are rebuilt from the row's stored
            // productPrice, labelList and discount, so the product data does not need to be loaded
            // again.
            shoppingCartProductEntity.tagTotalPrice =
                tagPriceAfterModify.formatMoney(shoppingCartProductEntity.moneyDecimals)
            shoppingCartProductEntity.productTagDesc = CommonPriceUtils.formatProductChooseTag(
                shoppingCartProductEntity.labelList,
                tagAfterModify
            )
            shoppingCartProductEntity.soPrice = CommonPriceUtils.calcProductSoPrice(
                shoppingCartProductEntity.productPrice,
                tagPriceAfterModify,
                shoppingCartProductEntity.discount,
                shoppingCartProductEntity.moneyDecimals
            )
            storeRepository.getOrderDB().shoppingCartProductDao()
                .update(shoppingCartProductEntity)
            // 修改完菜品之后，需要更新台桌对应价格
            refreshShoppingCartPrice(tableId)
        } else if (findProductWithSameTags.autoId != shoppingCartProductEntity.autoId) {
            // 修改之后已经找到相同的标签的菜品,把数量加在本身上，删除当前的商品
            findProductWithSameTags.buyCount += shoppingCartProductEntity.buyCount
            // Counts are merged into the matching row: 2 on that row plus 3 on this one gives 5,
            // and this row is then deleted.
            storeRepository.getOrderDB().shoppingCartProductDao()
                .update(findProductWithSameTags)
            storeRepository.getOrderDB().shoppingCartProductDao()
                .delete(shoppingCartProductEntity)
            // 修改完菜品之后，需要更新台桌对应价格
            refreshShoppingCartPrice(tableId)
        }
    }

    suspend fun removeProduct(
        tableId: Long,
        purchasedProductEntity: ShoppingCartProductEntity,
        sences: Int,
    ) {
        storeRepository.getOrderDB().shoppingCartProductDao().delete(purchasedProductEntity)
        //更缓存在台桌的总价格
        refreshShoppingCartPrice(tableId)
    }

    suspend fun loadOrderDetail(): MoneyEntity? {
        return storeRepository.getStoreMoney()
    }

    suspend fun loadShoppingCartEntity(shoppingCartId: Long): ShoppingCartEntity {
        // The !! throws NullPointerException when no cart has this id, so only ids of existing
        // carts may be passed.
        return storeRepository.getOrderDB().shoppingCartDao().find(shoppingCartId)!!
    }

    suspend fun clearShoppingCart(tableId: Long) {
        // Deletes every product row of the table through the product DAO only; the cart entity is
        // not touched, and the refresh then recomputes payablePrice from the emptied list.
        storeRepository.getOrderDB().shoppingCartProductDao().deleteByTableId(tableId)
        refreshShoppingCartPrice(tableId)
    }

    /**
     * 保存外卖数据到本地
     */
    suspend fun saveTakeAwayDataToLocal(details: TakeAwayOrderDetail) {
        storeRepository.updateTakeAwayDetailsToLocal(details, 1)
    }

    suspend fun loadCustomerId(tableId: Long): Long {
        val shoppingCart = this.loadShoppingCart(tableId = tableId)
        // Falls back to 0L when no cart is found for the table.
        return shoppingCart?.customerId ?: 0L
    }
}
