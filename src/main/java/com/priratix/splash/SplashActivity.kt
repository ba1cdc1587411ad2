/*
 * Hosts SplashFragment and registers an enabled back callback that does nothing, so back presses
 * cannot leave the splash screen.
 */
package com.priratix.splash

import androidx.activity.OnBackPressedCallback
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity<SplashFragment>() {
    override fun initFragment(): SplashFragment = SplashFragment()
    override fun initListener() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {}
        })
    }
}
