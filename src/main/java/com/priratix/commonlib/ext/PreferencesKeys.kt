/*
 * Shared typed DataStore Preferences keys, so that code reading a setting and code writing it
 * agree on both its stored name and its value type; readers such as CommonlibApi pass a key
 * together with a default value.
 */
package com.priratix.commonlib.ext

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * A key's type fixes its value type, so KEY_POS_ID holds an Int while KEY_STORE_ID holds a Long.
 * Stored values are found by the name string, so renaming one leaves earlier data unreachable.
 */
object PreferencesKeys {
    /**
     * 是否登录
     */
    val KEY_LOGIN_STATE = booleanPreferencesKey("key_login_state") //Boolean类型

    /**
     * 主题模式  白天还是夜间
     */
    val KEY_THEME_MODE = intPreferencesKey("key_theme_mode") //Int类型

    /**
     * IP地址和端口
     */
    val KEY_HOST = stringPreferencesKey("key_host") //String类型

    /**
     * token
     */
    val KEY_ACCESS_TOKEN = stringPreferencesKey("key_access_token") //String类型

    /**
     * 自动登录
     */
    val KEY_AUTO_LOGIN = booleanPreferencesKey("key_auto_login")

    /**
     * 最后一次登录的user id
     */
    val KEY_LAST_USER_ID = longPreferencesKey("key_last_user_id")


    /**
     * 商家ID
     */
    val KEY_STORE_ID = longPreferencesKey("key_store_id")

    /**
     * Pos ID
     */
    val KEY_POS_ID = intPreferencesKey("key_pos_id")

    /**
     * 当前工作模式
     */
    val KEY_WORK_MODE = booleanPreferencesKey("key_work_mode")

    /**
     * 单点登陆的配置 //0 默认  1 测试
     */
    val KEY_SSO_CONFIG = intPreferencesKey("key_sso_config")


    //Long类型
    val KEY_TEST = longPreferencesKey("key_test")
}
