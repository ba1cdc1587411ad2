/*
 * ViewModel behind an order list screen: it turns search criteria into a paged stream of orders
 * and runs per-order actions (table change, table clearing, payment, reminders and kitchen, label
 * or ticket printing) through the repository inside loadLaunch, reporting results as LiveData or
 * toasts. Each search posted to _orderListLivaData replaces the previous paging flow, and the
 * timer reloads by posting the stored search again. Several row actions finish by posting the
 * adapter position to _notifyItemLiveData so that one row can be redrawn. The work mode is loaded
 * once, when the ViewModel is created.
 */
package com.priratix.meal.home.order.list

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.priratix.commonbusiness.print.CommonPrintHelper
import com.priratix.commonbusiness.print.label.LabelData
import com.priratix.commonbusiness.print.label.LabelHelper
import com.priratix.commonbusiness.print.label.LabelTemplate
import com.priratix.commonlib.base.livedata.SingleLiveEvent
import com.priratix.commonlib.base.viewmodel.BaseViewModel
import com.priratix.commonlib.ext.showToast
import com.priratix.databaselib.order.entity.OrderEntity
import com.priratix.databaselib.store.entity.DiningTableEntity
import com.priratix.meal.home.choosetable.orderplaced.TableClearResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flatMapLatest

class OrderListViewModel(
    private val app: Application,
    private val mRepository: OrderListRepository,
    private val labelHelper: LabelHelper,
    private val mPrintHelper: CommonPrintHelper
) : BaseViewModel() {

    private var isOnline = false

    // 当前的搜索参数
    private var mSearchData: OrderListSearch? = null

    /**
     * Only one timer is kept: createLoopTimerJob cancels the previous job before storing a new
     * one.
     */
    private var loopTimer: Job? = null

    private val _tableInfoLivaData = MutableLiveData<OrderToOrderPlaced>()
    val tableInfoLivaData: LiveData<OrderToOrderPlaced> = _tableInfoLivaData

    private val _reminderOrderLiveData = MutableLiveData<Boolean>()
    val reminderOrderLiveData: LiveData<Boolean> = _reminderOrderLiveData

    private val _orderListLivaData = MutableLiveData<OrderListSearch>()
    /**
     * flatMapLatest drops the previous search's paging flow whenever a new OrderListSearch
     * arrives, and cachedIn shares the loaded pages within viewModelScope. Posting the same search
     * object again still emits it and builds a fresh flow, which is how the timer refreshes the
     * list.
     */
    val orderListLivaData: LiveData<PagingData<OrderEntity>> = _orderListLivaData.asFlow().flatMapLatest {
        mRepository.searchOrder(it).flow
    }.cachedIn(viewModelScope).asLiveData()

    private val _tableClearStateLiveData = SingleLiveEvent<TableClearResult>()
    val tableClearStateLiveData: LiveData<TableClearResult> = _tableClearStateLiveData

    private val _tableChangeStateLiveData = SingleLiveEvent<OrderTableChangeState>()
    val tableChangeStateLiveData: LiveData<OrderTableChangeState> = _tableChangeStateLiveData

    private val _labelPreviewLiveData = SingleLiveEvent<Bitmap>()
    val labelPreviewLiveData: LiveData<Bitmap> = _labelPreviewLiveData

    private val _requestPayOrderLiveData = SingleLiveEvent<OrderEntity>()
    val requestPayOrderLiveData: LiveData<OrderEntity> = _requestPayOrderLiveData

    private val _workModelLiveData = MutableLiveData<Boolean>()
    val workModelLiveData: LiveData<Boolean> = _workModelLiveData

    /**
     * Carries the adapter position of a row whose item should be redrawn after an action finishes.
     */
    private val _notifyItemLiveData = SingleLiveEvent<Int>()
    val notifyItemLiveData: LiveData<Int> = _notifyItemLiveData

    private val _changeTableDataLiveData = SingleLiveEvent<TableChangeData>()
    val changeTableDataLiveData: LiveData<TableChangeData> = _changeTableDataLiveData

    /**
     * 请求切换餐桌
     */
    fun changeTable(
        orderEntity: OrderEntity,
        table: DiningTableEntity,
        position: Int
    ) {
        loadLaunch {
            val changeResult = mRepository.changeTable(orderEntity, table, position)
            _tableChangeStateLiveData.postValue(changeResult)
        }
    }

    /**
     * Only a passing pay-state check emits TableChangeData for the screen to continue the change;
     * otherwise the repository message is shown. The row position is notified in both cases.
     */
    fun changeTableCheck(order: OrderEntity, position: Int) {
        loadLaunch {
            val checkResult = mRepository.checkOrderPayState(order)
            if (checkResult.state) {
                _changeTableDataLiveData.postValue(TableChangeData(order, position))
            } else {
                showToast(checkResult.msg)
            }
            _notifyItemLiveData.postValue(position) // 通知项刷新
        }
    }

    /**
     * 请求清理桌台状态
     */
    fun clearTableState(tableId: Long) {
        // The result is emitted even on failure, so observers see both outcomes; the toast is
        // added only on failure.
        loadLaunch {
            val result = mRepository.clearTableState(tableId)
            _tableClearStateLiveData.postValue(result)
            if (!result.state) {
                showToast(result.msg)
            }
        }
    }

    fun createLoopTimerJob() {
        loopTimer?.cancel()
        // When the countdown finishes, the stored search is re-posted, which reloads the paged
        // list.
        loopTimer = baseCountDownTimer(30, onFinish = {
            mSearchData?.let {
                // 刷新
                _orderListLivaData.postValue(it)
            }
        })
    }

    fun findTableInfo(order: OrderEntity, position: Int) {
        loadLaunch {
            val findResult = mRepository.findTableInfo(order)
            // A null result emits no table info, but the row is still notified.
            findResult?.let {
                _tableInfoLivaData.postValue(
                    OrderToOrderPlaced(
                        it.orderId,
                        it.id,
                        it.name,
                        it.peopleRealNum,
                        it.shoppingCartId
                    )
                )
            }
            _notifyItemLiveData.postValue(position) // 通知项刷新
        }
    }

    fun observerHasNewOrder(): LiveData<String> {
        return mRepository.observerHasNewOrder()
    }

    fun paymentOrder(order: OrderEntity, position: Int) {
        loadLaunch {
            // A null repository result skips the payment request. An empty orderNo on the caller's
            // entity is filled in from the result, so the passed object is changed in place.
            mRepository.paymentOrder(order)?.let {
                if (order.orderNo.isEmpty()) {
                    order.orderNo = it.orderNo
                }
                _requestPayOrderLiveData.postValue(it)
            }
            _notifyItemLiveData.postValue(position) // 通知项刷新
        }
    }

    fun printDishes(order: OrderEntity, position: Int) {
        loadLaunch {
            // Details must load before side dishes are set. A details failure returns early
            // without notifying the row, while a side-dish failure shows its message and still
            // notifies it. An empty product list prints nothing.
            val orderDetailResult = mRepository.loadOrderDetails(order)
            if (orderDetailResult.state) {
                val setSideDishesResult = mRepository.setSideDishes(order)
                if (setSideDishesResult.state) {
                    val orderProductList = orderDetailResult.orderProductList
                    if (!orderProductList.isNullOrEmpty()) {
                        mPrintHelper.printKitchenOrder(order, orderProductList)
                    }
                } else {
                    showToast(setSideDishesResult.msg)
                }
            } else {
                showToast(orderDetailResult.msg)
                return@loadLaunch
            }
            _notifyItemLiveData.postValue(position) // 通知项刷新
        }
    }

    fun printLabel(orderEntity: OrderEntity) {
        loadLaunch {
            val orderProductList = mRepository.loadOrderProductList(orderEntity.id)
            if (orderProductList.isEmpty()) {
                return@loadLaunch
            }
            // Each product gets its own label numbered index + 1 of total; with three products the
            // labels are 1/3, 2/3 and 3/3. Products whose bitmap comes back null are skipped, but
            // the numbering is unchanged.
            val total = orderProductList.size
            orderProductList.forEachIndexed { index, orderProductEntity ->
                val labelData = LabelData(
                    LabelTemplate.TEMP_DEFAULT.value,
                    orderEntity,
                    orderProductEntity,
                    index + 1,
                    total
                )
                val bitmap = labelHelper.getBitmap(labelData)
                if (bitmap != null) {
                    mPrintHelper.printLabelBitmap(bitmap)
                }
            }
        }
    }

    // 打印小票
    fun printTicket(order: OrderEntity) {
        loadLaunch {
            // The ticket image is built from the order's own serviceCharge and erase values, and
            // it is printed only when the result succeeds and carries a bitmap.
            val ticketPreviewBitmapResult = mRepository.createTicketPreviewBitmap(
                order,
                order.serviceCharge,
                order.erase
            )

            if (!ticketPreviewBitmapResult.state) {
                showToast(ticketPreviewBitmapResult.msg)
            } else {
                ticketPreviewBitmapResult.bitmap?.let {
                    mPrintHelper.printCashBitmap(it)
                }
            }
        }
    }

    fun reminderOrder(order: OrderEntity, position: Int) {
        loadLaunch {
            val result = mRepository.reminderOrder(order)
            // Only a successful result emits the new reminder state; the row is notified either
            // way.
            if (result.state) {
                _reminderOrderLiveData.postValue(result.reminderState)
            } else {
                showToast(result.msg)
            }
            _notifyItemLiveData.postValue(position) // 通知项刷新
        }
    }

    // 切换订单筛选的状态
    fun searchOrder(search: OrderListSearch) {
        // The search is stored before posting so the timer can reuse it.
        isOnline = search.online
        mSearchData = search
        _orderListLivaData.postValue(search)
    }

    fun stopTimer() {
        loopTimer?.cancel()
    }

    init {
        // Runs once per ViewModel instance, publishing the work mode for the screen.
        loadLaunch {
            val workMode = mRepository.loadWorkMode()
            _workModelLiveData.postValue(workMode)
        }
    }
}
