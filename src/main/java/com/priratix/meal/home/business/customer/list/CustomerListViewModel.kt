/*
 * Drives the customer list screen: a search keyword becomes a paged customer stream, and the add,
 * balance-lookup and recharge calls run through loadLaunch and report back via LiveData. Recharge
 * takes two steps. loadMoneyInfo posts a RechargeInfo that carries the row position.
 * customerRecharge then posts that same position back on success.
 */
package com.priratix.meal.home.business.customer.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import com.priratix.commonlib.base.livedata.SingleLiveEvent
import com.priratix.commonlib.base.viewmodel.BaseViewModel
import com.priratix.commonlib.ext.showToast
import com.priratix.commonlib.http.Results
import com.priratix.databaselib.data.CustomerData
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

class CustomerListViewModel(private val mRepository: CustomerListRepository) : BaseViewModel() {
    private val _searchCustomerLivaData = MutableLiveData<SearchCustomer>()
    /**
     * Each new keyword cancels the previous paging flow via transformLatest, and cachedIn keeps
     * loaded pages in viewModelScope so a re-observing screen reuses them.
     */
    val customerListLivaData = _searchCustomerLivaData.asFlow().transformLatest { customer ->
        emitAll(
            mRepository.fetchCustomerList(customer!!)
                .flow
        )
    }.cachedIn(viewModelScope).asLiveData()

    private val _addCustomerResultLiveData = MutableLiveData<Boolean>()
    val addCustomerResultLiveData: LiveData<Boolean> = _addCustomerResultLiveData

    /**
     * Posted as a single event with the store money and tapped row position, so the screen can
     * open the recharge prompt.
     */
    private val _showChargeLiveData = SingleLiveEvent<RechargeInfo>()
    val showChargeLiveData = _showChargeLiveData as LiveData<RechargeInfo>

    private val _refreshItemLiveData = SingleLiveEvent<Int>()
    val refreshItemLiveData = _refreshItemLiveData as LiveData<Int>

    fun addCustomer(customer: CustomerData) {
        loadLaunch {
            when (val results = mRepository.addCustomer(customer)) {
                is Results.Success -> _addCustomerResultLiveData.postValue(true)
                is Results.Failure -> {
                    showToast(results.desc)
                    _addCustomerResultLiveData.postValue(false)
                }
            }
        }
    }

    fun customerRecharge(info: RechargeInfo, recharge: Double) {
        loadLaunch {
            val result = mRepository.customerRecharge(info, recharge)
            if (result.state) {
                // Only the recharged row's position is posted, so the observer can refresh that
                // item alone rather than the whole paged list.
                _refreshItemLiveData.postValue(info.position)
            } else {
                showToast(result.msg)
            }
        }
    }

    fun loadMoneyInfo(customer: CustomerData, position: Int) {
        loadLaunch {
            val money = mRepository.loadMoneyInfo()
            _showChargeLiveData.postValue(
                RechargeInfo(
                    position,
                    money,
                    customer
                )
            )
        }
    }

    fun searchCustomer(keyword: String) {
        // postValue works from any thread, but if several keywords are posted before the main
        // thread runs, only the last reaches the search flow.
        _searchCustomerLivaData.postValue(SearchCustomer(keyword))
    }
}
