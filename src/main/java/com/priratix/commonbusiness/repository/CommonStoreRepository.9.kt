package com.priratix.commonbusiness.repository

import com.priratix.commonbusiness.data.SimpleMoney
import com.priratix.commonbusiness.data.StoreMoney
import com.priratix.commonbusiness.data.SyncTempOrderData
import com.priratix.commonbusiness.utils.CommonPriceUtils
import com.priratix.commonlib.ext.toJson
import com.priratix.commonlib.utils.TimeUtil
import com.priratix.databaselib.order.entity.OrderEntity
import com.priratix.databaselib.order.entity.OrderProductEntity
import com.priratix.databaselib.store.entity.DiningTableEntity

class CommonStoreRepository {

    private suspend fun updateStoreMoney(money: StoreMoney?, isHead: Boolean, type: Int) {
        // If no money row of this type exists, nothing is updated.
        val moneyEntity = getStoreDB().moneyDao().findMoneyByType(type) ?: return
        moneyEntity.head = isHead
        // A null money updates only the head flag and keeps the stored currency fields.
        money?.let {
            moneyEntity.id = it.id
            moneyEntity.code = it.code
            moneyEntity.name = it.name
            moneyEntity.exchangeRate = it.exchangeRate
            moneyEntity.decimals = it.decimals
        }
        getStoreDB().moneyDao().update(moneyEntity)
    }

    private suspend fun useCurrentDB() {
        getLastLoginUser()?.let {
            getStoreById(it.chooseStoreId, it.chooseStoreServerCode)?.let { storeEntity ->
                useStore(storeEntity)
            }
        }
    }

    suspend fun changeOrderTable(orderEntity: OrderEntity, table: DiningTableEntity) {
        //修改当前桌位信息
        getStoreDB().diningTableDao().find(orderEntity.tableId)?.let {
            // The target table takes over the old table's occupancy before the old one is reset.
            // Copying after the reset would hand the target only zeros and -1 ids.
            table.useState = it.useState
            table.peopleRealNum = it.peopleRealNum
            table.orderId = it.orderId
            table.shoppingCartId = it.shoppingCartId
            table.useTime = it.useTime
            table.payablePrice = it.payablePrice
            it.useState = 0
            it.peopleRealNum = 0
            it.orderId = -1L
            it.shoppingCartId = -1L
            it.useTime = 0L
            it.payablePrice = 0.0
            // Both tables are written in one call, so the swap is stored as a pair.
            getStoreDB().diningTableDao().update(table, it)
        }
        //修改订单信息
        val roomEntity = getStoreDB().roomDao().find(table.roomId)
        // The order fields are read from the table after the transfer, so the real people count is
        // the one carried over. If the old table is not found, the target keeps its own values.
        orderEntity.tableId = table.id
        orderEntity.tableName = table.name
        orderEntity.tablePeopleNumber = table.peopleNum
        orderEntity.tablePeopleRealNumber = table.peopleRealNum
        orderEntity.tableSnapshotJson = table.toJson()
        orderEntity.roomId = table.roomId
        // A missing room leaves the name and snapshot empty rather than null.
        orderEntity.roomName = roomEntity?.name ?: ""
        orderEntity.roomSnapshotJson = roomEntity?.toJson() ?: ""
        getOrderDB().orderDao().update(orderEntity)
    }

    fun convertCreateTime(createDateTime: String): Long {
        // An empty time string falls back to the current time.
        return if (createDateTime.isEmpty()) {
            System.currentTimeMillis()
        } else {
            TimeUtil.getTimeMillisForStringData(
                createDateTime,
                "yyyy-MM-dd HH:mm:ss"
            )
        }
    }

    suspend fun convertRemoteProductList(remoteData: List<SyncTempOrderData>?): MutableList<OrderProductEntity> {
        val mutableList = mutableListOf<OrderProductEntity>()
        val storeMoney = getStoreMoney()
        // Without store money, defaults to 2 decimals and an exchange rate of 1.0.
        val useMoneyData = SimpleMoney(
            id = storeMoney?.id ?: 0L,
            name = storeMoney?.name ?: "",
            head = storeMoney?.head ?: false,
            decimals = storeMoney?.decimals ?: 2,
            exchangeRate = storeMoney?.exchangeRate ?: 1.0
        )
        // A null list yields an empty list. Products whose conversion returns null are skipped.
        remoteData?.forEach { remoteProduct ->
            convertSyncProductToLocalData(remoteProduct, useMoneyData)?.apply {
                val (productData, productTagData) = this
                // Items start with orderId -1. A non-zero returnGoodsDetailId marks a returned
                // item.
                mutableList.add(
                    OrderProductEntity(
                        orderId = -1L,
                        productId = productData.productId,
                        productName = productData.productName,
                        categoryId = productData.categoryId,
                        number = productData.productNumber,
                        price = productData.productPrice,
                        image = productData.imageUrl,
                        tags = productData.labelList,
                        tagsChoose = productTagData,
                        moneyId = productData.moneyId,
                        moneyName = productData.moneyName,
                        moneyHead = productData.moneyHead,
                        moneyDecimals = productData.moneyDecimals,
                        taxRate = productData.taxRate,
                        isReturnGoods = remoteProduct.returnGoodsDetailId != 0L,
                        productSourceForEatIn = "",
                        operationDateTime = convertCreateTime(remoteProduct.operatorDataTime),
                        kitchenTicketNum = remoteProduct.totalNumber,
                        isWeight = false,
                        tagsJson = productData.toJson(),
                        tagsChooseStr = CommonPriceUtils.formatProductChooseTag(
                            this.first.labelList,
                            this.second
                        ),
                        tagsTotalPrice = CommonPriceUtils.calcProductTotalTagPrice(
                            this.first.labelList,
                            this.second
                        ),
                        remoteId = remoteProduct.id,
                        printerId = productData.kitchenPrinterId,
                        discount = productData.discount,
                        soPrice = productData.soPrice
                    )
                )
            }
        }
        return mutableList
    }
}
