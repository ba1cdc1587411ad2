package com.priratix.settings

import com.priratix.commonbusiness.print.CommonPrintHelper
import com.priratix.commonbusiness.print.MultiplePrinterManager
import com.priratix.commonbusiness.repository.CommonStoreRepository
import com.priratix.commonlib.base.BaseApplication
import com.priratix.databaselib.DatabaseHelper
import com.priratix.databaselib.DatabaseModule

/** The app's store repository and print helper over this test's application, built as the app's modules build them. */
class SettingsWorld {
    val app = BaseApplication.INSTANCE
    val repository = CommonStoreRepository(app, DatabaseHelper(app, DatabaseModule().provideCommonDatabase(app)))
    val printHelper = CommonPrintHelper(app, MultiplePrinterManager(app), repository)
}
