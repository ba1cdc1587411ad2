/*
 * Open base that holds one remote and one local data source.
 */
package com.priratix.commonlib.base.repository

import datasource.LocalDataSource
import datasource.RemoteDataSource

open class BaseRepositoryBoth<T : RemoteDataSource, R : LocalDataSource>(
    val remoteDataSource: T,
    val localDataSource: R,
) {
}
