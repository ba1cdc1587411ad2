package com.priratix.commonbusiness.repository

import android.app.Application
import com.priratix.commonbusiness.data.RoomData
import com.priratix.commonbusiness.data.SyncOrderDetail
import com.priratix.commonbusiness.data.SyncProductData
import com.priratix.commonbusiness.data.SyncTableData
import com.priratix.commonbusiness.data.SyncTempOrderData
import com.priratix.commonlib.utils.SingletonHolderDoubleArg
import com.priratix.databaselib.DatabaseHelper
import com.priratix.databaselib.store.entity.DiningTableEntity
import com.priratix.databaselib.store.entity.LabelEntity
import com.priratix.databaselib.store.entity.ProductEntity
import com.priratix.databaselib.store.entity.RoomEntity
import com.priratix.databaselib.store.entity.TagEntity

/**
 * The constructor is private, so instances come only through the companion's
 * SingletonHolderDoubleArg.
 */
class CommonStoreRepository private constructor(
    private val mContext: Application?,
    private val databaseHelper: DatabaseHelper?
) {

    // save create-order
    suspend fun saveOrderedInfoToLocal(
        tableEntity: DiningTableEntity,
        details: SyncOrderDetail,
        productList: List<SyncTempOrderData>?,
        tableState : Int,
        customerNumber : Int
    ) : Long {
        // The created order's id and total feed both the table update and the return value.
        val rtValue = createLocalOrderAsRemoteOrder(tableEntity, details, productList)

        // -1 means the table has no shopping cart attached
        updateTableDetail(tableEntity, rtValue.id, -1L, convertCreateTime(details.orderDateTime), tableState, customerNumber, rtValue.totalPrice)

        return rtValue.id
    }

    suspend fun saveOrderedStateDataOnlineToLocal(table : SyncTableData, details : SyncOrderDetail, productList: List<SyncTempOrderData>?){
        // The table is saved first and its returned entity is passed on, so the order is attached
        // to the stored table row.
        val tableModify = saveTableAsReturn(table)
        // Only the exact status "Urged" maps to table state 3. Every other status, including
        // unknown ones, is stored as 2.
        val tableState = if(table.status == "Urged") 3 else 2
        saveOrderedInfoToLocal(tableModify, details, productList, tableState, table.customerNumber)
    }

    suspend fun saveProductList(productList : List<SyncProductData>){
        for (item in productList){
            val labelList = arrayListOf<LabelEntity>()
            val tagList = arrayListOf<TagEntity>()

            item.attributes?.let { attributes->
                for (label in attributes){
                    val convertLabel = LabelEntity(
                        label.id, label.name, label.name2, label.name3, label.code, label.isMultiple
                    )
                    // Each tag stores its parent label's id, so tags stay linked to their label
                    // once both lists are saved.
                    for (tag in label.attributes){
                        tagList.add(
                            TagEntity(tag.id, label.id, tag.name, tag.name2, tag.name3, tag.price1, 1)
                        )
                    }
                    labelList.add(convertLabel)
                }
            }
            // With no attributes, labelList stays empty and labelIds becomes an empty array.
            val convertProduct = ProductEntity(
                id = item.id,
                title1 = item.title1,
                categoryId = item.categoryId1,
                title2 = item.title2,
                title3 = item.title3,
                description1 = item.description1,
                description2 = item.description2,
                description3 = item.description3,
                productNumber = item.productNumber,
                barcode1 = item.barcode1,
                barcode2 = item.barcode2,
                price1 = item.price1,
                price2 = item.price2,
                price3 = item.price3,
                price4 = item.price4,
                price5 = item.price5,
                price6 = item.price6,
                promoPrice = item.promoPrice,
                promoStartDate = item.promoStartDate,
                promoEndDate = item.promoEndDate,
                expireDate = item.expireDate,
                priceChangeable = item.priceChangeable,
                saleable = item.saleable,
                taxRate = item.taxRate,
                packingDb = item.packingDb,
                unitWeight = item.unitWeight,
                unitVolume = item.unitVolume,
                packingBox = item.packingBox,
                packingBigBag = item.packingBigBag,
                packingBag = item.packingBag,
                totalStock = item.totalStock,
                needWeighted = item.needWeighted,
                stockAlarm = item.stockAlarm,
                imageUrl = item.image?.url ?: "",
                imageThumbnail = item.image?.thumbnail ?: "",
                priceCurrencyId = item.costCurrencyId,
                labelIds = labelList.map { it.id }.toTypedArray(),
                memo = item.memo,
                isNewProduct = item.isNew,
                isRecommendProduct = item.isRecommend,
                entityState = 1,
                printerId = ProductEntity.convertPrinterID(item.extraAttr1)
            )

            // Upsert by product id. An existing row is replaced with the synced values, otherwise
            // a new row is inserted.
            val find = getStoreDB().productDao().find(convertProduct.id)
            if(find == null){
                getStoreDB().productDao().insert(convertProduct)
            }else{
                getStoreDB().productDao().update(convertProduct)
            }

            saveStoreMoney(item.costCurrency, 0)

            // Labels and tags are written after the product row, once for each product in the
            // list.
            saveProductLabelList(labelList)
            saveProductTagList(tagList)
        }
    }

    suspend fun saveRoomList(roomList : List<RoomData>){
        // Replaces the whole room set. Rooms absent from roomList are removed, and an empty list
        // leaves no rooms.
        getStoreDB().roomDao().deleteAll()
        for (item in roomList){
            getStoreDB().roomDao().insert(RoomEntity(item.id, item.name, item.memo))
        }
    }



    companion object : SingletonHolderDoubleArg<CommonStoreRepository, Application?, DatabaseHelper?>(
        ::CommonStoreRepository)
}
