/*
 * Stores any value under a string key as a Java-serialized byte array. saveCache serializes the
 * body and inserts a NoSqlEntity, and getCache finds the row by its key column and deserializes
 * the data back.
 */
package com.priratix.databaselib.common.dao

import androidx.room.Dao
import com.priratix.databaselib.base.BaseDao
import com.priratix.databaselib.common.entity.NoSqlEntity
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.ConcurrentModificationException

/**
 * kft：NoSql的Dao
 */
@Dao
abstract class NoSqlDao : BaseDao<NoSqlEntity>() {

    /**
     * 将对象转成byte数组
     */
    private fun <T> toByteArray(body: T): ByteArray {
        val bos = ByteArrayOutputStream()
        val out = ObjectOutputStream(bos)
        // body must be Serializable, otherwise writeObject throws NotSerializableException, which
        // saveCache does not catch.
        out.writeObject(body)
        out.flush()
        out.close()
        return bos.toByteArray()
    }

    /**
     * 将byte数组转成对象，失败时返回null
     */
    private fun toObject(data: ByteArray): Any? {
        try {
            val bis = ByteArrayInputStream(data)
            val inputStream = ObjectInputStream(bis)
            val body = inputStream.readObject()
            inputStream.close()
            return body
        } catch (_: Exception) {

        }
        // Reached when reading throws, for example when the bytes are not a serialized object.
        return null
    }

    /**
     * 存缓存
     */
    fun <T> saveCache(key: String, body: T) {
        try {
            insert(NoSqlEntity(key, toByteArray(body)))
        } catch (e: ConcurrentModificationException) {
            e.printStackTrace()
        }
    }

    /**
     * 取缓存
     */
    fun <T> getCache(key: String): T? {
        // Gives null when no row has this key or its data is null; decoding failures also end as
        // null through toObject.
        val body = findByParams("key", key)?.data
        return body?.let {
            toObject(it) as T
        }
    }

}
