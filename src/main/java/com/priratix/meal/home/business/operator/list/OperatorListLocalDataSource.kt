package com.priratix.meal.home.business.operator.list

import datasource.LocalDataSource

/**
 * Adds no members beyond what LocalDataSource provides.
 */
class OperatorListLocalDataSource : LocalDataSource {
}
