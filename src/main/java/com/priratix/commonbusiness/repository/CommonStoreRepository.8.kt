package com.priratix.commonbusiness.repository

import android.app.Application
import com.priratix.commonbusiness.data.StoreInfo
import com.priratix.commonbusiness.data.StoreMoney
import com.priratix.commonbusiness.utils.CommonPriceUtils
import com.priratix.commonlib.ext.PreferencesKeys
import com.priratix.commonlib.ext.putToDataStore
import com.priratix.commonlib.utils.LogUtil
import com.priratix.databaselib.common.entity.UserWIthStoreEntity
import com.priratix.databaselib.order.OrderDatabase
import com.priratix.databaselib.store.StoreDatabase
import com.priratix.databaselib.store.entity.DiningTableEntity
import com.priratix.databaselib.store.entity.LabelEntity
import com.priratix.databaselib.store.entity.MoneyEntity
import com.priratix.databaselib.store.entity.TagEntity

class CommonStoreRepository(
    private val app: Application
) {
    /**
     * Opens the order database, then runs the block inside its transaction. The block is
     * crossinline and not suspending because it is called from within runInTransaction's callback,
     * so any DAO calls in it must be blocking ones.
     */
    private suspend inline fun runInOrderDBTransaction(crossinline function: (database: OrderDatabase) -> Unit) {
        val database = getOrderDB()
        database.runInTransaction { function(database) }
    }

    /**
     * Same pattern as the order-database helper, applied to the store database.
     */
    private suspend inline fun runInStoreDBTransaction(crossinline function: (database: StoreDatabase) -> Unit) {
        val database = getStoreDB()
        database.runInTransaction { function(database) }
    }

    private suspend fun saveChooseStoreId(storeId: Long) {
        putToDataStore(app, PreferencesKeys.KEY_STORE_ID, storeId)
    }

    private suspend fun saveStoreMoney(storeMoney: StoreMoney, type: Int) {
        // A stored money of the same type keeps its head flag
        val headMoneyEntity = getStoreDB().moneyDao().findMoneyByType(type)
        // The id and descriptive fields come from storeMoney. The type comes from the caller, and
        // head comes from the existing row, defaulting to false.
        val newMoneyEntity = MoneyEntity(
            storeMoney.id,
            type,
            name = storeMoney.name,
            code = storeMoney.code,
            exchangeRate = storeMoney.exchangeRate,
            decimals = storeMoney.decimals,
            head = headMoneyEntity?.run {
                this.head
            } ?: false
        )
        // Whether to update or insert depends only on whether a row of this type exists, not on
        // the incoming money id.
        if (headMoneyEntity != null) {
            getStoreDB().moneyDao().update(newMoneyEntity)
        } else {
            getStoreDB().moneyDao().insert(newMoneyEntity)
        }
    }

    private suspend fun refreshTablePriceAsShoppingCart(
        tableEntity: DiningTableEntity,
        shoppingCartId: Long
    ) {
        val shoppingCartProductList =
            getOrderDB().shoppingCartProductDao().findAllById(shoppingCartId)
        // Overwrites the table's payable price with the tax-inclusive total of the cart's
        // products, counting each product's quantity. The passed tableEntity is changed in place,
        // so the caller also sees the new price.
        tableEntity.payablePrice = CommonPriceUtils.calcShoppingCartProductTotalPriceWithQuantity(
            shoppingCartProductList
        ).totalWithTaxPrice
        getStoreDB().diningTableDao().update(tableEntity)
        LogUtil.d("table: ${tableEntity.name}  price: ${tableEntity.payablePrice}")
    }

    private suspend fun savePrivileges(userId: Long, store: StoreInfo) {
        val userWithStoreEntity = UserWIthStoreEntity(
            userId = userId,
            storeId = store.storeId,
            role = store.role,
            seeAllProduct = store.privileges.seeAllProduct,
            costPriceAccessibility = store.privileges.costPriceAccessibility,
            orderAccessibility = store.privileges.orderAccessibility,
            customerAccessibility = store.privileges.customerAccessibility,
            priceChangeability = store.privileges.priceChangeability,
            productEditability = store.privileges.productEditability,
            stockEditability = store.privileges.stockEditability,
            saleOrderEditability = store.privileges.saleOrderEditability,
            fianceEditability = store.privileges.fianceEditability,
            financeAccessibility = store.privileges.financeAccessibility,
            sumAccessibility = store.privileges.sumAccessibility,
            isIpRestriction = store.privileges.ipRestriction,
            changePdaSaleDiscountEnable = store.privileges.enableSaleDiscount,
            enableSaleCostPrice = store.privileges.enableSaleCostPrice,
            changePdaSaleDiscountInput = store.privileges.enableChangeSaleDiscount,
            enableSaleOldPrice = store.privileges.enableSaleOldPrice,
            enableChangeSaleOperator = store.privileges.enableChangeSaleOperator,
            enableSaleSamePrice = store.privileges.enableSaleSamePrice,
            enableConfirmSaleOrder = store.privileges.enableConfirmSaleOrder,
            enablePickingSaleOrder = store.privileges.enablePickingSaleOrder,
            enableShippingSaleOrder = store.privileges.enableShippingSaleOrder,
            enablePaySaleOrder = store.privileges.enablePaySaleOrder,
            enableSeeHiddenSaleOrder = store.privileges.enableSeeHiddenSaleOrder,
            enableGrantPrivileges = store.privileges.enableGrantPrivileges,
            enableDeleteSaleOrder = store.privileges.enableDeleteSaleOrder,
            enableSeePrice = store.privileges.enableSeePrice,
            enableSeeSupplier = store.privileges.enableSeeSupplier,
            maxSaleDiscount = store.privileges.maxSaleDiscount,
            workingTimeStart = store.privileges.workingTimeStart,
            workingTimeEnd = store.privileges.workingTimeEnd,
            enableWebShopPrint = store.privileges.enableWebshopPrint,
            enablePushSaleBuyer = store.privileges.enablePushSaleBuyer,
            enablePushDaily = store.privileges.enablePushDaily,
            enableExcelExport = store.privileges.enableExcelExport
        )
        // One privilege row per user and store pair. When a row exists, it is replaced by values
        // built from StoreInfo, so every privilege field follows the server copy.
        val localUserStore =
            getCommonDB().userWithStoreDao().findItemById(userId, store.storeId)
        if (localUserStore == null) {
            getCommonDB().userWithStoreDao().insert(userWithStoreEntity)
        } else {
            getCommonDB().userWithStoreDao().update(userWithStoreEntity)
        }
    }

    private suspend fun saveProductLabelList(labelList: List<LabelEntity>) {
        getStoreDB().labelDao().insert(labelList)
    }

    private suspend fun saveProductTagList(tagList: List<TagEntity>) {
        getStoreDB().tagDao().insert(tagList)
    }

    private suspend fun saveHost(host: String) {
        putToDataStore(
            app,
            PreferencesKeys.KEY_HOST,
            host
        )
    }

    private suspend fun saveUserChooseStoreId(globalUserId: Long, storeId: Long, severCode: String) {
        val user = getCommonDB().userDao().findUserById(globalUserId)
        // If no user has this id, nothing is saved and no error is raised.
        user?.apply {
            this.chooseStoreId = storeId
            this.chooseStoreServerCode = severCode
            getCommonDB().userDao().update(this)
        }
    }
}
