/*
 * Room DAO for tag rows; operations come from BaseDao.
 */
package com.priratix.databaselib.store.dao

import androidx.room.Dao
import com.priratix.databaselib.base.BaseDao
import com.priratix.databaselib.store.entity.TagEntity

@Dao
abstract class TagDao : BaseDao<TagEntity>()
