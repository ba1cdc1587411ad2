/*
 * Turns the store's dining tables into counts per use state for the tabs, and recomputes them each
 * time the table query emits a new list.
 */
package com.priratix.meal.home.choosetable.choosetable.tab

import com.priratix.commonbusiness.repository.CommonStoreRepository
import datasource.LocalDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ChooseTableTabLocalDataSource(private val storeRepository: CommonStoreRepository): LocalDataSource {

    suspend fun loadTableStateList(): Flow<List<ChooseTableTabData>> {
        val storeDatabase = storeRepository.getStoreDB()
        return storeDatabase.diningTableDao().findAllAsFlow().map {
            // first entry counts all tables, then one entry per use state 0..4
            val result = ArrayList<ChooseTableTabData>()
            // The -1 entry holds the total, so a table whose useState lies outside 0..4 is counted
            // here but in no later entry; for example, states [0,0,2] give
            // (-1,3),(0,2),(1,0),(2,1),(3,0),(4,0).
            result.add(ChooseTableTabData(-1, it.size))
            result.add(ChooseTableTabData(0, it.filter { state -> state.useState == 0}.size))
            result.add(ChooseTableTabData(1, it.filter { state -> state.useState == 1}.size))
            result.add(ChooseTableTabData(2, it.filter { state -> state.useState == 2}.size))
            result.add(ChooseTableTabData(3, it.filter { state -> state.useState == 3}.size))
            result.add(ChooseTableTabData(4, it.filter { state -> state.useState == 4}.size))
            result
        }
    }
}
