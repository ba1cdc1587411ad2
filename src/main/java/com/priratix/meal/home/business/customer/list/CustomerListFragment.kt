/*
 * Shows a paged, swipeable customer list. CustomerListViewModel supplies the list pages, add
 * results, recharge info and single-row refreshes through observed live data. The fragment turns
 * the adapter's load states into the refresh spinner and the content, empty and error layouts.
 * Item events from the adapter either pass the chosen customer to an enclosing
 * CustomerChooseDialog or ask the view model for recharge info, which comes back and opens a
 * discount dialog.
 */
package com.priratix.meal.home.business.customer.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import com.priratix.commonbusiness.R as CBRR
import com.priratix.commonbusiness.dialog.CommonDiscountDialog
import com.priratix.commonbusiness.widget.SwipeItemLayout
import com.priratix.commonlib.base.adapter.BaseListLoadStateAdapter
import com.priratix.commonlib.ext.addHorizontalItemDecoration
import com.priratix.commonlib.ext.observe
import com.priratix.commonlib.ext.removeAllAnimation
import com.priratix.commonlib.ext.setDefaultColorSchemeColors
import com.priratix.meal.databinding.MealFragmentCustomerListBinding
import com.priratix.meal.home.business.customer.dialog.CustomerAddDialog
import com.priratix.meal.home.business.customer.dialog.CustomerChooseDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CustomerListFragment :
    Hilt_CustomerListFragment<MealFragmentCustomerListBinding>() {
    companion object {
        private const val KEY_SEARCH_FUNCTION = "key_search_function"

        /**
         * The flag is kept in the arguments bundle so it survives fragment recreation. initView
         * reads it back and treats missing arguments as false, which hides the search box and the
         * add button.
         */
        fun newInstance(searchFunction: Boolean = false): CustomerListFragment {
            val fragment = CustomerListFragment()
            val args = Bundle()
            args.putBoolean(KEY_SEARCH_FUNCTION, searchFunction)
            fragment.arguments = args
            return fragment
        }
    }

    private val mViewModel: CustomerListViewModel by viewModels()
    private var mCustomerAddDialog: CustomerAddDialog? = null
    private var mDiscountDialog: CommonDiscountDialog? = null

    /**
     * Lazy creation means initView and initListener both use the same adapter instance.
     */
    private val mAdapter: CustomerListAdapter by lazy { CustomerListAdapter() }

    override fun bindView(inflater: LayoutInflater): MealFragmentCustomerListBinding {
        return MealFragmentCustomerListBinding.inflate(inflater)
    }

    override fun onFirstVisible() {
        // An empty query loads the unfiltered list on first visibility.
        mViewModel.searchCustomer("")
    }

    override fun initView() {
        val searchFunction = arguments?.getBoolean(KEY_SEARCH_FUNCTION) ?: false
        mBinding.cetSearch.setVisibility(if (searchFunction) View.VISIBLE else View.GONE)
        mBinding.tvAddCustomer.setVisibility(if (searchFunction) View.VISIBLE else View.GONE)
        mBinding.refreshLayout.setDefaultColorSchemeColors()
        mBinding.rvCustomerList.removeAllAnimation()
        mBinding.rvCustomerList.addHorizontalItemDecoration()
        mBinding.rvCustomerList.addOnItemTouchListener(
            SwipeItemLayout.OnSwipeItemTouchListener(context)
        )
        // The footer adapter is given mAdapter itself, and the RecyclerView gets the combined
        // adapter rather than mAdapter alone.
        mBinding.rvCustomerList.adapter =
            mAdapter.withLoadStateFooter(BaseListLoadStateAdapter(mAdapter))
    }

    private fun showAddCustomerDialog(v: View) {
        // This stops a second add dialog from being stacked when the button is tapped while one is
        // already showing.
        if (mCustomerAddDialog?.isAdded == true) {
            return
        }
        mCustomerAddDialog = CustomerAddDialog.newInstance()
        mCustomerAddDialog?.setOnCustomerAddCallBack { customerName ->
            mViewModel.addCustomer(customerName)
        }
        mCustomerAddDialog?.show(childFragmentManager, CustomerAddDialog::class.java.name)
    }

    fun closeRefreshAnimView() {
        if (mBinding.refreshLayout.isRefreshing) {
            mBinding.refreshLayout.isRefreshing = false
        }
    }

    fun showRechargeDialog(data: RechargeInfo) {
        if (mDiscountDialog?.isAdded == true) {
            return
        }
        // The dialog is built from the recharge title string, the values 0.0 and 100.0, and the
        // name of the given info's money field.
        mDiscountDialog = CommonDiscountDialog.newInstance(
            getString(CBRR.string.commonbusiness_recharge),
            0.0,
            100.0,
            data.money.name
        )
        // Each value the dialog reports is sent to customerRecharge together with the same
        // RechargeInfo that opened it.
        mDiscountDialog?.setOnValueChangeListener { value ->
            mViewModel.customerRecharge(data, value)
        }
        mDiscountDialog?.show(childFragmentManager, CommonDiscountDialog::class.java.name)
    }

    override fun initListener() {
        observe(mViewModel.loadState, this::changeLoadingState)
        observe(mViewModel.customerListLivaData) { result ->
            mAdapter.submitData(lifecycle, result)
        }
        observe(mViewModel.addCustomerResultLiveData) { result ->
            if (result) {
                // The dialog is dismissed and the list reloaded only when the result is true. On
                // false the dialog stays open.
                mCustomerAddDialog?.dismiss()
                mAdapter.refresh()
            }
        }
        observe(mAdapter.observeItemEvent()) { event ->
            // 0: a customer was chosen, 1: recharge requested
            when (event.event) {
                0 -> {
                    (parentFragment as? CustomerChooseDialog)?.choosedCustomer(event.data)
                }
                1 -> {
                    mViewModel.loadMoneyInfo(event.data, event.position)
                }
                else -> {
                }
            }
        }
        observe(mViewModel.showChargeLiveData, this::showRechargeDialog)
        // Only the row at the reported index is redrawn; the paged data is not reloaded.
        observe(mViewModel.refreshItemLiveData) { index ->
            mAdapter.notifyItemChanged(index)
        }
        mBinding.refreshLayout.setOnRefreshListener {
            mAdapter.refresh()
        }
        mBinding.loadLayout.setOnClickLayoutListener { mAdapter.refresh() }
        mBinding.cetSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val search = v.text.toString()
                mViewModel.searchCustomer(search)
                // The spinner starts right away. The load-state collector below stops it when the
                // refresh ends in NotLoading or Error.
                mBinding.refreshLayout.isRefreshing = true
                // Returning true consumes the search action. Every other action returns false so
                // the default editor handling still runs.
                return@setOnEditorActionListener true
            }
            false
        }
        // collectLatest cancels handling of an older load state when a newer one arrives.
        lifecycleScope.launch {
            mAdapter.loadStateFlow.collectLatest { loadStates ->
                when (loadStates.refresh) {
                    is LoadState.Loading -> {
                        // The spinner is forced on only for an empty list, so a reload over
                        // visible rows keeps the rows on screen.
                        if (mAdapter.itemCount == 0) {
                            mBinding.refreshLayout.isRefreshing = true
                        }
                    }
                    is LoadState.Error -> {
                        if (mAdapter.itemCount == 0) {
                            // The error layout replaces the list only when nothing is shown. With
                            // rows present, the old rows stay and only the spinner stops.
                            mBinding.loadLayout.showError()
                        }
                        closeRefreshAnimView()
                    }
                    is LoadState.NotLoading -> {
                        // For example, a search matching no customer ends with itemCount 0 and
                        // shows the empty layout.
                        if (mAdapter.itemCount > 0) {
                            mBinding.loadLayout.showContent()
                        } else {
                            mBinding.loadLayout.showEmpty()
                        }
                        closeRefreshAnimView()
                    }
                }
            }
        }
        mBinding.tvAddCustomer.setOnClickListener(this::showAddCustomerDialog)
    }
}
