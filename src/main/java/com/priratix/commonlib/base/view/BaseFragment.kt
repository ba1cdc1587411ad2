/*
 * Base fragment that inflates the subclass binding in onCreateView, keeps it in mBinding, and runs
 * initView and initListener once the view exists. Dialog helpers forward to the host only when it
 * is a BaseActivity and otherwise do nothing. onFirstVisible fires on the first resume after each
 * view creation.
 */
package com.priratix.commonlib.base.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.priratix.commonlib.R

abstract class BaseFragment<T : ViewBinding> : Fragment(), IView<T> {
    private var isFirst: Boolean = true
    lateinit var mBinding: T
    abstract fun bindView(inflater: LayoutInflater): T
    abstract override fun initView()
    abstract override fun initListener()
    open fun onInterceptBackPressed(): Boolean {
        return false
    }

    /**
     * 显示公共提示
     * @param title 标题
     * @param tips 提示语
     * @param actionText 按钮文案 默认为确定
     */
    fun showCommonTipsDialog(
        title: String = getString(R.string.commonlib_tips),
        tips: String,
        actionText: String = getString(R.string.commonlib_confirm),
        block: (() -> Unit)? = null
    ) {
        // requireActivity throws when the fragment is detached, while dismissLoadingDialog uses
        // activity and skips quietly.
        if (requireActivity() is BaseActivity<*>) {
            (requireActivity() as BaseActivity<*>).showCommonTipsDialog(title, tips, actionText, block)
        }
    }

    fun showLoadingDialog(isCanceled: Boolean = false) {
        if (requireActivity() is BaseActivity<*>) {
            (requireActivity() as BaseActivity<*>).showLoadingDialog(isCanceled)
        }
    }

    /**
     * true shows a non-cancelable loading dialog and false dismisses it.
     */
    fun changeLoadingState(state: Boolean) {
        if (state) {
            showLoadingDialog()
        } else {
            dismissLoadingDialog()
        }
    }

    fun dismissLoadingDialog() {
        activity?.let {
            if (it is BaseActivity<*>) {
                it.dismissLoadingDialog()

            }
        }
    }

    /**
     * 页面出错时结束所在的 Activity
     */
    fun pageErrorToFinish() {
        requireActivity().finish()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Reset on every view creation, so a recreated view triggers onFirstVisible again on its
        // next resume.
        isFirst = true
        val binding = bindView(inflater)
        mBinding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
    }

    override fun onResume() {
        super.onResume()
        if (isFirst) {
            isFirst = false
            onFirstVisible()
        }
    }

    open fun onFirstVisible() {
    }
}
