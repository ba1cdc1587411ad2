/*
 * Titled dialog whose body comes from the time-zone tips binding layout. It sets an empty title
 * and a confirm action label. It adds no setup in initialize or setEventAfterInit.
 */
package com.priratix.meal.home.other.dialog

import android.view.LayoutInflater
import com.priratix.commonlib.R as CommonLibR
import com.priratix.commonlib.base.dialog.BaseTitleDialogFragment
import com.priratix.meal.databinding.MealDialogTimezoneTipsBinding

class TimeZoneTipsDialog : BaseTitleDialogFragment<MealDialogTimezoneTipsBinding>() {

    override fun initialize() {

    }

    override fun setEventAfterInit() {

    }

    override fun bindView(inflater: LayoutInflater): MealDialogTimezoneTipsBinding =
        MealDialogTimezoneTipsBinding.inflate(inflater)

    override fun setTitle(): String = ""

    override fun setActionText(): String = getString(CommonLibR.string.commonlib_confirm)
}
