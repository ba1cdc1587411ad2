package com.priratix.login

//登录成功
const val LOGIN_STATE_SUCCESS = 0

//账号密码
const val LOGIN_STATE_PASSWORD = 1

//选择服务器
const val LOGIN_STATE_SERVER = 2

//选择店铺，多个店铺
const val LOGIN_STATE_STORES = 3

//选择店铺，暂无店铺
const val LOGIN_STATE_STORES_EMPTY = 4

//能登录但是未启动
const val LOGIN_STATE_STORE = 5

//能登录但是未启动，过期状态
const val LOGIN_STATE_STORE_EXPIRED = 6

//离线登录成功
const val LOGIN_STATE_SUCCESS_OFFLINE = 7

//离线登录超出最大
const val LOGIN_STATE_OFFLINE_MAX = 8

//离线登录失败
const val LOGIN_STATE_OFFLINE_FAIL = 9
