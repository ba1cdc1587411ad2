/*
 * Declares a Room database over six entity classes and exposes one DAO per area; Room generates
 * the implementation behind the class and each abstract getter.
 */
package com.priratix.databaselib.common

import androidx.room.Database
import androidx.room.RoomDatabase
import com.priratix.databaselib.common.dao.NoSqlDao
import com.priratix.databaselib.common.dao.PrinterDao
import com.priratix.databaselib.common.dao.ServerHostDao
import com.priratix.databaselib.common.dao.StoreDao
import com.priratix.databaselib.common.dao.UserDao
import com.priratix.databaselib.common.dao.UserWithStoreDao
import com.priratix.databaselib.common.entity.NoSqlEntity
import com.priratix.databaselib.common.entity.PrinterEntity
import com.priratix.databaselib.common.entity.ServerHostEntity
import com.priratix.databaselib.common.entity.StoreEntity
import com.priratix.databaselib.common.entity.UserEntity
import com.priratix.databaselib.common.entity.UserWIthStoreEntity

/**
 * kft：公共数据库
 */
@Database(
    entities = [ServerHostEntity::class, UserEntity::class, StoreEntity::class, UserWIthStoreEntity::class,
        NoSqlEntity::class, PrinterEntity::class],
    version = 5
)
/**
 * Schema version 5: changing any listed entity requires raising it, along with a migration or a
 * destructive fallback where the database is built.
 */
abstract class CommonDatabase : RoomDatabase() {
    /**
     * Each getter returns a DAO bound to this database instance.
     */
    abstract fun userDao(): UserDao
    abstract fun storeDao(): StoreDao
    abstract fun serverHostDao(): ServerHostDao
    abstract fun noSqlDao(): NoSqlDao
    abstract fun printerDao(): PrinterDao
    abstract fun userWithStoreDao(): UserWithStoreDao
}
