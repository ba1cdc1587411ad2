/*
 * Category record with three name fields, a level and an optional image.
 */
package com.priratix.commonbusiness.data

data class CategoryData(
    val id: Long,
    val name: String,
    val name2: String,
    val name3: String,
    val level: Int,
    val image: StoreImage?
)
