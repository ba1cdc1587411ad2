/*
 * Pairs an attribute name with a single Double price held in price1.
 */
package com.priratix.commonbusiness.data

data class SyncOrderAttribute(
    val name: String,
    val price1: Double
)
