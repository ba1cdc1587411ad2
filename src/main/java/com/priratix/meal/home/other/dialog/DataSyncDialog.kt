/*
 * Shows DataSyncFragment inside a titled dialog. The base class sizes the dialog by weights of 0.6
 * for width and 0.7 for height. The action button is hidden, so close is the only control the base
 * class shows. The hosted code can lock or unlock close through changeCloseButtonEnable.
 */
package com.priratix.meal.home.other.dialog

import android.view.LayoutInflater
import android.view.View
import com.priratix.commonlib.base.dialog.BaseTitleDialogFragment
import com.priratix.meal.R
import com.priratix.meal.databinding.MealDialogDataSyncBinding
import com.priratix.meal.home.business.datasync.DataSyncFragment

/**
 * 同步数据
 */
class DataSyncDialog : BaseTitleDialogFragment<MealDialogDataSyncBinding>(
    heightWeight = 0.7f,
    widthWeight = 0.6f
) {

    companion object {
        fun newInstance(): DataSyncDialog = DataSyncDialog()
    }

    override fun initialize() {
        // The dialog cannot be cancelled by back or outside touch, so the close button is the only
        // exit this dialog exposes.
        isCancelable = false
        actionView.visibility = View.GONE


        // Replacing with the class name as the tag lets the fragment be found later under that
        // tag.
        childFragmentManager
            .beginTransaction()
            .replace(
                R.id.frameLayout,
                DataSyncFragment.newInstance(),
                DataSyncFragment::class.java.name
            )
            .commit()
    }

    /**
     * 改变关闭按钮的可点击状态
     * @param enable Boolean true：可点击 false：不可点击
     */
    fun changeCloseButtonEnable(enable: Boolean) {
        // The button stays disabled until this method is called again with true.
        closeView.isEnabled = enable
    }

    override fun setEventAfterInit() = Unit

    override fun bindView(inflater: LayoutInflater): MealDialogDataSyncBinding =
        MealDialogDataSyncBinding.inflate(inflater)

    override fun setTitle(): String = getString(R.string.meal_sync_data)

    override fun setActionText(): String = getString(R.string.meal_save_settings)
}
