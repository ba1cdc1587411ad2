/*
 * Declares a Room database over ten entity classes and exposes one DAO getter for each area. Room
 * generates the implementation and every getter, and each DAO it returns works on this same
 * database instance.
 */
package com.priratix.databaselib.store

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.priratix.databaselib.converter.BaseTypeConverters
import com.priratix.databaselib.store.dao.BannerDao
import com.priratix.databaselib.store.dao.CategoryDao
import com.priratix.databaselib.store.dao.DiningTableDao
import com.priratix.databaselib.store.dao.LabelDao
import com.priratix.databaselib.store.dao.MoneyDao
import com.priratix.databaselib.store.dao.ProductDao
import com.priratix.databaselib.store.dao.RoomDao
import com.priratix.databaselib.store.dao.StoreCacheDao
import com.priratix.databaselib.store.dao.TagDao
import com.priratix.databaselib.store.dao.WareHouseDao
import com.priratix.databaselib.store.entity.BannerEntity
import com.priratix.databaselib.store.entity.CategoryEntity
import com.priratix.databaselib.store.entity.DiningTableEntity
import com.priratix.databaselib.store.entity.LabelEntity
import com.priratix.databaselib.store.entity.MoneyEntity
import com.priratix.databaselib.store.entity.ProductEntity
import com.priratix.databaselib.store.entity.RoomEntity
import com.priratix.databaselib.store.entity.StoreCacheEntity
import com.priratix.databaselib.store.entity.TagEntity
import com.priratix.databaselib.store.entity.WareHouseEntity

/**
 * kft：店铺数据库（每个店铺一个）
 */
@Database(
    entities = [MoneyEntity::class, RoomEntity::class, CategoryEntity::class, DiningTableEntity::class,
        ProductEntity::class, LabelEntity::class, StoreCacheEntity::class, TagEntity::class,
        WareHouseEntity::class, BannerEntity::class],
    version = 11
)
/**
 * Converters declared at database level apply to every entity and DAO in this database, so any
 * field type that BaseTypeConverters handles can be stored in any of the listed tables.
 */
@TypeConverters(BaseTypeConverters::class)
abstract class StoreDatabase : RoomDatabase() {
    /**
     * Version 11 must rise whenever any listed entity's schema changes, matched by a migration or
     * a destructive fallback where the database is built, or opening an existing database fails.
     */
    abstract fun moneyDao(): MoneyDao
    abstract fun roomDao(): RoomDao
    abstract fun categoryDao(): CategoryDao
    abstract fun diningTableDao(): DiningTableDao
    abstract fun productDao(): ProductDao
    abstract fun labelDao(): LabelDao
    abstract fun storeCacheDao(): StoreCacheDao
    abstract fun tagDao(): TagDao
    abstract fun wareHouseDao(): WareHouseDao
    abstract fun bannerDao(): BannerDao
}
