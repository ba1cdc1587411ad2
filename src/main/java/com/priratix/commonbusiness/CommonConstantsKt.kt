/*
 * Top-level constants: query limits kept as strings, printer connection method names, storage
 * permissions and two paging configurations. JvmName exposes them to Java through
 * CommonConstantsKt.
 */
@file:JvmName("CommonConstantsKt")

package com.priratix.commonbusiness

import android.Manifest
import androidx.paging.PagingConfig

// 常量区域
const val COMMON_MAX_LIMIT = "9999"

const val COMMON_PRODUCT_LIMIT = "200"

const val METHOD_BT = "BT"
const val METHOD_WIFI = "WIFI"
const val METHOD_USB = "USB"
const val METHOD_SERIAL = "SERIAL"

//需要读写的权限
val PERMISSION_STORAGES = listOf(
    Manifest.permission.READ_EXTERNAL_STORAGE,
    Manifest.permission.WRITE_EXTERNAL_STORAGE
)

//默认分页参数
val COMMON_PAGING_CONFIG = PagingConfig(30, 20, false, 30)

//一次获取全部数据的分页参数
val COMMON_ALL_PAGING_CONFIG = PagingConfig(1000, 990, false, 1000)
