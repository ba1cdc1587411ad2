/*
 * Reads and writes the customer and delivery details stored on orders and on table shopping carts,
 * using the store repository's order and store databases. Each write copies the same ten fields
 * from a CustomerData onto an order or a cart. A null CustomerData resets those fields to zero or
 * empty values. Each read rebuilds a CustomerData from an order or a cart and falls back to
 * createCustomer() when there is no source. The flow methods pass DAO flows through so callers can
 * observe these records changing.
 */
package com.priratix.meal.home.business.customer.part

import android.app.Application
import datasource.LocalDataSource
import com.priratix.commonbusiness.repository.CommonStoreRepository
import com.priratix.databaselib.data.CustomerData
import com.priratix.databaselib.order.entity.OrderEntity
import com.priratix.databaselib.order.entity.ShoppingCartEntity
import com.priratix.databaselib.store.entity.MoneyEntity
import kotlinx.coroutines.flow.Flow

class CustomerPartLocalDataSource(
    private val app: Application,
    private val storeRepository: CommonStoreRepository
) : LocalDataSource {

    suspend fun changeOrderCustomer(
        orderId: Long,
        customerData: CustomerData?,
    ) {
        // If no order has this id, nothing is written. Otherwise the loaded entity is changed in
        // place and then saved with update.
        storeRepository.getOrderDB().orderDao().find(orderId)?.let {
            it.customerId = customerData?.id ?: 0
            it.customerName = customerData?.name ?: ""
            it.customerPhone = customerData?.phone ?: ""
            it.shippingMemo = customerData?.orderMemo ?: ""
            it.shippingFee = customerData?.fare ?: 0.0
            it.shipperId = customerData?.shipperId ?: 0L
            it.shipperName = customerData?.shipperName ?: ""
            it.receiverName = customerData?.receiverName ?: ""
            it.receiverPhone = customerData?.receiverPhone ?: ""
            it.shippingAddress = customerData?.receiverAddress ?: ""
            storeRepository.getOrderDB().orderDao().update(it)
        }

    }

    suspend fun changeTableCustomer(
        tableId: Long,
        tablePeopleNumber: Int,
        customerData: CustomerData?,
        scenes: Int
    ) {
        // This repository call returns a non-null cart, so the cart update below always runs. The
        // order path above, by contrast, silently skips a missing order.
        storeRepository.getNotNullShoppingCartByTable(tableId, tablePeopleNumber, scenes)
            .let { shoppingCartEntity ->
                shoppingCartEntity.also {
                    it.customerId = customerData?.id ?: 0
                    it.customerName = customerData?.name ?: ""
                    it.customerPhone = customerData?.phone ?: ""
                    it.shippingMemo = customerData?.orderMemo ?: ""
                    it.shippingFee = customerData?.fare ?: 0.0
                    it.shipperId = customerData?.shipperId ?: 0L
                    it.shipperName = customerData?.shipperName ?: ""
                    it.receiverName = customerData?.receiverName ?: ""
                    it.receiverPhone = customerData?.receiverPhone ?: ""
                    it.shippingAddress = customerData?.receiverAddress ?: ""
                }.let {
                    storeRepository.getOrderDB().shoppingCartDao().update(it)
                }
            }
        // An orderId of -1 means the table has no open order yet
        storeRepository.getStoreDB().diningTableDao().find(tableId)?.let {
            if (it.orderId != -1L) {
                // The cart is written first and then the table's open order gets the same
                // customer. If the table row is missing, only the cart changes.
                changeOrderCustomer(it.orderId, customerData)
            }
        }
    }

    /**
     * Unnamed arguments are filled with empty strings and zeros, and gender is fixed to "Unknown".
     * Those values are not stored on the order, so they do not survive a write followed by a read.
     * A null order yields createCustomer().
     */
    suspend fun findOrderCustomer(orderEntity: OrderEntity?): CustomerData {
        return orderEntity?.let {
            CustomerData(
                id = it.customerId,
                name = it.customerName,
                "",
                phone = it.customerPhone,
                "",
                gender = "Unknown",
                0.0,
                0.0,
                "",
                fare = it.shippingFee,
                shipperId = it.shipperId,
                shipperName = it.shipperName,
                receiverName = it.receiverName,
                receiverPhone = it.receiverPhone,
                receiverAddress = it.shippingAddress,
                orderMemo = it.shippingMemo
            )
        } ?: CustomerData.createCustomer()
    }

    suspend fun findShoppingCartCustomer(
        tableId: Long,
        shoppingCartEntity: ShoppingCartEntity?
    ): CustomerData {
        // Builds the customer from the cart with the same field mapping as findOrderCustomer. The
        // fallback block runs only when the cart is null.
        return shoppingCartEntity?.let {
            CustomerData(
                id = it.customerId,
                name = it.customerName,
                "",
                phone = it.customerPhone,
                "",
                gender = "Unknown",
                0.0,
                0.0,
                "",
                fare = it.shippingFee,
                shipperId = it.shipperId,
                shipperName = it.shipperName,
                receiverName = it.receiverName,
                receiverPhone = it.receiverPhone,
                receiverAddress = it.shippingAddress,
                orderMemo = it.shippingMemo
            )
        } ?: kotlin.run {
            // Fallback when there is no cart. For example, if table 5 has no cart and its row
            // holds orderId 42, the customer is read from order 42. A missing table row gives
            // createCustomer().
            storeRepository.getStoreDB().diningTableDao().find(tableId)?.let {
                // Both the table id and the table's orderId must differ from -1. Otherwise an
                // empty customer is returned instead of querying an order.
                if (tableId != -1L && it.orderId != -1L) {
                    loadCustomerAsOrderId(it.orderId)
                } else {
                    CustomerData.createCustomer()
                }
            } ?: CustomerData.createCustomer()
        }
    }

    /**
     * Emits the list of orders matching orderId each time the DAO's flow emits, so a screen can
     * refresh after changeOrderCustomer.
     */
    suspend fun flowOrderCustomerModify(orderId: Long): Flow<List<OrderEntity>> {
        return storeRepository.getOrderDB().orderDao()
            .findAllAsFlow(orderId)
    }

    suspend fun flowShoppingCartCustomerModify(tableId: Long): Flow<List<ShoppingCartEntity>> {
        return storeRepository.getOrderDB().shoppingCartDao()
            .findByTableIdAsFlow(tableId)
    }

    /**
     * Same as the table flow, but carts are selected by their scenes value instead of by table.
     */
    suspend fun flowShoppingCartCustomerModifyAsScenes(scenes: Int): Flow<List<ShoppingCartEntity>> {
        return storeRepository.getOrderDB().shoppingCartDao()
            .findByScenesAsFlow(scenes)
    }

    suspend fun isOnline(): Boolean {
        return storeRepository.getWorkMode()
    }

    suspend fun loadCustomerAsOrderId(orderId: Long): CustomerData {
        return findOrderCustomer(storeRepository.getOrderDB().orderDao().find(orderId))
    }

    suspend fun loadCustomerAsTableId(tableId: Long): CustomerData {
        // The cart passed here may be null. In that case findShoppingCartCustomer falls back to
        // the table's open order.
        return findShoppingCartCustomer(tableId, storeRepository.getShoppingCartByTable(tableId))
    }

    /**
     * Returns null when no order has this id. Callers must handle that case.
     */
    suspend fun loadOrderDetail(orderId: Long): OrderEntity? {
        return storeRepository.getOrderDB().orderDao().find(orderId)
    }

    suspend fun loadShoppingCartEntityByTableId(tableId: Long): ShoppingCartEntity? {
        return storeRepository.getOrderDB().shoppingCartDao().findByTableId(tableId)
    }

    suspend fun loadStoreMoney(): MoneyEntity? {
        return storeRepository.getStoreMoney()
    }
}
