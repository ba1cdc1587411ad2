/*
 * Shows the fragment from initFragment in the base layout's container, adding it only when the
 * container is empty, so a fragment restored after recreation is kept.
 */
package com.priratix.commonlib.base.view

import androidx.fragment.app.Fragment
import com.priratix.commonlib.databinding.CommonlibActivityBaseFragmentBinding
import com.priratix.commonlib.ext.replaceFragmentInActivity

abstract class BaseFragmentActivity<T : Fragment> :
    BaseActivity<CommonlibActivityBaseFragmentBinding>() {
    override fun initListener() {
    }

    abstract fun initFragment(): T

    override fun initView() {
        // Each bindView call inflates a fresh binding; only the container id is read here.
        val fragment = supportFragmentManager.findFragmentById(bindView().flContainer.id)
        if (fragment == null) {
            replaceFragmentInActivity(
                initFragment(),
                bindView().flContainer.id
            )
        }
    }

    override fun bindView(): CommonlibActivityBaseFragmentBinding {
        return CommonlibActivityBaseFragmentBinding.inflate(layoutInflater)
    }
}
