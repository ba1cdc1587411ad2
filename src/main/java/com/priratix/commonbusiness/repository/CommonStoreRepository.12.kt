package com.priratix.commonbusiness.repository

import android.app.Application
import com.priratix.commonbusiness.data.SyncOrderAttribute
import com.priratix.commonbusiness.data.SyncOrderCustomer
import com.priratix.commonbusiness.data.SyncOrderUploadData
import com.priratix.commonbusiness.data.SyncTempOrderData
import com.priratix.commonbusiness.data.UploadOrderDetail
import com.priratix.commonbusiness.utils.CommonPriceUtils
import com.priratix.commonlib.ext.formatDate
import com.priratix.commonlib.utils.SingletonHolderDoubleArg
import com.priratix.commonlib.utils.TimeUtil
import com.priratix.databaselib.DatabaseHelper
import com.priratix.databaselib.order.entity.OrderEntity

class CommonStoreRepository private constructor(private val context: Application,
                                                private val databaseHelper: DatabaseHelper) {

    companion object : SingletonHolderDoubleArg<CommonStoreRepository, Application, DatabaseHelper>(::CommonStoreRepository)
    suspend fun createLocalOrderProductListAsOnlineOrderProductList(order : OrderEntity, onlineOrderProductList: List<SyncTempOrderData>?) {
        val onlineProductListIds = addOnlineOrderProductListToLocal(order, onlineOrderProductList)
        if (order.orderState == 1) {
            // Drop local products that are no longer part of the online order
            if (onlineProductListIds.isNotEmpty()) {
                // With no online ids, every local product of this order is deleted instead.
                getOrderDB().orderProductDao()
                    .deleteNotExistsProduct(order.id, onlineProductListIds.toLongArray())
            }
            else getOrderDB().orderProductDao().delete(order.id)
        }
        /**
         * The quantity is recounted after the merge and pruning and counts only non-returned
         * products. It is then saved with the order.
         */
        order.totalQuantity =
            getOrderDB().orderProductDao().getNotResturnSizeByOrderId(order.id);
        getOrderDB().orderDao().update(order)
    }

    suspend fun createPosOrderNoWithIndex(currentTimeMillis : Long): Pair<Int, String> {
        val todayTimeStart = TimeUtil.todayStartTime
        // The index is one past the last index found since today's start. The returned pair keeps
        // the index alongside the formatted number.
        val index = getOrderDB().orderDao().findTodayLastIndex(todayTimeStart) + 1
        val posIdFormat = getPosIdFormat()
        val orderNo = OrderEntity.createOrderNo(currentTimeMillis.formatDate("yyMMdd"), posIdFormat, index)
        return Pair(index, orderNo);
    }

    suspend fun createUploadOrderByOrder(orderEntity : OrderEntity): SyncOrderUploadData {
        val uploadOrderDetailList = arrayListOf<UploadOrderDetail>()
        getOrderDB().orderProductDao().findNotResturnByOrderId(orderEntity.id)?.forEach { productData ->
            val productAttributeList = arrayListOf<SyncOrderAttribute>()
            for (choose in productData.labelChoosed) {
                // A chosen label or tag id with no match in the product's own lists is skipped
                // silently.
                val labelData = productData.labelList.find { it.labelId == choose.labelId } ?: continue
                if (choose.tagIdList.size > 0) {
                    for (tagId in choose.tagIdList) {
                        val tag = labelData.tagList.find { it.tagId == tagId } ?: continue
                        productAttributeList.add(
                            SyncOrderAttribute(
                                name = tag.tagName,
                                price = tag.price
                            )
                        )
                    }
                }
            }

            uploadOrderDetailList.add(
                UploadOrderDetail(
                    productId = productData.productId,
                    productPrice = productData.productPrice + CommonPriceUtils.calcOrderProductTotalTagPrice(
                        productData
                    ),
                    soPrice = productData.soPrice,
                    buyCount = productData.buyCount,
                    productAttributeList = productAttributeList,
                    isReturn = false
                )
            )
        }
        // Fall back to the online order number when the local one is empty
        val uploadOrderNo = orderEntity.orderNo.ifEmpty { orderEntity.onlineOrderNO }
        // The upload id is the order number plus the current millis, e.g. "N1-123". Two uploads of
        // the same order therefore never share an id.
        val orderUploadData = SyncOrderUploadData(
            id = uploadOrderNo + "-" + System.currentTimeMillis(),
            onlineOrderId = orderEntity.onlineOrderId,
            tableId = if (orderEntity.tableId == -1L) 0 else orderEntity.tableId,
            orderNo = orderEntity.orderNo,
            createDate = orderEntity.createDate.formatDate(),
            moneyId = orderEntity.moneyId,
            changePrice = orderEntity.serverChargePrice,
            serviceCharge = orderEntity.serviceCharge,
            customer = if (orderEntity.customerId == 0L) null else SyncOrderCustomer(
                orderEntity.customerId,
                orderEntity.customerName
            ),
            userId = orderEntity.userId,
            changeAmount = orderEntity.changePrice,
            clearPrice = orderEntity.erase,
            customerId = orderEntity.customerId,
            shipperName = orderEntity.shipperName,
            shippingDate = orderEntity.shippingDate,
            shippingAddress = orderEntity.shippingAddress,
            shippingMemo = orderEntity.shippingMemo,
            shippingFee = orderEntity.shippingFee,
            shippingType = orderEntity.shippingType,
            shippingNo = orderEntity.shippingNo,
            receiverName = orderEntity.receiverName,
            receiverPhone = orderEntity.receiverPhone,
            productRequestList = uploadOrderDetailList,
        )

        // Each pay type code fills one upload field. A later payment with the same code overwrites
        // the earlier amount rather than adding to it, and codes with no branch here (such as 6)
        // are not uploaded.
        getOrderDB().orderPayDao().findOrderPayListByOrderId(orderEntity.id)?.forEach { pay ->
            when (pay.payType) {
                0 -> orderUploadData.cashPrice = pay.payPrice
                1 -> orderUploadData.creditPrice = pay.payPrice
                2 -> orderUploadData.debitPrice = pay.payPrice
                3 -> orderUploadData.vipPrice = pay.payPrice
                4 -> orderUploadData.wechatPrice = pay.payPrice
                5 -> orderUploadData.alipayPrice = pay.payPrice
                7 -> orderUploadData.pixPrice = pay.payPrice
                8 -> orderUploadData.pointPrice = pay.payPrice
            }
        }

        return orderUploadData
    }

}
