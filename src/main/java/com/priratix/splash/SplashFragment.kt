/*
 * Shows the app name and version from SplashViewModel and applies its theme mode as it arrives.
 * Each login state it emits starts a storage permission request. Once all permissions are granted,
 * the auto-login states open the home activity by its action string, and every other state opens
 * LoginActivity after toasting any message. The hosting activity then finishes. If any permission
 * is denied, nothing navigates.
 */
package com.priratix.splash

import android.content.Intent
import android.view.LayoutInflater
import androidx.fragment.app.viewModels
import com.permissionx.guolindev.PermissionMediator
import com.priratix.commonbusiness.PERMISSION_STORAGES
import com.priratix.commonlib.ext.observe
import com.priratix.commonlib.ext.showToast
import com.priratix.commonlib.utils.DisplayUtil
import com.priratix.commonlib.utils.LogUtil
import com.priratix.login.LoginActivity
import com.priratix.login.databinding.LoginFragmentSplashBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SplashFragment :
    Hilt_SplashFragment<LoginFragmentSplashBinding>() {
    private val mViewModel: SplashViewModel by viewModels()
    override fun bindView(inflater: LayoutInflater): LoginFragmentSplashBinding =
        LoginFragmentSplashBinding.inflate(layoutInflater)

    private fun loginState(loginState: AutoLoginState) { // 权限检查
        PermissionMediator(this)
            .permissions(PERMISSION_STORAGES).request { allGranted, _, _ ->
                if (allGranted) {
                    val intent = when (loginState.state) {
                        // Both online and offline auto-login go home, while the waste-equipment,
                        // no-auto-login and no-net-max states fall through to login.
                        AutoLoginState.STATE_AUTO_LOGIN, AutoLoginState.STATE_AUTO_LOGIN_NO_NET -> {
                            Intent("com.priratix.meal.home.HomeActivity")
                        }
                        else -> {
                            if (loginState.msg.isNotEmpty()) showToast(loginState.msg)
                            Intent(requireContext(),
                                LoginActivity::class.java)
                        }
                    }
                    startActivity(intent)
                    // Finishing the activity keeps the splash screen out of the back stack after
                    // navigation.
                    requireActivity().finish()
                }
            }
    }
    private fun changeThemeMode(themeMode: Int) = DisplayUtil.changeThemeMode(themeMode)
    override fun initView() {
        LogUtil.d("splash fragment init")
    }

    override fun initListener() {
        observe(mViewModel.appInfoLiveData) { it ->
            mBinding.tvAppName.text = it.appName
            mBinding.tvVersion.text = it.appVersion
        }
        observe(mViewModel.themeModeLiveData) { changeThemeMode(it) }
        observe(mViewModel.loginStateLiveData) { loginState(it) }
    }
}
