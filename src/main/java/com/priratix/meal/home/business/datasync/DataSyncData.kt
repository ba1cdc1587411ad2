package com.priratix.meal.home.business.datasync

//同步类型
const val TYPE_SYNC_PRODUCT = 0//同步商品
/**
 * Values must stay distinct, because each sync kind is told apart by this Int alone.
 */
const val TYPE_SYNC_SETTING = 1//同步设置
const val TYPE_SYNC_ROOMTABLE = 2//同步房台
const val TYPE_SYNC_ORDER = 3//同步订单
