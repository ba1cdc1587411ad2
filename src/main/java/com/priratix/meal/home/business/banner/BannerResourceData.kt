/*
 * Describes the file behind a banner: its url, thumbnail, mime type, size, deletion flag, and
 * create and update times held as Float.
 */
package com.priratix.meal.home.business.banner

data class BannerResourceData(

    val creatorId: Long,

    val deleted: Boolean,

    val createTime: Float,


    val updateTime: Float,


    val id: String,


    val source: String,

    val filename: String,


    val name: String,


    val url: String,


    val thumbnail: String,

    val mime: String,

    val size: Long
)
