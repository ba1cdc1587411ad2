/*
 * Connects the table-choosing screen to ChooseTableRepository. Clearing a table and setting its
 * customer count each run the repository call inside loadLaunch, then post the returned state to
 * that action's own observable. findArguments turns launch arguments into an OrderToOrderPlaced
 * event. Each public LiveData is a read-only view of a SingleLiveEvent, and the order event is
 * internal so the module can post to it too.
 */
package com.priratix.meal.home.choosetable.choosetable

import android.os.Bundle
import androidx.lifecycle.LiveData
import com.priratix.commonlib.base.livedata.SingleLiveEvent
import com.priratix.commonlib.base.viewmodel.BaseViewModel
import com.priratix.databaselib.store.entity.DiningTableEntity
import com.priratix.meal.home.order.list.OrderToOrderPlaced

class ChooseTableViewModel(private val mRepository: ChooseTableRepository) : BaseViewModel() {

    internal val _defaultOrderIdLiveData = SingleLiveEvent<OrderToOrderPlaced>()
    val defaultOrderIdLiveData: LiveData<OrderToOrderPlaced> = _defaultOrderIdLiveData

    private val _tableClearStateLiveData = SingleLiveEvent<TableClearState>()
    val tableClearStateLiveData: LiveData<TableClearState> = _tableClearStateLiveData

    private val _tableCustomerNumberStateLiveData = SingleLiveEvent<TableCustomerState>()
    val tableCustomerNumberStateLiveData: LiveData<TableCustomerState> = _tableCustomerNumberStateLiveData

    fun clearTableState(table: DiningTableEntity) {
        loadLaunch {
            val clearState = mRepository.clearTableState(table)
            _tableClearStateLiveData.postValue(clearState)
        }
    }

    fun findArguments(bundle: Bundle) {
        launch {
            // An order id of -1 means no order came with the arguments, and then nothing is
            // posted.
            val orderId = bundle.getLong("key_order_id", -1)
            if (orderId != -1L) {
                val shoppingCartId = bundle.getLong("key_shopping_cart_id", -1)
                // A missing table id falls back to -2, not -1, and the event is still posted.
                val tableId = bundle.getLong("key_table_id", -2)
                val tableName = bundle.getString("key_table_name") ?: ""
                // A missing real number reads as 0.
                val tableRealNumber = bundle.getInt("key_table_real_number")

                val orderToOrderPlaced = OrderToOrderPlaced(
                    orderId, tableId,
                    tableName, tableRealNumber,
                    shoppingCartId
                )
                _defaultOrderIdLiveData.postValue(orderToOrderPlaced)
            }
        }

    }

    fun setCustomerNumber(
        table: DiningTableEntity,
        customerNumber: Int
    ) {
        loadLaunch {
            val state = mRepository.setCustomerNumber(table, customerNumber)
            _tableCustomerNumberStateLiveData.postValue(state)
        }
    }
}
