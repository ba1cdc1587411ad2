/*
 * Turns keyword searches into a LiveData stream of paged operators. Each posted SearchOperator
 * makes flatMapLatest cancel the previous Pager flow and collect a new one. cachedIn keeps loaded
 * pages for the ViewModel's lifetime. Nothing is emitted until searchOperator is first called.
 */
package com.priratix.meal.home.business.operator.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.priratix.commonlib.base.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.flatMapLatest

class OperatorListViewModel(private val mRepository: OperatorListRepository) : BaseViewModel() {
    private val _searchOperatorLivaData = MutableLiveData<SearchOperator>()
    val operatorListLivaData: LiveData<PagingData<OperatorData>> =
        _searchOperatorLivaData.asFlow().flatMapLatest { searchKey ->
            mRepository.fetchOperatorList(searchKey).flow
        }.cachedIn(viewModelScope).asLiveData()

    /**
     * postValue can be called from any thread; posting the same keyword again still emits and
     * restarts paging.
     */
    fun searchOperator(keyword: String) {
        _searchOperatorLivaData.postValue(SearchOperator(keyword))
    }
}
