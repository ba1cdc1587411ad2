package com.priratix.commonbusiness.repository

import android.app.Application
import com.priratix.commonbusiness.R
import com.priratix.commonbusiness.utils.CommonPriceUtils
import com.priratix.commonlib.ext.PreferencesKeys
import com.priratix.commonlib.ext.getFromDataStore
import com.priratix.commonlib.ext.toJson
import com.priratix.databaselib.DatabaseHelper
import com.priratix.databaselib.common.CommonDatabase
import com.priratix.databaselib.common.entity.StoreEntity
import com.priratix.databaselib.common.entity.UserEntity
import com.priratix.databaselib.data.TableWithRoom
import com.priratix.databaselib.order.entity.OrderEntity

class CommonStoreRepository(
    private val app: Application,
    private val dbHelper: DatabaseHelper
) {

    suspend fun getCommonDB(): CommonDatabase {
        return dbHelper.getCommonDB()
    }

    suspend fun getCurrentUser(): UserEntity {
        val lastUserId = app.getFromDataStore(PreferencesKeys.KEY_LAST_USER_ID, 0L)
        // Throws NullPointerException when no user matches the stored id, including the default 0
        // when the key was never written.
        return getCommonDB().userDao().findUserById(lastUserId)!!
    }

    suspend fun generateTempOrder(
        tableId: Long,
        currentTimeMillis: Long
    ): OrderEntity {
        // Without a store money, the order uses id 0, an empty name, rate 1.0 and 2 decimals.
        val storeMoney = getStoreMoney()
        val currentUser = getCurrentUser()
        // A table id of -1 stands for a takeaway order without a real table
        val tableWithRoom = if (tableId == -1L) {
            // Takeaway has no table or room row, so people counts are 0 and snapshots empty.
            TableWithRoom(
                tableId = -1L,
                tableName = app.getString(R.string.commonbusiness_takeaway),
                tablePeopleNum = 0,
                tablePeopleRealNum = 0,
                tableSnapshotJson = "",
                roomId = -1L,
                roomName = app.getString(R.string.commonbusiness_takeaway),
                roomSnapshotJson = ""
            )
        } else {
            // Throws if the table id has no matching table and room row.
            getStoreDB().diningTableDao().findRoomAndTable(tableId)!!.run {
                TableWithRoom(
                    tableId = tableId,
                    tableName = tableEntity.name,
                    tablePeopleNum = tableEntity.peopleNum,
                    tablePeopleRealNum = tableEntity.peopleRealNum,
                    tableSnapshotJson = tableEntity.toJson(),
                    roomId = roomEntity.id,
                    roomName = roomEntity.name,
                    roomSnapshotJson = roomEntity.toJson()
                )
            }
        }
        // The first element is stored as createPerson and the second as the order number.
        val createOrderNo = createPosOrderNoWithIndex(currentTimeMillis)
        val orderShoppingCartProductDao = getOrderDB().shoppingCartProductDao()
        // Takeaway carts are looked up under table id -1 as well.
        val shoppingCartProductList =
            orderShoppingCartProductDao.findAllByTableId(tableId)
        val totalPriceInfo =
            CommonPriceUtils.calcShoppingCartProductTotalPriceWithQuantity(shoppingCartProductList)

        // May be null; customer, shipper and shipping fields then fall back to empty strings or 0,
        // and createDate to currentTimeMillis.
        val shippingFee = getShoppingCartByTable(tableId)
        val storeSettings = getStoreSettings()

        val saleRate = (storeSettings?.saleServiceRate)

        // The cart's shipping fee is added to the product total with tax for every table, not only
        // takeaway; e.g. 48.50 + 5.00 gives 53.50, which is stored as order, pay and bill total.
        val grandTotalNoTax = totalPriceInfo.totalWithTaxPrice + (shippingFee?.shippingFee ?: 0.0)
        return OrderEntity(
            orderNo = createOrderNo.second,
            orderId = 0,
            roomId = tableWithRoom.roomId,
            tableId = tableWithRoom.tableId,
            totalQuantity = totalPriceInfo.totalQuantity,
            totalFakePrice = totalPriceInfo.totalFakePrice,
            totalNormalPrice = totalPriceInfo.totalWithTaxPrice,
            orderRealPrice = grandTotalNoTax,
            payRealPrice = grandTotalNoTax,
            billTotalNormalPrice = grandTotalNoTax,
            totalTaxPrice = totalPriceInfo.totalTaxPrice,
            deductPrice = 0.0,
            retailPrice = 0.0,
            paidRealPrice = 0.0,
            opticsPrice = 0.0,
            moneyId = storeMoney?.id ?: 0L,
            moneyName = storeMoney?.name ?: "",
            moneyHead = storeMoney?.head ?: false,
            moneyHeadRate = storeMoney?.exchangeRate ?: 1.0,
            moneyDecimals = storeMoney?.decimals ?: 2,
            createPerson = createOrderNo.first,
            createStoreDate = currentTimeMillis,
            createDate = shippingFee?.createDate ?: currentTimeMillis,
            createServerDate = 0L,
            cashierCode = "",
            syncError = false,
            isRefund = false,
            receiveUserId = currentUser.userId,
            receiveUserName = currentUser.userName,
            receiveRoomName = tableWithRoom.roomName,
            receiveTableName = tableWithRoom.tableName,
            receiveTableRealPeopleNum = tableWithRoom.tablePeopleRealNum,
            receiveTablePeopleNum = tableWithRoom.tablePeopleNum,
            receiveRoomSnapshotJson = tableWithRoom.roomSnapshotJson,
            receiveTableSnapshotJson = tableWithRoom.tableSnapshotJson,
            customerId = shippingFee?.customerId ?: 0L,
            customerName = shippingFee?.customerName ?: "",
            customerPhone = shippingFee?.customerPhone ?: "",
            shipperId = shippingFee?.shipperId ?: 0L,
            shipperName = shippingFee?.shipperName ?: "",
            shippingDate = shippingFee?.shippingDate ?: "",
            shippingAddress = shippingFee?.shippingAddress ?: "",
            shippingMemo = shippingFee?.shippingMemo ?: "",
            orderShippingFee = if (tableWithRoom.tableId == -1L) {
                // Only takeaway orders keep the shipping fee in its own field; table orders store
                // 0.0 here even though the fee is already in the totals.
                shippingFee?.shippingFee ?: 0.0
            } else {
                0.0
            },
            shippingDateType = shippingFee?.shippingType ?: "",
            shippingOrderNo = shippingFee?.shippingNo ?: "",
            shippingReceiverName = shippingFee?.receiverName ?: "",
            shippingReceiverPhone = shippingFee?.receiverPhone ?: "",
            discount = shippingFee?.discount ?: 0.0
        )
    }

    suspend fun getCurrentStore(): StoreEntity? {
        val lastUserId = app.getFromDataStore(PreferencesKeys.KEY_LAST_USER_ID, 0L)
        // An unset key reads as 0, so this returns null instead of throwing as getCurrentUser
        // does.
        if (lastUserId <= 0L) return null
        val user = getCommonDB().userDao().findUserById(lastUserId)
        user ?: return null
        return getCommonDB().storeDao()
            .findStoreById(user.chooseStoreId, user.chooseStoreServerCode)
    }
}
