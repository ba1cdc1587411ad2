/*
 * Builds raw queries for the user table and runs them through BaseDao's doFind, doFindAll and
 * doDeleteByParams. A user is matched either by id or by name, area and password together. Store
 * membership is read from UserWIthStoreEntity.
 */
package com.priratix.databaselib.common.dao

import androidx.room.Dao
import androidx.sqlite.db.SimpleSQLiteQuery
import com.priratix.databaselib.base.BaseDao
import com.priratix.databaselib.common.entity.UserEntity

@Dao
abstract class UserDao : BaseDao<UserEntity>() {

    /**
     * 根据参数查找用户
     */
    fun findUserByParams(userName: String, area: String, pwd: String): UserEntity? {
        return doFind(
            SimpleSQLiteQuery(
                "select * from $tableName where userName=? and area = ? and password = ?",
                arrayOf<Any>(userName, area, pwd)
            )
        )
    }

    /**
     * 获取店铺中 除了当前用户 其他的所有用户
     */
    fun findAllOtherUserByStoreId(storeId: Long, userId: Long): List<UserEntity>? {
        return doFindAll(
            SimpleSQLiteQuery(
                "select * from $tableName where userId in " +
                        "(select userId from UserWIthStoreEntity where storeId='${storeId}' and userId != '$userId')"
            )
        )
    }

    /**
     * 根据用户ID查找用户
     */
    fun findUserById(userId: Long): UserEntity? {
        return doFind(
            SimpleSQLiteQuery(
                "select * from $tableName where userId='$userId'"
            )
        )
    }

    /**
     * 删除用户名和域名相同的其他用户
     */
    fun deleteByParams(userId: Long, userName: String, area: String): Int {
        // Keeps the row whose id is userId and deletes every other row with the same userName and
        // area; the count returned is whatever doDeleteByParams reports.
        return doDeleteByParams(
            SimpleSQLiteQuery(
                "delete from $tableName where userId != '$userId' and userName=? and area = ?",
                arrayOf<Any>(userName, area)
            )
        )
    }

}
