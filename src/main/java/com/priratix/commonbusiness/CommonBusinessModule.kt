/*
 * Provider methods that hand out the shared common repository, the printer manager, the print
 * helper and the label helper, each obtained through the target's getInstance. Because the helpers
 * take the others as arguments, the caller must create the dependencies first. The repository is
 * needed before the print and label helpers, and the printer manager before the print helper.
 */
package com.priratix.commonbusiness

import android.app.Application
import com.priratix.commonbusiness.print.CommonPrintHelper
import com.priratix.commonbusiness.print.MultiplePrinterManager
import com.priratix.commonbusiness.print.label.LabelHelper
import com.priratix.commonbusiness.repository.CommonStoreRepository
import com.priratix.databaselib.DatabaseHelper

class CommonBusinessModule {
    //提供通用Repository
    fun provideCommonStoreRepository(
        application: Application,
        databaseHelper: DatabaseHelper,
    ): CommonStoreRepository {
        return CommonStoreRepository.getInstance(application, databaseHelper)
    }

    //全局唯一的多打印机管理器
    fun provideMultiplePrinterManager(
        application: Application,
    ): MultiplePrinterManager {
        return MultiplePrinterManager.getInstance(application)
    }

    //提供通用打印辅助器
    fun provideCommonPrintHelper(
        application: Application,
        printerManager: MultiplePrinterManager,
        storeRepository: CommonStoreRepository,
    ): CommonPrintHelper {
        // The manager and repository are passed in rather than fetched here, so whichever
        // instances the caller supplies are the ones the helper receives.
        return CommonPrintHelper.getInstance(application, printerManager, storeRepository)
    }

    //标签辅助类
    fun provideLabelHelper(
        application: Application,
        storeRepository: CommonStoreRepository,
    ): LabelHelper {
        return LabelHelper.getInstance(application, storeRepository)
    }

}
