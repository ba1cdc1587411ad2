/*
 * Gives the daily settlement screen access to local data through a thin layer over
 * DailySettlementLocalDataSource. Each suspend method makes exactly one data-source call and
 * returns its result unchanged, so a null user, ticket setting or POS id reaches the caller as
 * null.
 */
package com.priratix.meal.home.business.dailysettlement

import com.priratix.commonbusiness.data.TicketSettingsData
import com.priratix.commonlib.base.repository.BaseRepositoryLocal
import com.priratix.databaselib.common.entity.UserEntity

class DailySettlementRepository(localDataSource: DailySettlementLocalDataSource) :
    BaseRepositoryLocal<DailySettlementLocalDataSource>(localDataSource) {

    suspend fun loadOperatorList(date: String): List<DailySettlementOperator> {
        return localDataSource.loadOperatorList(date)
    }

    suspend fun loadDailySettlementDetail(date: String, userId: Long): List<DailySettlementDetail> {
        return localDataSource.loadDailySettlementDetail(date, userId)
    }

    suspend fun loadCurrentUser(): UserEntity? {
        return localDataSource.loadCurrentUser()
    }

    suspend fun loadTicketSettings(): TicketSettingsData? {
        return localDataSource.loadTicketSettings()
    }

    suspend fun loadPosId(): String? {
        // The value returned is the data source's formatted POS id, not a raw one.
        return localDataSource.loadPosIdFormat()
    }
}
