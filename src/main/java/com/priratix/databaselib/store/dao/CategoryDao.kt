/*
 * Room DAO for category rows, with operations inherited from BaseDao.
 */
package com.priratix.databaselib.store.dao

import androidx.room.Dao
import com.priratix.databaselib.base.BaseDao
import com.priratix.databaselib.store.entity.CategoryEntity

@Dao
abstract class CategoryDao : BaseDao<CategoryEntity>()
