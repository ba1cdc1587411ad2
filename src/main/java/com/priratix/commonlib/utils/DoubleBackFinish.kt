/*
 * Implements press-back-twice-to-exit. The first press shows a tip and stores the time, and a
 * second press within 2500 ms runs onFinish.
 */
package com.priratix.commonlib.utils

import com.priratix.commonlib.R
import com.priratix.commonlib.ext.showToast

object DoubleBackFinish {

    /**
     * Shared by every caller because this is an object; starting at 0 makes the first press always
     * show the tip.
     */
    private var mExitTime: Long = 0

    fun execute(onFinish: () -> Unit) {
        // 判断用户是否按了两次返回键，如果按了就执行 onFinish，没按就提示
        val currentTime = System.currentTimeMillis()
        // Example: presses at t and t+2000 finish, while a press at t+3000 shows the tip and
        // restarts the window.
        if (currentTime - mExitTime > 2500) {
            showToast(R.string.commonlib_back_return_app_tips)
            mExitTime = currentTime
        } else {
            onFinish()
        }
    }
}
