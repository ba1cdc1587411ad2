/*
 * Handles the local data work behind the order screen, on top of a shared store repository. It
 * reads settings, money and work mode, creates or cancels offline orders for a table or for
 * takeaway, keeps takeaway customer data in the shopping cart, and exposes cart and order rows as
 * flows. Order creation and cancellation run inside a store-and-order transaction, so the order
 * row and the dining table row change together. In either path the table ends up pointing at the
 * order's id, and its payable price is recomputed from that order's products.
 */
package com.priratix.meal.home.order.operate

import android.app.Application
import androidx.annotation.StringRes
import com.priratix.commonbusiness.data.StoreSettingsData
import com.priratix.commonbusiness.data.SyncOrderAttribute
import com.priratix.commonbusiness.data.SyncOrderDetail
import com.priratix.commonbusiness.data.SyncTempOrderData
import com.priratix.commonbusiness.data.TakeAwayOrderDetail
import com.priratix.commonbusiness.repository.CommonStoreRepository
import com.priratix.commonbusiness.utils.CommonPriceUtils
import com.priratix.commonlib.ext.toJson
import com.priratix.commonlib.utils.LogUtil
import com.priratix.databaselib.data.CustomerData
import com.priratix.databaselib.order.entity.OrderEntity
import com.priratix.databaselib.order.entity.ShoppingCartEntity
import com.priratix.databaselib.order.entity.ShoppingCartProductEntity
import com.priratix.databaselib.store.combination.RoomWithTableComb
import com.priratix.databaselib.store.entity.MoneyEntity
import com.priratix.meal.R
import com.priratix.meal.home.business.shoppingcart.AddProductData
import datasource.LocalDataSource
import kotlinx.coroutines.flow.Flow
import kotlin.math.max

/**
 * Thin layer over CommonStoreRepository; the Application is used only to resolve string resources.
 */
class OrderOperateLocalDataSource(
    private val app: Application,
    private val commonStoreRepository: CommonStoreRepository
) : LocalDataSource {

    suspend fun savePosSettings(settingData: StoreSettingsData) {
        commonStoreRepository.saveStoreSettings(settingData)
    }

    suspend fun loadMoneyInfo(): MoneyEntity? {
        return commonStoreRepository.getStoreMoney()
    }

    suspend fun isOnLine(): Boolean = commonStoreRepository.getWorkMode()

    suspend fun loadShoppingCartByTableId(tableId: Long): ShoppingCartEntity? {
        return commonStoreRepository.getShoppingCartByTable(tableId)
    }

    suspend fun getString(@StringRes resId: Int): String {
        return app.getString(resId)
    }

    /**
     * Marks the order deleted and frees its table within one transaction. The returned state is
     * true whether or not a table row was found for the order.
     */
    suspend fun cancelOrder(order: OrderEntity): OrderCancelState {
        commonStoreRepository.runInStoreAndOrderTransaction { storeDb, orderDb ->
            order.isDelete = true
            orderDb.orderDao().update(order)
            val table = storeDb.diningTableDao().find(order.tableId)
            table?.let {
                // A shoppingCartId of -1L means no cart is attached, so the delete is skipped in
                // that case.
                if (it.shoppingCartId != -1L) {
                    //如果存在购物车数据，就将它清除
                    orderDb.shoppingCartDao().delete(it.shoppingCartId)
                }
                // Resets the table to its vacant values, using the same -1L "none" marker for the
                // order id.
                it.orderId = -1L
                it.peopleRealNum = 0
                it.useState = 0
                it.useTime = 0L
                it.payablePrice = 0.0
                storeDb.diningTableDao().update(it)
            }
        }
        return OrderCancelState(true)
    }

    /**
     * The room and table are looked up before the transaction starts. An unknown table id yields a
     * failed result with the localized invalid-order text and order id -1L.
     */
    suspend fun createOfflineOrder(tableId: Long): OrderResult {
        val roomWithTable = commonStoreRepository.getStoreDB().diningTableDao()
            .findRoomAndTable(tableId)
        if (roomWithTable != null) {
            // The second lambda turns a thrown exception into a failed result that carries the
            // exception's message instead of an order id.
            return commonStoreRepository.runInStoreAndOrderTransaction({
                doCreateOfflineOrder(tableId, roomWithTable)
            }, { exp ->
                return@runInStoreAndOrderTransaction OrderResult(
                    false,
                    exp.localizedMessage,
                    -1L
                )
            })
        }
        return OrderResult(false, getString(R.string.meal_invalid_order), -1L)
    }

    private suspend fun doCreateOfflineOrder(
        tableId: Long,
        roomWithTableComb: RoomWithTableComb
    ): OrderResult {
        // Looks up the order the table already points to. If none is found, a new local order is
        // created for the table instead of copying cart data.
        val order = commonStoreRepository.getOrderDB().orderDao().find(roomWithTableComb.tableEntity.orderId)
        val localOrder: OrderEntity
        if (order != null) {
            localOrder = order
            localOrder.roomId = roomWithTableComb.roomEntity.id
            localOrder.roomName = roomWithTableComb.roomEntity.name
            localOrder.tableName = roomWithTableComb.tableEntity.name
            // Room and table are stored as JSON snapshots, so the order keeps their state at this
            // moment even if those rows change later.
            localOrder.roomSnapshotJson = roomWithTableComb.roomEntity.toJson()
            localOrder.tableSnapshotJson = roomWithTableComb.tableEntity.toJson()
            // Customer and shipping fields are copied from the table's cart, falling back to zero
            // or empty when the table has no cart.
            val shoppingCartEntity = loadShoppingCartByTableId(tableId)
            localOrder.customerId = shoppingCartEntity?.customerId ?: 0L
            localOrder.customerName = shoppingCartEntity?.customerName.orEmpty()
            localOrder.customerPhone = shoppingCartEntity?.customerPhone.orEmpty()
            localOrder.shipperId = shoppingCartEntity?.shipperId ?: 0L
            localOrder.shipperName = shoppingCartEntity?.shipperName.orEmpty()
            localOrder.shippingAddress = shoppingCartEntity?.shippingAddress.orEmpty()
            localOrder.shippingMemo = shoppingCartEntity?.shippingMemo.orEmpty()
            //外卖的运费需要从购物车同步过来
            localOrder.shippingFee =
                if (roomWithTableComb.tableEntity.id == -1L && shoppingCartEntity != null) {
                    shoppingCartEntity.shippingFee
                } else {
                    0.0
                }

            // Without a cart, the order keeps the discount it already had rather than being reset.
            localOrder.discount = shoppingCartEntity?.discount ?: localOrder.discount
            // The current time is passed along as the moment of the cart-to-order transfer.
            commonStoreRepository.transferShoppingCartToOrder(tableId, localOrder, System.currentTimeMillis())
        } else {
            localOrder = commonStoreRepository.createLocalOrder(tableId)
        }
        roomWithTableComb.tableEntity.orderId = localOrder.id
        // The cart is detached from the table once its contents belong to the order.
        roomWithTableComb.tableEntity.shoppingCartId = -1L
        // The use state is only ever raised, never lowered. For example, 0 or 1 becomes 2, while 3
        // stays 3.
        roomWithTableComb.tableEntity.useState =
            max(2, roomWithTableComb.tableEntity.useState)
        val orderProductList = commonStoreRepository.getOrderDB().orderProductDao().findAllByOrderId(localOrder.id)
        // The payable price is the tax-inclusive total of all products now on the order, including
        // any just transferred from the cart.
        val totalData = CommonPriceUtils.calcOrderTotalProductPrice(orderProductList)
        roomWithTableComb.tableEntity.payablePrice = totalData.totalWithTaxPrice
        commonStoreRepository.getStoreDB().diningTableDao().update(roomWithTableComb.tableEntity)
        return OrderResult(
            true,
            "",
            localOrder.id
        )
    }

    /**
     * Creates a takeaway order under table id -1L. No dining table row is touched, and a failure
     * maps to id -1L with the exception message.
     */
    suspend fun createTakeAwayOfflineOrder(): OrderResult {
        return commonStoreRepository.runInStoreAndOrderTransaction({
            val localOrder = commonStoreRepository.createLocalOrder(-1L)
            return@runInStoreAndOrderTransaction OrderResult(
                true,
                "",
                localOrder.id
            )
        }, { exp ->
            return@runInStoreAndOrderTransaction OrderResult(
                false,
                exp.localizedMessage,
                -1L
            )
        })
    }

    /**
     * Builds the takeaway panel data from the cart of the given scenes. When no cart exists yet, a
     * default customer is used.
     */
    suspend fun loadTakeAwayAdditionalInfo(scenes: Int): TakeAwayAdditionalInfo {
        val money = commonStoreRepository.getStoreMoney()
        val moneyName = money?.name.orEmpty()
        val shoppingCartEntity = commonStoreRepository.getOrderDB().shoppingCartDao()
            .findByScenes(scenes)
        val customer: CustomerData
        if (shoppingCartEntity == null) {
            customer = CustomerData.createCustomer()
        } else {
            customer = shoppingCartEntity.run {
                // The cart does not store email, address, balance, points or memo, so those get
                // fixed blank or zero values and gender "Unknown". The cart's shippingAddress and
                // shippingMemo become receiverAddress and orderMemo.
                CustomerData(
                    id = customerId,
                    name = customerName,
                    email = "",
                    phone = customerPhone,
                    address = "",
                    gender = "Unknown",
                    balance = 0.0,
                    points = 0.0,
                    memo = "",
                    fare = shippingFee,
                    shipperId = shipperId,
                    shipperName = shipperName,
                    receiverName = receiverName,
                    receiverPhone = receiverPhone,
                    receiverAddress = shippingAddress,
                    orderMemo = shippingMemo
                )
            }
        }
        return TakeAwayAdditionalInfo(moneyName, customer)
    }

    /**
     * Mirrors loadTakeAwayAdditionalInfo in reverse. A null customer clears every field to empty
     * or zero. If no cart exists for the scenes, nothing is written.
     */
    suspend fun saveCustomer(customerData: CustomerData?, scenes: Int) {
        commonStoreRepository.getOrderDB().shoppingCartDao()
            .findByScenes(scenes)?.let {
                it.customerId = customerData?.id ?: 0L
                it.customerName = customerData?.name.orEmpty()
                it.customerPhone = customerData?.phone.orEmpty()
                it.shippingMemo = customerData?.orderMemo.orEmpty()
                it.shippingFee = customerData?.fare ?: 0.0
                it.shipperId = customerData?.shipperId ?: 0L
                it.shipperName = customerData?.shipperName.orEmpty()
                it.receiverName = customerData?.receiverName.orEmpty()
                it.receiverPhone = customerData?.receiverPhone.orEmpty()
                // receiverAddress is saved into the cart's shippingAddress, which is the field the
                // order later copies.
                it.shippingAddress = customerData?.receiverAddress.orEmpty()
                commonStoreRepository.getOrderDB().shoppingCartDao()
                    .update(it)
            }
    }

    suspend fun saveTakeAwayDataToLocal(details: TakeAwayOrderDetail, scenes: Int) {
        commonStoreRepository.updateTakeAwayDetailsToLocal(details, scenes)
    }

    /**
     * Streams the cart products of a scenes value, so the observer sees each change to those rows.
     */
    suspend fun flowShoppingCartModifyProductAsOrderDishes(
        sences: Int
    ): Flow<List<ShoppingCartProductEntity>> {
        return commonStoreRepository.getOrderDB().shoppingCartProductDao()
            .findAllBySencesAsFlow(sences)
    }

    /**
     * Same stream as above, but keyed by table id instead of scenes.
     */
    suspend fun flowShoppingCartModifyProduct(
        tableId: Long
    ): Flow<List<ShoppingCartProductEntity>> {
        return commonStoreRepository.getOrderDB().shoppingCartProductDao().findAllByTableIdAsFlow(
            tableId
        )
    }

    suspend fun loadOrder(orderId: Long): OrderEntity? {
        return commonStoreRepository.getOrderDB().orderDao().find(orderId)
    }

    /**
     * Returns a list flow for one order id, so an empty list signals that the row is missing.
     */
    suspend fun flowOrder(orderId: Long): Flow<List<OrderEntity>> {
        return commonStoreRepository.getOrderDB().orderDao().findAllAsFlow(orderId)
    }

    suspend fun saveOrderInfoAndClearShoppingCart(
        tableId: Long,
        details: SyncOrderDetail,
        productList: List<SyncTempOrderData>?
    ): Long {
        return commonStoreRepository.saveOrderInfoAndClearShoppingCart(
            tableId,
            details,
            productList
        )
    }

    /**
     * An id of -1L means there is no local order, so nothing is deleted or logged.
     */
    suspend fun deleteOrderAndResetTableState(orderId: Long) {
        if (orderId != -1L) {
            commonStoreRepository.deleteOrderAndResetTableState(orderId)
            LogUtil.d("云端已支付，本地未支付，删除本地订单")
        }
    }

    /**
     * Converts each cart product into AddProductData. A null product list from the DAO gives an
     * empty result.
     */
    suspend fun createShoppingCartProductList(shoppingCartEntity: ShoppingCartEntity): List<AddProductData> {
        val data = mutableListOf<AddProductData>()

        commonStoreRepository.getOrderDB().shoppingCartProductDao().findAllById(shoppingCartEntity.id)
            ?.forEach { entity ->
                val attributes = mutableListOf<SyncOrderAttribute>()
                var labelPrice = 0.0
                // For each chosen label, each chosen tag is resolved against that product's label
                // list. Labels or tags that cannot be found are skipped, adding neither price nor
                // attribute.
                entity.labelChoosed.forEach { choosedData ->
                    val label =
                        entity.labelList.firstOrNull { it.labelId == choosedData.labelId }
                    val tagList = label?.tagList
                    choosedData.tagIdList.forEach { tagId ->
                        val tagInfo = tagList?.firstOrNull { it.tagId == tagId }
                        tagInfo?.let { d ->
                            labelPrice += d.price
                            attributes += SyncOrderAttribute(
                                name = d.tagName,
                                price1 = d.price
                            )
                        }
                    }
                }
                // The base price folds in the tag prices. For example, a 10.0 product with chosen
                // tags of 1.5 and 2.0 gets a base price of 13.5 and two attributes, while soPrice
                // and discount pass through unchanged.
                data += AddProductData(
                    productId = entity.productId,
                    unitNumber = entity.buyCount,
                    soPrice = entity.soPrice,
                    basePrice = entity.productPrice + labelPrice,
                    attributeInfos = attributes,
                    discount = entity.discount
                )
            }
        return data
    }
}
