/*
 * Tag with a groupId, three names and a price1, equal by value.
 */
package com.priratix.commonbusiness.data

data class ProductTag(
    val id: Long,
    val groupId: Long,
    val name: String,
    val name2: String,
    val name3: String,
    val price1: Double
)
