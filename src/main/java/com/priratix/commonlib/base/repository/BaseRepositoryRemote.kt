package com.priratix.commonlib.base.repository

import datasource.ChooseTableDataSource

/**
 * Base for repositories backed only by a remote data source.
 */
open class BaseRepositoryRemote<T : ChooseTableDataSource>(val remoteDataSource: T) {
}
