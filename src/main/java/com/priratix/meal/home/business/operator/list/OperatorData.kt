/*
 * Holds one operator's id, store and user roles, phone with area code, nickname and email.
 */
package com.priratix.meal.home.business.operator.list

data class OperatorData(
    val userId: Long,
    val storeRole: String,
    val userRole: String,
    val cellphoneArea: String,
    val cellphone: String,
    val nickname: String,
    val email: String,
)
