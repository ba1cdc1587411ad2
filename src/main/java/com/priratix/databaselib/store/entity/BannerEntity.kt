/*
 * Defines a Room table row that flattens an ad slot, held in the adsense fields, together with one
 * banner's media file, store, language, source and link, so a single row carries both the slot and
 * its content.
 */
package com.priratix.databaselib.store.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Room never generates the id because autoGenerate is false, so callers supply it; it is 0 when
 * omitted.
 */
@Entity(indices = [Index(value = ["id"])])
data class BannerEntity(
    val adsenseId: Long,
    val adsenseName: String,
    val adsenseCode: String,
    val adsenseWidth: Int,
    val adsenseHeight: Int,
    val adsenseIsStore: Boolean,
    val adsenseCreateTime: Long,
    val adsenseMemo: String?,
    @PrimaryKey(autoGenerate = false) val id: Long = 0,
    val name: String,
    val storeId: Long,
    val createTime: Long,
    val updateTime: Long,
    /**
     * 资源ID
     */
    val resourceId: String,
    /**
     * 文件名
     */
    val filename: String,
    /**
     * URL
     */
    val url: String,
    /**
     * mime类型
     */
    val mime: String,
    /**
     * 文件大小
     */
    val size: Long,
    /**
     * 广告的语言
     */
    val language: String,
    /**
     * 广告的归属
     */
    val source: String,
    /**
     * 链接
     */
    val link: String
){
    /**
     * Holds the customer display banner code as a constant that can be used without an instance.
     */
    companion object{
        /**
         * 客显Banner代码
         */
        const val CODE_CUSTOMER_DISPLAY = "pos_customer_display_banner"
    }
}
