/*
 * Open base that holds one local data source for subclasses.
 */
package com.priratix.commonlib.base.repository

import datasource.LocalDataSource

open class BaseRepositoryLocal<T : LocalDataSource>(val localDataSource: T) {

}
