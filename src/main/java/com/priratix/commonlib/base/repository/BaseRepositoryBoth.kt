package com.priratix.commonlib.base.repository

import datasource.ChooseProductLocalDataSource
import datasource.ChooseTableDataSource

/**
 * Base for repositories holding both a remote and a local data source.
 */
open class BaseRepositoryBoth<T : ChooseTableDataSource, R : ChooseProductLocalDataSource>(
    val remoteDataSource: T,
    val localDataSource: R,
) {
}
