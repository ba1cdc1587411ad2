/*
 * Serves as a base for dialogs, centered by default, that host a single child fragment. Subclasses
 * supply that fragment through getFragment, and initialize places it into the template's
 * frameLayout. Gravity and the size weights pass straight to BaseDialogFragment.
 */
package com.priratix.commonbusiness.dialog

import android.view.Gravity
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import com.priratix.commonbusiness.R
import com.priratix.commonbusiness.databinding.CommonbusinessDialogTemplateBinding
import com.priratix.commonlib.base.dialog.BaseDialogFragment

abstract class CommonTemplateDialog(
    gravity: Int = Gravity.CENTER,
    widthWeight: Float = 0F,
    heightWeight: Float = 0F
): BaseDialogFragment<CommonbusinessDialogTemplateBinding>(gravity, widthWeight, heightWeight) {
    override fun bindView(inflater: LayoutInflater): CommonbusinessDialogTemplateBinding {
        return CommonbusinessDialogTemplateBinding.inflate(inflater)
    }

    abstract fun getFragment(): Fragment

    override fun initialize() {
        // getFragment runs each time initialize does. replace keeps only one fragment in the
        // container, and the class name tag lets findFragmentByTag locate it.
        val fragment = getFragment()
        childFragmentManager.beginTransaction()
            .replace(R.id.frameLayout, fragment, fragment.javaClass.name)
            .commit()
    }

    override fun setEventAfterInit() {

    }


}
