/*
 * Connects a product-choosing screen to its repository. Each public method runs repository work
 * inside loadLaunch and publishes results through read-only LiveData; only this class writes the
 * private mutable versions behind them. Table and order-discount state use plain MutableLiveData,
 * while discount prompts and take-away extras use SingleLiveEvent. Changing a customer or customer
 * group compares the group's discount with the table's current discount to decide whether to
 * prompt. Every write uses postValue, so it may come from any thread.
 */
package com.priratix.meal.home.base

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.priratix.commonlib.base.livedata.SingleLiveEvent
import com.priratix.commonlib.base.viewmodel.BaseViewModel
import com.priratix.commonlib.ext.showToast
import com.priratix.databaselib.data.CustomerData
import com.priratix.meal.R
import com.priratix.meal.home.business.customer.part.ChangeCustomerGroup
import com.priratix.meal.home.order.operate.TakeAwayAdditionalInfo

class BaseChooseProductViewModel(
    private val app:Application,
    private val mRepository:BaseChooseProductRepository
): BaseViewModel() {
    /**
     * Updated by changeTable from the caller's name and id, and by loadTableInfo from the
     * repository.
     */
    private val _tableInfoLiveData = MutableLiveData<TableInfo>()
    val tableInfoLiveData: LiveData<TableInfo> = _tableInfoLiveData

    // 订单折扣
    private val _orderDiscountLiveData = MutableLiveData<DiscountInfo>()
    val orderDiscountLiveData: LiveData<DiscountInfo> = _orderDiscountLiveData

    // 显示折扣信息
    private val _showDiscountLiveData = SingleLiveEvent<ShowDiscountInfo>()
    val showDiscountLiveData: LiveData<ShowDiscountInfo> = _showDiscountLiveData

    private val _additionalInfoLiveData = SingleLiveEvent<TakeAwayAdditionalInfo>()
    val additionalInfoLiveData: LiveData<TakeAwayAdditionalInfo> = _additionalInfoLiveData


    /**
     * Prompts only when the current discount is enabled and the group offers a positive rate that
     * differs from it. For example, current 9 and group 8 prompt with 8, while group 0 or group 9
     * posts nothing.
     */
    private suspend fun checkCustomerDiscount(tableId:Long,scenes:Int,newCustomer:ChangeCustomerGroup){
        val currentDis = mRepository.loadCurrentDiscount(tableId,scenes)
        // 有折扣
        if (currentDis.enableDiscount){
            // 折扣不同
            if (newCustomer.groupDiscount > 0 && newCustomer.groupDiscount != currentDis.discount){
                _showDiscountLiveData.postValue(ShowDiscountInfo(
                    app.getString(R.string.meal_customer_group_discount_tips_format,newCustomer.customerGroupName),
                    newCustomer.groupDiscount,app.getString(R.string.meal_use_discount)
                ))
            }
        }
    }

   private suspend fun refreshDiscount(tableId: Long, scenes: Int){
       _orderDiscountLiveData.postValue(mRepository.loadCurrentDiscount(tableId, scenes))
    }

    fun changeCustomer(tableId: Long,scenes: Int,customerData: CustomerData?){
        loadLaunch {
            // Saving comes first, so a null customer, or one without a group, is still stored but
            // triggers no discount check.
            mRepository.saveCustomer(customerData,scenes)
            customerData?.group?.let {
                checkCustomerDiscount(tableId,scenes,ChangeCustomerGroup(it.name,it.discount))
            }
        }
    }

    fun changeCustomerGroup(tableId: Long,scenes: Int,newCustomer:ChangeCustomerGroup){
        loadLaunch { checkCustomerDiscount(tableId,scenes,newCustomer) }
    }

    fun changeDiscount(tableId: Long,scenes: Int,tablePeopleNumber:Int,newDiscount:Double){
        loadLaunch {
            // On success, a null discountInfo posts nothing; on failure, the repository's msg is
            // shown as a toast.
            mRepository.changeDiscount(tableId,scenes,tablePeopleNumber,newDiscount).apply {
                if (state){
                    this.discountInfo?.let { _orderDiscountLiveData.postValue(it) }
                }else{
                    showToast(msg)
                }
            }
        }
    }

    fun changeTable(tableId: Long,tableName:String,scenes: Int){
        loadLaunch {
            mRepository.saveTable(tableId,scenes)
            // Posts the caller's tableName without reloading it, and only after the save finishes.
            _tableInfoLiveData.postValue(TableInfo(tableName,tableId))
        }
    }

    fun loadCurrentDiscount(tableId:Long,scenes: Int){
        loadLaunch {
            mRepository.loadCurrentDiscount(tableId,scenes).run {
                // Posts the current discount even when enableDiscount is false.
                _showDiscountLiveData.postValue(ShowDiscountInfo(app.getString(R.string.meal_discount_dialog_tips),discount))
            }
        }
    }

    fun loadCustomerAdditionalInfo(scenes: Int){
        loadLaunch { mRepository.loadTakeAwayAdditionalInfo(scenes).run { _additionalInfoLiveData.postValue(this) } }
    }

    fun loadDiscount(tableId: Long,scenes: Int) { loadLaunch { refreshDiscount(tableId,scenes) } }

    fun loadTableInfo(tableId:Long,scenes: Int) {
        loadLaunch {
            mRepository.loadTableInfo(tableId, scenes).run { _tableInfoLiveData.postValue(this) }
            // Runs after the table info is posted in the same block, so one call updates both the
            // table and the order-discount observers.
            refreshDiscount(tableId,scenes)
        }
    }

}
