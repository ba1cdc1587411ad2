/*
 * Gives Room DAOs shared inserts, updates and deletes, plus raw queries whose table name comes
 * from the entity type argument. findAll and findByParams build SQL from tableName and run it
 * through abstract raw-query methods that Room implements.
 */
package com.priratix.databaselib.base

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.RawQuery
import androidx.room.Update
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import java.lang.reflect.ParameterizedType

/**
 * kft：Dao基类，表名取自实体类名
 */
abstract class BaseDao<T> {

    /**
     * REPLACE overwrites a conflicting row, and each insert returns the new row ids.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(obj: T): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(obj: List<@JvmSuppressWildcards T>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(vararg obj: T): LongArray

    @Delete
    abstract fun delete(obj: T)

    @Update
    abstract fun update(vararg obj: T): Int

    @RawQuery
    protected abstract fun doDeleteAll(query: SupportSQLiteQuery): Int

    @RawQuery
    protected abstract fun doDeleteByParams(query: SupportSQLiteQuery): Int

    @RawQuery
    protected abstract fun doFind(query: SupportSQLiteQuery): T?

    @RawQuery
    protected abstract fun doFindAll(query: SupportSQLiteQuery): List<T>?

    @RawQuery
    protected abstract fun doQueryByLimit(query: SupportSQLiteQuery): List<T>?

    @RawQuery
    protected abstract fun doQueryByOrder(query: SupportSQLiteQuery): List<T>?

    val tableName: String
        get() {
            var clazz: Class<*> = javaClass
            // Walks up from Room's generated class to the direct subclass of BaseDao, whose type
            // argument must be a concrete class.
            while (clazz.superclass != BaseDao::class.java) clazz = clazz.superclass
            return ((clazz.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>).simpleName
        }

    /**
     * Deletes the rows findAll loaded one at a time and returns how many there were, or 0 when
     * findAll gives null.
     */
    fun deleteAll(): Int = findAll()?.let { rows -> rows.forEach { delete(it) }; rows.size } ?: 0

    fun findAll(): List<T>? = doFindAll(SimpleSQLiteQuery("select * from $tableName"))

    /**
     * value is bound as a parameter, while column goes into the SQL text as written.
     */
    fun findByParams(column: String, value: Any): T? =
        doFind(SimpleSQLiteQuery("select * from $tableName where $column = ?", arrayOf(value)))
}
