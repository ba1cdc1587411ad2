/*
 * Validates and records payments for an order on the device. checkOrderPayPrice checks the entered
 * amounts against the payable price from the repository and, if they pass, builds an
 * OrderPricePackage. localSettleAccountsOrder then writes that package as payment rows, adds it to
 * the cashier's daily settlement totals, marks the order paid with points, and resets its table.
 * After upload, saveOrderUploadState turns the server response into an OrderPayState and stores
 * remote identifiers through updataOrderSyncState when the code is accepted. createTempOrder marks
 * orders with id -1, which settlement replaces with a newly created local order.
 */
package com.priratix.meal.home.business.pay.ui

import android.app.Application
import android.graphics.Bitmap
import datasource.LocalDataSource
import com.priratix.commonbusiness.R as CommonR
import com.priratix.commonbusiness.data.CustomerWallet
import com.priratix.commonbusiness.data.LabelSettingsData
import com.priratix.commonbusiness.data.OrderDetailPriceData
import com.priratix.commonbusiness.data.StoreSettingsEntity
import com.priratix.commonbusiness.data.SyncOrderUploadData
import com.priratix.commonbusiness.repository.CommonStoreRepository
import com.priratix.commonbusiness.utils.CommonPriceUtils
import com.priratix.commonlib.ext.formatDate
import com.priratix.commonlib.ext.formatMoney
import com.priratix.commonlib.http.BaseResponse
import com.priratix.commonlib.utils.CommonUtils
import com.priratix.commonlib.utils.LogUtil
import com.priratix.commonlib.utils.isNetworkAvailable
import com.priratix.databaselib.order.entity.DailySettlementEntity
import com.priratix.databaselib.order.entity.OrderEntity
import com.priratix.databaselib.order.entity.OrderPayEntity
import com.priratix.databaselib.order.entity.OrderProductEntity
import com.priratix.meal.R
import com.priratix.meal.home.business.datasync.SyncOrderResult
import java.util.Locale
import kotlin.math.abs

/**
 * Keeps no mutable state of its own; data comes from storeRepository, and strings and network
 * status come from app.
 */
class PayLocalDataSource(private val app: Application, private val storeRepository: CommonStoreRepository) :
    LocalDataSource {
    suspend fun loadOrderDetail(orderId: Long): OrderEntity? {
        return storeRepository.getOrderDB().orderDao().find(orderId)
    }

    /**
     * Returns the repository's work mode flag; loadPayTypeList uses it to decide whether points
     * payment is offered.
     */
    suspend fun isOnLine(): Boolean {
        return storeRepository.getWorkMode()
    }

    /**
     * Delegates the whole price breakdown; checkOrderPayPrice copies its payablePrice, fullPrice
     * and other fields into the price package.
     */
    fun getOrderDetailPrice(
        orderEntity: OrderEntity?,
        serverChargeRate: Double,
        wipedZeroPrice: Double
    ): OrderDetailPriceData {
        return storeRepository.getOrderDetailPrice(orderEntity, serverChargeRate, wipedZeroPrice)
    }

    /**
     * Returns a failed state with a localized message, checked in this order: underpaid, change
     * larger than the cash given, VIP card amount above the wallet balance. Otherwise it returns a
     * success state carrying the price package. Example: payable 100 with cash 120 gives unpaid
     * -20, which is allowed because 20 is not more than 120.
     */
    suspend fun checkOrderPayPrice(
        order: OrderEntity,
        list: List<PayInputData>,
        wipedZero: Double,
        serverCharge: Double,
        customerWallet: CustomerWallet?
    ): CheckOrderPriceState {
        val priceData = getOrderDetailPrice(order, serverCharge, wipedZero)
        // Payable price is what the entered amounts must cover; fullPrice is only logged.
        val remainingPrice = priceData.payablePrice
        var paidPrice = 0.0
        list.forEach {
            paidPrice += it.payMoney
        }
        // Paid and unpaid amounts are formatted to order.decimals before the comparisons below, so
        // the checks work on amounts at the order's precision.
        paidPrice = paidPrice.formatMoney(order.decimals)
        val unpaidPrice = (remainingPrice - paidPrice).formatMoney(order.decimals)
        // Only the first entry of each of these pay types is read, and a missing type counts as 0.
        val cashPrice = list.firstOrNull { it.payType == 0 }?.payMoney ?: 0.0
        val vipCardPrice = list.firstOrNull { it.payType == 3 }?.payMoney ?: 0.0
        val pointPrice = list.firstOrNull { it.payType == 8 }?.payMoney ?: 0.0
        // A null wallet gives 0 and a negative balance is raised to 0, so in both cases any
        // positive VIP card amount fails the balance check.
        val customerBalance = (customerWallet?.balance ?: 0.0).coerceAtLeast(0.0)
        // Wallet deduction points are read only when a points amount was entered and are formatted
        // to 0 decimals; this value becomes the points entry's payBalance.
        val pointBalance = if (pointPrice > 0) {
            (customerWallet?.point?.deductionPoints ?: 0.0).formatMoney(0)
        } else 0.0
        val sb = StringBuilder("【pay】")
        sb.append("order:${priceData.fullPrice},  ")
        sb.append("erase:${wipedZero},  ")
        sb.append("remaining:${remainingPrice},  ")
        sb.append("paidPrice:${paidPrice},  ")
        sb.append("unpaidPrice:${unpaidPrice},  ")
        sb.append("cashPrice:${cashPrice},  ")
        sb.append("orderTotalPrice: ${priceData.serverChargePrice},  ")
        sb.append("customerBalance:${customerBalance}")
        LogUtil.d(sb.toString())
        return if (unpaidPrice > 0) {
            //支付金额不足
            CheckOrderPriceState(
                false,
                app.getString(R.string.meal_pay_money_too_little),
                null
            )
        } else if (unpaidPrice < 0 && abs(unpaidPrice) > cashPrice) {
            //需找零的金额大于现金支付的金额
            CheckOrderPriceState(
                false,
                app.getString(R.string.meal_pay_money_too_more),
                null
            )
        } else if (vipCardPrice > customerBalance) {
            //需要抵扣会员卡的金额大于会员卡余额
            CheckOrderPriceState(
                false,
                app.getString(R.string.meal_vip_card_balance_insufficient),
                null
            )
        } else {
            // Keyed by payType as a string, so a later entry of the same type replaces an earlier
            // one; localSettleAccountsOrder reads the points entry back with key "8".
            val payMethodMap = hashMapOf<String, OrderPayMethod>()
            list.forEach { payInputData ->
                //对现金的支付金额单独处理
                val price = (if (payInputData.payType == 0) payInputData.payMoney - abs(unpaidPrice) else payInputData.payMoney).formatMoney(order.decimals)
                // Entries that end at zero or below are left out of the map and so get no payment
                // row.
                if (price > 0) {
                    val orderPayMethod = OrderPayMethod(
                        price,
                        payInputData.payName,
                        order.moneyId,
                        payInputData.payType,
                        when (payInputData.payType) {
                            // For the VIP card, the balance left after this payment is stored.
                            // Example: balance 80 and card 30 gives 50.
                            3 -> (customerBalance - vipCardPrice).formatMoney(order.decimals)

                            8 -> pointBalance
                            else -> 0.0
                        }
                    )
                    payMethodMap[payInputData.payType.toString()] = orderPayMethod
                }
            }
            // Positional arguments whose order must match OrderPricePackage's constructor;
            // unpaidPrice here is either zero or the negative change.
            val orderPricePackage = OrderPricePackage(
                priceData.orderPrice, priceData.withTaxPrice,
                priceData.fullPrice, priceData.fullWithServicePrice, priceData.payablePrice,
                priceData.taxRatePrice, serverCharge, priceData.serverChargePrice,
                priceData.wipedZeroPrice, priceData.farePrice, unpaidPrice, payMethodMap
            )
            CheckOrderPriceState(true, "", orderPricePackage)
        }
    }

    /**
     * Expects pricePackage from a successful checkOrderPayPrice. Steps run in this order: resolve
     * a temporary order, load or seed the daily settlement, insert payment rows and add them to
     * the daily totals, save the settlement, update the order with prices and points, then reset
     * its table.
     */
    suspend fun localSettleAccountsOrder(
        order: OrderEntity,
        pricePackage: OrderPricePackage,
        isOnline: Boolean,
        customerWallet: CustomerWallet?
    ): OrderPayState {
        // One timestamp serves both the settlement lookup and the order's pay date, so both use
        // the same day string.
        val currentDate = System.currentTimeMillis()
        val currentDateStr = currentDate.formatDate("yyyy-MM-dd")
        //临时订单
        val newOrder = if (order.id == -1L) {
            // Id -1 is the marker createTempOrder sets. Such an order is replaced by one the
            // repository creates for the same table, and the payment rows point to that new
            // order's id.
            storeRepository.createLocalOrder(order.tableId)
        } else order
        val currentUser = storeRepository.getCurrentUser()
        // Settlement rows are looked up by day string and user id, so each user has one row per
        // day.
        var dailySettlementEntity = storeRepository.getOrderDB().dailySettlementDao()
            .findDailySettlement(currentDateStr, currentUser.userId)
        if (dailySettlementEntity == null) {
            // The first order of the day seeds the row with its own figures, an order count of 1
            // and pay-type totals of zero; its pay totals are added in the loop below like any
            // other order's. Arguments are positional and must follow DailySettlementEntity's
            // constructor order.
            dailySettlementEntity = DailySettlementEntity(
                0L,
                currentUser.userId,
                currentDate,
                currentDateStr,
                loadPosId(),
                pricePackage.payablePrice,
                pricePackage.payablePrice,
                pricePackage.orderPrice,
                pricePackage.orderFullPrice,
                pricePackage.taxRatePrice,
                pricePackage.serverChargePrice, // the daily report reads orderServerCharge as money
                pricePackage.serverChargePrice,
                pricePackage.wipedZero,
                newOrder.moneyId,
                newOrder.moneyName,
                newOrder.moneyHead,
                newOrder.moneyExchangeRate,
                newOrder.decimals,
                1,
                0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0,
                false
            )
            val newId = storeRepository.getOrderDB().dailySettlementDao()
                .insert(dailySettlementEntity)
            // The generated id is copied back so the update after the pay loop refers to the
            // inserted row.
            dailySettlementEntity.id = newId
        } else {
            // Later orders of the day add to the existing totals, each formatted to the row's own
            // moneyDecimals, and isSync is reset to false.
            with(dailySettlementEntity) {
                totalPrice = (totalPrice + pricePackage.orderFullPrice).formatMoney(moneyDecimals)
                orderPayable = (orderPayable + pricePackage.payablePrice).formatMoney(moneyDecimals)
                orderReceipts = (orderReceipts + pricePackage.payablePrice).formatMoney(moneyDecimals)
                orderPrice = (orderPrice + pricePackage.orderPrice).formatMoney(moneyDecimals)
                orderTaxPrice =
                    (orderTaxPrice + pricePackage.taxRatePrice).formatMoney(moneyDecimals)
                orderServerCharge = (orderServerCharge + pricePackage.serverChargePrice).formatMoney(moneyDecimals)
                orderServerChargePrice = (orderServerChargePrice + pricePackage.serverChargePrice).formatMoney(moneyDecimals)
                orderWipedZero = (orderWipedZero + pricePackage.wipedZero).formatMoney(moneyDecimals)
                orderNumber += 1
                isSync = false
            }
        }
        // Each map entry gives one payment row and adds its amount to the matching daily total. A
        // payType outside the listed cases still gets a row but changes no daily total.
        pricePackage.payMethodMap.forEach {
            val payEntity = OrderPayEntity(
                orderId = newOrder.id,
                payType = it.value.payType,
                moneyName = newOrder.moneyName,
                moneyHead = newOrder.moneyHead,
                moneyExchangeRate = newOrder.moneyExchangeRate,
                moneyDecimals = newOrder.decimals,
                payPrice = it.value.price,
                payName = it.value.payName,
                payBalancePrice = it.value.payBalance
            )
            storeRepository.getOrderDB().orderPayDao().insert(payEntity)
            //更新日结信息
            when (it.value.payType) {
                0 -> dailySettlementEntity.payCash =
                    (dailySettlementEntity.payCash + it.value.price).formatMoney(dailySettlementEntity.moneyDecimals)

                1 -> dailySettlementEntity.payCredit =
                    (dailySettlementEntity.payCredit + it.value.price).formatMoney(dailySettlementEntity.moneyDecimals)

                2 -> dailySettlementEntity.payDebit =
                    (dailySettlementEntity.payDebit + it.value.price).formatMoney(dailySettlementEntity.moneyDecimals)

                3 -> dailySettlementEntity.payVipCard =
                    (dailySettlementEntity.payVipCard + it.value.price).formatMoney(dailySettlementEntity.moneyDecimals)

                4 -> dailySettlementEntity.payWXPay =
                    (dailySettlementEntity.payWXPay + it.value.price).formatMoney(dailySettlementEntity.moneyDecimals)

                5 -> dailySettlementEntity.payAlipay =
                    (dailySettlementEntity.payAlipay + it.value.price).formatMoney(dailySettlementEntity.moneyDecimals)

                6 -> dailySettlementEntity.payVoucher =
                    (dailySettlementEntity.payVoucher + it.value.price).formatMoney(dailySettlementEntity.moneyDecimals)

                8 -> dailySettlementEntity.payPoint =
                    (dailySettlementEntity.payPoint + it.value.price).formatMoney(dailySettlementEntity.moneyDecimals)
            }
        }
        // Saved once after all pay totals are added, which covers both a newly inserted row and an
        // existing one.
        storeRepository.getOrderDB().dailySettlementDao().update(dailySettlementEntity)
        // Final prices, pay date and the cleared isSync all come from pricePackage and this call's
        // timestamp.
        with(newOrder) {
            erase = pricePackage.wipedZero
            this.serviceCharge = pricePackage.serverCharge
            this.serverChargePrice = pricePackage.serverChargePrice
            payPrice = pricePackage.payablePrice
            payDate = currentDate
            payDateStr = currentDate.formatDate("yyyy-MM-dd")
            orderState = 1
            withTaxPrice = pricePackage.orderWithTaxPrice
            fullPrice = pricePackage.orderFullPrice
            fullWithServicePrice = pricePackage.fullWithServicePrice
            payablePrice = pricePackage.payablePrice
            isSync = false
        }
        var pointBalance = 0.0
        var givePoint = 0.0
        // Points are earned per whole unit of payable price, truncated by toInt. Example: payable
        // 57.5, unit 10 and 2 points per unit give 5 units and 10 points; with 300 points held and
        // 40 deducted, the balance is 260. With no wallet, the switch off or a zero setting, both
        // values stay 0.
        customerWallet?.point?.let { point ->
            if (point.pointSwitch && point.pointGivePriceUnit > 0 && point.pointGiveByPrice > 0) {
                val municipalAmount =
                    (pricePackage.payablePrice / point.pointGivePriceUnit).toInt()

                givePoint = municipalAmount * point.pointGiveByPrice
                val deductionPoint = pricePackage.payMethodMap["8"]?.payBalance ?: 0.0
                pointBalance = (point.allPoint - deductionPoint + givePoint).formatMoney(0)
            }
        }
        newOrder.pointBalance = pointBalance
        newOrder.givePoint = givePoint
        // Saved after the points fields are set, so one update stores the prices, state and points
        // together.
        storeRepository.getOrderDB().orderDao().update(newOrder)
        //重置桌台状态
        storeRepository.getStoreDB().diningTableDao().find(newOrder.tableId)?.let { table ->
            storeRepository.getOrderDB().shoppingCartDao().deleteByTableId(table.id)
            storeRepository.getOrderDB().shoppingCartProductDao().deleteByTableId(table.id)
            // The table's carts have already been deleted; here its cart link, order link, guest
            // count and use time are cleared, and useState is set from isOnline. If the table is
            // not found, nothing is reset.
            table.useState = if (isOnline) 4 else 0
            table.shoppingCartId = -1
            table.orderId = -1
            table.peopleRealNum = 0
            table.useTime = 0
            storeRepository.getStoreDB().diningTableDao().update(table)
        }
        // paymentPrice is the payable price formatted with the order's currency name, head and
        // decimals for display.
        return OrderPayState(
            state = 1,
            msg = "",
            order = newOrder,
            isOnLine = isOnline,
            paymentPrice = CommonUtils.showPrice(
                pricePackage.payablePrice,
                newOrder.moneyName,
                newOrder.moneyHead,
                1,
                newOrder.decimals
            )
        )
    }

    /**
     * Codes 0, 1 and 405 store the remote identifiers and return state 1. Any other code logs the
     * failure and returns state 3, or state 2 for codes -1 and -2, with the server message or
     * "none".
     */
    suspend fun saveOrderUploadState(
        localOrder: OrderEntity,
        uploadOrder: SyncOrderUploadData,
        itemResult: BaseResponse<SyncOrderResult>,
        paymentPrice: String
    ): OrderPayState {
        return when (itemResult.error.code) {
            0, 1, 405 -> {
                // Server values take precedence, falling back to the uploaded posOrderNo, an empty
                // remote order number and id 0.
                updataOrderSyncState(
                    localOrder,
                    uploadOrder,
                    itemResult.data?.posOrderNo ?: uploadOrder.posOrderNo,
                    itemResult.data?.orderNo ?: "",
                    itemResult.data?.orderId ?: 0,
                    paymentPrice,
                )
            }

            else -> {
                // Building and writing the log line sits in a try, so an exception there does not
                // stop the state from being returned.
                try {
                    val localOrderNo = itemResult.data?.posOrderNo ?: uploadOrder.posOrderNo
                    val remoteOrderNo = itemResult.data?.orderNo ?: ""
                    val orderId = itemResult.data?.orderId ?: uploadOrder.orderId
                    val sb = StringBuilder("【pay】")
                    sb.append(" upload Order fail , ")
                    sb.append("LocalOrderNo:${localOrderNo},")
                    sb.append(" RemoteOrderNo:${remoteOrderNo},")
                    sb.append(" orderId:${orderId}")
                    sb.append(", code:${itemResult.error.code}")
                    sb.append(", msg:${itemResult.error.message}")
                    LogUtil.e(sb.toString())
                } catch (e: Exception) {
                }

                OrderPayState(
                    state = if (itemResult.error.code != -1 && itemResult.error.code != -2) 3 else 2,
                    msg = itemResult.error.message ?: "none",
                    uploadOrder = uploadOrder,
                    order = localOrder,
                    isOnLine = true,
                    paymentPrice = paymentPrice,
                )
            }
        }
    }

    /**
     * Stores the local and remote order numbers and the remote id through the repository, then
     * reports state 1 with isUpload set.
     */
    suspend fun updataOrderSyncState(
        localOrder: OrderEntity,
        uploadOrder: SyncOrderUploadData,
        orderNo: String,
        remoteOrderNo: String,
        remoteOrderId: Long,
        paymentPrice: String
    ): OrderPayState {
        storeRepository.updataOrderSyncState(orderNo, remoteOrderNo, remoteOrderId)
        LogUtil.d("【pay】订单更新成功")
        return OrderPayState(
            state = 1,
            msg = "",
            uploadOrder = uploadOrder,
            order = localOrder,
            isOnLine = true,
            isUpload = true,
            paymentPrice = paymentPrice,
        )
    }

    private suspend fun loadPosId(): Int {
        return storeRepository.getPosId()
    }

    suspend fun loadStoreSettings(): StoreSettingsEntity? {
        return storeRepository.getStoreSettings()
    }

    /**
     * Builds banknote entries for the store currency from a denomination list per known code, or a
     * default list otherwise. With no currency loaded, the code "CNY" and 2 decimals are used.
     * Each image path is built from the lowercased code and the denomination; for example, USD and
     * 20 give a path ending in usd/usd_20.png.
     */
    suspend fun loadPaperList(): MutableList<PaperData> {
        val list = arrayListOf<PaperData>()
        val currency = storeRepository.getStoreMoney()
        val codeList = when (currency?.code) {
            "USD" -> arrayOf(100, 50, 20, 10, 5, 2, 1)
            "EUR" -> arrayOf(200, 100, 50, 20, 10, 5)
            "RON" -> arrayOf(500, 200, 100, 50, 10, 5, 1)
            "AED" -> arrayOf(500, 200, 100, 50, 20, 10, 5)
            "ARS" -> arrayOf(1000, 500, 200, 100, 50, 20, 10, 5)
            "CLP" -> arrayOf(20000, 10000, 5000, 2000, 1000)
            "HUF" -> arrayOf(20000, 10000, 5000, 2000, 1000, 500)
            "PLN" -> arrayOf(500, 200, 100, 50, 20, 10)
            else -> arrayOf(100, 50, 20, 10, 5)
        }
        val countryName = currency?.code ?: "CNY"
        codeList.forEach {
            val paperData = PaperData(
                countryName,
                "https://pos-assets.example/download/pos/note/${
                    countryName.lowercase(
                        Locale.ROOT
                    )
                }/${(countryName).lowercase(Locale.ROOT)}_${it}.png",
                it,
                0,
                currency?.decimals ?: 2
            )
            list.add(paperData)
        }
        return list
    }

    /**
     * Cash is always added first. Types 2, 1, 4 and 5 follow in that order when their store
     * setting is on. Points (type 8) appear only when isOnLine() is true and customerPointPrice is
     * positive, and their label shows that amount. With no settings, only cash is returned.
     */
    suspend fun loadPayTypeList(customerPointPrice: Double): MutableList<PayTypeData> {
        val list = arrayListOf<PayTypeData>()
        list.add(
            PayTypeData(
                0, CommonR.drawable.pay_cash,
                app.getString(CommonR.string.commonbusiness_cash)
            )
        )
        loadStoreSettings()?.let { storeSettings ->
            if (storeSettings.posShowDebitPay) {
                list.add(
                    PayTypeData(
                        2, CommonR.drawable.pay_debit,
                        app.getString(CommonR.string.commonbusiness_debit)
                    )
                )
            }
            if (storeSettings.posShowCreditPay) {
                list.add(
                    PayTypeData(
                        1, CommonR.drawable.pay_credit,
                        app.getString(CommonR.string.commonbusiness_credit)
                    )
                )
            }
            //微信
            if (storeSettings.posShowWXPay) {
                list.add(
                    PayTypeData(
                        4, CommonR.drawable.pay_wxpay,
                        app.getString(CommonR.string.commonbusiness_wxpay)
                    )
                )
            }
            //支付宝
            if (storeSettings.posShowAlipay) {
                list.add(
                    PayTypeData(
                        5, CommonR.drawable.pay_alipay,
                        app.getString(CommonR.string.commonbusiness_alipay)
                    )
                )
            }
            // Points payment is only offered in online mode
            if (isOnLine()) {
                if (customerPointPrice > 0) {
                    list.add(
                        PayTypeData(
                            8, CommonR.drawable.pay_vip,
                            "${app.getString(CommonR.string.commonbusiness_points)}(${customerPointPrice})"
                        )
                    )
                }
            }
        }
        return list
    }

    /**
     * Checked again on every read, not cached.
     */
    val netState: Boolean
        get() = isNetworkAvailable(app)


    suspend fun createUploadOrderByOrder(orderEntity: OrderEntity): SyncOrderUploadData {
        return storeRepository.createUploadOrderByOrder(orderEntity)
    }

    /**
     * Loads the order's products with returned items included, then lets the repository render the
     * ticket with the given charge, erased amount and wallet.
     */
    suspend fun createTicketPreviewBitmap(
        orderEntity: OrderEntity,
        serverCharge: Double,
        wipedZeroPrice: Double,
        customerWallet: CustomerWallet?
    ): Bitmap? {
        val orderProductList = loadOrderProductList(orderEntity.id, orderEntity.tableId, true)
        return storeRepository.createTicketPreviewBitmap(
            orderEntity,
            orderProductList,
            serverCharge,
            wipedZeroPrice,
            customerWallet
        )
    }

    suspend fun loadOrderProductList(
        orderId: Long, tableId: Long = -2,
        hasReturned: Boolean
    ): List<OrderProductEntity> {
        return storeRepository.loadOrderProductList(orderId, tableId, hasReturned)
    }

    /**
     * Both read store settings again on each call and pass them, possibly null, to
     * CommonPriceUtils.
     */
    suspend fun getServerChargeSwitch(): Boolean {
        return CommonPriceUtils.getServerChargeSwitch(loadStoreSettings())
    }

    suspend fun getServerChargeRate(): Double {
        return CommonPriceUtils.getServerChargeRate(loadStoreSettings())
    }

    suspend fun loadLabelSettings(): LabelSettingsData {
        //标签
        return storeRepository.loadLabelSettings()
    }

    /**
     * Id -1 marks the order as temporary; localSettleAccountsOrder detects it and creates a stored
     * order before writing payments.
     */
    suspend fun createTempOrder(tableId: Long): OrderEntity {
        val createDate = System.currentTimeMillis()
        val orderEntity = storeRepository.generateTempOrder(tableId, createDate)
        orderEntity.id = -1
        return orderEntity
    }
}
