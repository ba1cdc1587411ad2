/*
 * Shared limits, login type tags and the no-store sentinel for user rows.
 */
@file:JvmName("UserEntityKt")

package com.priratix.databaselib.common.entity

const val OFFLINE_MAX_NUMBER=10 // 离线登陆最大次数
const val TYPE_PHONE="cellPhone" // 手机号
const val TYPE_EMAIL="cellEmail" // 邮箱


const val USER_DEFAULT_STORE_ID = -1L //默认店铺id
