/*
 * Base dialog fragment that applies a no-title theme in onCreate and sets the dialog window's size
 * and gravity before the content view is created. The sizing uses the gravity and width and height
 * weights passed to the constructor. After the view exists, initialize and setEventAfterInit run
 * in that order. Subclasses may override createView to wrap the binding in another layout, but
 * they must still assign mBinding.
 */
package com.priratix.commonlib.base.dialog

import android.graphics.Point
import android.os.Bundle
import android.view.Display
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.AnimRes
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.priratix.commonlib.R

/**
 * Base Dialog Fragment that sizes its window by gravity and width/height weights
 */
abstract class BaseDialogFragment<T : ViewBinding>(
    val gravity: Int = Gravity.CENTER,
    val widthWeight: Float = 0f,
    val heightWeight: Float = 0f,
) : DialogFragment() {

    lateinit var mBinding: T

    abstract fun bindView(inflater: LayoutInflater): T

    abstract fun initialize()

    abstract fun setEventAfterInit()

    /**
     * Return a style resource to set the window animations; null keeps the theme's default.
     */
    @AnimRes
    open fun getDialogAnimation(): Int? {
        return null
    }

    open fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        mBinding = bindView(inflater)
        return mBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.commonlib_DialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        initDialog()
        return createView(inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
        setEventAfterInit()
    }

    private fun initDialog() {
        // If the dialog or its window is null, no gravity, size or animation is applied.
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        window.decorView.setPadding(0, 0, 0, 0)
        val display: Display = window.windowManager.defaultDisplay
        val params = window.attributes

        params.gravity = gravity

        val size = Point()
        display.getSize(size)
        // A weight of 1 or more fills the screen and a weight of 0 or less wraps content. Anything
        // in between is a fraction of the display size; for example, a width of 1080 px with
        // weight 0.8 gives 864 px.
        params.width = if (widthWeight >= 1) {
            ViewGroup.LayoutParams.MATCH_PARENT
        } else if (widthWeight <= 0) {
            ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            (size.x * widthWeight).toInt()
        }

        params.height = if (heightWeight >= 1) {
            ViewGroup.LayoutParams.MATCH_PARENT
        } else if (heightWeight <= 0) {
            ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            (size.y * heightWeight).toInt()
        }

        getDialogAnimation()?.let {
            params.windowAnimations = it
        }

        // Attributes are assigned back so the changed gravity, size and animation take effect on
        // the window.
        window.attributes = params
    }
}
