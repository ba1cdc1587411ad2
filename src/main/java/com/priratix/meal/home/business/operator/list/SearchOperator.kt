/*
 * An empty keyword leaves the sw query parameter out of the request.
 */
package com.priratix.meal.home.business.operator.list

data class SearchOperator(
    val keyword: String,
)
