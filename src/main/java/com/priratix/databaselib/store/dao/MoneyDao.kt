/*
 * Room DAO for money rows on BaseDao, adding a raw-query lookup of one row by its type value.
 */
package com.priratix.databaselib.store.dao

import androidx.room.Dao
import androidx.sqlite.db.SimpleSQLiteQuery
import com.priratix.databaselib.base.BaseDao
import com.priratix.databaselib.store.entity.MoneyEntity

@Dao
abstract class MoneyDao : BaseDao<MoneyEntity>() {
    fun findMoneyByType(type: Int): MoneyEntity? {
        return doFind(SimpleSQLiteQuery("select * from $tableName where type='$type'"))
    }
}
