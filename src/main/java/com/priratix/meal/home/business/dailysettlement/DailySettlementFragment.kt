/*
 * Shows one day's settlement as an operator list and a detail list for the chosen operator.
 * onFirstVisible asks the view model for the operators of mDate, and operatorListLiveData fills
 * the operator adapter. Tapping an operator stores its id in userId and loads that operator's
 * details. dailySettlementDetailLiveData then fills the detail list and switches the load layout
 * to empty or content. A preview bitmap from the view model opens a ticket preview dialog, but
 * only when the host activity is a CommonBusinessActivity.
 */
package com.priratix.meal.home.business.dailysettlement

import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.viewModels
import com.priratix.commonbusiness.CommonBusinessActivity
import com.priratix.commonlib.ext.addHorizontalItemDecoration
import com.priratix.commonlib.ext.formatDate
import com.priratix.commonlib.ext.observe
import com.priratix.commonlib.ext.removeAllAnimation
import com.priratix.meal.databinding.MealFragmentDailySettlementBinding
import com.priratix.meal.home.business.dailysettlement.adapter.DailySettlementAdapter
import com.priratix.meal.home.business.dailysettlement.adapter.DailySettlementOperatorAdapter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DailySettlementFragment :
    Hilt_DailySettlementFragment<MealFragmentDailySettlementBinding>() {

    companion object {
        private const val KEY_DATE = "key_date"

        /**
         * The date is stored under KEY_DATE; if no argument is present, initView falls back to
         * today's date.
         */
        fun newInstance(date: String) = DailySettlementFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_DATE, date)
            }
        }
    }

    private val mViewModel: DailySettlementViewModel by viewModels()

    private val mOperatorAdapter by lazy { DailySettlementOperatorAdapter() }
    private val mDailySettlementDetailAdapter by lazy { DailySettlementAdapter() }

    private lateinit var mDate: String

    /**
     * Stays 0 until an operator item event sets it, so printDailySettlement sends 0 if no operator
     * was picked.
     */
    private var userId: Long = 0L

    override fun bindView(inflater: LayoutInflater) =
        MealFragmentDailySettlementBinding.inflate(inflater)

    override fun initView() {
        // Formats the current time as yyyy-MM-dd, the same format changeDate documents.
        mDate = arguments?.getString(KEY_DATE)
            ?: (System.currentTimeMillis()).formatDate("yyyy-MM-dd")

        mBinding.rvOperatorList.removeAllAnimation()
        mBinding.rvOperatorList.addHorizontalItemDecoration()
        mBinding.rvOperatorList.adapter = mOperatorAdapter

        mBinding.rvDailySettlementList.removeAllAnimation()
        mBinding.rvDailySettlementList.addHorizontalItemDecoration()
        mBinding.rvDailySettlementList.adapter = mDailySettlementDetailAdapter

        // Only a detail emission replaces this loading state; the operator list arriving does not
        // change it.
        mBinding.loadLayout.showLoading()
    }

    override fun initListener() {
        observe(mViewModel.operatorListLiveData) { operatorList ->
            mOperatorAdapter.submitList(operatorList, true)
        }

        observe(mOperatorAdapter.observeItemEvent()) {
            userId = it.data.operatorId
            // The flag is true only when the operator has at least one order; for example,
            // orderNumber 0 passes false.
            mViewModel.loadDailySettlementDetail(mDate, userId, it.data.orderNumber > 0)
        }

        observe(mViewModel.dailySettlementDetailLiveData) {
            mDailySettlementDetailAdapter.submitList(it)
            if (it.isEmpty()) {
                mBinding.loadLayout.showEmpty()
            } else {
                mBinding.loadLayout.showContent()
            }
        }

        observe(mViewModel.dailySettlementPreviewLiveData) { bitmap ->
            val activity = requireActivity()
            // With any other host activity, the preview bitmap is ignored.
            if (activity is CommonBusinessActivity<*>)
                activity.showTicketPreviewDialog(bitmap)
        }
    }

    override fun onFirstVisible() {
        mViewModel.loadOperatorList(mDate)
    }

    /**
     * 改变日期
     *
     * @param date 日期 yyyy-MM-dd
     */
    fun changeDate(date: String) {
        mDate = date
        // Reloads only the operator list for the new date; the detail list and userId keep their
        // old values until another operator is picked.
        onFirstVisible()
    }

    /**
     * 打印日结单
     */
    fun printDailySettlement() {
        mViewModel.printDailySettlementDetail(mDate, userId)
    }
}
