/*
 * Backs the list of products on a placed order. It loads a remote order's products into LiveData
 * and exposes the local order's products as a Flow of groups keyed by when each product was added,
 * with a formatted total for each group. The three print methods follow the same order: call
 * setSideDishes(orderId, true), show a toast and stop if it fails, then load the order detail and
 * print only when that detail is non-null. Return and update calls go straight to the repository,
 * and only the pay-state check posts a result back.
 */
package com.priratix.meal.home.choosetable.orderplaced.list

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.priratix.commonbusiness.print.CommonPrintHelper
import com.priratix.commonbusiness.utils.CommonPriceUtils
import com.priratix.commonlib.base.livedata.SingleLiveEvent
import com.priratix.commonlib.base.viewmodel.BaseViewModel
import com.priratix.commonlib.ext.formatDate
import com.priratix.commonlib.ext.showToast
import com.priratix.commonlib.utils.CommonUtils
import com.priratix.commonlib.utils.LogUtil
import com.priratix.databaselib.data.ChooseTag
import com.priratix.databaselib.order.entity.OrderProductEntity
import com.priratix.meal.home.choosetable.orderplaced.CheckRemoteOrderPayResultAsProduct
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class OrderPlacedListViewModel(
    private val app: Application,
    private val mRepository: OrderPlacedListRepository,
    private val mPrintHelper: CommonPrintHelper
) : BaseViewModel() {

    private val _remoteProductLiveData = MutableLiveData<RemoteProductResult>()
    val remoteProductLiveData: LiveData<RemoteProductResult> = _remoteProductLiveData

    /**
     * Result of returnProductCheck, held in a SingleLiveEvent rather than the MutableLiveData used
     * for the remote product list.
     */
    private val _returnProductCheckStateListData =
        SingleLiveEvent<CheckRemoteOrderPayResultAsProduct>()
    val returnProductCheckStateListData: LiveData<CheckRemoteOrderPayResultAsProduct> =
        _returnProductCheckStateListData

    fun loadRemoteOrderProductList(remoteOrderId: Long) {
        loadLaunch {
            val result = mRepository.loadRemoteProductList(remoteOrderId)
            // postValue lets the result be delivered from whichever thread loadLaunch runs the
            // block on.
            _remoteProductLiveData.postValue(result)
        }
    }

    /**
     * Each list the repository emits is regrouped in full, and flowOn moves the grouping and
     * logging onto Dispatchers.IO.
     */
    suspend fun observableLocalOrderProductList(orderId: Long): Flow<List<OrderPlacedListData>> {
        return mRepository.fetchLocalOrderProductList(orderId)
            .map { products ->
                val groupProducts = mutableListOf<OrderPlacedListData>()
                // group the ordered products by the time they were added
                products.groupBy { it.addDate }.forEach { (addDate, products) ->
                    val firstProduct = products.firstOrNull()
                    // groupBy never yields an empty group, so firstProduct is always present here
                    // and the fallbacks (no currency name, head false, 2 decimals) are not
                    // reached.
                    val total = CommonPriceUtils.calcOrderTotalProductPrice(products)
                    val name = CommonUtils.showPrice(
                        price = total.totalWithTaxPrice,
                        moneyName = firstProduct?.moneyName ?: "",
                        moneyHead = firstProduct?.moneyHead ?: false,
                        digit = firstProduct?.moneyDecimals ?: 2
                    )
                    // Groups keep the order in which each addDate first appears. For example,
                    // products added at times A, B, A give two groups: A with two products, then B
                    // with one.
                    groupProducts.add(OrderPlacedListData(addDate, name, products))
                    products.forEach {
                        // Debug log line for every product in the group, prefixed with the group's
                        // add time.
                        LogUtil.d(
                            " ${
                                addDate.formatDate("yy-MM-dd hh:mm:ss")
                            }  -- id:${it.detailId} , product:${it.productName}, taxRate:${it.taxRate}, buyCount:${it.buyCount}"
                        )
                    }
                }
                groupProducts
            }
            .flowOn(Dispatchers.IO)
    }

    fun printKitchen(orderId: Long, items: List<OrderProductEntity>) {
        loadLaunch {
            val result = mRepository.setSideDishes(orderId, true)
            if (!result.state) {
                showToast(result.msg)
                return@loadLaunch
            }
            val orderData = mRepository.loadOrderDetail(orderId)
            // Keeps only products whose productReturn is false; if every item is returned, nothing
            // is printed.
            val returnProducts = items.filter { !it.productReturn }
            if (orderData != null && returnProducts.isNotEmpty()) {
                mPrintHelper.printKitchenOrder(orderData, returnProducts)
            }
        }
    }

    fun printKitchenSingle(
        orderId: Long,
        items: List<OrderProductEntity>,
        group: Boolean
    ) {
        loadLaunch {
            val result = mRepository.setSideDishes(orderId, true)
            if (!result.state) {
                showToast(result.msg)
                return@loadLaunch
            }
            val orderData = mRepository.loadOrderDetail(orderId)
            // With group set, returned products are dropped; otherwise every item passed in is
            // printed, returned ones included.
            val printProduct = if (group) {
                items.filter { !it.productReturn }
            } else {
                items
            }
            if (orderData != null && printProduct.isNotEmpty()) {
                mPrintHelper.printKitchenSingleOrder(orderData, printProduct)
            }
        }
    }

    fun printPress(orderId: Long, items: MutableList<OrderProductEntity>) {
        loadLaunch {
            val result = mRepository.setSideDishes(orderId, true)
            if (!result.state) {
                showToast(result.msg)
                return@loadLaunch
            }
            val orderData = mRepository.loadOrderDetail(orderId)
            // Unlike the kitchen prints, items are passed unfiltered and are not checked for
            // emptiness.
            if (orderData != null) {
                mPrintHelper.printPressOrder(orderData, items)
            }
        }
    }

    fun returnProduct(productEntity: OrderProductEntity, returnReason: String, returnNumber: Int) {
        loadLaunch {
            // No result is posted back, so callers get no success or failure signal from this
            // method.
            mRepository.returnProduct(productEntity, returnReason, returnNumber)
        }
    }

    fun returnProductCheck(orderId: Long, data: OrderProductEntity) {
        loadLaunch {
            val result = mRepository.checkOrderPayState(orderId, data)
            // Whatever checkOrderPayState returns is posted unchanged for the observer to act on.
            _returnProductCheckStateListData.postValue(result)
        }
    }

    /**
     * 店铺订单详情页面，菜品更新
     * @param orderId
     * @param productEntity product data
     * @param labelChoosed dish label of choose
     */
    fun updateOrderProduct(
        orderId: Long,
        productEntity: OrderProductEntity,
        labelChoosed: List<ChooseTag>
    ) {
        // Delegates fully to the repository with the chosen labels; nothing is posted back.
        loadLaunch {
            mRepository.updateOrderProduct(orderId, productEntity, labelChoosed)
        }
    }
}
