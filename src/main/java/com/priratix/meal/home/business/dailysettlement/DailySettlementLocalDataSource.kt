/*
 * Builds the data behind a daily settlement screen from the store repository's order and user
 * databases. loadOperatorList lists the operators whose orders can be viewed for a date, each with
 * an order count. For bosses and managers it starts that list with a store-wide entry whose id is
 * 0. Passing such an id to loadDailySettlementDetail selects the store-wide totals instead of one
 * user's. The detail call turns one price summary into labelled, formatted rows and, when orders
 * for that date are still not uploaded, appends a second group with their combined total.
 */
package com.priratix.meal.home.business.dailysettlement

import datasource.LocalDataSource
import android.app.Application
import com.priratix.commonbusiness.R.drawable
import com.priratix.commonbusiness.repository.CommonStoreRepository
import com.priratix.commonlib.ext.formatMoneyStr
import com.priratix.commonlib.utils.CommonUtils
import com.priratix.commonlib.utils.LogUtil
import com.priratix.meal.R.string

/**
 * Needs the Application only for string resources; every data read goes through storeRepository.
 */
class DailySettlementLocalDataSource(
    private val app: Application,
    private val storeRepository: CommonStoreRepository
) : LocalDataSource {

    /**
     * These three calls only forward to the repository with no extra handling.
     */
    suspend fun loadCurrentUser() = storeRepository.getCurrentUser()

    suspend fun loadTicketSettings() = storeRepository.loadTicketSettings()

    suspend fun loadPosIdFormat() = storeRepository.getPosIdFormat()

    suspend fun loadOperatorList(date: String): List<DailySettlementOperator> {
        val list = mutableListOf<DailySettlementOperator>()
        val userWithStore = storeRepository.getStorePrivileges()
        // Role names are compared exactly, so any other role or spelling gets the single-operator
        // list.
        val bossAndManager = userWithStore.storeRole == "Boss"
                || userWithStore.storeRole == "Manager"
        if (bossAndManager) {
            // Id 0 is not a user id here; loadDailySettlementDetail treats any id of 0 or below as
            // the request for collected totals. A null count from the DAO shows as 0.
            list.add(DailySettlementOperator(0, app.getString(string.meal_collect),
                storeRepository.getOrderDB().dailySettlementDao().findOrderNumberCollect(date) ?: 0))
        }

        val user = storeRepository.getCurrentUser()
        list.add(DailySettlementOperator(user.userId, user.userName,
            storeRepository.getOrderDB().dailySettlementDao().findOrderNumber(date, user.userId) ?: 0))
        // Other roles see only their own entry, so no further queries run.
        if (!bossAndManager) {
            return list
        }
        // Queried with the store id and the current user's id; a null result keeps the list built
        // so far.
        val allUser = storeRepository.getCommonDB().userDao()
            .findAllOtherUserByStoreId(userWithStore.storeId, user.userId)
            ?: return list
        // Each other user costs one count query, and the list order is collect entry, current
        // user, then the others in the DAO's order.
        for (item in allUser) {
            LogUtil.d("user: ${item.userName}")
            list.add(DailySettlementOperator(item.userId, item.userName,
                storeRepository.getOrderDB().dailySettlementDao()
                    .findOrderNumber(date, item.userId) ?: 0))
        }
        return list
    }

    suspend fun loadDailySettlementDetail(date: String, userId: Long): List<DailySettlementDetail> {
        val list = mutableListOf<DailySettlementDetail>()
        // a non-positive user id means the collected totals of all operators
        val price = if (userId <= 0) {
            storeRepository.getOrderDB().dailySettlementDao().findCollectOnlyPrice(date)
        } else {
            storeRepository.getOrderDB().dailySettlementDao().findOnlyPrice(date, userId)
        }
        // A missing summary or zero orders returns an empty list, which also skips the un-uploaded
        // section below.
        if (price == null || price.orderNumber <= 0) {
            return list
        }
        val detailList = mutableListOf<DailySettlementDetailItem>()
        val orderCountDesc: String = app.getString(string.meal_today_order_format, price.orderNumber)
        detailList.add(DailySettlementDetailItem(drawable.k_money,
            app.getString(string.meal_today_total),
            CommonUtils.showPrice(price.totalPrice, price.moneyName ?: "", price.moneyHead,
                digit = price.moneyDecimals),
            orderNumber = price.orderNumber))
        // Service charge, wipe-zero and each payment row appear only when their amount is
        // positive, while the total, receivable and receipts rows are always present.
        if (price.orderServerCharge > 0) {
            detailList.add(DailySettlementDetailItem(drawable.k_rece,
                app.getString(string.meal_server_charge),
                CommonUtils.showPrice(price.orderServerCharge, price.moneyName ?: "", price.moneyHead,
                    digit = price.moneyDecimals)))
        }
        if (price.orderWipedZero > 0) {
            detailList.add(DailySettlementDetailItem(drawable.k_rece,
                app.getString(string.meal_wipe_zero),
                CommonUtils.showPrice(-price.orderWipedZero, price.moneyName ?: "", price.moneyHead,
                    digit = price.moneyDecimals)))
        }

        detailList.add(DailySettlementDetailItem(drawable.k_pay,
            app.getString(string.meal_today_receivable),
            CommonUtils.showPrice(price.orderPayable, price.moneyName ?: "", price.moneyHead,
                digit = price.moneyDecimals), price.orderNumber))
        if (price.payCash > 0) {
            detailList.add(DailySettlementDetailItem(drawable.pay_cash,
                app.getString(string.meal_today_cash_collection),
                CommonUtils.showPrice(price.payCash, price.moneyName ?: "", price.moneyHead,
                    digit = price.moneyDecimals)))
        }
        if (price.payCredit > 0) {
            detailList.add(DailySettlementDetailItem(drawable.pay_credit,
                app.getString(string.meal_today_credit_collection),
                CommonUtils.showPrice(price.payCredit, price.moneyName ?: "", price.moneyHead,
                    digit = price.moneyDecimals)))
        }
        if (price.payDebit > 0) {
            detailList.add(DailySettlementDetailItem(drawable.pay_debit,
                app.getString(string.meal_today_debit_collection),
                CommonUtils.showPrice(price.payDebit, price.moneyName ?: "", price.moneyHead,
                    digit = price.moneyDecimals)))
        }
        if (price.payVipCard > 0) {
            detailList.add(DailySettlementDetailItem(drawable.pay_vip,
                app.getString(string.meal_today_vip_collection),
                CommonUtils.showPrice(price.payVipCard, price.moneyName ?: "", price.moneyHead,
                    digit = price.moneyDecimals)))
        }
        if (price.payWXPay > 0) {
            detailList.add(DailySettlementDetailItem(drawable.pay_wxpay,
                app.getString(string.meal_today_wxpay_collection),
                CommonUtils.showPrice(price.payWXPay, price.moneyName ?: "", price.moneyHead,
                    digit = price.moneyDecimals)))
        }
        if (price.payAlipay > 0) {
            detailList.add(DailySettlementDetailItem(drawable.pay_alipay,
                app.getString(string.meal_today_alipay_collection),
                CommonUtils.showPrice(price.payAlipay, price.moneyName ?: "", price.moneyHead,
                    digit = price.moneyDecimals)))
        }
        if (price.payVoucher > 0) {
            detailList.add(DailySettlementDetailItem(drawable.pay_voucher,
                app.getString(string.meal_today_voucher_collection),
                CommonUtils.showPrice(price.payVoucher, price.moneyName ?: "", price.moneyHead,
                    digit = price.moneyDecimals)))
        }
        if (price.payPix > 0) {
            detailList.add(DailySettlementDetailItem(drawable.pay_pix,
                app.getString(string.meal_today_pix_collection),
                CommonUtils.showPrice(price.payPix, price.moneyName ?: "", price.moneyHead,
                    digit = price.moneyDecimals)))
        }
        // The text wraps the receipts amount, formatted to the currency's decimals, between "=("
        // and "-0)", and is used both on the receipts row and on the row after it.
        val subOrderNumberInfo = "=(${price.orderReceipts.formatMoneyStr(price.moneyDecimals)}-0)"
        detailList.add(DailySettlementDetailItem(drawable.k_pay,
            app.getString(string.meal_today_receipts),
            CommonUtils.showPrice(price.orderReceipts, price.moneyName ?: "", price.moneyHead,
                digit = price.moneyDecimals), price.orderNumber, subOrderNumberInfo))
        // Trailing row with no icon, an empty value and a zero count that carries only that text.
        detailList.add(DailySettlementDetailItem(0, subOrderNumberInfo, "", 0, "", false))

        // The currency name labels this first group; a null name becomes an empty string.
        list.add(DailySettlementDetail(price.moneyName ?: "", detailList))

        // The user id is passed as received, including the 0 or negative id of the collect entry.
        val unUploadOrderData = storeRepository.getOrderDB().orderDao()
            .findNotUploadOrderListByDate(userId, date)
        if (!unUploadOrderData.isNullOrEmpty()) {
            val unUploadList = mutableListOf<DailySettlementDetailItem>()
            var totalPrice = 0.0
            unUploadOrderData.forEach {
                // Sums prices across the orders, e.g. orders of 10.0 and 5.5 give 15.5.
                totalPrice += it.fullWithServicePrice
            }
            unUploadList.add(
                DailySettlementDetailItem(drawable.k_money,
                app.getString(string.meal_un_uploaded_total),
                CommonUtils.showPrice(totalPrice, unUploadOrderData[0].moneyName, unUploadOrderData[0].moneyHead,
                    digit = unUploadOrderData[0].decimals),
                orderNumber = unUploadOrderData.size))
            // When present this is the second group, after the summary, and it has an empty label.
            list.add(DailySettlementDetail("", unUploadList))
        }
        return list
    }
}
