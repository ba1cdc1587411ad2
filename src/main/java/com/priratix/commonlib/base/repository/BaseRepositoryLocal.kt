package com.priratix.commonlib.base.repository

import datasource.ChooseProductLocalDataSource

/**
 * Base for repositories backed only by a local data source.
 */
open class BaseRepositoryLocal<T : ChooseProductLocalDataSource>(val localDataSource: T) {

}
