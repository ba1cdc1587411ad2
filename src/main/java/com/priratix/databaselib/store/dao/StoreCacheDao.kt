/*
 * Key-value cache over BaseDao: saveCache writes any value through Java serialization into a
 * StoreCacheEntity, and getCache reads it back by key column, cast unchecked to the caller's type.
 */
package com.priratix.databaselib.store.dao

import androidx.room.Dao
import com.priratix.databaselib.base.BaseDao
import com.priratix.databaselib.store.entity.StoreCacheEntity
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.ConcurrentModificationException

@Dao
abstract class StoreCacheDao : BaseDao<StoreCacheEntity>() {
    private fun <T> toByteArray(body: T): ByteArray {
        val bo = ByteArrayOutputStream()
        val oo = ObjectOutputStream(bo)
        oo.writeObject(body)
        oo.flush()
        oo.close()
        return bo.toByteArray()
    }

    /**
     * Any failure while reading the bytes back yields null, the same result as a missing key.
     */
    private fun toObject(data: ByteArray): Any? {
        try {
            val bi = ByteArrayInputStream(data)
            val oi = ObjectInputStream(bi)
            val result = oi.readObject()
            oi.close()
            return result
        } catch (e: Exception) {
            // unreadable cache data is treated as absent
        }
        return null
    }

    fun <T> getCache(key: String): T? {
        val entity = findByParams("key", key)
        return if (entity?.data != null) toObject(entity.data!!) as T? else null
    }

    /**
     * Only ConcurrentModificationException from serializing or inserting is caught and printed,
     * and the write is then skipped.
     */
    fun <T> saveCache(key: String, body: T) {
        try {
            insert(StoreCacheEntity(key, toByteArray(body)))
        } catch (e: ConcurrentModificationException) {
            e.printStackTrace()
        }
    }
}
