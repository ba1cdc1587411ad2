/*
 * Shows the last product sync time and a seekbar for picking how far back to sync products. The
 * host passes the last sync time in through newInstance, and initialize reads it back from the
 * arguments. The two checkboxes and the seekbar stay in step because every progress change goes
 * through one listener, which sets both boxes and the label. Pressing start hands the seekbar
 * value to the parent DataSyncFragment and closes the dialog.
 */
package com.priratix.meal.home.business.datasync

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import com.priratix.commonlib.base.dialog.BaseTitleDialogFragment
import com.priratix.commonlib.ext.formatDate
import com.priratix.meal.R
import com.priratix.meal.databinding.MealDialogProductSyncBinding

class ProductSyncDialog : BaseTitleDialogFragment<MealDialogProductSyncBinding>() {
    companion object {
        /**
         * 商品最后同步的时间
         */
        private const val KEY_PRODUCT_SYNC_DATE = "key_product_sync_date"
        /**
         * Stores the timestamp in the arguments so it is still there when the fragment is
         * recreated.
         */
        fun newInstance(lastSyncDate: Long) = ProductSyncDialog().apply {
            arguments = Bundle().apply {
                putLong(KEY_PRODUCT_SYNC_DATE, lastSyncDate)
            }
        }
    }

    override fun bindView(inflater: LayoutInflater): MealDialogProductSyncBinding =
        MealDialogProductSyncBinding.inflate(inflater)

    private var mLastSyncDate = 0L
    override fun initialize() {
        // If there are no arguments, the value falls back to 0.
        mLastSyncDate = arguments?.getLong(KEY_PRODUCT_SYNC_DATE) ?: 0L
        actionView.visibility = View.GONE
        // With SRC_IN, the thumb keeps its own shape but takes the main colour.
        mBinding.seekbar.thumb.colorFilter = PorterDuffColorFilter(
            resources.getColor(
                com.priratix.commonlib.R.color.commonlib_color_main
            ), PorterDuff.Mode.SRC_IN,
        )
        mBinding.tvLastSyncDate.text = getString(
            R.string.meal_format_modify_product,
            mLastSyncDate.formatDate("yyyy-MM-dd HH:mm:ss")
        )
    }

    override fun setEventAfterInit() {
        mBinding.tvStartSync.setOnClickListener {
            (parentFragment as? DataSyncFragment)?.syncProduct(mBinding.seekbar.progress)
            dismiss()
        }
        mBinding.cbLastSync.setOnClickListener {
            // Forces the box to stay checked, so clicking an already checked box can't clear it.
            mBinding.cbLastSync.isChecked = true
            mBinding.seekbar.progress = 0
        }
        mBinding.cbAllSelect.setOnClickListener {
            mBinding.cbAllSelect.isChecked = true
            // Setting progress fires onProgressChanged, which then updates both checkboxes and the
            // label.
            mBinding.seekbar.progress = 30
        }
        mBinding.seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Both boxes are derived from progress here, so at most one ends up checked unless
                // max is 0.
                mBinding.cbLastSync.isChecked = progress == 0
                mBinding.cbAllSelect.isChecked = progress == mBinding.seekbar.max
                // For example, 0 shows the last sync time, max shows select-all, and 7 (below max)
                // fills the day format with 7.
                mBinding.tvLastSyncDate.text = if (progress == 0) {
                    getString(
                        R.string.meal_format_modify_product,
                        mLastSyncDate.formatDate("yyyy-MM-dd HH:mm:ss")
                    )
                } else if (progress == mBinding.seekbar.max) {
                    getString(R.string.meal_select_all)
                } else {
                    getString(R.string.meal_format_sync_day, progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }

        })
    }

    override fun setActionText() = ""
    override fun setTitle() = getString(R.string.meal_product_sync)
}
