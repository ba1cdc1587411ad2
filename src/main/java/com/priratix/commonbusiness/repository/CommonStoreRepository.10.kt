package com.priratix.commonbusiness.repository

import com.priratix.commonbusiness.data.ConvertProductData
import com.priratix.commonbusiness.data.SimpleMoney
import com.priratix.commonbusiness.data.SyncTempOrderData
import com.priratix.databaselib.data.ChooseTag
import com.priratix.databaselib.data.LabelData
import com.priratix.databaselib.data.TagData
import com.priratix.databaselib.order.entity.OrderEntity

class CommonStoreRepository {

    suspend fun convertSyncProductToLocalData(
        syncProductData: SyncTempOrderData,
        money: SimpleMoney
    ) : Pair<ConvertProductData, List<ChooseTag>>?{
        // Returns null only when the product id has no row in the store database. Otherwise the
        // let block always returns, so the final return null is reached only on a miss.
        getStoreDB().productDao().find(id = syncProductData.productId)?.let {productEntity ->
            val chooseTagList: MutableList<ChooseTag> = mutableListOf()
            val attributes = syncProductData.attributeInfos
            /** labels */
            val labelList: MutableList<LabelData> = mutableListOf()
            // Skips the label query when the product has no labels. The label list then stays
            // empty and no tags are chosen.
            if (productEntity.labelArr.isNotEmpty()){
                getStoreDB().labelDao().findLabelWithTag(labelIds = productEntity.labelArr.toList())?.let {
                    labelList.addAll(it.map { labelWith->
                        LabelData(
                            labelId = labelWith.label.id,
                            labelName = labelWith.label.name,
                            isMulti = labelWith.label.isMultiple,
                            tagList = labelWith.tagList.map { tagEntity ->
                                TagData(
                                    tagId = tagEntity.id,
                                    labelId = tagEntity.labelId,
                                    tagName = tagEntity.name,
                                    tagPrice = tagEntity.price1,
                                    currencyId = money.moneyId,
                                    currencyName = money.moneyName,
                                    currencyHead = money.moneyHead,
                                    currencyDecimals = money.moneyDecimals
                                )
                            }
                        )
                    })
                }
            }
            /** get choose tag list automatically base on attr */
            labelList.forEach { labelData->
                labelData.tagList?.forEach { tagData ->
                    if ((attributes?.indexOfFirst { it.name == tagData.tagName } ?: -1) >= 0){
                        // Keeps at most one ChooseTag per label. Tags from the same label whose
                        // names match attributes are grouped into that entry's tagIdList.
                        val existed = chooseTagList.find { it.labelId == tagData.labelId }
                        if (existed != null){
                            // Avoids a duplicate tag id when a tag matches more than one
                            // attribute.
                            if (!existed.tagIdList.contains(tagData.tagId)){
                                existed.tagIdList.add(tagData.tagId)
                            }
                        }else{
                            chooseTagList.add(ChooseTag(labelId = tagData.labelId, tagIdList = mutableListOf(tagData.tagId)))
                        }
                    }
                }
            }
            // Catalogue fields come from the stored product, while discount and soPrice come from
            // the sync data. Every price uses the currency from money.
            return Pair(
                ConvertProductData(
                    id = productEntity.id,
                    name = productEntity.name,
                    categoryId = productEntity.categoryId,
                    no = productEntity.productNumber,
                    price = productEntity.price1,
                    imageUrl = productEntity.imageUrl,
                    currencyId = money.moneyId,
                    currencyName = money.moneyName,
                    currencyHead = money.moneyHead,
                    currencyDecimals = money.moneyDecimals,
                    taxRate = productEntity.taxRate,
                    labelList = labelList,
                    kitchenPrinterId = productEntity.kitchenPrinterId,
                    discount = syncProductData.discount,
                    soPrice = syncProductData.soPrice
                ),
                chooseTagList
            )
        }
        return null
    }

    /**
     * create local order data for the table
     * @param tableId table the order belongs to
     */
    suspend fun createLocalOrder(tableId: Long): OrderEntity{
        // The same timestamp is passed to both the order and the cart transfer.
        val createTime = System.currentTimeMillis()
        val orderEntity = generateTempOrder(tableId, createTime)
        val tempOrderId = getOrderDB().orderDao().insert(orderEntity)
        // Relies on the row just inserted being found by its returned id, and throws if it is not.
        val tempOrder = getOrderDB().orderDao().find(id = tempOrderId)!!
        // shopping cart -> order detail
        transferShoppingCartToOrder(tableId, tempOrder, createTime)
        return tempOrder
    }
}
