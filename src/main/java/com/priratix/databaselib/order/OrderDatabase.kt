/*
 * Declares a Room database over seven entity classes, with six DAO getters that Room implements,
 * all working on the same database instance.
 */
package com.priratix.databaselib.order

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.priratix.databaselib.converter.BaseTypeConverters
import com.priratix.databaselib.order.dao.DailySettlementDao
import com.priratix.databaselib.order.dao.OrderDao
import com.priratix.databaselib.order.dao.OrderPayDao
import com.priratix.databaselib.order.dao.OrderProductDao
import com.priratix.databaselib.order.dao.ShoppingCartDao
import com.priratix.databaselib.order.dao.ShoppingCartProductDao
import com.priratix.databaselib.order.entity.DailySettlementEntity
import com.priratix.databaselib.order.entity.OrderEntity
import com.priratix.databaselib.order.entity.OrderPayEntity
import com.priratix.databaselib.order.entity.OrderProductEntity
import com.priratix.databaselib.order.entity.PurchasedProductEntity
import com.priratix.databaselib.order.entity.ShoppingCartEntity
import com.priratix.databaselib.order.entity.ShoppingCartProductEntity

/**
 * kft：订单数据库（每个店铺一个）
 */
@Database(
    entities = [DailySettlementEntity::class, OrderEntity::class, ShoppingCartEntity::class,
        PurchasedProductEntity::class, ShoppingCartProductEntity::class, OrderProductEntity::class,
        OrderPayEntity::class],
    version = 35
)
/**
 * Converters declared at database level apply to every entity and DAO in this database, so any
 * field type that BaseTypeConverters handles can be used anywhere here.
 */
@TypeConverters(BaseTypeConverters::class)
abstract class OrderDatabase : RoomDatabase() {
    /**
     * Version 35 must rise with every schema change to the listed entities, matched by a migration
     * or fallback when the database is built.
     */
    abstract fun orderDao(): OrderDao
    abstract fun orderPayDao(): OrderPayDao
    abstract fun dailySettlementDao(): DailySettlementDao
    abstract fun shoppingCartDao(): ShoppingCartDao
    abstract fun shoppingCartProductDao(): ShoppingCartProductDao
    abstract fun orderProductDao(): OrderProductDao
}
