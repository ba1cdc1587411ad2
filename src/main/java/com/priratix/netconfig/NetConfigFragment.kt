/*
 * Lets the user pick between two network environments with a radio group. The view model's
 * netConfigLiveData decides which button is checked. Each button click sends its value back
 * through changeNetConfig, so the group follows the stored setting.
 */
package com.priratix.netconfig

import android.view.LayoutInflater
import androidx.fragment.app.viewModels
import com.priratix.commonlib.R as CommonR
import com.priratix.commonlib.base.BaseApplication
import com.priratix.commonlib.ext.observe
import com.priratix.login.R
import com.priratix.login.databinding.LoginFragmentNetconfigBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class NetConfigFragment : Hilt_NetConfigFragment<LoginFragmentNetconfigBinding>() {
    private val mViewModel: NetConfigViewModel by viewModels()
    override fun bindView(inflater: LayoutInflater): LoginFragmentNetconfigBinding {
        return LoginFragmentNetconfigBinding.inflate(inflater)
    }

    override fun initListener() {
        // 监听网络切换
        observe(mViewModel.netConfigLiveData) {
            // Any value other than 1, including the default 0, checks the official button.
            val checkType = if (it == 1) {
                R.id.rbNetTest
            } else {
                R.id.rbNetOffical
            }
            mBinding.rgNetConfig.check(checkType)
        }
        // 按钮事件
        mBinding.rbNetOffical.setOnClickListener {
            // 0 selects the official environment and 1 selects the test environment, matching the
            // observer above.
            mViewModel.changeNetConfig(0)
        }
        mBinding.rbNetTest.setOnClickListener {
            mViewModel.changeNetConfig(1)
        }
    }

    override fun initView() {
        // Project type 1 gets its own label for the official button, and every other project type
        // uses the generic official label.
        mBinding.rbNetOffical.text = when (BaseApplication.INSTANCE.projectType) {
            1 -> BaseApplication.INSTANCE.getString(CommonR.string.commonlib_net_24k)
            else -> BaseApplication.INSTANCE.getString(CommonR.string.commonlib_net_offical)
        }
    }
}
