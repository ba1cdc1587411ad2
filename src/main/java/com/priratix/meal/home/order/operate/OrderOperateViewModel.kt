/*
 * Holds the UI state for creating, cancelling, checking and viewing orders. Each public action
 * runs a repository call inside loadLaunch and posts the result to a private MutableLiveData or
 * SingleLiveEvent, which the UI reads through a read-only LiveData twin. The two observable
 * methods wrap repository flows so that every emitted cart or order list also recomputes a price
 * summary and posts it to orderSimpleInfoLiveData. The three creation entry points all funnel into
 * doCreateOrder, and changeCustomer saves the customer before it creates the order.
 */
package com.priratix.meal.home.order.operate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.priratix.commonbusiness.utils.CommonPriceUtils
import com.priratix.commonlib.base.livedata.SingleLiveEvent
import com.priratix.commonlib.base.viewmodel.BaseViewModel
import com.priratix.commonlib.ext.showToast
import com.priratix.commonlib.utils.CommonUtils
import com.priratix.databaselib.data.CustomerData
import com.priratix.databaselib.order.entity.OrderEntity
import com.priratix.databaselib.order.entity.ShoppingCartProductEntity
import com.priratix.databaselib.store.entity.MoneyEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach

class OrderOperateViewModel(private val mRepository: OrderOperateRepository) : BaseViewModel() {

    // 历史订单的简要信息
    private val _orderSimpleInfoLiveData = MutableLiveData<ShoppingCartSimpleInfo>()
    val orderSimpleInfoLiveData: LiveData<ShoppingCartSimpleInfo> = _orderSimpleInfoLiveData

    // 订单创建回调
    private val _orderEventLiveData = SingleLiveEvent<OrderEvent>()
    val orderEventLiveData: LiveData<OrderEvent> = _orderEventLiveData

    // 历史订单详情数据和加载
    private val _orderDetailsAndPosSettingsStateLiveData = MutableLiveData<OrderResult>()
    val orderDetailsAndPosSettingsStateLiveData: LiveData<OrderResult> =
        _orderDetailsAndPosSettingsStateLiveData

    // 订单作废事件
    private val _orderCancelStateLiveData = MutableLiveData<OrderCancelState>()
    val orderCancelStateLiveData: LiveData<OrderCancelState> = _orderCancelStateLiveData

    // 入口为外卖时，外卖的附加费
    private val _additionalInfoLiveData = SingleLiveEvent<TakeAwayAdditionalInfo>()
    val additionalInfoLiveData: LiveData<TakeAwayAdditionalInfo> = _additionalInfoLiveData

    // 去付款
    private val _goPayCheckStateLiveData = MutableLiveData<CheckOrderResult>()
    val goPayCheckStateLiveData: LiveData<CheckOrderResult> = _goPayCheckStateLiveData

    /**
     * 走创建订单方法
     * @param tableId 为-1时表示外卖
     */
    private suspend fun doCreateOrder(tableId: Long, scenes: Int) {
        // Only a successful result reaches orderEventLiveData, carrying just the order id. A
        // failure shows result.msg as a toast and posts nothing, so observers waiting for an order
        // id receive no event.
        val result = mRepository.createOrder(tableId, scenes)
        if (result.state) {
            _orderEventLiveData.postValue(
                OrderEvent(
                    orderId = result.orderId
                )
            )
        } else {
            showToast(result.msg)
        }
    }

    /**
     * 发送历史订单的简要信息
     */
    private fun sendOrderTotalPrice(
        moneyEntity: MoneyEntity,
        totalQuantity: Int,
        totalTaxPrice: Double,
        showPrice: Double,
        discount: Double
    ) {
        // Both amounts are formatted with the same currency name, head and decimal count from
        // moneyEntity, so the display strings always match the current money settings.
        val sc = ShoppingCartSimpleInfo(
            showPriceFormat = CommonUtils.showPrice(
                showPrice,
                moneyEntity.name,
                moneyEntity.head,
                digit = moneyEntity.decimals
            ),
            showPrice = showPrice,
            productQuantity = totalQuantity,
            totalTaxPrice = totalTaxPrice,
            totalTaxPriceFormat = CommonUtils.showPrice(
                totalTaxPrice,
                moneyEntity.name,
                moneyEntity.head,
                digit = moneyEntity.decimals
            ),
            discount = discount
        )
        // postValue is used because this is called from onEach blocks that run on Dispatchers.IO,
        // not on the main thread.
        _orderSimpleInfoLiveData.postValue(sc)
    }

    /**
     * 作废订单
     */
    fun cancelOrder(orderId: Long) {
        loadLaunch {
            val result = mRepository.cancelOrder(orderId)
            _orderCancelStateLiveData.postValue(result)
        }
    }

    /**
     * 保存会员到购物车并创建订单
     */
    fun changeCustomer(customerData: CustomerData?, scenes: Int) {
        loadLaunch {
            // Both calls run one after another in the same coroutine, so order creation starts
            // only after saveCustomer returns. The table id is always -1L, which doCreateOrder
            // treats as takeaway.
            mRepository.saveCustomer(customerData,scenes)
            doCreateOrder(-1L, scenes)
        }
    }

    /**
     * 创建订单
     */
    fun createOrder(tableId: Long, scenes: Int) {
        loadLaunch {
            doCreateOrder(tableId, scenes)
        }
    }

    /**
     * 创建外卖订单
     */
    fun createTakeAwayOrder(scenes: Int) {
        // Passes -1L so the takeaway case reuses the normal creation path.
        createOrder(-1L, scenes)
    }

    /**
     * 去付款
     */
    fun goPay(orderId: Long) {
        loadLaunch {
            // The check result is posted whatever it says, and the observer decides whether
            // payment can go ahead.
            val result = mRepository.checkOrder(orderId)
            _goPayCheckStateLiveData.postValue(result)
        }
    }

    /**
     * 加载会员附加费
     */
    fun loadCustomerAdditionalInfo(scenes: Int) {
        loadLaunch {
            val result = mRepository.loadTakeAwayAdditionalInfo(scenes)
            _additionalInfoLiveData.postValue(result)
        }
    }

    /**
     * 加载历史订单和加载pos设置
     */
    fun loadOrderDetailsAndPosSetting(orderId: Long) {
        loadLaunch {
            val result = mRepository.loadOrderDetailsAndPosSetting(orderId)
            _orderDetailsAndPosSettingsStateLiveData.postValue(result)
        }
    }

    /**
     * 购物车产品变化监听
     */
    suspend fun observableShoppingCartProductModify(
        tableId: Long,
        scenes: Int
    ): Flow<List<ShoppingCartProductEntity>> {
        val flow = mRepository.flowShoppingCartModifyProduct(tableId, scenes)
        // onEach only adds a side effect: the list reaches the caller unchanged. The summary is
        // posted only while the caller collects the flow, and flowOn moves this upstream work,
        // including loadMoneyInfo, onto the IO dispatcher.
        return flow.onEach {
            val moneyEntity = mRepository.loadMoneyInfo()
            // If no money info is stored, the emission still passes through but no summary is
            // posted, so the previous summary stays visible.
            if (moneyEntity != null) {
                val result =
                    CommonPriceUtils.calcShoppingCartProductTotalPriceWithQuantity(productList = it)
                // The shown price is the total without tax. The discount is read from the first
                // product alone, so an empty cart posts 0.0 for it.
                sendOrderTotalPrice(
                    moneyEntity,
                    totalQuantity = result.totalQuantity,
                    totalTaxPrice = result.totalTaxPrice,
                    showPrice = result.totalWithoutTaxPrice,
                    discount = if (it.isEmpty()) 0.0 else it[0].discount
                )
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * 订单修改监听
     */
    suspend fun observableOrderModify(orderId: Long): Flow<List<OrderEntity>> {
        val flow = mRepository.flowOrder(orderId)
        return flow.onEach {
            val moneyEntity = mRepository.loadMoneyInfo()
            if (moneyEntity != null) {
                // Only the first order entity is read. An empty list posts zero quantity and zero
                // amounts. Here the shown price is withTaxPrice, and the tax total comes from
                // totalTaxRate.
                sendOrderTotalPrice(
                    moneyEntity,
                    totalQuantity = if (it.isEmpty()) 0 else it[0].totalQuantity,
                    totalTaxPrice = if (it.isEmpty()) 0.0 else it[0].totalTaxRate,
                    showPrice = if (it.isEmpty()) 0.0 else it[0].withTaxPrice,
                    discount = if (it.isEmpty()) 0.0 else it[0].discount
                )
            }
        }.flowOn(Dispatchers.IO)
    }
}
