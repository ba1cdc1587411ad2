/*
 * Finds one server entry by its code column, binding code as a query argument and taking the table
 * name from BaseDao's tableName.
 */
package com.priratix.databaselib.common.dao

import androidx.room.Dao
import androidx.sqlite.db.SimpleSQLiteQuery
import com.priratix.databaselib.base.BaseDao
import com.priratix.databaselib.common.entity.ServerHostEntity

@Dao
abstract class ServerHostDao : BaseDao<ServerHostEntity>() {

    /**
     * 根据code取服务器
     */
    fun findServerByCode(code: String): ServerHostEntity? {
        return doFind(
            SimpleSQLiteQuery(
                "select * from $tableName where code=?",
                arrayOf<Any>(code)
            )
        )
    }

}
