/*
 * Holds the customer shown for a table or order and publishes it through LiveData, together with
 * the store's money unit and a customer group's name and discount. Customer changes go through the
 * repository, to the order when tableId is -2 and to the table otherwise, and then post the new
 * customer. Loads and the two observer flows post whatever customer the repository finds. The init
 * block loads the money unit once, at construction.
 */
package com.priratix.meal.home.business.customer.part

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.priratix.commonlib.base.viewmodel.BaseViewModel
import com.priratix.databaselib.data.CustomerData
import com.priratix.databaselib.order.entity.OrderEntity
import com.priratix.databaselib.order.entity.ShoppingCartEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach

class CustomerPartViewModel(private val mRepository: CustomerPartRepository) : BaseViewModel() {

    private val _customerInfoLiveData = MutableLiveData<CustomerData>()
    val customerInfoLiveData: LiveData<CustomerData>
        get() = _customerInfoLiveData

    private val _moneyUnitLiveData = MutableLiveData<String>()
    val moneyUnitLiveData: LiveData<String>
        get() = _moneyUnitLiveData

    private val _changeCustomerGroupLiveData = MutableLiveData<ChangeCustomerGroup>()
    val changeCustomerGroupLiveData: LiveData<ChangeCustomerGroup>
        get() = _changeCustomerGroupLiveData

    init {
        loadLaunch {
            val info = mRepository.loadStoreMoney()
            if (info != null) {
                // Only the name of the loaded money info is posted; when the repository returns
                // null, the unit LiveData stays without a value.
                _moneyUnitLiveData.postValue(info.name)
            }
        }
    }

    /**
     * 更换顾客
     * @param tableId 桌台id，为-2时更换订单顾客
     * @param orderId  订单id  可为-1
     * @param tablePeopleNumber 桌台就餐人数
     * @param customerData 顾客信息
     * @param scenes 场景
     */
    fun changeCustomer(
        tableId: Long, orderId: Long,
        tablePeopleNumber: Int,
        customerData: CustomerData?,
        scenes: Int
    ) {
        loadLaunch {
            // Only the table path's result is checked, so an order change always goes on to post
            // the customer below.
            if (tableId == -2L) {
                mRepository.changeOrderCustomer(orderId, customerData)
            } else {
                // The last argument is true only when an order already exists, meaning orderId is
                // not -1.
                // A refusal from the cloud changes nothing, here either.
                if (!mRepository.changeTableCustomer(
                        tableId, tablePeopleNumber,
                        customerData, scenes,
                        orderId != -1L
                    )
                ) return@loadLaunch
            }
            // 更新界面数据
            val customer = customerData ?: CustomerData.createCustomer()
            // When customerData is null, the value from CustomerData.createCustomer() is posted in
            // its place.
            _customerInfoLiveData.postValue(customer)
            // 更新分组信息
            customerData?.group?.let {
                // A group is posted only when both the customer and its group are non-null, so
                // clearing the customer leaves the last group value in place.
                val changeCustomerGroup = ChangeCustomerGroup(it.name, it.discount)
                _changeCustomerGroupLiveData.postValue(changeCustomerGroup)
            }
        }
    }

    fun loadCustomer(tableId: Long, orderId: Long) {
        loadLaunch {
            val customerInfo = mRepository.loadCustomerInfo(tableId, orderId)
            _customerInfoLiveData.postValue(customerInfo)
        }
    }


    /**
     * Each emitted list's first order, or null for an empty list, is resolved to a customer and
     * posted. The lookup runs on Dispatchers.IO, and only once the caller collects the flow.
     */
    suspend fun observableOrderCustomerModify(orderId: Long): Flow<List<OrderEntity>> {
       return mRepository.observableOrderCustomerModify(orderId).onEach {
            val orderEntity = it.firstOrNull()
            val customerData = mRepository.findOrderCustomer(orderEntity)
            _customerInfoLiveData.postValue(customerData)
        }.flowOn(Dispatchers.IO)

    }

    suspend fun observableShoppingCartCustomerModify(
        tableId: Long,
        scenes: Int
    ): Flow<List<ShoppingCartEntity>> {
        // Works like the order flow, but the customer lookup also takes tableId along with the
        // first cart entity.
        return mRepository.observableShoppingCartCustomerModify(tableId, scenes)
            .onEach {
                val shoppingCartEntity = it.firstOrNull()
                val customerData =
                    mRepository.findShoppingCartCustomer(tableId, shoppingCartEntity)
                _customerInfoLiveData.postValue(customerData)
            }.flowOn(Dispatchers.IO)
    }
}
