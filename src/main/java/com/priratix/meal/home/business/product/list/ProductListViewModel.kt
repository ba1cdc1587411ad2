/*
 * Exposes category results and product pages to the view as LiveData. Each product search is
 * posted as SearchProductData, and every new value switches the paged stream to a new pager.
 */
package com.priratix.meal.home.business.product.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.priratix.commonbusiness.data.ProductData
import com.priratix.commonlib.base.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

class ProductListViewModel constructor(
    private val mRepository: ProductListRepository
) : BaseViewModel() {

    private val _categoryListLivaData = MutableLiveData<CategoryResult>()
    val categoryListLivaData: LiveData<CategoryResult> = _categoryListLivaData

    fun loadCategoryList() {
        loadLaunch {
            val categoryList = mRepository.loadCategoryList()
            _categoryListLivaData.postValue(categoryList)
        }
    }

    private val _productListLivaData = MutableLiveData<SearchProductData>()
    /**
     * transformLatest cancels the previous pager's stream on each new search, and cachedIn keeps
     * loaded pages in viewModelScope so re-observing does not reload them.
     */
    val productListLivaData: LiveData<PagingData<ProductData>> = _productListLivaData.asFlow().transformLatest {
        emitAll(mRepository.loadProductList(it).flow)
    }.cachedIn(viewModelScope).asLiveData()

    fun loadProductList(categoryId: Long, keyword: String) {
        // postValue delivers only the last of several quick posts.
        _productListLivaData.postValue(SearchProductData(categoryId, keyword))
    }

}
