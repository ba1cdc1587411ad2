/*
 * Serves customer-list data from the remote and local sources. It adds customers and performs cash
 * recharges, copying the new balance into the caller's customer object. It builds a Pager that
 * creates a fresh paging source for a search, and turns the stored currency record into
 * StoreMoney.
 */
package com.priratix.meal.home.business.customer.list

import androidx.paging.Pager
import com.priratix.commonbusiness.COMMON_PAGING_CONFIG
import com.priratix.commonbusiness.data.StoreMoney
import com.priratix.commonlib.base.repository.BaseRepositoryBoth
import com.priratix.commonlib.ext.formatMoney
import com.priratix.commonlib.http.Results
import com.priratix.commonlib.utils.CommonUtils
import com.priratix.databaselib.data.CustomerData

/**
 * 职责：仅提供数据
 */
class CustomerListRepository(
    remoteDataSource: CustomerListRemoteDataSource,
    localDataSource: CustomerListLocalDataSource
) : BaseRepositoryBoth<CustomerListRemoteDataSource, CustomerListLocalDataSource>(
    remoteDataSource, localDataSource
) {
    suspend fun addCustomer(customerData: CustomerData) = remoteDataSource.addCustomer(customerData)

    /**
     * Returns only a success flag and message. On success it changes info.customer in place, so a
     * list item holding that object shows the new balance without reloading.
     */
    suspend fun customerRecharge(info: RechargeInfo, recharge: Double): RechargeResult {
        val request = RechargeRequest(
            customerId = info.customer.id,
            type = "Recharge",
            payType = "Cash",
            currencyId = info.money.id,
            amount = recharge,
            memo = "餐馆POS充值",
            currency = info.money
        )

        return when (val result = remoteDataSource.customerRecharge(request)) {
            is Results.Success -> {
                info.customer.apply {
                    // The balance is the old balance plus the recharge amount, for example 10.5 +
                    // 20 = 30.5, passed through formatMoney with the currency's decimals before
                    // being formatted for display.
                    balance = (balance + recharge).formatMoney(info.money.decimals)
                    balanceFormat = CommonUtils.showPrice(
                        balance,
                        moneyName = info.money.name,
                        moneyHead = info.money.ahead,
                        digit = info.money.decimals
                    )

                }
                RechargeResult(true)
            }
            else -> {
                // A non-Success result is treated as Failure, and its desc becomes the message
                // shown to the caller.
                RechargeResult(false, (result as Results.Failure).desc)
            }
        }
    }

    fun fetchCustomerList(search: SearchCustomer) : Pager<Int, CustomerData> {
        // The factory runs on every refresh, so each invalidation gets a new paging source with
        // the same search filter, as Paging requires.
        return Pager(COMMON_PAGING_CONFIG, pagingSourceFactory = {
            CustomerListPagingSource(search, remoteDataSource, localDataSource)
        })
    }

    suspend fun loadMoneyInfo(): StoreMoney {
        val entity = localDataSource.loadStoreMoney()
        // Throws a NullPointerException when no currency record is stored locally.
        return StoreMoney(entity!!.id, entity.name, entity.code, entity.exchangeRate, entity.decimals, entity.head)
    }
}
