package com.priratix.meal.home.business.operator.list

import datasource.ChooseProductLocalDataSource

/**
 * Adds no members beyond what ChooseProductLocalDataSource provides.
 */
class OperatorListLocalDataSource : ChooseProductLocalDataSource {
}
