/*
 * Hosts the login fragment and, when a second display is attached, shows a banner there from
 * initView until onDestroy dismisses it.
 */
package com.priratix.login

import android.hardware.display.DisplayManager
import android.view.Display
import androidx.activity.OnBackPressedCallback
import com.priratix.front.LoginBannerDisplay
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LoginActivity:Hilt_LoginActivity<LoginFragment>() {
    private var mLoginBannerDisplay: LoginBannerDisplay? = null

    override fun initFragment(): LoginFragment {
        return LoginFragment()
    }

    /**
     * 获取副屏（最后一个显示器），只有一个显示器时返回 null
     */
    private fun showDisplay(): Display? {
        val mg = getSystemService(DISPLAY_SERVICE) as DisplayManager
        val ds = mg.displays
        // With three displays, size is 3, so ds[2] is chosen; with one display, null keeps the
        // banner from being created.
        return if (ds.size > 1) {
            ds[ds.size - 1]
        } else null
    }

    override fun initListener() {
        // Tied to this activity's lifecycle, so the callback is removed when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this,object :OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                onDoubleBackFinish()
            }
        })
    }
    override fun initView() {
        super.initView()
        // Stored so onDestroy can dismiss it; stays null when only one display exists.
        showDisplay()?.let { mLoginBannerDisplay = LoginBannerDisplay(this@LoginActivity,it).apply { show() } }
    }

    override fun onDestroy() {
        // Dismissed before super.onDestroy, so the presentation window does not outlive the
        // activity.
        mLoginBannerDisplay?.dismiss()
        super.onDestroy()
    }
}
