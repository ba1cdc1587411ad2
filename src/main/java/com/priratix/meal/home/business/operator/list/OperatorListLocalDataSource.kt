package com.priratix.meal.home.business.operator.list

import datasource.LocalDataSourceContract

/**
 * Adds no members beyond what LocalDataSourceContract provides.
 */
class OperatorListLocalDataSource : LocalDataSourceContract {
}
