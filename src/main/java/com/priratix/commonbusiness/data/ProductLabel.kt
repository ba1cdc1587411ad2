/*
 * Label with three names, a code, an isMultiple flag and ProductTag attributes.
 */
package com.priratix.commonbusiness.data

data class ProductLabel(
    val id: Long,
    val name: String,
    val name2: String,
    val name3: String,
    val code: String,
    val isMultiple: Boolean,
    var attributes: List<ProductTag>
)
