/*
 * Passes shopping cart actions for a table and a sences value on to the repository, each inside a
 * launch helper from the base class. Loading the cart reports that it has finished through a
 * LiveData flag. Observing the cart returns the repository's flow, with each emitted product list
 * given the current currency details before the collector sees it.
 */
package com.priratix.meal.home.business.shoppingcart

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.priratix.commonbusiness.data.ProductData
import com.priratix.commonlib.base.viewmodel.BaseViewModel
import com.priratix.databaselib.data.ChooseTag
import com.priratix.databaselib.order.entity.ShoppingCartProductEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach

class ShoppingCartViewModel(private val mRepository: ShoppingCartRepository) : BaseViewModel() {
    /**
     * Only this class writes the flag; callers get the read-only shoppingCartLoadState view.
     */
    private val _shoppingCartLoadState = MutableLiveData<Boolean>()
    val shoppingCartLoadState: LiveData<Boolean>
        get() = _shoppingCartLoadState

    fun loadShoppingCartData(tableId: Long,sences:Int) {
        ioLaunch {
            mRepository.loadShoppingCartDetails(tableId,sences)
            // postValue can be called from any thread. In this class the flag is only ever set to
            // false, after the load call returns.
            _shoppingCartLoadState.postValue(false)
        }
    }

    fun addProductToShoppingCart(
        tableId: Long,
        tablePeopleNumber: Int,
        productData: ProductData,
        chooseTagList: List<ChooseTag>?,
        sences:Int
    ) {
        loadLaunch {
            mRepository.addProductToShoppingCart(tableId, tablePeopleNumber, productData, chooseTagList,sences)
        }
    }

    fun modifyPurchasedProductQuantity(
        tableId: Long,
        purchasedProductEntity: ShoppingCartProductEntity,
        isAdd: Boolean,
        sences:Int
    ) {
        loadLaunch {
            mRepository.modifyPurchasedProductQuantity(tableId, purchasedProductEntity, isAdd,sences)
        }
    }

    fun modifyPurchasedProductTag(
        tableId: Long,
        purchasedProductEntity: ShoppingCartProductEntity,
        chooseTagList: List<ChooseTag>?
    ) {
        loadLaunch {
            mRepository.modifyPurchasedProductTag(tableId, purchasedProductEntity, chooseTagList)
        }
    }

    fun removeProduct(tableId: Long, purchasedProductEntity: ShoppingCartProductEntity,sences:Int) {
        loadLaunch {
            mRepository.removeProduct(tableId, purchasedProductEntity,sences)
        }
    }

    suspend fun observableShoppingCartProductModify(tableId: Long,sences:Int): Flow<List<ShoppingCartProductEntity>> {
        // Each emission calls loadMoneyInfo. If that returns null, the list passes through
        // unchanged. Otherwise every product is changed in place to take the currency id, name,
        // head and decimals, and each tag in its labelList takes the id, name and head but not the
        // decimals.
        val flow = mRepository.flowShoppingCartModifyProduct(tableId,sences).onEach { info ->
            mRepository.loadMoneyInfo()?.also { money ->
                info.forEach { product ->
                    product.moneyHead = money.head
                    product.moneyName = money.name
                    product.moneyDecimals = money.decimals
                    product.moneyId = money.id
                    // 将货币信息复制到每个标签
                    product.labelList.forEach { tagItem ->
                        tagItem.tagList.forEach { tag ->
                            tag.moneyId = money.id
                            tag.moneyName = money.name
                            tag.moneyHead = money.head
                        }
                    }
                }
            }

        }.flowOn(Dispatchers.IO)
        // Because of flowOn, the upstream work, including the currency lookup, runs on
        // Dispatchers.IO, and only once the flow is collected.
        return flow
    }



    fun clearShoppingCart(tableId: Long,sences:Int) {
        loadLaunch {
            mRepository.clearShoppingCart(tableId,sences)
        }
    }
}
