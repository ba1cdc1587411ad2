package com.priratix.commonbusiness.repository

import com.priratix.commonbusiness.data.SyncOrderAttribute
import com.priratix.commonbusiness.data.SyncOrderCustomer
import com.priratix.commonbusiness.data.SyncOrderUploadData
import com.priratix.commonbusiness.data.UploadOrderDetail
import com.priratix.commonbusiness.utils.CommonPriceUtils
import com.priratix.commonlib.ext.formatDate
import com.priratix.commonlib.utils.LogUtil
import com.priratix.databaselib.data.ChooseTag
import com.priratix.databaselib.data.LabelData
import com.priratix.databaselib.order.entity.ShoppingCartEntity
import com.priratix.databaselib.order.entity.ShoppingCartProductEntity

class CommonStoreRepository() {



    /**
     * 将shoppingCart转换为uploadOrder
     */
    suspend fun createUploadOrderByShoppingCart(shoppingCart: ShoppingCartEntity): SyncOrderUploadData {
        val uploadOrderDetailList = mutableListOf<UploadOrderDetail>()
        val list = getOrderDB().shoppingCartProductDao().findAllById(shoppingCart.id)
        list?.forEach {
            //将选中的标签属性加入到产品属性列表
            val labelList = mutableListOf<SyncOrderAttribute>()
            it.labelChoosed.forEach { choose ->
                val labelData = it.labelList.firstOrNull { label -> label.labelId == choose.labelId }
                // Chosen labels absent from the product's label list, or with no tags, add no
                // attribute.
                if (labelData != null && choose.tagIdList.size > 0) {
                    val selectTags = choose.tagIdList
                    selectTags.forEach {
                        // Tag ids not found in the label are skipped without error.
                        val tag = labelData.tagList.firstOrNull { tag -> tag.tagId == it }
                        if (tag != null) {
                            labelList.add(
                                SyncOrderAttribute(
                                    tag.tagName,
                                    tag.price
                                )
                            )
                        }
                    }
                }
            }
            val uploadOrderDetail = UploadOrderDetail(
                itemId = it.productId,// Long,
                originalPrice = it.productPrice,
                price = it.productPrice,// 售卖价格
                quantity = it.buyCount,
                itemAttributes = labelList,
                needReturn = false,
            )
            uploadOrderDetailList.add(uploadOrderDetail)
        }
        //这里需要重新计算一次订单的所有产品的优惠总额
        val cartPrice = CommonPriceUtils.calcShoppingCartProductTotalPriceWithQuantity(list)
        val number = createPosOrderNoWithIndex()
        val currentUser = getCurrentUser()
        return SyncOrderUploadData(
            orderId = shoppingCart.id.toString(), // 必传，原单id,
            // 创建订单，计算订单的时候需要使用此ID作为基础数据
            onlineOrderId = shoppingCart.onlineOrderId,
            address = if(shoppingCart.tableId == -1L) 0 else shoppingCart.tableId,// 不选桌是-1L,在网关需要传入非负顺序号
            invoices = number.second as String?,// 日结索引
            createdAt = shoppingCart.createDate.formatDate(), // 创建时间，
            currencyId = shoppingCart.moneyId, // 货币id,
            // 几个优惠 ---------
            saleRuleIDs = shoppingCart.customerId,
            doublePointGiftActivityId = 0.0,
            discountMoney = 0.0,
            customer = if (shoppingCart.customerId == 0L) null else SyncOrderCustomer(shoppingCart.customerId,shoppingCart.customerName),// 会员
            registrationUserId = currentUser.userId,// 结账员工,暂时用当前登录用户的ID
            registrationUserName = false,
            cashFree = 0.0,
            localCurrencyAmount = 0.0,
            // totalPrice实际付款价格
            totalPrice = cartPrice.totalWithTaxPrice,
            //外卖信息
            shipperName = shoppingCart.shipperName,
            shippingTime = shoppingCart.shippingDate,
            shippingAddress = shoppingCart.shippingAddress,
            shippingRemark = shoppingCart.shippingMemo,
            shippingFee = shoppingCart.shippingFee,
            shippingType = shoppingCart.shippingType,
            shippingCode = shoppingCart.shippingNo,
            receiverName = shoppingCart.receiverName,
            receiverPhone = shoppingCart.receiverPhone,
            // --------
            weixinAdditionalRemark = false,
            // 需要同步的产品
            itemList = uploadOrderDetailList
        )
    }


    /**
     * 云端已支付而本地未支付时，删除本地订单并重置餐桌状态
     */
    suspend fun deleteOrderAndResetTableState(orderId: Long) {
        //在同一事务中删除本地订单并重置餐桌状态
        runInStoreAndOrderTransaction { storeDatabase, orderDatabase ->
            val shoppingCart = orderDatabase.shoppingCartDao().findById(orderId)
            // Product rows and the cart go in the same transaction, so a failure leaves neither
            // half-deleted.
            orderDatabase.shoppingCartProductDao().deleteAllById(orderId)
            orderDatabase.shoppingCartDao().deleteById(orderId)
            // The cart is read before it is deleted so its tableId is still known here; -1L means
            // no table was chosen, and a missing cart leaves table state untouched.
            if (shoppingCart != null && shoppingCart.tableId != -1L) {
                storeDatabase.tableDao().resetTableState(shoppingCart.tableId)
            }
        }
        LogUtil.d("云端已支付，本地未支付，删除本地订单")
    }

    /**
     * 方法作用
     * 在当前桌台的订单中看是否已经选取了同一个产品
     *
     * 需要注意多个产品的属性是否一致，一致的话    就能叠加，否则就新开一个产品
     *
     */
    suspend fun findSamePurchasedProduct(
        tableId: Long,
        productId: Long,
        productLabelList: List<LabelData>,
        chooseTagList: List<ChooseTag>?
    ): ShoppingCartProductEntity? {
        val list = getOrderDB().shoppingCartProductDao().findProductByTableId(tableId, productId)

        // No row for this product on the table means a new product row must be opened.
        if (list.isNullOrEmpty()) return null
        //这里还需要验证一次，就是当前选择的标签属性是否都是一致的
        if (productLabelList.isEmpty()) return list[0]//该产品没有标签，不需要区分，直接返回
        //开始比较标签
        list.forEach {
            val labelChoosed = it.labelChoosed
            // Two empty selections match; otherwise both need the same number of labels, and each
            // stored label needs a chosen label with the same id and the same tag count whose tags
            // include all stored tags.
            val compareResult = if (labelChoosed.isNullOrEmpty() && chooseTagList.isNullOrEmpty()) true
            else if (chooseTagList != null && labelChoosed.size == chooseTagList.size) {
                labelChoosed.all { chooseLabel ->
                    val chooseTagList2 = chooseTagList.firstOrNull { chooseLabel2 -> chooseLabel2.labelId == chooseLabel.labelId }
                    chooseTagList2?.let { chooseTags ->
                        // 需要保证元素一致
                        chooseTags.tagIdList.size == chooseLabel.tagIdList.size && chooseTags.tagIdList.containsAll(chooseLabel.tagIdList)
                    }?:false
                }
            } else false
            // The first row whose selection matches is returned, so the purchase is stacked onto
            // it.
            if (compareResult) return it
        }
        return null
    }

}
