/*
 * Holds the state of the screen for an order that has already been placed. Each action method runs
 * a repository call inside loadLaunch and publishes the outcome through a private mutable holder,
 * which callers see only as read-only LiveData. Table info and the order discount use
 * MutableLiveData, so a newly attached observer gets the latest value. Check results, the
 * clear-table state and discount prompts use SingleLiveEvent. observableOrderModify returns a flow
 * that does nothing until someone collects it; while collected, it keeps the table info in step
 * with changes to the order.
 */
package com.priratix.meal.home.choosetable.orderplaced

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.priratix.commonlib.base.livedata.SingleLiveEvent
import com.priratix.commonlib.base.viewmodel.BaseViewModel
import com.priratix.commonlib.ext.showToast
import com.priratix.databaselib.store.entity.DiningTableEntity
import com.priratix.meal.R
import com.priratix.meal.home.base.DiscountInfo
import com.priratix.meal.home.base.ShowDiscountInfo
import com.priratix.meal.home.business.customer.part.ChangeCustomerGroup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach

class OrderPlacedViewModel(
    private val app: Application,
    private val mRepository: OrderPlacedRepository
) : BaseViewModel() {

    /**
     * 订单表台信息
     */
    private val _tableInfoLiveData = MutableLiveData<OrderTableInfo>()
    val tableInfoLiveData: LiveData<OrderTableInfo> = _tableInfoLiveData

    /**
     * 催单结果
     */
    private val _reminderOrderLiveData = MutableLiveData<ReminderOrderResult>()
    val reminderOrderLiveData: LiveData<ReminderOrderResult> = _reminderOrderLiveData

    /**
     * 是否可以清台
     */
    private val _tableClearStateLiveData = SingleLiveEvent<Boolean>()
    val tableClearStateLiveData: LiveData<Boolean> = _tableClearStateLiveData

    /**
     * 更换餐桌
     */
    private val _changeTableStateListData = SingleLiveEvent<CheckRemoteOrderPayResult>()
    val changeTableStateListData: LiveData<CheckRemoteOrderPayResult> = _changeTableStateListData

    /**
     * 加菜检查结果
     */
    private val _addProductStateListData = SingleLiveEvent<CheckRemoteOrderPayResult>()
    val addProductStateListData: LiveData<CheckRemoteOrderPayResult> = _addProductStateListData

    /**
     * 订单折扣信息
     */
    private val _orderDiscountLiveData = MutableLiveData<DiscountInfo>()
    val orderDiscountLiveData: LiveData<DiscountInfo> = _orderDiscountLiveData

    /**
     * 折扣信息
     */
    private val _showDiscountLiveData = SingleLiveEvent<ShowDiscountInfo>()
    val showDiscountLiveData: LiveData<ShowDiscountInfo> = _showDiscountLiveData

    /**
     * 加菜检查
     */
    fun addProductCheck(orderId: Long) = loadLaunch {
        // addProductCheck and changeTableCheck make the same checkOrderPayState call, but each
        // posts to its own event, so an add-product check never triggers the change-table
        // reaction.
        _addProductStateListData.postValue(mRepository.checkOrderPayState(orderId))
    }

    /**
     * 会员组更改
     */
    fun changeCustomerGroup(orderId: Long, newCustomer: ChangeCustomerGroup) = loadLaunch {
        val info = mRepository.loadCurrentDiscount(orderId)
        // A prompt is posted only when the order has discounts enabled and the group discount is
        // positive and differs from the current one. For example, with current 0.9 and group 0.8
        // the prompt offers 0.8. A group discount of 0 or 0.9 posts nothing.
        if (info.enableDiscount) {
            if (newCustomer.groupDiscount > 0 && newCustomer.groupDiscount != info.discount) {
                _showDiscountLiveData.postValue(
                    ShowDiscountInfo(
                        app.getString(
                            R.string.meal_customer_group_discount_tips_format,
                            newCustomer.customerGroupName
                        ),
                        newCustomer.groupDiscount,
                        app.getString(R.string.meal_use_discount)
                    )
                )
            }
        }
    }

    /**
     * 更改折扣
     */
    fun changeDiscount(orderId: Long, newDiscount: Double) = loadLaunch {
        val result = mRepository.changeDiscount(orderId, newDiscount)
        if (result.state) {
            val discountInfo = result.discountInfo
            // A successful result whose discountInfo is null posts nothing, so observers keep the
            // previous discount.
            if (discountInfo != null) {
                _orderDiscountLiveData.postValue(discountInfo)
            }
        } else {
            showToast(result.msg)
        }
    }

    /**
     * 更换餐桌
     */
    fun changeTable(orderId: Long, table: DiningTableEntity) = loadLaunch {
        // Nothing is posted from here; table info on this screen changes only through the flow in
        // observableOrderModify.
        mRepository.changeTable(orderId, table)
    }

    /**
     * 更换餐桌检查
     */
    fun changeTableCheck(orderId: Long) = loadLaunch {
        _changeTableStateListData.postValue(mRepository.checkOrderPayState(orderId))
    }

    /**
     * 清台
     */
    fun clearTableState(orderId: Long) = loadLaunch {
        val result = mRepository.clearTableState(orderId)
        // The state is posted for both outcomes, so observers also receive false. The repository
        // message is shown as a toast only on failure.
        _tableClearStateLiveData.postValue(result.state)
        if (!result.state) {
            showToast(result.msg)
        }
    }

    /**
     * 初始化折扣数据
     */
    fun initData(orderId: Long) = loadLaunch {
        val info = mRepository.loadCurrentDiscount(orderId)
        // initData feeds the persistent discount holder. loadCurrentDiscount below reads the same
        // value but sends it as a one-off dialog prompt instead.
        _orderDiscountLiveData.postValue(info)
    }

    /**
     * 获取当前的优惠
     */
    fun loadCurrentDiscount(orderId: Long) = loadLaunch {
        val info = mRepository.loadCurrentDiscount(orderId)
        // Only two arguments are passed here, while changeCustomerGroup also passes a button label
        // string.
        _showDiscountLiveData.postValue(ShowDiscountInfo(
            app.getString(R.string.meal_discount_dialog_tips),
            info.discount
        ))

    }

    /**
     * 订阅订单的变化，同步表台信息
     */
    suspend fun observableOrderModify(orderId: Long) = mRepository.flowOrder(orderId)
        .onEach {
            // Empty emissions are skipped, so the last posted table info stays in place. Only the
            // first record's table fields are used.
            if (it.isNotEmpty()) {
                // postValue is needed because flowOn(Dispatchers.IO) runs this onEach block off
                // the main thread.
                _tableInfoLiveData.postValue(
                    OrderTableInfo(
                        it[0].tableId, it[0].tableName, it[0].tablePeopleRealNumber
                    )
                )
            }
        }.flowOn(Dispatchers.IO)

    /**
     * 催单
     */
    fun reminderOrder(orderId: Long) = loadLaunch {
        // The repository's reminder result is passed to observers unchanged. No toast or check is
        // done here.
        _reminderOrderLiveData.postValue(mRepository.reminderOrder(orderId))
    }
}
