/*
 * Passes font scale reads and writes straight to the FontSizeLocalDataSource held by
 * BaseRepositoryLocal, adding no caching or checks of its own.
 */
package com.priratix.settings.font

import com.priratix.commonlib.base.repository.BaseRepositoryLocal

/**
 * desc   : FontSizeRepository
 */
class FontSizeRepository(localDataSource: FontSizeLocalDataSource) : BaseRepositoryLocal<FontSizeLocalDataSource>(localDataSource){

    suspend fun getFontScale() = localDataSource.getFontScale()
    suspend fun saveFontScale(scale: Int) {
        localDataSource.saveFontScale(scale)
    }
}
