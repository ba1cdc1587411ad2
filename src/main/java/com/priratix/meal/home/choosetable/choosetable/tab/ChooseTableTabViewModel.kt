/*
 * Hands the table state count flow to the UI and runs the database query upstream on the IO
 * dispatcher.
 */
package com.priratix.meal.home.choosetable.choosetable.tab

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.priratix.commonlib.base.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class ChooseTableTabViewModel(
    private val mRepository: ChooseTableTabRepository
): BaseViewModel() {

    private val _tabListLiveData = MutableLiveData<List<ChooseTableTabData>>()
    val tabListLiveData: LiveData<List<ChooseTableTabData>> = _tabListLiveData

    /**
     * flowOn moves only the upstream query and counting to IO, while the caller collects in its
     * own context; each call builds a new flow.
     */
    suspend fun observableTableState(): Flow<List<ChooseTableTabData>> = mRepository.loadTableStateList().flowOn(Dispatchers.IO)
}
