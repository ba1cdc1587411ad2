/*
 * Builds the app-wide common database under a fixed file name and passes that same instance, with
 * the application, into a DatabaseHelper.
 */
package com.priratix.databaselib

import android.app.Application
import androidx.room.Room
import com.priratix.databaselib.common.CommonDatabase

class DatabaseModule {

    fun provideCommonDatabase(application: Application): CommonDatabase {
        return Room
            .databaseBuilder(
                application,
                CommonDatabase::class.java,
                "kft_meal_common"
            )
            .fallbackToDestructiveMigration()
            .build()
    }

    fun provideDatabaseHelper(application: Application, commonDatabase: CommonDatabase): DatabaseHelper {
        return DatabaseHelper(application, commonDatabase)
    }

}
