/*
 * Room access to banner rows grouped by adsenseCode: callers observe one code's banners as a Flow
 * that re-emits on change, replace rows by key, and prune rows of a code whose ids are missing
 * from a fresh id list.
 */
package com.priratix.databaselib.store.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.priratix.databaselib.store.entity.BannerEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface BannerDao {
    @Query("select * from BannerEntity where adsenseCode = :adsenseCode")
    fun findByAdsenseCodeAsFlow(adsenseCode: String): Flow<List<BannerEntity>>

    @Query("delete FROM BannerEntity where adsenseCode = :adsenseCode and id not in (:ids)")
    fun deleteNotExistsBanner(adsenseCode: String, ids: LongArray)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(obj: BannerEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(obj: List<BannerEntity>): List<Long>

    @Query("DELETE FROM BannerEntity")
    fun deleteAll()
}
