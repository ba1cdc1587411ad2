/*
 * Exposes the CommonStoreRepository constructor as a function value that takes an Application and
 * a DatabaseHelper.
 */
package com.priratix.commonbusiness.repository

import android.app.Application
import com.priratix.databaselib.DatabaseHelper

internal val commonStoreRepositoryFactory: (Application, DatabaseHelper) -> CommonStoreRepository =
    ::CommonStoreRepository
