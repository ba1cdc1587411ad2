/*
 * Finds a store by both storeId and storeServer, so storeId alone does not pick the row; storeId
 * is written into the SQL text while storeServer is bound.
 */
package com.priratix.databaselib.common.dao

import androidx.room.Dao
import androidx.sqlite.db.SimpleSQLiteQuery
import com.priratix.databaselib.base.BaseDao
import com.priratix.databaselib.common.entity.StoreEntity

@Dao
abstract class StoreDao : BaseDao<StoreEntity>() {

    /**
     * 根据storeId取店铺
     */
    fun findStoreById(storeId: Long, storeServer: String): StoreEntity? {
        return doFind(
            SimpleSQLiteQuery(
                "select * from $tableName where storeId='$storeId' and storeServer=?",
                arrayOf<Any>(storeServer)
            )
        )
    }

}
