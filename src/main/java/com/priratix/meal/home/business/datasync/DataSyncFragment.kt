/*
 * Shows the data sync screen: order upload, product, settings and room/table sync actions, plus an
 * online/offline work-mode switch, all driven by DataSyncViewModel. initListener subscribes to the
 * view model's LiveData for busy state, last-sync dates, per-type progress, work mode and tip
 * messages, then wires clicks back into view-model calls. Product sync first opens a
 * ProductSyncDialog seeded with the last product sync date, which is cached from the date stream.
 * The public syncProduct passes a day count straight to the view model.
 */
package com.priratix.meal.home.business.datasync

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.priratix.commonlib.base.dialog.CommonTipsDialog
import com.priratix.commonlib.ext.formatDate
import com.priratix.commonlib.ext.observe
import com.priratix.meal.R
import com.priratix.commonlib.R as CommonLibR
import com.priratix.meal.databinding.MealFragmentDataSyncBinding
import com.priratix.meal.home.other.dialog.DataSyncDialog
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DataSyncFragment : Hilt_DataSyncFragment<MealFragmentDataSyncBinding>() {
    companion object {
        fun newInstance(): DataSyncFragment {
            return DataSyncFragment()
        }
    }

    private val mViewModel: DataSyncViewModel by viewModels()

    /**
     * Kept so a repeated tap can check whether the dialog is still attached instead of stacking a
     * second one.
     */
    private var mProductSyncDialog: ProductSyncDialog? = null
    /**
     * Filled from lastSyncDateLiveData; a product dialog opened before the first emission receives
     * 0.
     */
    private var mLastSyncProductDate: Long = 0

    private var mTipsDialog: CommonTipsDialog? = null

    override fun bindView(inflater: LayoutInflater): MealFragmentDataSyncBinding {
        return MealFragmentDataSyncBinding.inflate(inflater)
    }

    override fun initView() {

    }

    override fun initListener() {
        // Disable the sync actions and the parent dialog's close button while a sync is running
        observe(mViewModel.loadState) {
            mBinding.tvOrderUpload.isEnabled = !it
            mBinding.tvProductSync.isEnabled = !it
            mBinding.tvSettingsSync.isEnabled = !it
            mBinding.tvRoomTableSync.isEnabled = !it
            mBinding.switchWorkMode.isEnabled = !it

            // Only a DataSyncDialog parent has its close button toggled; any other parent, or
            // none, is left alone.
            val parentFragment: Fragment? = parentFragment
            if (parentFragment is DataSyncDialog) {
                parentFragment.changeCloseButtonEnable(!it)
            }
        }

        observe(mViewModel.lastSyncDateLiveData) {
            mLastSyncProductDate = it.syncProductDate

            mBinding.tvProductSyncLastDate.text = getString(
                R.string.meal_last_update_date_format,
                it.syncProductDate.formatDate()
            )
            mBinding.tvSettingsSyncLastDate.text = getString(
                R.string.meal_last_update_date_format,
                it.syncSettingDate.formatDate()
            )
            mBinding.tvRoomTableSyncLastDate.text = getString(
                R.string.meal_last_update_date_format,
                it.syncRoomTableDate.formatDate()
            )

            // With pending orders, for example 3, the label shows the not-uploaded count instead
            // of the last upload date.
            mBinding.tvOrderUploadLastDate.text = if (it.unSyncOrderNumber > 0) {
                getString(R.string.meal_order_not_upload_format, it.unSyncOrderNumber)
            } else {
                getString(R.string.meal_last_update_date_format, it.syncOrderDate.formatDate())
            }
        }

        observe(mViewModel.syncProgressLiveData, ::syncProgress)

        observe(mViewModel.workModeLiveData) {
            // A true value colors the online label with commonlib_pay_success and leaves offline
            // at the base text color; false resets online and colors offline with the main color.
            mBinding.switchWorkMode.isChecked = it
            mBinding.tvWorkModeOnline.setTextColor(
                resources.getColor(
                    if (it) CommonLibR.color.commonlib_pay_success
                    else CommonLibR.color.commonlib_color_text_0
                )
            )
            mBinding.tvWorkModeOffline.setTextColor(
                resources.getColor(
                    if (it) CommonLibR.color.commonlib_color_text_0
                    else CommonLibR.color.commonlib_color_main
                )
            )
        }

        observe(mViewModel.tipsLiveData, ::showTipsDialog)


        mBinding.tvOrderUpload.setOnClickListener {
            mViewModel.orderSync()
        }
        mBinding.tvProductSync.setOnClickListener {
            showProductSyncDialog()
        }
        mBinding.tvSettingsSync.setOnClickListener {
            mViewModel.syncSettings()
        }
        mBinding.tvRoomTableSync.setOnClickListener {
            mViewModel.syncRoomAndTable()
        }
        // A click listener, unlike a checked-change listener, does not fire when the observer sets
        // isChecked, so restoring the state never sends a mode change back to the view model.
        mBinding.switchWorkMode.setOnClickListener {
            val target: View? = it
            if (target is SwitchCompat) {
                mViewModel.changeWorkModel(target.isChecked)
            }
        }
    }

    // 0: product, 1: settings, 2: room/table, 3: order upload
    private fun syncProgress(syncProgress: SyncProgress) {
        // A type outside 0 to 3 returns early and no bar is touched.
        val progressBar = when (syncProgress.type) {
            0 -> mBinding.pbProductSyncProgress
            1 -> mBinding.pbSettingsSyncProgress
            2 -> mBinding.pbRoomTableSyncProgress
            3 -> mBinding.pbOrderUploadProgress
            else -> return
        }
        setProgress(progressBar, syncProgress.max, syncProgress.progress)
    }

    private fun setProgress(progressBar: ProgressBar, max: Int, progress: Int) {
        // Max is set before progress so the new value is clamped against the current total, not
        // the previous one.
        progressBar.max = max
        // The animated setProgress(int, boolean) overload exists only from API 24, so older
        // devices jump without animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            progressBar.setProgress(progress, true)
        } else {
            progressBar.progress = progress
        }
    }

    private fun showProductSyncDialog() {
        // A dismissed dialog is no longer added, so the next tap builds a fresh one with the
        // latest cached date.
        if (mProductSyncDialog?.isAdded == true) {
            return
        }
        mProductSyncDialog = ProductSyncDialog.newInstance(mLastSyncProductDate)
        mProductSyncDialog?.show(childFragmentManager, ProductSyncDialog::class.java.name)
    }

    private fun showTipsDialog(tips: String) {
        // While a tip is showing, newer tips are dropped rather than queued.
        if (mTipsDialog?.isAdded == true) {
            return
        }
        mTipsDialog = CommonTipsDialog.newInstance(
            getString(CommonLibR.string.commonlib_tips),
            tips,
            getString(CommonLibR.string.commonlib_confirm)
        )
        mTipsDialog?.show(childFragmentManager, CommonTipsDialog::class.java.name)
    }

    fun syncProduct(syncDay: Int) {
        mViewModel.syncProduct(syncDay)
    }
}
