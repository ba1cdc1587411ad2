/*
 * Shows a paged list of orders with pull-to-refresh and a load-state footer, and turns each item
 * event from the adapter into a call on OrderListViewModel. The view model answers through
 * LiveData streams that this fragment observes to show toasts and dialogs, or to forward results
 * to a parent HomeOrderFragment when one hosts it. The Paging refresh state drives both the
 * refresh spinner and the loading, content, empty and error views of loadLayout. The view model's
 * loop timer is started after each new page data and when scrolling settles, and it is stopped
 * while scrolling and when the view is destroyed. Each dialog is kept in a field so that a second
 * request is ignored while one is still added.
 */
package com.priratix.meal.home.order.list

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import com.priratix.commonbusiness.CommonBusinessActivity
import com.priratix.commonlib.base.adapter.BaseListLoadStateAdapter
import com.priratix.commonlib.base.dialog.CommonTipsDialog
import com.priratix.commonlib.ext.addHorizontalItemDecoration
import com.priratix.commonlib.ext.observe
import com.priratix.commonlib.ext.removeAllAnimation
import com.priratix.commonlib.ext.setDefaultColorSchemeColors
import com.priratix.commonlib.ext.showToast
import com.priratix.databaselib.order.entity.OrderEntity
import com.priratix.meal.R
import com.priratix.meal.databinding.MealFragmentOrderListBinding
import com.priratix.meal.home.business.pay.dailog.PayDialog
import com.priratix.meal.home.choosetable.orderplaced.dialog.ChangeTableDialog
import com.priratix.meal.home.order.HomeOrderFragment
import com.priratix.meal.home.order.dialog.OrderDetailsDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import toast.ToastMessage
import toast.ToastShower

class OrderListFragment : Hilt_OrderListFragment<MealFragmentOrderListBinding>() {

    private val mViewModel: OrderListViewModel by viewModels()

    /**
     * A single lazy instance is used so that the footer wrapper, refresh calls and row
     * notifications all act on the same adapter.
     */
    private val mAdapter: OrderListAdapter by lazy { OrderListAdapter() }
    /**
     * Dialog references persist across show calls; the isAdded checks in the show methods read
     * them to block duplicates.
     */
    private var mTipsDialog: CommonTipsDialog? = null
    private var mPayDialog: PayDialog? = null
    private var mChangeTableDialog: ChangeTableDialog? = null
    private var mOrderDetailsDialog: OrderDetailsDialog? = null

    override fun bindView(inflater: LayoutInflater): MealFragmentOrderListBinding =
        MealFragmentOrderListBinding.inflate(inflater)

    override fun initView() {
        mBinding.apply {
            refreshLayout.setDefaultColorSchemeColors()
            rvOrderList.removeAllAnimation()
            rvOrderList.addHorizontalItemDecoration()
            // The RecyclerView holds the ConcatAdapter returned by withLoadStateFooter, so the
            // footer follows the append load state while mAdapter keeps the order rows.
            rvOrderList.adapter = mAdapter.withLoadStateFooter(
                BaseListLoadStateAdapter(mAdapter)
            )

            if(SALE_ORDER_NO_VISIBLE){
                tvSaleOrderNo.visibility = View.VISIBLE
            }
            // The loading view stays until the refresh collector below sees NotLoading while the
            // spinner is on, or sees an Error.
            loadLayout.showLoading()
        }
    }

    override fun initListener() {
        mViewModel.apply {
            observe(loadState) {
                changeLoadingState(it)
            }

            observe(orderListLivaData) {
                // Every emission restarts the view model's loop timer after handing the new
                // PagingData to the adapter.
                mAdapter.submitData(lifecycle, it)
                mViewModel.createLoopTimerJob()
            }

            observe(tableInfoLivaData) {
                // This result is used only when the parent is a HomeOrderFragment; under any other
                // parent it is dropped.
                if (parentFragment is HomeOrderFragment) {
                    (parentFragment as HomeOrderFragment).jumpToOrderPlaced(it)
                }
            }

            observe(mAdapter.observeItemEvent()) {
                itemEvent(it)
            }

            observe(reminderOrderLiveData) {
                val toast = ToastMessage()
                // Each branch sets the toast text as a side effect and then yields the layout to
                // use, so the text and the view always match the boolean.
                toast.view =
                    if (it) {
                        toast.text = getString(R.string.meal_reminder_success)
                        layoutInflater.inflate(R.layout.meal_toast_order_reminder_success, null)
                    } else {
                        toast.text = getString(R.string.meal_reminder_cancel)
                        layoutInflater.inflate(R.layout.meal_toast_order_reminder_cancel, null)
                    }
                ToastShower.show(toast)
            }

            observe(tableClearStateLiveData) {
                // Only a failed clear reacts here, by offering a retry; a successful state shows
                // nothing.
                if (!it.state) {
                    showTableClearRetryDialog(it.tableId)
                }
            }

            observe(tableChangeStateLiveData) {
                // On success only the row at the reported position is rebound; on failure the row
                // is left as it was and the message is shown.
                if (it.state) {
                    mAdapter.notifyItemChanged(it.position)
                } else {
                    showToast(it.msg)
                }
            }

            observe(labelPreviewLiveData) {
                val activity = requireActivity()
                if (activity is CommonBusinessActivity<*>) {
                    activity.showTicketPreviewDialog(it)
                }
            }
            observe(requestPayOrderLiveData) {
                showPayDialog(it)
            }
            observe(workModelLiveData) {
                if (parentFragment is HomeOrderFragment) {
                    (parentFragment as HomeOrderFragment).initOnlineState(it)
                }
            }
            observe(notifyItemLiveData) {
                mAdapter.notifyItemChanged(it)
            }

            observe(changeTableDataLiveData) {
                showChangeTableDialog(it.orderEntity, it.position)
            }

            observe(observerHasNewOrder()) {
                if (parentFragment is HomeOrderFragment) {
                    (parentFragment as HomeOrderFragment).showNewOrderReminderPop()
                }
            }
        }

        mBinding.apply {
            refreshLayout.setOnRefreshListener {
                mAdapter.refresh()
            }

            rvOrderList.addOnScrollListener(mScrollListener)
        }


        lifecycleScope.launch {
            mAdapter.loadStateFlow.collectLatest { states ->
                when (states.refresh) {
                    is LoadState.Loading -> {
                        mBinding.refreshLayout.isRefreshing = true
                    }
                    is LoadState.NotLoading -> {
                        // The spinner check ties this branch to a refresh that this collector has
                        // already seen start. For example, a NotLoading that arrives before any
                        // Loading leaves the loading view in place, and once Loading has turned
                        // the spinner on, the next NotLoading shows content if itemCount is 1 or
                        // more and the empty view if it is 0.
                        if (mBinding.refreshLayout.isRefreshing) {
                            if (mAdapter.itemCount > 0) {
                                mBinding.loadLayout.showContent()
                            } else {
                                mBinding.loadLayout.showEmpty()
                            }
                            mBinding.refreshLayout.isRefreshing = false
                        }
                    }
                    is LoadState.Error -> {
                        // A refresh error replaces the whole list with the error view, whatever
                        // rows were shown before.
                        mBinding.loadLayout.showError()
                        mBinding.refreshLayout.isRefreshing = false
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Each numeric event code is routed to a single dialog or view model call, with the item's
     * position passed along where a row may need updating; any code not listed here is ignored.
     */
    private fun itemEvent(event: OrderListEvent) {
        when (event.event) {
            3 -> {
                showOrderInfoDialog(event.data.id, event.data.onlineOrderId)
            }
            99 -> {
                mViewModel.printLabel(event.data)
            }
            4 -> {
                mViewModel.printTicket(event.data)
            }
            5 -> {
                mViewModel.printDishes(event.data, event.position)
            }
            1 -> {
                mViewModel.reminderOrder(event.data, event.position)
            }
            2 -> {
                mViewModel.paymentOrder(event.data, event.position)
            }
            6 -> {
                mViewModel.changeTableCheck(event.data, event.position)

            }

            0 -> {
                mViewModel.findTableInfo(event.data, event.position)
            }
        }
    }

    private fun showChangeTableDialog(data: OrderEntity, position: Int) {
        // This returns early while a dialog from an earlier request is still attached, so taps
        // arriving quickly cannot stack two dialogs.
        if (mChangeTableDialog?.isAdded == true) {
            return
        }
        mChangeTableDialog = ChangeTableDialog.newInstance(false)
        // The callback captures this call's order and position, and those are passed to
        // changeTable once a table has been picked.
        mChangeTableDialog?.setOnCallBack { table ->
            mViewModel.changeTable(data, table, position)
        }
        mChangeTableDialog?.show(childFragmentManager, ChangeTableDialog::class.java.name)
    }

    private fun showOrderInfoDialog(
        orderId: Long,
        onlineOrderId: Long
    ) {
        if (mOrderDetailsDialog?.isAdded == true) {
            return
        }
        mOrderDetailsDialog = OrderDetailsDialog.newInstance(orderId, onlineOrderId)
        mOrderDetailsDialog?.show(childFragmentManager, OrderDetailsDialog::class.java.name)
    }

    private fun showPayDialog(order: OrderEntity) {
        if (mPayDialog?.isAdded == true) {
            return
        }
        mPayDialog = PayDialog.newInstance(order.id)
        // Nothing happens unless the payment succeeded; then the table clear is requested first if
        // asked for, and the list reloads either way.
        mPayDialog?.setOnOrderPayListener { success, clearTable ->
            if (success) {
                if (clearTable) {
                    mViewModel.clearTableState(order.tableId)
                }
                mAdapter.refresh()
            }
        }
        mPayDialog?.show(childFragmentManager, PayDialog::class.java.name)
    }

    /**
     * Confirming asks the view model to clear the table again, and a further failure comes back
     * through tableClearStateLiveData, which may open this dialog again.
     */
    private fun showTableClearRetryDialog(tableId: Long) {
        if (mTipsDialog?.isAdded == true) {
            return
        }
        mTipsDialog = CommonTipsDialog.newInstance(
            getString(R.string.meal_clear_table),
            getString(R.string.meal_clear_table_tips),
            getString(com.priratix.commonlib.R.string.commonlib_confirm)
        )
        mTipsDialog?.setActionCallback {
            // This dialog is closing: a failure that comes back before its removal shows a new one.
            mTipsDialog = null
            mViewModel.clearTableState(tableId)
        }
        mTipsDialog?.show(childFragmentManager, CommonTipsDialog::class.java.name)
    }

    private val mScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // The timer runs only while the list is idle, so periodic work is held back while the
            // user is scrolling or flinging.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                mViewModel.createLoopTimerJob()
            } else {
                mViewModel.stopTimer()
            }
        }

    }

    override fun onDestroyView() {
        // The listener is removed and the timer stopped before the view goes away, so neither
        // touches a destroyed view.
        mBinding.rvOrderList.removeOnScrollListener(mScrollListener)
        mViewModel.stopTimer()
        super.onDestroyView()
    }

    /**
     * This is a public entry point for the hosting fragment, which hands the search straight to
     * the view model.
     */
    fun searchOrder(search: OrderListSearch) {
        mViewModel.searchOrder(search)
    }

    companion object {
        /**
         * Because this is the constant true, the check in initView always makes tvSaleOrderNo
         * visible.
         */
        const val SALE_ORDER_NO_VISIBLE = true

        fun newInstance(): OrderListFragment {
            return OrderListFragment()
        }
    }
}
