/*
 * Base bottom sheet that inflates the subclass's binding in onCreateView, then runs initialize and
 * setEventAfterInit in that order once the view exists. On start it sets the sheet's peek height
 * to the full screen height, so the collapsed sheet can show the whole content.
 */
package com.priratix.commonlib.base.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.priratix.commonlib.utils.DisplayUtil

abstract class BaseBottomSheetDialogFragment<T : ViewBinding> : BottomSheetDialogFragment() {

    lateinit var mBinding: T

    abstract fun bindView(inflater: LayoutInflater): T

    abstract fun initialize()

    abstract fun setEventAfterInit()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        mBinding = bindView(inflater)
        return mBinding.root
    }

    override fun onStart() {

        super.onStart()

        (view?.parent as? View)?.let { parent ->
            runCatching {
                context?.let { context ->
                    val bottomSheetBehavior = BottomSheetBehavior.from(parent)
                    bottomSheetBehavior.peekHeight = DisplayUtil.getScreenHeight(context)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
        setEventAfterInit()
    }
}
