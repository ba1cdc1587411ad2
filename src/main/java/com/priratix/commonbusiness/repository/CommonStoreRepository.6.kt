package com.priratix.commonbusiness.repository

import com.priratix.commonbusiness.data.ConvertProductData
import com.priratix.commonbusiness.data.SimpleMoney
import com.priratix.commonbusiness.data.SyncTempOrderData
import com.priratix.commonbusiness.utils.CommonPriceUtils
import com.priratix.commonlib.ext.toJson
import com.priratix.databaselib.order.OrderDatabase
import com.priratix.databaselib.order.entity.ShoppingCartEntity
import com.priratix.databaselib.order.entity.ShoppingCartProductEntity
import com.priratix.databaselib.store.StoreDatabase
import com.priratix.databaselib.store.entity.DiningTableEntity

/**
 * 公共仓库（桌台、店铺等）
 */
class CommonStoreRepository {


    /**
     * Rebuilds the local cart of this table from the online pending product list, so the local
     * rows end up matching that list.
     */
    private suspend fun saveOpenStateDataOnlineToLocal(
        tableEntity: DiningTableEntity,
        shoppingCartEntity: ShoppingCartEntity,
        money: SimpleMoney,
        productList: List<SyncTempOrderData>?
    ) {
        updateTableDetail(
            tableEntity,
            orderId = -1L,
            shoppingCartId = shoppingCartEntity.id,
            createTime = shoppingCartEntity.createDate,
            peopleStatus = 1,
            peopleNum = tableEntity.peopleRealNum
        )
        // 在线的待确定产品同步列表
        val tempTsoDetail = productList ?: listOf()

        // Row ids of every product inserted or updated in this pass.
        val updateProductIds = mutableListOf<Long>()
        tempTsoDetail.forEach { syncProductData ->
            val result = convertSyncProductToLocalData(syncProductData, money)
            // A product that fails to convert adds no id, so its existing row is left out of the
            // kept ids and is removed by the cleanup below.
            result ?: return@forEach

            val (data, newLabelList) = result

            // 查找当前商品是否已存在
            val findProduct =
                getOrderDB().shoppingCartProductDao().findByDetailId(shoppingCartEntity.id, syncProductData.id)

            // Rows are matched on the online detail id, so a product already stored keeps its
            // autoId across syncs instead of being duplicated.
            if (findProduct == null) {
                val newId = getOrderDB().shoppingCartProductDao().insert(
                    ShoppingCartProductEntity(
                        tableShoppingCartId = shoppingCartEntity.id,
                        productId = data.productId,
                        productName = data.productName,
                        categoryId = data.categoryId,
                        productNumber = data.productNumber,
                        productPrice = data.productPrice,
                        productUrl = data.imageUrl,
                        labelList = data.labelList,
                        labelChoosed = newLabelList,
                        moneyId = data.moneyId,
                        moneyName = data.moneyName,
                        moneyHead = data.moneyHead,
                        moneyDecimals = data.moneyDecimals,
                        taxRate = data.taxRate,
                        productSnapshotJson = data.toJson(),
                        buyCount = syncProductData.totalNumber,
                        productTagDesc = CommonPriceUtils.formatProductChooseTag(
                            data.labelList,
                            newLabelList
                        ),
                        tagTotalPrice = CommonPriceUtils.calcProductTotalTagPrice(
                            data.labelList,
                            newLabelList
                        ),
                        createDate = System.currentTimeMillis(),
                        syncTempDetailId = syncProductData.id,
                        kitchenPrinterId = data.kitchenPrinterId,
                        discount = data.discount,
                        soPrice = data.soPrice,
                    )
                )
                updateProductIds.add(newId)
            } else {
                // 更新商品信息
                findProduct.apply {
                    productName = data.productName
                    productNumber = data.productNumber
                    productPrice = data.productPrice
                    categoryId = data.categoryId
                    productUrl = data.imageUrl
                    labelList = data.labelList
                    labelChoosed = newLabelList
                    moneyId = data.moneyId
                    moneyName = data.moneyName
                    moneyHead = data.moneyHead
                    moneyDecimals = data.moneyDecimals
                    taxRate = data.taxRate
                    buyCount = syncProductData.totalNumber
                    // The snapshot stores the converted data as JSON next to the separate columns
                    // set here.
                    productSnapshotJson = data.toJson()
                    tagTotalPrice = CommonPriceUtils.calcProductTotalTagPrice(
                        data.labelList,
                        newLabelList
                    )
                    productTagDesc = CommonPriceUtils.formatProductChooseTag(
                        data.labelList,
                        newLabelList
                    )
                    this.discount = data.discount
                    this.soPrice = data.soPrice
                }
                getOrderDB().shoppingCartProductDao().update(findProduct)
                updateProductIds.add(findProduct.autoId)
            }

        }


        // 删除无效产品
        if (updateProductIds.isNotEmpty()) {
            // Removal is keyed by the table id and the kept row ids, after all inserts and updates
            // have run.
            getOrderDB().shoppingCartProductDao().deleteNotExistsProduct(
                tableEntity.id,
                updateProductIds.toLongArray()
            )
        } else {
            // With no kept ids, every product of the table is deleted, so a null or empty list
            // empties the cart.
            getOrderDB().shoppingCartProductDao().deleteByTableId(tableEntity.id)
        }

        // Runs after the deletions so the table price is computed from the final product set.
        refreshTablePriceAsShoppingCart(
            tableEntity = tableEntity,
            shoppingCartId = shoppingCartEntity.id
        )

    }

    /**
     * 同时在桌台数据库（[getStoreDB]）与订单库（[getOrderDB]）中开启事务执行 [block]，
     * 成功则两库都提交，出错则两库都结束事务并重新抛出异常。
     */
    suspend fun runInStoreAndOrderTransaction(
        block: suspend (StoreDatabase, OrderDatabase) -> Unit
    ) {
        val storeDb = getStoreDB()
        val orderDb = getOrderDB()
        storeDb.beginTransaction()
        orderDb.beginTransaction()
        try {
            block(storeDb, orderDb)
        } catch (e: Throwable) {
            // Ending without setTransactionSuccessful rolls back both transactions before the
            // error is rethrown.
            storeDb.endTransaction()
            orderDb.endTransaction()
            throw e
        }
        // Both transactions are marked successful only after block finishes without an exception.
        try {
            storeDb.setTransactionSuccessful()
            orderDb.setTransactionSuccessful()
        } catch (e: Throwable) {
            storeDb.endTransaction()
            orderDb.endTransaction()
            throw e
        }
        storeDb.endTransaction()
        orderDb.endTransaction()
    }
}
