/*
 * Holds a minimal customer reference with only a numeric id and a name.
 */
package com.priratix.commonbusiness.data

data class SyncOrderCustomer(
    val id: Long,
    val name: String
)
