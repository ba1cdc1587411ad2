/*
 * Feeds one LiveData of order-placed info from two paths: a watched Flow of order rows and a
 * one-shot refresh. Both post to the same LiveData, so observers see whichever value was posted
 * last.
 */
package com.priratix.meal.home.choosetable.orderplaced.info

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.priratix.commonlib.base.viewmodel.BaseViewModel
import com.priratix.commonlib.ext.formatDate
import com.priratix.databaselib.order.entity.OrderEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach

class OrderPlacedInfoViewModel(
    private val mRepository: OrderPlacedInfoRepository
) : BaseViewModel() {

    private val _orderInfoLiveData = MutableLiveData<OrderPlacedInfoData>()
    val orderInfoLiveData: LiveData<OrderPlacedInfoData> get() = _orderInfoLiveData

    suspend fun observableOrderModify(orderId: Long): Flow<List<OrderEntity>> {
        // The returned Flow does nothing until the caller collects it. Each emission rebuilds the
        // info from the first row only, using the order's own table fields rather than the dining
        // table's.
        return mRepository.flowOrder(orderId).onEach {
            _orderInfoLiveData.postValue(
                if (it.isNotEmpty()) {
                    OrderPlacedInfoData(
                        it[0].tableOpenDate.formatDate(
                            "yyyy-MM-dd HH:mm"
                        ),
                        it[0].tablePeopleNumber,
                        it[0].tablePeopleRealNumber,
                        it[0].printTableOrder || it[0].printKitchenOrder
                    )
                } else {
                    // An empty result posts the same blank record that loadOrderInfo returns for a
                    // missing order.
                    OrderPlacedInfoData("", 0, 0, false)
                }
            )
        }.flowOn(Dispatchers.IO)
    }

    fun refreshInfo(orderId: Long) {
        loadLaunch {
            _orderInfoLiveData.postValue(mRepository.loadOrderInfo(orderId))
        }
    }
}
