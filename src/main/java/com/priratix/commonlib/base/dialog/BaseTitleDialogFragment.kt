/*
 * Dialog base that wraps the subclass's binding in a shared layout with a title, a close icon, a
 * main action and an optional secondary action. createView inflates that layout, inserts the
 * binding root as the root LinearLayout's second child and returns the whole layout. onViewCreated
 * then fills the texts from the getter hooks and wires the clicks, and each default handler
 * dismisses the dialog.
 */
package com.priratix.commonlib.base.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.priratix.commonlib.R
import com.priratix.commonlib.utils.DisplayUtil

abstract class BaseTitleDialogFragment<T : ViewBinding>(
    gravity: Int = Gravity.CENTER,
    widthWeight: Float = 0f,
    heightWeight: Float = 0f,
) : BaseDialogFragment<T>(gravity, widthWeight, heightWeight) {

    private lateinit var mTvTitle: TextView
    private lateinit var mIvDialogClose: ImageView
    private lateinit var mTvAction: TextView
    private lateinit var mDialogSecondaryAction: TextView

    abstract fun setTitle(): String

    abstract fun setActionText(): String

    open fun setSecondaryActionText(): String {
        return ""
    }

    open fun setSecondaryActionVisible(): Boolean {
        return false
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        val rootView = inflater.inflate(R.layout.commonlib_dialog_base_title, container, false)
        val layoutRoot = rootView.findViewById<LinearLayout>(R.id.llRoot)
        mTvTitle = rootView.findViewById(R.id.tvDialogTitle)
        mIvDialogClose = rootView.findViewById(R.id.ivDialogClose)
        mTvAction = rootView.findViewById(R.id.tvDialogAction)
        mDialogSecondaryAction = rootView.findViewById(R.id.tvDialogSecondaryAction)

        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
        )

        // A positive width weight gives the window a fixed width, so the content stretches to it.
        // A positive height weight gives the content height 0 with weight 1, so it takes the space
        // left in the root LinearLayout.
        if (widthWeight > 0) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        if (heightWeight > 0) {
            params.height = 0
            params.weight = 1.0f
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        params.marginStart = requireContext().resources
            .getDimension(R.dimen.commonlib_dialog_base_title_margin).toInt()
        params.marginEnd = requireContext().resources
            .getDimension(R.dimen.commonlib_dialog_base_title_margin).toInt()
        params.bottomMargin = DisplayUtil.dp2px(requireContext(), 8f)

        /**
         * Replace container or another view to content
         */
        mBinding = bindView(inflater)

        val contentView = mBinding.root

        // Index 1 places the content right after the root's first child, so the layout needs at
        // least one child there or addView throws.
        layoutRoot.addView(contentView, 1, params)
        return rootView!!
    }

    /**
     * Reading actionView or closeView before createView has run throws, because the backing fields
     * are lateinit.
     */
    val actionView: TextView
        get() = mTvAction

    val closeView: ImageView
        get() = mIvDialogClose

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Super runs initialize and setEventAfterInit first, so any click listener they set on
        // actionView or closeView is replaced by the listeners set below; override the click
        // methods instead.
        super.onViewCreated(view, savedInstanceState)

        // 初始化视图内容
        mTvTitle.text = setTitle()
        mTvAction.text = setActionText()
        mDialogSecondaryAction.text = setSecondaryActionText()
        mDialogSecondaryAction.isVisible = setSecondaryActionVisible()

        // 设置基础点击事件
        mIvDialogClose.setOnClickListener { onCLoseClick() }
        mDialogSecondaryAction.setOnClickListener { onSecondaryActionClick() }
        mTvAction.setOnClickListener { onActionClick() }
    }

    /**
     * The default handlers only dismiss, so an override must call super to keep closing the
     * dialog.
     */
    open fun onCLoseClick() {
        dismiss()
    }

    open fun onSecondaryActionClick() {
        dismiss()
    }

    open fun onActionClick() {
        dismiss()
    }
}
