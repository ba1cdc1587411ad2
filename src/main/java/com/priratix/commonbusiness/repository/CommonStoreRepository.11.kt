package com.priratix.commonbusiness.repository

import android.app.Application
import com.priratix.commonbusiness.R
import com.priratix.commonbusiness.data.SyncOrderDetail
import com.priratix.commonbusiness.data.SyncTempOrderData
import com.priratix.databaselib.order.entity.OrderEntity
import com.priratix.databaselib.store.entity.DiningTableEntity

class CommonStoreRepository(private val app: Application) {
    /**
     * Builds or refreshes the local order that mirrors a remote order, stores it,
     * and attaches the matching product list. Without a table the order is a takeaway.
     */
    suspend fun createLocalOrderAsRemoteOrder(tableEntity: DiningTableEntity?, details: SyncOrderDetail, productList: List<SyncTempOrderData>?): OrderEntity {
        // -1 stands for "no table" and "no room" when the order is a takeaway.
        val tableId = tableEntity?.id ?: -1
        val tableName = tableEntity?.name ?: app.getString(R.string.commonbusiness_takeaway)
        val roomId = tableEntity?.roomId ?: -1
        // Falls back to the takeaway label both with no table and when the table's room is not
        // found.
        val roomName = tableEntity?.let {
            getStoreDB().roomDao().find(it.roomId)?.name ?: app.getString(R.string.commonbusiness_takeaway)
        } ?: app.getString(R.string.commonbusiness_takeaway)
        val visitorCount = tableEntity?.peopleNum ?: 0
        val realVisitorCount = tableEntity?.peopleRealNum ?: 0
        val moneyEntity = getStoreMoney()
        val onlineOrderId = details.id
        val existOrder = getOrderDB().orderDao().findByOnlineOrderId(onlineOrderId)
        // Both values are used only when no local order exists: the index goes on the new order,
        // and the number is the fallback when the remote order has no POS number.
        val (orderIndex, orderId) = createPosOrderNoWithIndex()
        val createDateTime = details.orderDateTime
        val createDateTimeLong = convertCreateTime(createDateTime)
        // Matching on the online order id means a repeated sync of the same remote order updates
        // one local row instead of adding another. The updated row keeps its own order number,
        // index and orderId.
        val orderEntity = if (existOrder != null) {
            existOrder.orderState = 0
            existOrder.roomId = roomId.toLong()
            existOrder.roomName = roomName
            existOrder.tableId = tableId.toLong()
            existOrder.tableName = tableName
            existOrder.totalQuantity = details.totalNumber
            existOrder.totalPrice = details.totalBasePrice
            existOrder.totalTaxRate = details.totalTaxPrice
            existOrder.withTaxPrice = details.totalPriceAfterTax
            // Shipping is added on top of the taxed total, e.g. 2.50 shipping + 20.00 after tax
            // gives 22.50.
            existOrder.fullPrice = details.shippingFee + details.totalPriceAfterTax
            existOrder.fullWithServicePrice = details.totalPayPrice
            existOrder.payablePrice = details.totalPayPrice
            // Erase, paid amount and pay date are reset, so the refreshed order reads as unpaid.
            existOrder.erase = 0.00
            existOrder.payPrice = 0.00
            existOrder.serviceCharge = details.serviceRate
            existOrder.serverChargePrice = details.serviceCharge
            existOrder.moneyId = details.currency.id
            existOrder.moneyName = details.currency.name
            existOrder.moneyHead = moneyEntity?.head ?: false
            existOrder.moneyExchangeRate = details.currency.exchangeRate
            existOrder.decimals = details.currency.decimals
            existOrder.printTableOrder = false
            // A null cookInformed counts as not sent to the kitchen.
            existOrder.printKitchenOrder = details.cookInformed ?: false
            existOrder.userId = details.saler.id
            existOrder.userName = details.saler.cellphone
            // Snapshots are cleared instead of rebuilt from the current table and room.
            existOrder.roomSnapshotJson = ""
            existOrder.tableSnapshotJson = ""
            existOrder.payDate = 0
            existOrder.payDateStr = ""
            existOrder.tableOpenDate = createDateTimeLong
            existOrder.tablePeopleNumber = visitorCount
            existOrder.tablePeopleRealNumber = realVisitorCount
            existOrder.customerId = details.customer?.id ?: 0
            existOrder.customerName = details.customer?.name ?: ""
            existOrder.customerPhone = ""
            existOrder.shipperId = details.shipperId
            existOrder.shipperName = details.shipperName
            existOrder.shippingDate = details.shippingDate
            existOrder.shippingAddress = details.shippingAddress
            existOrder.shippingMemo = details.shippingMemo
            existOrder.shippingFee = details.shippingFee
            existOrder.shippingType = details.shippingType
            existOrder.shippingNo = details.shippingNo
            existOrder.receiverName = details.receiverName
            existOrder.receiverPhone = details.receiverPhone
            existOrder.onlineOrderId = details.id
            existOrder.onlineOrderNO = details.orderNo
            // An updated order is flagged as remote and synced. A newly inserted one below gets
            // the opposite flags.
            existOrder.localCreate = false
            existOrder.sync = true
            existOrder.discount = details.discount
            getOrderDB().orderDao().update(existOrder)
            existOrder
        } else {
            val createOrder = OrderEntity(
                orderNo = details.posOrderNo.ifEmpty { orderId },
                orderState = 0,
                roomId = roomId.toLong(),
                tableId = tableId.toLong(),
                totalQuantity = details.totalNumber,
                totalPrice = details.totalBasePrice,
                totalTaxRate = details.totalTaxPrice,
                withTaxPrice = details.totalPriceAfterTax,
                fullPrice = details.shippingFee + details.totalPriceAfterTax,
                fullWithServicePrice = details.totalPayPrice,
                payablePrice = details.totalPayPrice,
                erase = 0.00,
                payPrice = 0.00,
                serviceCharge = details.serviceRate,
                serverChargePrice = details.serviceCharge,
                moneyId = details.currency.id,
                moneyName = details.currency.name,
                moneyHead = moneyEntity?.head ?: false,
                moneyExchangeRate = details.currency.exchangeRate,
                decimals = details.currency.decimals,
                orderIndex = orderIndex,
                orderId = createDateTimeLong,
                payDate = 0,
                payDateStr = "",
                printTableOrder = false,
                printKitchenOrder = details.cookInformed ?: false,
                userId = details.saler.id,
                userName = details.saler.cellphone,
                roomName = roomName,
                tableName = tableName,
                tablePeopleNumber = visitorCount,
                tablePeopleRealNumber = realVisitorCount,
                tableOpenDate = createDateTimeLong,
                roomSnapshotJson = "",
                tableSnapshotJson = "",
                localCreate = true,
                sync = false,
                customerId = details.customer?.id ?: 0,
                customerName = details.customer?.name ?: "",
                customerPhone = "",
                shipperId = details.shipperId,
                shipperName = details.shipperName,
                shippingDate = details.shippingDate,
                shippingAddress = details.shippingAddress,
                shippingMemo = details.shippingMemo,
                shippingFee = details.shippingFee,
                shippingType = details.shippingType,
                shippingNo = details.shippingNo,
                receiverName = details.receiverName,
                receiverPhone = details.receiverPhone,
                onlineOrderId = details.id,
                onlineOrderNO = details.orderNo,
                discount = details.discount
            )
            // The insert returns the new row id, and the row is read back so the returned entity
            // carries its generated key. The !! throws if that read finds nothing.
            val insert = getOrderDB().orderDao().insert(createOrder)
            getOrderDB().orderDao().find(insert)!!
        }
        // Products are attached only after the order row is stored, so they refer to a persisted
        // order.
        createLocalOrderProductListAsOnlineOrderProductList(orderEntity, productList)
        return orderEntity
    }
}
