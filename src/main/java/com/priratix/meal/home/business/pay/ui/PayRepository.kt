/*
 * Handles the payment screen's data by combining a local and a remote data source, and most
 * methods simply forward to the local one. doPay first validates the entered amounts, then settles
 * the order locally, and uploads it only when settlement returns state 1 and the device is online.
 * The upload outcome becomes an OrderPayState. getCustomerWalletInfo fetches the customer's
 * balance and points remotely, then uses store settings to work out how much the points can
 * deduct.
 */
package com.priratix.meal.home.business.pay.ui

import android.graphics.Bitmap
import com.priratix.commonbusiness.data.CustomerWallet
import com.priratix.commonbusiness.data.DeductionData
import com.priratix.commonbusiness.data.LabelSettingsData
import com.priratix.commonbusiness.data.OrderDetailPriceData
import com.priratix.commonbusiness.data.StoreSettingsEntity
import com.priratix.commonbusiness.data.SyncOrderUploadData
import com.priratix.commonlib.base.repository.BaseRepositoryBoth
import com.priratix.commonlib.ext.formatMoney
import com.priratix.commonlib.http.Results
import com.priratix.commonlib.utils.LogUtil
import com.priratix.databaselib.order.entity.OrderEntity
import com.priratix.databaselib.order.entity.OrderProductEntity

class PayRepository(
    remoteDataSource: PayRemoteDataSource,
    localDataSource: PayLocalDataSource
) : BaseRepositoryBoth<PayRemoteDataSource, PayLocalDataSource>(remoteDataSource, localDataSource) {

    /**
     * 创建小票预览
     */
    suspend fun createTicketPreviewBitmap(
        orderEntity: OrderEntity,
        serverCharge: Double,
        wipedZeroPrice: Double,
        customerWallet: CustomerWallet?
    ): Bitmap? {
        return localDataSource.createTicketPreviewBitmap(orderEntity, serverCharge, wipedZeroPrice, customerWallet)
    }

    /**
     * 执行支付
     */
    suspend fun doPay(
        orderEntity: OrderEntity,
        payInputList: List<PayInputData>,
        wipedZero: Double,
        serverCharge: Double,
        customerWallet: CustomerWallet?
    ): OrderPayState {
        // Validation must pass and produce a price package before anything is written locally,
        // because local settlement consumes that package.
        val other = localDataSource.checkOrderPayPrice(orderEntity, payInputList, wipedZero, serverCharge, customerWallet)
        if (!other.state || other.pricePackage == null) {
            // A failed check returns state 0 with the checker's message and an empty payment
            // price, and no local or remote write happens.
            return OrderPayState(0, other.msg, paymentPrice = "")
        }
        LogUtil.d("【pay】金额校验通过")
        // The online flag is read once and used both for local settlement and for the upload
        // decision below, so the two cannot disagree.
        val isOnLine = localDataSource.isOnLine()
        val orderPayState = localDataSource.localSettleAccountsOrder(orderEntity, other.pricePackage, isOnLine, customerWallet)
        // Offline orders and orders whose state is not 1 are returned as settled locally; only an
        // online order with state 1 goes on to upload.
        if (orderPayState.state != 1 || !isOnLine) {
            LogUtil.d("【pay】未上传订单，payState：${orderPayState.state}, isOnline:$isOnLine")
            return orderPayState
        }
        LogUtil.d("【pay】上传订单")
        val uploadData = localDataSource.createUploadOrderByOrder(orderEntity)
        // This relies on a state-1 result always carrying its order.
        return uploadOrder(orderPayState.order!!, uploadData, orderPayState.paymentPrice)
    }

    suspend fun getCustomerWalletInfo(customerId: Long, orderPayablePrice: Double, decimals: Int): CustomerWallet? {
        // A customerId of 0 means no customer, and being offline also yields null, whereas a
        // failed request yields an empty CustomerWallet instead.
        if (customerId == 0L) {
            return null
        }
        if (!localDataSource.isOnLine()) {
            return null
        }
        when (val userInfoResponse = remoteDataSource.getCustomer(customerId)) {
            is Results.Success -> {
                val walletPrice = userInfoResponse.data.data.balance
                val customerPoint = userInfoResponse.data.data.points
                val settings = localDataSource.loadStoreSettings()
                // If the max percent setting is missing it counts as 0, so the cap and the
                // deduction become 0.00.
                val pointCashMaxPercent = settings?.customerPointCashMaxPercent?.toFloat()
                val pointCash = settings?.customerPointCash?.toFloat()
                // Points pay at most pointCashMaxPercent (a fraction) of the payable, pointCash money
                // each: 500 points at 0.01 on a payable of 20.00 with 0.2 give 4.00 for 400 points.
                val data = if (pointCash != null && pointCash > 0 && customerPoint > 0) {
                    val price = minOf(customerPoint * pointCash, orderPayablePrice * (pointCashMaxPercent ?: 0f))
                        .formatMoney(decimals)
                    // The point count is derived back from the capped price and rounded to whole
                    // points, so it can be less than the points the customer holds.
                    DeductionData(false, customerPoint, price, (price / pointCash).formatMoney(0))
                } else DeductionData(false, customerPoint)
                return CustomerWallet(walletPrice, data)
            }
            else -> {
                // Any non-success response gives an empty wallet rather than null, which callers
                // can tell apart from the no-customer and offline cases.
                return CustomerWallet()
            }
        }
    }

    fun getOrderDetailPrice(orderEntity: OrderEntity?, serverChargeRate: Double, wipedZeroPrice: Double): OrderDetailPriceData {
        return localDataSource.getOrderDetailPrice(orderEntity, serverChargeRate, wipedZeroPrice)
    }

    suspend fun getServerChargeRate(): Double {
        return localDataSource.getServerChargeRate()
    }

    suspend fun getServerChargeSwitch(): Boolean {
        return localDataSource.getServerChargeSwitch()
    }

    suspend fun loadLabelSettings() : LabelSettingsData {
        return localDataSource.loadLabelSettings()
    }

    suspend fun loadOrderDetail(orderId: Long, tableId: Long): OrderEntity? {
        return if (tableId == -2L) {
            //tableId 为 -2 时加载已有订单
            localDataSource.loadOrderDetail(orderId)
        } else {
            //创建本地订单
            localDataSource.createTempOrder(tableId)
        }
    }

    suspend fun loadOrderProductList(orderId: Long): List<OrderProductEntity> {
        return localDataSource.loadOrderProductList(orderId, 0L, false)
    }

    suspend fun loadPaperList(): List<PaperData> {
        return localDataSource.loadPaperList()
    }

    suspend fun loadPayTypeList(customerPointPrice: Double): List<PayTypeData> {
        return localDataSource.loadPayTypeList(customerPointPrice)
    }

    suspend fun loadStoreSettings(): StoreSettingsEntity? {
        return localDataSource.loadStoreSettings()
    }

    suspend fun uploadOrder(orderEntity: OrderEntity, uploadData: SyncOrderUploadData, paymentPrice: String): OrderPayState {
        // Exactly one order is sent, so only the first entry of the response list is relevant
        // below.
        val uploadResponse = remoteDataSource.uploadOrders(listOf(uploadData))
        if (uploadResponse !is Results.Success) {
            //上传失败：记录日志，并将此单状态设置为异常
            val error = uploadResponse as Results.Failure
            LogUtil.d("【pay】上传订单失败，${error.code}, ${error.desc}")
            var payState = 3
            // Error codes -1 and -2 map to state 2 and every other failure maps to state 3.
            // isOnLine stays true because an upload was attempted.
            if (error.code == -1 || error.code == -2) {
                payState = 2
            }
            return OrderPayState(
                payState, error.desc,
                uploadData, paymentPrice, orderEntity, isOnLine = true
            )
        }
        //解析orderUploadEntity, 保存上传结果
        val orderUploadEntityList = uploadResponse.data.data.list
        if (!orderUploadEntityList.isNullOrEmpty()) {
            // The first result belongs to the single uploaded order and is stored with the payment
            // price.
            val uploadResult = orderUploadEntityList.first()
            return localDataSource.saveOrderUploadState(orderEntity, uploadData, uploadResult, paymentPrice)
        } else {
            LogUtil.d("【pay】返回空？！！")
            // With no result in the response, the sync state is still written using the order's
            // own posOrderNo, an empty string and 0L.
            return localDataSource.updataOrderSyncState(
                orderEntity,  uploadData,
                uploadData.posOrderNo, "", 0L, paymentPrice
            )
        }
    }
}
