/*
 * Carries a tag's id, label id, name and price with mutable money fields, where moneyDecimals
 * defaults to 2.
 */
package com.priratix.databaselib.data

data class TagData(

    val tagId: Long,

    val labelId: Long,

    val tagName: String,

    val price: Double,

    var moneyId: Long,

    var moneyName: String,

    var moneyHead: Boolean,

    var moneyDecimals : Int = 2
)
