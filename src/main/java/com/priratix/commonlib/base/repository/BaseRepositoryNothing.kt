/*
 * Empty open base for repositories that take no data source.
 */
package com.priratix.commonlib.base.repository

open class BaseRepositoryNothing() {
}
