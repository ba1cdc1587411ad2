/*
 * Routes each shopping-cart action either to the local database or to the remote API, depending on
 * localDataSource.isOnline(). When offline, most calls go straight to the local data source. When
 * online, a request is sent to the server, and on success loadRemoteShoppingCartDetails fetches
 * the cart again and saves it locally; on failure the server's message is shown as a toast. A
 * tableId of -1 marks a take-away order. Such orders are addressed by the onlineOrderId of the
 * locally stored cart, or by the order id from freshly fetched take-away details, rather than by
 * table.
 */
package com.priratix.meal.home.business.shoppingcart

import com.priratix.commonbusiness.data.AddProductResponse
import com.priratix.commonbusiness.data.ProductData
import com.priratix.commonbusiness.data.SyncOrderAttribute
import com.priratix.commonbusiness.data.SyncTempOrderResponse
import com.priratix.commonbusiness.data.TakeAwayOrderDetail
import com.priratix.commonlib.base.repository.BaseRepositoryBoth
import com.priratix.commonlib.ext.showToast
import com.priratix.commonlib.http.BaseResponse
import com.priratix.commonlib.http.Results
import com.priratix.databaselib.data.ChooseTag
import com.priratix.databaselib.order.entity.ShoppingCartEntity
import com.priratix.databaselib.order.entity.ShoppingCartProductEntity
import com.priratix.meal.R
import kotlinx.coroutines.flow.Flow

/**
 * Both data sources are handed to BaseRepositoryBoth, and the methods below reach them through its
 * localDataSource and remoteDataSource members.
 */
class ShoppingCartRepository(
    remoteDataSource: ShoppingCartRemoteDataSource,
    localDataSource: ShoppingCartLocalDataSource
) :
    BaseRepositoryBoth<ShoppingCartRemoteDataSource, ShoppingCartLocalDataSource>(
        remoteDataSource,
        localDataSource
    ) {
    suspend fun addProductToShoppingCart(
        tableId: Long,
        tablePeopleNumber: Int,
        productData: ProductData,
        chooseTagList: List<ChooseTag>?,
        sences: Int,
    ) {
        if (localDataSource.isOnline()) {
            //线上
            return
        }
        //线下
        localDataSource.addProductToLocal(
            tableId,
            tablePeopleNumber,
            productData,
            chooseTagList,
            sences
        )
    }

    private suspend fun addProductToRemote(
        tableId: Long,
        tablePeopleNumber: Int,
        productData: ProductData,
        chooseTagList: List<ChooseTag>?,
        sences: Int,
    ) {
        val customerId = localDataSource.loadCustomerId(tableId)
        val attributes = mutableListOf<SyncOrderAttribute>()
        // Holds the sum of the chosen tag prices. Chosen labels or tag ids that the product does
        // not define are skipped without error.
        var price = 0.0
        chooseTagList?.forEach { chooseTag ->
            productData.labelList.find {
                chooseTag.labelId == it.labelId
            }?.let { label ->
                chooseTag.tagIdList.forEach { tagId ->
                    label.tagList.find { tagId == it.tagId }?.let { tagData ->
                        price += tagData.price
                        attributes.add(SyncOrderAttribute(tagData.tagName, tagData.price))
                    }
                }
            }
        }
        // For example, a product price of 10.0 with chosen tags priced 2.0 and 1.5 gives 13.5,
        // which is then used as both soPrice and basePrice, with two attribute entries.
        price = productData.productPrice + price
        val request = AddProductRequest(
            customerId = customerId,
            details = listOf(
                AddProductData(
                    productId = productData.productId,
                    unitNumber = 1,
                    soPrice = price,
                    basePrice = price,
                    attributeInfos = attributes,
                    discount = 0.0,
                )
            )
        )

        // Dine-in requests name the table, while take-away requests (tableId -1) must name an
        // order id instead.
        if (tableId != -1L) {
            request.tableId = tableId
        } else {
            //没有商品添加到购物车时,需要获取最新的orderId来添加商品
            val shoppingCart = loadShoppingCart(tableId, sences)
            request.orderId = if (shoppingCart != null) {
                shoppingCart.onlineOrderId
            } else {
                val newOrderId = loadRemoteTakeAwayShoppingCartDetails()
                // -1 is the failure value from loadRemoteTakeAwayShoppingCartDetails, which has
                // already shown the toast, so no add request is sent.
                if (newOrderId == -1L) {
                    return
                }
                newOrderId
            }
        }
        when (val response = remoteDataSource.addProduct(request)) {
            is Results.Success -> {
                val addData = response.data.data
                // The add response is passed along so the local save can take it into account
                // together with the refreshed cart.
                loadRemoteShoppingCartDetails(tableId, addData, sences)
            }
            is Results.Failure -> showToast(response.desc)
        }
    }

    suspend fun flowShoppingCartModifyProduct(
        tableId: Long,
        sences: Int
    ): Flow<List<ShoppingCartProductEntity>> {
        // Scene 2 reads from a local flow that is not keyed by tableId, so tableId is ignored in
        // that case.
        return if (sences == 2) {
            localDataSource.flowShoppingCartModifyProductAsOrderDishes(sences)
        } else {
            localDataSource.flowShoppingCartModifyProduct(tableId)
        }
    }

    private suspend fun loadShoppingCart(tableId: Long, sences: Int): ShoppingCartEntity? {
        val shoppingCart = localDataSource.loadShoppingCart(tableId)
        return shoppingCart
    }

    /**
     * Fetches the current take-away order, stores it locally and returns its order id, or -1 after
     * a toast if the request fails.
     */
    private suspend fun loadRemoteTakeAwayShoppingCartDetails(): Long {
        return when (val response = remoteDataSource.getTakeAwayDetails()) {
            is Results.Success -> {
                val orderDetail =
                    response.data.data
                localDataSource.saveTakeAwayDataToLocal(orderDetail)
                return orderDetail.order.id
            }
            is Results.Failure -> {
                showToast(response.desc)
                -1L
            }
        }
    }

    suspend fun loadMoneyInfo() = localDataSource.loadOrderDetail()

    /**
     * 清空购物车
     */
    suspend fun clearShoppingCart(tableId: Long, sences: Int) {
        // Online, every detailId of the table's local cart is gathered and removed in one remote
        // request. If there is no local product list, the request is sent with an empty id list.
        if (localDataSource.isOnline()) {
            val detailIds = mutableListOf<Long>()
            localDataSource.loadShoppingCartProductList(tableId)?.forEach {
                detailIds.add(it.detailId)
            }
            removeRemoteShoppingCartProduct(tableId, detailIds, sences = sences)
        } else {
            localDataSource.clearShoppingCart(tableId)
        }
    }

    private suspend fun removeRemoteShoppingCartProduct(
        tableId: Long,
        detailIds: List<Long>,
        sences: Int
    ) {
        val request = RemoveProductRequest(detailIds = detailIds)
        val url: String
        // Take-away removal uses its own endpoint and needs the local cart's onlineOrderId.
        // Without a local cart, the user is asked to load the cart first and nothing is sent.
        if (tableId == -1L) {
            url = "/api/store/restaurant/details"
            val shoppingCart = loadShoppingCart(tableId, sences)
            if (shoppingCart != null) {
                request.orderId = shoppingCart.onlineOrderId
            } else {
                showToast(R.string.meal_first_request_shopping_cart_data)
                return
            }
        } else {
            url = "/api/store/restaurant/table/details"
            request.tableId = tableId
        }
        // After a successful removal the cart is fetched again, so the local copy matches the
        // server.
        when (val response = remoteDataSource.removeProduct(url = url, request)) {
            is Results.Success -> loadRemoteShoppingCartDetails(tableId, sences = sences)
            is Results.Failure -> showToast(response.desc)
        }
    }

    suspend fun loadShoppingCartDetails(tableId: Long, sences: Int) {
        // Offline, nothing is loaded, because the local database is already the cart's source.
        if (localDataSource.isOnline()) loadRemoteShoppingCartDetails(
            tableId,
            sences = sences
        )
    }

    suspend fun modifyPurchasedProductQuantity(
        tableId: Long,
        shoppingCartProductEntity: ShoppingCartProductEntity,
        isAdd: Boolean,
        sences: Int
    ) {
        if (localDataSource.isOnline()) {
            modifyPurchasedProductQuantityToRemote(
                tableId,
                shoppingCartProductEntity,
                isAdd,
                sences
            )
        } else {
            // Offline quantity changes are applied to the local data only.
            localDataSource.modifyPurchasedProductQuantityToLocal(
                shoppingCartProductEntity,
                isAdd = isAdd,
                tableId = tableId
            )
        }
    }

    /**
     * 修改已点商品口味
     */
    suspend fun modifyPurchasedProductTag(
        tableId: Long,
        shoppingCartProductEntity: ShoppingCartProductEntity,
        chooseTagList: List<ChooseTag>?
    ) {
        // The online branch goes through modifyPurchasedProductTagToCloud, and the offline branch
        // updates the local cart.
        if (localDataSource.isOnline()) {
            modifyPurchasedProductTagToCloud(tableId, shoppingCartProductEntity, chooseTagList)
        } else {
            localDataSource.modifyPurchasedProductTag(
                tableId,
                shoppingCartProductEntity,
                chooseTagList
            )
        }
    }

    suspend fun removeProduct(tableId: Long, purchasedProductEntity: ShoppingCartProductEntity,sences:Int) {
        // Removal goes to the local data source whether or not the device is online.
        return localDataSource.removeProduct(tableId, purchasedProductEntity,sences)
    }

    suspend fun loadRemoteShoppingCartDetails(
        tableId: Long,
        addProductResponse: AddProductResponse? = null,
        sences: Int
    ) {
        //请求购物车详情
        if (tableId == -1L) {
            //外卖
            loadRemoteTakeAwayShoppingCartDetails()
            return
        }
        when (val response = remoteDataSource.getShoppingCartDetails(tableId)) {
            is Results.Success -> {
                var data =
                    response.data.data
                // Table carts are written locally together with the optional add response and the
                // scene value.
                localDataSource.saveDetailsDataToLocal(tableId, addProductResponse, data, sences)
            }
            is Results.Failure -> {
                showToast(response.desc)
            }
        }
    }

    /**
     * 云端修改已点商品的口味
     */
    suspend fun modifyPurchasedProductTagToCloud(
        tableId: Long,
        shoppingCartProductEntity: ShoppingCartProductEntity,
        chooseTagList: List<ChooseTag>?
    ) {
        showToast("暂不支持")
    }

    /**
     * 云端修改已点商品数量
     */
    private suspend fun modifyPurchasedProductQuantityToRemote(
        tableId: Long,
        shoppingCartProductEntity: ShoppingCartProductEntity,
        isAdd: Boolean,
        sences: Int
    ) {
        // The new count is one above or one below the stored count. For example, a count of 1 with
        // isAdd false gives 0, and a count of 3 with isAdd true gives 4.
        val buyCount =
            if (isAdd) shoppingCartProductEntity.buyCount + 1 else shoppingCartProductEntity.buyCount - 1
        // A count of 0 or below is not sent as a quantity change; the line is removed from the
        // remote cart instead, and that removal refreshes the cart itself.
        if (buyCount <= 0) {
            //移除
            removeRemoteShoppingCartProduct(
                tableId,
                detailIds = listOf(shoppingCartProductEntity.detailId),
                sences = sences
            )
            return
        }
        val detailId = shoppingCartProductEntity.detailId
        // The cart row is looked up by the product's shoppingCartId to get the online order id
        // that the quantity request needs.
        val shoppingCart =
            localDataSource.loadShoppingCartEntity(shoppingCartProductEntity.shoppingCartId)
        val request = ModifyProductNumberRequest(detailId, shoppingCart.onlineOrderId, buyCount)

        // On success the whole cart is reloaded rather than patched, so the local quantities come
        // from the server.
        when (val response = remoteDataSource.modifyProductNumber(request)) {
            is Results.Success -> loadRemoteShoppingCartDetails(tableId, sences = sences)
            is Results.Failure -> showToast(response.desc)
        }
    }
}
