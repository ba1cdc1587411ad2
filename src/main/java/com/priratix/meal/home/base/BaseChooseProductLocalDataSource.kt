/*
 * Reads and updates the shopping carts, dining tables and orders that a meal-ordering screen works
 * on, reaching the store and order databases through the store repository. A cart is found either
 * by an integer scenes value or through a table id, and -1 marks a missing table, cart or order
 * link. When no table can be resolved, the localized takeaway name is returned with id -1.
 * Discount reads check the cart first, then the table's order, and carry a flag taken from store
 * settings. Moving a cart between tables and saving a discount change several rows together inside
 * database transactions.
 */
package com.priratix.meal.home.base

import android.app.Application
import datasource.LocalDataSource
import com.priratix.commonbusiness.repository.CommonStoreRepository
import com.priratix.commonbusiness.utils.CommonPriceUtils
import com.priratix.commonlib.utils.LogUtil
import com.priratix.databaselib.data.CustomerData
import com.priratix.databaselib.order.entity.ShoppingCartEntity
import com.priratix.databaselib.store.entity.DiningTableEntity
import com.priratix.meal.R
import com.priratix.meal.home.order.operate.TakeAwayAdditionalInfo

class BaseChooseProductLocalDataSource(
        private val app: Application,
        private val storeRepository: CommonStoreRepository
) : LocalDataSource {

    /**
     * Finds the table for the cart of the given scenes. A missing cart, a cart with tableId -1, or
     * a table id that is not in the store database all give the takeaway name with id -1.
     */
    suspend fun loadTableInfoAsSences(sences: Int): TableInfo {
        val sc = loadShoppingCartAsScenes(sences)
        val defTableName = app.getString(R.string.meal_takeaway)
        if (sc == null) return TableInfo(defTableName, -1)
        if (sc.tableId == -1L) return TableInfo(defTableName, -1)
        val table = storeRepository.getStoreDB().diningTableDao().find(sc.tableId)
        if (table != null) return TableInfo(table.name, table.id)
        return TableInfo(defTableName, -1)
    }

    suspend fun loadTableInfoAsTableId(tableId: Long): TableInfo {
        val table = storeRepository.getStoreDB().diningTableDao().find(tableId)
        if (table != null) return TableInfo(table.name, table.id)
        val defTableName = app.getString(R.string.meal_takeaway)
        return TableInfo(defTableName, -1)
    }

    /**
     * Returns 0 when there is no table, no bound order (orderId -1), no order row, or an order
     * with no online id, so callers cannot tell these cases apart.
     */
    suspend fun findOnlineOrderIdByTableId(tableId: Long): Long {
        val table = loadTable(tableId)
        if (table == null || table.orderId == -1L) return 0
        val order = storeRepository.getOrderDB().orderDao().find(table.orderId)
        return if (order == null || order.onlineOrderId == 0L) 0 else order.onlineOrderId
    }

    suspend fun isOnline(): Boolean {
        return storeRepository.getWorkMode()
    }

    suspend fun loadShoppingCart(tableId: Long): ShoppingCartEntity? {
        return storeRepository.getOrderDB().shoppingCartDao().findByTableId(tableId)
    }

    suspend fun loadDiscountAsScenes(scenes: Int): DiscountInfo {
        val enable = loadDiscountEnableState()
        val sc = loadShoppingCartAsScenes(scenes)
        return if (sc != null) DiscountInfo(enable, sc.discount) else DiscountInfo(enable, 0.0)
    }

    /**
     * Looks in a fixed order: first the table's cart, if linked and still present, then the
     * table's order, and otherwise 0.0. For example, a table with shoppingCartId 5 whose cart row
     * is gone and orderId 9 returns the discount of order 9.
     */
    suspend fun loadDiscountAsTableId(tableId: Long): DiscountInfo {
        val enable = loadDiscountEnableState()
        val table = storeRepository.getStoreDB().diningTableDao().find(tableId)
                ?: return DiscountInfo(enable, 0.0)
        if (table.shoppingCartId != -1L) {
            storeRepository.getOrderDB().shoppingCartDao().find(table.shoppingCartId)?.let {
                return DiscountInfo(enable, it.discount)
            }
        }

        if (table.orderId == -1L) return DiscountInfo(enable, 0.0)
        storeRepository.getOrderDB().orderDao().find(table.orderId)?.let {
            return DiscountInfo(enable, it.discount)
        }
        return DiscountInfo(enable, 0.0)
    }

    suspend fun changeTableAsScenes(tableId: Long, scenes: Int) {
        // When no cart exists for these scenes, nothing is changed.
        val shoppingCart = loadShoppingCartAsScenes(scenes) ?: return
        val oldTableId = shoppingCart.tableId
        shoppingCart.tableId = tableId
        // The cart row is saved here, before and outside the store transaction below.
        storeRepository.getOrderDB().shoppingCartDao().update(shoppingCart)

        val oldTable = storeRepository.getStoreDB().diningTableDao().find(oldTableId)
        val newTable = storeRepository.getStoreDB().diningTableDao().find(tableId)
        LogUtil.d("change table, old: ${oldTable?.name}  new:${newTable?.name}")

        // The payable price carries over from the old table. If there was none, for example a
        // takeaway cart with tableId -1, it is the cart products' total including tax.
        val priceInfo = if (oldTable != null) oldTable.payablePrice
        else {
            val products = storeRepository.getOrderDB().shoppingCartProductDao().findAllById(shoppingCart.id)
            CommonPriceUtils.calcShoppingCartProductTotalPriceWithQuantity(products)
                    .totalWithTaxPrice
        }

        // Occupy the new table with the cart and free the old one in a single transaction
        val storeDb = storeRepository.getStoreDB()
        storeDb.runInTransaction {
            newTable?.run {
                useState = 1
                shoppingCartId = shoppingCart.id
                // The new table takes the old table's order and guest count, so an open order
                // follows the cart. With no old table these reset to -1 and 0.
                orderId = oldTable?.orderId ?: -1
                peopleRealNum = oldTable?.peopleRealNum ?: 0
                useTime = shoppingCart.createDate
                payablePrice = priceInfo
                storeDb.diningTableDao().update(this)
            }

            // Both entities may be the same row, fetched twice. This guard stops a move onto the
            // current table from clearing the occupancy that was just written.
            oldTable?.takeIf { oldTableId != tableId }?.run {
                useState = 0
                shoppingCartId = -1
                orderId = -1
                peopleRealNum = 0
                useTime = 0
                payablePrice = 0.0
                storeDb.diningTableDao().update(this)
            }

        }

    }

    suspend fun loadTakeAwayAdditionalInfo(scenes: Int): TakeAwayAdditionalInfo {
        val store = storeRepository.getStoreMoney()
        val sc = storeRepository.getOrderDB().shoppingCartDao().findByScenes(scenes)
        // If there is no cart, a new customer is created. Otherwise the customer and shipping
        // fields stored on the cart are copied into a CustomerData.
        val customer = if (sc == null) {
            CustomerData.createCustomer()
        } else {
            CustomerData(sc.customerId, sc.customerName, "", sc.customerPhone, "", "Unknown", 0.0, 0.0, "",
                    fare = sc.shippingFee, shipperId = sc.shipperId, shipperName = sc.shipperName,
                    receiverName = sc.receiverName, receiverPhone = sc.receiverPhone,
                    receiverAddress = sc.shippingAddress, orderMemo = sc.shippingMemo
            )
        }
        // The store name falls back to an empty string when getStoreMoney returns null.
        return TakeAwayAdditionalInfo(store?.name ?: "", customer)
    }

    suspend fun saveCustomer(customerData: CustomerData?, scenes: Int) {
        val sc = storeRepository.getOrderDB().shoppingCartDao().findByScenes(scenes)
        // If no cart exists for the scenes, nothing is saved. A null customerData resets every
        // customer and shipping field to 0, 0.0 or an empty string.
        sc?.run {
            sc.customerId = customerData?.id ?: 0
            sc.customerName = customerData?.name ?: ""
            sc.customerPhone = customerData?.phone ?: ""
            sc.shippingMemo = customerData?.orderMemo ?: ""
            sc.shippingFee = customerData?.fare ?: 0.0
            sc.shipperId = customerData?.shipperId ?: 0
            sc.shipperName = customerData?.shipperName ?: ""
            sc.receiverName = customerData?.receiverName ?: ""
            sc.receiverPhone = customerData?.receiverPhone ?: ""
            sc.shippingAddress = customerData?.receiverAddress ?: ""
            storeRepository.getOrderDB().shoppingCartDao().update(this)
        }
    }

    /**
     * Writes the discount to the cart that the repository gives for this table, people count and
     * scenes. If the table has a bound order, the order gets it too, all in one store-and-order
     * transaction. The result is always reported as a success with the new discount.
     */
    suspend fun saveDiscount(tableId: Long, scenes: Int, tablePeopleNumber: Int, newDiscount: Double): ChangeDiscountResult {
        storeRepository.runInStoreAndOrderTransaction { storeDb, orderDb ->
            val sc = storeRepository.getNotNullShoppingCartByTable(tableId, tablePeopleNumber, scenes)
            storeRepository.updateShoppingCartDiscount(orderDb, sc, newDiscount)
            storeDb.diningTableDao().find(tableId)?.takeIf { it.orderId != -1L }?.let {
                storeRepository.updateOrderDiscount(orderDb, it.orderId, newDiscount)
            }
        }
        // The enable flag is read again after the write, so the result reflects the current store
        // settings.
        val enable = loadDiscountEnableState()
        return ChangeDiscountResult(true, discountInfo = DiscountInfo(enable, newDiscount))
    }

    /**
     * Enabled only when store settings exist and enableSaleDiscount is true.
     */
    private suspend fun loadDiscountEnableState(): Boolean {
        val store = storeRepository.getStoreSettings()
        return store != null && store.enableSaleDiscount
    }

    private suspend fun loadShoppingCartAsScenes(scenes: Int): ShoppingCartEntity? {
        return storeRepository.getOrderDB().shoppingCartDao().findByScenes(scenes)
    }

    private suspend fun loadTable(tableId: Long): DiningTableEntity? {
        return storeRepository.getStoreDB().diningTableDao().find(tableId)
    }

}
