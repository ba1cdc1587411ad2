/*
 * Defines a Room table that records one user's membership in one store, holding the store role
 * string plus a flat set of permission flags and numeric limits for that user in that store. Each
 * row is keyed by the pair of user and store, so the same user can hold different roles and
 * permissions in different stores. The column defaults only shape the database schema, so Kotlin
 * callers still pass every value except autoId when they build an instance.
 */
package com.priratix.databaselib.common.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index

@Entity(primaryKeys = ["userId", "storeId"], indices = [Index(value = ["userId", "storeId"])])
data class UserWIthStoreEntity(
    val autoId: Long = 0,
    val userId: Long,
    val storeId: Long,
    /**
     * employee
     * boss
     * manager
     */
    val storeRole: String,

    @ColumnInfo(defaultValue = "false")
    val seeAllProduct: Boolean,

    //phan quyen tren gia nhap

    @ColumnInfo(defaultValue = "false")
    val costPriceAccessibility: Boolean,
    @ColumnInfo(defaultValue = "false")
    val orderAccessibility: Boolean,

    @ColumnInfo(defaultValue = "false")
    val customerAccessibility: Boolean,

    @ColumnInfo(defaultValue = "false")
    val priceChangeability: Boolean,

    @ColumnInfo(defaultValue = "false")
    val productEditability: Boolean,

    @ColumnInfo(defaultValue = "false")
    val stockEditability: Boolean,

    @ColumnInfo(defaultValue = "false")
    val saleOrderEditability: Boolean,

    @ColumnInfo(defaultValue = "false")
    val fianceEditability: Boolean,
    @ColumnInfo(defaultValue = "false")
    val financeAccessibility: Boolean,
    @ColumnInfo(defaultValue = "false")
    val sumAccessibility: Boolean,
    @ColumnInfo(defaultValue = "false")
    val ipRestriction: Boolean,

    @ColumnInfo(defaultValue = "false")
    val enableSaleDiscount: Boolean,

    @ColumnInfo(defaultValue = "false")
    val enableSaleCostPrice: Boolean,

    @ColumnInfo(defaultValue = "false")
    val enableChangeSaleDiscount: Boolean,
    @ColumnInfo(defaultValue = "false")
    val enableSaleOldPrice: Boolean,
    @ColumnInfo(defaultValue = "false")
    val enableChangeSaleOperator: Boolean,

    @ColumnInfo(defaultValue = "false")
    val enableSaleSamePrice: Boolean,

    @ColumnInfo(defaultValue = "false")
    val enableConfirmSaleOrder: Boolean,

    @ColumnInfo(defaultValue = "false")
    val enablePickingSaleOrder: Boolean,

    @ColumnInfo(defaultValue = "false")
    val enableShippingSaleOrder: Boolean,

    @ColumnInfo(defaultValue = "false")
    val enablePaySaleOrder: Boolean,

    @ColumnInfo(defaultValue = "false")
    val enableSeeHiddenSaleOrder: Boolean,
    @ColumnInfo(defaultValue = "false")
    val enableGrantPrivileges: Boolean,
    @ColumnInfo(defaultValue = "false")
    val enableDeleteSaleOrder: Boolean,
    @ColumnInfo(defaultValue = "false")
    val enableSeePrice: Boolean,
    @ColumnInfo(defaultValue = "false")
    val enableSeeSupplier: Boolean,
    @ColumnInfo(defaultValue = "0")
    val maxSaleDiscount: Int,
    @ColumnInfo(defaultValue = "0")
    val workingTimeStart: Int,
    @ColumnInfo(defaultValue = "0")
    val workingTimeEnd: Int,
    @ColumnInfo(defaultValue = "false")
    val enableWebshopPrint: Boolean,
    @ColumnInfo(defaultValue = "false")
    val enablePushSaleBuyer: Boolean,
    @ColumnInfo(defaultValue = "false")
    val enablePushDaily: Boolean,
    @ColumnInfo(defaultValue = "false")
    val enableExcelExport: Boolean


) {
    // These are the expected values for storeRole. They are capitalized, so an exact string
    // comparison with them only matches rows stored with the same casing.
    companion object {
        const val ROLE_EMPLOYEE = "Employee"
        const val ROLE_BOSS = "Boss"
        const val ROLE_MANAGER = "Manager"
    }
}
