/*
 * Pairs an auto-login state code with a message that the splash screen may show as a toast before
 * opening login.
 */
package com.priratix.splash

data class AutoLoginState(val state: Int, val msg: String) {
    companion object {
        const val STATE_WASTE_EQUIPMENT = 0 //废弃设备无法登录
        const val STATE_NO_AUTO_LOGIN = 1   //无法自动登录
        const val STATE_AUTO_LOGIN = 2      //正常自动登录
        const val STATE_AUTO_LOGIN_NO_NET = 3 //无网络自动登录
        const val STATE_NO_NET_MAX = 4 //无网络且超大期限
    }
}
