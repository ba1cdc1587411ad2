/*
 * Keeps one shared common database and, per store, a store database and an order database stored
 * in a folder on external storage. useDB must succeed before getStoreDB or getOrderDB is called,
 * since those throw while their field is null. checkStoreDB and checkOrderDB let callers test this
 * first, and each useDB call switches both fields to the new store's files.
 */
package com.priratix.databaselib

import android.app.Application
import android.os.Environment
import androidx.room.Room
import com.priratix.databaselib.common.CommonDatabase
import com.priratix.databaselib.order.OrderDatabase
import com.priratix.databaselib.store.StoreDatabase
import java.io.File

/**
 * kft：总数据库helper
 */
class DatabaseHelper(
    private val app: Application,
    private val commonDatabase: CommonDatabase
) {
    /**
     * Both fields stay null until useDB builds them, and each later useDB call closes and replaces
     * the previous instance.
     */
    private var storeDatabase: StoreDatabase? = null
    private var orderDatabase: OrderDatabase? = null

    /**
     * 创建数据库名称
     */
    private fun createDBName(storeId: Long, storeArea: String, fileName: String): String {
        //获取SD卡路径
        val path = Environment.getExternalStorageDirectory().toString()
        val fg = File.separator
        // Example: storeArea "cn" and storeId 12 give <sd>/<package>/file/database/cn_12/, so each
        // area and store pair gets its own folder.
        val dirPath = "$path$fg${app.packageName}${fg}file${fg}database${fg}${storeArea}_${storeId}$fg"
        val file = File(dirPath)
        if (!file.exists()) {
            file.mkdirs()
        }
        return "${dirPath}${fileName}.db"
    }

    /**
     * 获取公共数据库
     */
    fun getCommonDB(): CommonDatabase = commonDatabase

    /**
     * 获取订单数据库
     */
    fun getOrderDB(): OrderDatabase {
        // checkNotNull throws IllegalStateException with this message while useDB has not yet set
        // the field.
        checkNotNull(orderDatabase) { "kft: must first use useDB() method !" }
        return orderDatabase!!
    }

    /**
     * 判断数据库是否初始化
     */
    fun checkOrderDB(): Boolean {
        return orderDatabase != null
    }

    /**
     * 获取主数据库
     */
    fun getStoreDB(): StoreDatabase {
        checkNotNull(storeDatabase) { "kft: must first use useDB() method !" }
        return storeDatabase!!
    }

    /**
     * 判断数据库是否初始化
     */
    fun checkStoreDB(): Boolean {
        return storeDatabase != null
    }

    /**
     * 初始化数据库
     */
    suspend fun useDB(storeId: Long, storeArea: String): Boolean {
        return try {
            // The result is assigned only after also runs, so storeDatabase?.close() closes the
            // old instance, not the one just built.
            storeDatabase = Room.databaseBuilder(
                app,
                StoreDatabase::class.java,
                createDBName(storeId, storeArea, "store")
            )
                .fallbackToDestructiveMigration()
                .build()
                .also { storeDatabase?.close() }
            orderDatabase = Room.databaseBuilder(
                app,
                OrderDatabase::class.java,
                createDBName(storeId, storeArea, "order")
            )
                .fallbackToDestructiveMigration()
                .build()
                .also { orderDatabase?.close() }
            // An exception from building either database is caught and returned as false instead
            // of being thrown.
            true
        } catch (e: Exception) {
            false
        }
    }
}
