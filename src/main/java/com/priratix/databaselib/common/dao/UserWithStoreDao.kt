/*
 * Fetches the link row that pairs one userId with one storeId through BaseDao's doFind, with both
 * ids written into the query text.
 */
package com.priratix.databaselib.common.dao

import androidx.room.Dao
import androidx.sqlite.db.SimpleSQLiteQuery
import com.priratix.databaselib.base.BaseDao
import com.priratix.databaselib.common.entity.UserWIthStoreEntity

@Dao
abstract class UserWithStoreDao : BaseDao<UserWIthStoreEntity>() {

    /**
     * 根据用户ID和店铺ID取记录
     */
    fun findItemById(userId: Long, storeId: Long): UserWIthStoreEntity? {
        return doFind(
            SimpleSQLiteQuery(
                "select * from $tableName where userId='$userId' and storeId='$storeId'"
            )
        )
    }

}
