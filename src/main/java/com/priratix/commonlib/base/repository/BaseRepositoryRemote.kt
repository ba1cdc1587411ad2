/*
 * Open base that holds one remote data source for subclasses.
 */
package com.priratix.commonlib.base.repository

import datasource.RemoteDataSource

open class BaseRepositoryRemote<T : RemoteDataSource>(val remoteDataSource: T) {
}
