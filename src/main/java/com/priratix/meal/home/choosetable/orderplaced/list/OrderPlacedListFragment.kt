/*
 * Shows the products of a placed order and routes taps on items and section headers to the view
 * model, which returns dishes, edits tags and prints to the kitchen or front desk. initView reads
 * the arguments that newInstance sets and chooses the adapter. initListener uses that adapter and
 * the order ids, so initView must run first. With a local order id the list follows a local data
 * flow; otherwise it is loaded once by the remote id. A return check either opens the count
 * dialog, or goes back and shows a message.
 */
package com.priratix.meal.home.choosetable.orderplaced.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.priratix.commonbusiness.data.ProductData
import com.priratix.commonlib.ext.GsonExt
import com.priratix.commonlib.ext.addHorizontalItemDecoration
import com.priratix.commonlib.ext.observe
import com.priratix.commonlib.ext.removeAllAnimation
import com.priratix.commonlib.ext.showToast
import com.priratix.databaselib.order.entity.OrderProductEntity
import com.priratix.meal.databinding.MealFragmentOrderPlacedListBinding
import com.priratix.meal.home.business.product.dialog.ProductEditTagDialog
import com.priratix.meal.home.choosetable.orderplaced.dialog.ReturnDishesDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Create it through newInstance, so arguments are always set; the constructor stays public so that
 * the fragment manager can re-create it.
 */
@AndroidEntryPoint
class OrderPlacedListFragment :
    Hilt_OrderPlacedListFragment<MealFragmentOrderPlacedListBinding>() {

    companion object {
        private const val KEY_ORDER_ID = "key_order_id"
        private const val KEY_ORDER_ID_ONLINE = "key_order_id_online"
        private const val KEY_IN_DIALOG = "key_in_dialog"

        /**
         * To load a remote order, pass -1 as localOrderId: newInstance(-1, 42) loads remote order
         * 42, while newInstance(7) follows local order 7 and leaves the remote id unused.
         */
        fun newInstance(
            localOrderId: Long,
            remoteOrderId: Long = -1L,
            inDialog: Boolean = false
        ) = OrderPlacedListFragment().also { fragment ->
            fragment.arguments = Bundle().apply {
                putLong(KEY_ORDER_ID, localOrderId)
                putLong(KEY_ORDER_ID_ONLINE, remoteOrderId)
                putBoolean(KEY_IN_DIALOG, inDialog)
            }
        }
    }

    override fun initView() {
        // A missing arguments bundle fails at once, but a bundle without this key yields 0 rather
        // than -1, so the local branch would still be taken.
        mOrderId = (arguments ?: throw IllegalStateException("order id must not null !!!!")).getLong(KEY_ORDER_ID)
        mRemoteOrderId = arguments?.getLong(KEY_ORDER_ID_ONLINE) ?: -1L
        mInDialog = arguments?.getBoolean(KEY_IN_DIALOG) ?: false
        // In a dialog both the header row and its operate button are hidden.
        mBinding.llHeader.visibility = if (!mInDialog) View.VISIBLE else View.GONE
        mBinding.tvHeaderOperate.visibility = if (mInDialog) View.GONE else View.VISIBLE

        mBinding.rvOrderProductList.removeAllAnimation()
        mBinding.rvOrderProductList.layoutManager = LinearLayoutManager(requireContext())
        // The dialog uses the grid adapter with no divider; otherwise the list adapter gets a
        // horizontal decoration, and the !mInDialog argument is always true on that branch.
        mAdapter = if (mInDialog) {
            OrderPlaceListGridAdapter().also {
                mBinding.rvOrderProductList.adapter = it
            }
        } else {
            mBinding.rvOrderProductList.addHorizontalItemDecoration()
            OrderPlaceListAdapter(!mInDialog).also {
                mBinding.rvOrderProductList.adapter = it
            }
        }
    }

    override fun initListener() {
        //加载状态监听
        observe(mViewModel.loadState, ::changeLoadingState)

        //item事件监听
        observe(mAdapter.observeItemEvent()) {
            // Event codes other than 1 to 3 are ignored.
            when (it.event) {
                1 -> {
                    //单个菜品退菜检查
                    mViewModel.returnProductCheck(mOrderId, it.data)
                }

                2 -> {
                    //标签编辑
                    showProductTagDialog(it.data)
                }

                3 -> {
                    //单个厨打
                    mViewModel.printKitchenSingle(mOrderId, listOf(it.data), false)
                }
            }
        }

        //头部事件监听
        observe(mAdapter.observeSectionEvent()) {
            when (it.event) {
                1 -> {
                    //前台
                    mViewModel.printPress(mOrderId, it.data.orderList.toMutableList())
                }

                2 -> {
                    //厨打
                    mViewModel.printKitchen(mOrderId, it.data.orderList)
                }

                // Same call as the single-item print, but with the whole section list and true as
                // the last argument.
                3 -> {
                    //多菜品厨打
                    mViewModel.printKitchenSingle(mOrderId, it.data.orderList, true)
                }
            }
        }

        //退菜检查
        observe(mViewModel.returnProductCheckStateListData) {
            // Any state other than 1 or 2 only shows the message.
            when (it.state) {
                1 -> {
                    //显示退菜弹窗
                    showReturnDishesDialog(it.product)
                }

                2 -> {
                    //退菜结束
                    requireActivity().onBackPressed()
                    // The toast is shown after the back navigation has been requested.
                    showToast(it.msg)
                }

                else -> {
                    showToast(it.msg)
                }
            }
        }

        // -1 is the only value that switches to the remote source.
        if (mOrderId != -1L) {
            // Collection runs in the lifecycle scope and stops when that scope is cancelled.
            lifecycle.coroutineScope.launch {
                mViewModel.observableLocalOrderProductList(mOrderId).collect {
                    //绑定本地数据流，刷新列表
                    mAdapter.submitData(it)
                }
            }
        } else {
            // Only successful results reach the adapter, and a null list becomes an empty one, so
            // a failed load keeps the current rows.
            observe(mViewModel.remoteProductLiveData) {
                if (it.state) {
                    //加载远程数据
                    mAdapter.submitData(it.list ?: emptyList())
                }
            }
            // The remote load is issued once here, after its observer is registered.
            mViewModel.loadRemoteOrderProductList(mRemoteOrderId)
        }
    }

    //region 点菜单和退菜

    private var mProductEditTagDialog: ProductEditTagDialog? = null
    private var mReturnDishesDialog: ReturnDishesDialog? = null
    private fun showProductTagDialog(data: OrderProductEntity) {
        // Stops a second tag dialog from opening while one is still attached.
        if (mProductEditTagDialog?.isAdded == true) return
        // The dialog gets the product parsed from the stored snapshot JSON and the labels already
        // chosen; its callback passes the new choice to updateOrderProduct.
        mProductEditTagDialog = ProductEditTagDialog.newInstance(
            true,
            GsonExt.INSTANCE.fromJson(data.productSnapshotJson, ProductData::class.java),
            data.labelChoosed
        )
        mProductEditTagDialog?.setOnCallBack {
            mViewModel.updateOrderProduct(mOrderId, data, it)
        }
        mProductEditTagDialog?.show(childFragmentManager, ProductEditTagDialog::class.java.name)
    }

    private fun showReturnDishesDialog(data: OrderProductEntity) {
        if (mReturnDishesDialog?.isAdded == true) return
        // The dialog is given the bought quantity of this product.
        mReturnDishesDialog = ReturnDishesDialog.newInstance(data.buyCount)
        mReturnDishesDialog?.setOnReasonCallBack { reason, count ->
            data.productReturn = true
            // The entity is changed in place before it is handed to returnProduct.
            data.reason = reason
            mViewModel.returnProduct(data, reason, count)
        }
        mReturnDishesDialog?.show(childFragmentManager, ReturnDishesDialog::class.java.name)
    }
    //endregion

    /** 判断该fragment是否在dialog中展示*/
    private var mInDialog = false
    /**
     * Set in initView; reading it earlier throws.
     */
    private lateinit var mAdapter: IOrderPlacedListAdapter

    /**
     * -1 means no local order was given.
     */
    private var mOrderId = -1L
    private var mRemoteOrderId = -1L
    /**
     * The view model is scoped to this fragment, not shared with the activity.
     */
    private val mViewModel by viewModels<OrderPlacedListViewModel>()


    override fun bindView(inflater: LayoutInflater): MealFragmentOrderPlacedListBinding {
        return MealFragmentOrderPlacedListBinding.inflate(inflater)
    }
}
