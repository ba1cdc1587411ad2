/*
 * Shows the bottom bar of an order screen: tax price, product count, total, one action button and
 * a cancel button, all fed by OrderOperateViewModel LiveData. The arguments bundle supplies table
 * id, order id, order type and scene, which initView copies into fields. initListener reads those
 * fields to pick the button behaviour and the change stream to subscribe to, so they must be set
 * before it runs. Results from the view model are passed up to the parent fragment, and what is
 * called depends on the parent's class.
 */
package com.priratix.meal.home.order.operate

import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import com.priratix.commonlib.ext.observe
import com.priratix.commonlib.ext.showToast
import com.priratix.meal.R
import com.priratix.meal.databinding.MealFragmentOrderOperateBinding
import com.priratix.meal.home.business.customer.dialog.CustomerDeliveryInfoDialog
import com.priratix.meal.home.choosetable.chooseproduct.ChooseProductFragment
import com.priratix.meal.home.choosetable.orderplaced.OrderPlacedFragment
import com.priratix.meal.home.orderdishes.HomeOrderDishesFragment
import com.priratix.meal.home.takeaway.HomeTakeAwayFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class OrderOperateFragment constructor() :
    Hilt_OrderOperateFragment<MealFragmentOrderOperateBinding>() {

    companion object {
        /**
         * Argument keys. newInstance writes them and initView and changeTable read or rewrite
         * them.
         */
        private const val KEY_TABLE_ID = "key_table_id"
        private const val KEY_ORDER_ID = "key_order_id"
        private const val KEY_ORDER_TYPE = "key_order_type"
        private const val KEY_ATTACH_SCENES = "key_attach_scenes"

        /**
         * Stores the four values in the arguments bundle rather than in the constructor, so a
         * fragment the system re-creates can read them again in initView.
         */
        fun newInstance(
            tableId: Long,
            orderId: Long,
            type: Int,
            scenes: Int,
        ): OrderOperateFragment =
            OrderOperateFragment().apply {
                arguments = Bundle().apply {
                    putLong(KEY_TABLE_ID, tableId)
                    putLong(KEY_ORDER_ID, orderId)
                    putInt(KEY_ORDER_TYPE, type)
                    putInt(KEY_ATTACH_SCENES, scenes)
                }
            }

        /**
         * Order types. They choose the button label, what a click does and which change stream is
         * collected; any other value gets no click action and no subscription.
         */
        const val ORDER_TYPE_SHOPPING_CART = 1
        const val ORDER_TYPE_ORDER_PLACED = 2
        const val ORDER_TYPE_TAKE_AWAY = 3
        const val ORDER_TYPE_ORDER_DISHES = 4
    }

    /**
     * A table id of -1L means no table. For ORDER_TYPE_ORDER_DISHES this switches between a table
     * order and a take-away order.
     */
    private var mTableId: Long = -1L
    private var mOrderId: Long = -1L
    private var mOrderType: Int = -1

    /**
     * Scene value read from the arguments and passed unchanged to every view model call that takes
     * it.
     */
    private var mAttachSences: Int = 0

    /**
     * View model scoped to this fragment, so all LiveData observed here belongs to this instance.
     */
    private val mViewModel: OrderOperateViewModel by viewModels()

    override fun bindView(inflater: LayoutInflater): MealFragmentOrderOperateBinding {
        return MealFragmentOrderOperateBinding.bind(
            inflater.inflate(
                R.layout.meal_fragment_order_operate,
                null,
                false
            )
        )
    }

    /**
     * Kept so that a new additionalInfo emission while the dialog is still added does not open a
     * second copy.
     */
    private var mCustomerDeliveryInfoDialog: CustomerDeliveryInfoDialog? = null

    /**
     * 展示，外卖信息对话框
     */
    private fun showCustomerInfoDialog(additionalInfo: TakeAwayAdditionalInfo) {

        // Returns early when the previous dialog is still attached; otherwise a fresh dialog
        // replaces the reference.
        mCustomerDeliveryInfoDialog?.takeIf {
            it.isAdded
        }?.run { return }

        mCustomerDeliveryInfoDialog = CustomerDeliveryInfoDialog.newInstance(
            additionalInfo.money,
            additionalInfo.customerData
        )

        // Edited customer data goes back to the view model together with the current scene.
        mCustomerDeliveryInfoDialog?.setOnCustomerInfoCallBack {
            // 更改客户信息
            mViewModel.changeCustomer(it,mAttachSences)
        }
        mCustomerDeliveryInfoDialog?.show(
            childFragmentManager,
            CustomerDeliveryInfoDialog::class.java.name
        )
    }


    override fun initView() {
        // Falls back to scene 0 when there are no arguments; the three reads below instead throw
        // IllegalStateException with their message.
        mAttachSences = arguments?.getInt(KEY_ATTACH_SCENES) ?: 0

        mTableId = checkNotNull(arguments, lazyMessage = {
            "table id not null !!!"
        }).getLong(KEY_TABLE_ID)

        mOrderId = checkNotNull(arguments, lazyMessage = {
            "order id not null !!!"
        }).getLong(KEY_ORDER_ID)

        mOrderType = checkNotNull(arguments, lazyMessage = {
            "type id not null !!!"
        }).getInt(KEY_ORDER_TYPE)

        val actionText = getString(if (mOrderType == ORDER_TYPE_SHOPPING_CART) {
            R.string.meal_place_order
        } else {
            R.string.meal_pay
        })
        // Sets the first label; changeTable calls it again because the label depends on mTableId.
        refreshActionText()
    }

    /**
     * Example: ORDER_DISHES with table 5 shows place order, ORDER_DISHES with -1L shows pay,
     * ORDER_PLACED shows pay.
     */
    private fun refreshActionText() {
        // 设置按钮名字
        mBinding.tvOrderAction.text = getString(
            if (mOrderType == ORDER_TYPE_SHOPPING_CART) {
                R.string.meal_place_order
            } else {
                if (mOrderType == ORDER_TYPE_ORDER_DISHES &&
                    mTableId != -1L
                ) { // 是点餐过来的。并且选择了桌台
                    R.string.meal_place_order
                } else {
                    R.string.meal_pay
                }
            }
        )
    }

    /**
     * 更换桌台
     */
    fun changeTable(tableId: Long, tableName: String) {
        // Also written into the arguments so that a re-created fragment starts with the new table
        // instead of the one first passed in.
        this.mTableId = tableId
        // 需要刷新订单操作按钮
        arguments?.putLong(KEY_TABLE_ID, tableId)

        refreshActionText()
    }

    override fun initListener() {
        observe(
            liveData = mViewModel.orderSimpleInfoLiveData
        ) {
            // With discount 10 the suffix is "(-10%)"; with 0 or less there is no suffix.
            it.apply {
                // 设置订单的金额文本
                mBinding.tvProductTaxPrice.text =
                    getString(
                        R.string.meal_product_tax_price_format,
                        this.totalTaxPriceFormat,
                    ) + if (discount > 0) "(-${discount}%)" else ""

                // 设置订单的被选中的数量
                mBinding.tvProductQuantity.text =
                    getString(R.string.meal_format_order_product_quantity, this.productQuantity)

                // 设置文本的显示价格
                mBinding.tvTotalPrice.text = this.showPriceFormat

                // 左右按钮是否可用
                mBinding.tvOrderAction.isEnabled = it.productQuantity > 0

                // Only a placed order with no products left swaps the action button for the cancel
                // button; every other case shows the action button and hides cancel.
                if (mOrderType == OrderOperateFragment.ORDER_TYPE_ORDER_PLACED) {
                    if (it.productQuantity <= 0) {
                        mBinding.tvOrderAction.isVisible = false
                        mBinding.tvOrderCancel.isVisible = true
                    } else {
                        mBinding.tvOrderAction.isVisible = true
                        mBinding.tvOrderCancel.isVisible = false
                    }
                } else {
                    mBinding.tvOrderAction.isVisible = true
                    mBinding.tvOrderCancel.isVisible = false
                }
            }
        }


        observe(
            liveData = mViewModel.orderEventLiveData
        ) {
            // Read once, because the branches below depend on the parent's class.
            val parentFragment = parentFragment

            if (parentFragment is ChooseProductFragment) {
                (parentFragment as ChooseProductFragment).orderCreated(it.orderId)
            } else if (parentFragment is HomeTakeAwayFragment) {
                // Type 0 hands off to toPayAndOrderPlaced and type 1 to toPay with the new order
                // id; other values do nothing.
                when (it.type) {
                    0 -> {
                        (parentFragment as HomeTakeAwayFragment).toPayAndOrderPlaced()
                    }
                    1 -> {
                        (parentFragment as HomeTakeAwayFragment).toPay(it.orderId)
                    }
                }
            } else if (parentFragment is HomeOrderDishesFragment) {
                // With a chosen table this behaves like ChooseProductFragment; without one it
                // follows the take-away branches.
                if (mTableId != -1L) {
                    (parentFragment as HomeOrderDishesFragment).orderCreated(it.orderId)
                } else {
                    when (it.type) {
                        0 -> {
                            (parentFragment as HomeOrderDishesFragment).toPayAndOrderPlaced()
                        }
                        1 -> {
                            (parentFragment as HomeOrderDishesFragment).toPay(it.orderId)
                        }
                    }
                }

            }
        }

        observe(liveData = mViewModel.orderDetailsAndPosSettingsStateLiveData) {
            // A successful state is acted on only for a placed order whose parent is
            // OrderPlacedFragment; a failure always shows the message.
            if (it.state) {
                if (
                    mOrderType == OrderOperateFragment.ORDER_TYPE_ORDER_PLACED &&
                    parentFragment is OrderPlacedFragment
                ) {
                    (parentFragment as OrderPlacedFragment).toPay()
                }
            } else {
                showToast(it.msg)
            }
        }

        observe(liveData = mViewModel.goPayCheckStateLiveData) {
            // State 1 opens payment as above. Any other state shows the message, and state 2 also
            // leaves the page.
            when (it.state) {
                1 -> {
                    // 会直接判断。是否可以直接进行付款操作

                    if (
                        mOrderType == OrderOperateFragment.ORDER_TYPE_ORDER_PLACED &&
                        parentFragment is OrderPlacedFragment
                    ) {
                        (parentFragment as OrderPlacedFragment).toPay()
                    }
                }

                else -> {
                    showToast(it.msg)
                    // 状态为 2 时返回上一页
                    if (it.state == 2) {
                        requireActivity().onBackPressed()
                    }
                }
            }
        }

        mBinding.tvOrderAction.setOnClickListener {
            // Example: ORDER_DISHES with mTableId -1L creates a take-away order; with table 5 it
            // creates a table order for table 5.
            when (mOrderType) {
                ORDER_TYPE_SHOPPING_CART -> {
                    mViewModel.createOrder(
                        mTableId,
                        mAttachSences,
                    )
                }

                ORDER_TYPE_ORDER_PLACED -> {
                    mViewModel.goPay(mOrderId)
                }

                ORDER_TYPE_TAKE_AWAY -> {
                    mViewModel.createTakeAwayOrder(mAttachSences)
                }

                ORDER_TYPE_ORDER_DISHES -> {
                    if (mTableId == -1L) {
                        mViewModel.createTakeAwayOrder(mAttachSences)
                    } else {
                        mViewModel.createOrder(
                            mTableId,
                            mAttachSences,
                        )
                    }

                }
            }
        }

        // 取消订单
        mBinding.tvOrderCancel.setOnClickListener {
            // Cancels the order id read from the arguments.
            mViewModel.cancelOrder(mOrderId)
        }

        // After a successful cancel the screen is left with a back press; on failure it stays and
        // shows the message.
        observe(liveData = mViewModel.orderCancelStateLiveData) {
            if (it.state) {
                requireActivity().onBackPressed()
            } else {
                showToast(it.msg)
            }
        }

        // Each emission goes through showCustomerInfoDialog, which ignores it while a dialog is
        // still added.
        observe(
            liveData = mViewModel.additionalInfoLiveData,
            observer = ::showCustomerInfoDialog
        )

        // The flows are collected with empty bodies, which keeps them running until the fragment
        // lifecycle is destroyed and its coroutine scope is cancelled. Placed orders watch changes
        // by order id, while the other three types watch the cart by table and scene.
        when (mOrderType) {
            ORDER_TYPE_ORDER_PLACED -> {
                lifecycle.coroutineScope.launch {
                    mViewModel.observableOrderModify(mOrderId).collect {
                        // 仅保持订阅，无需处理
                    }
                }
            }

            ORDER_TYPE_ORDER_DISHES,
            ORDER_TYPE_SHOPPING_CART,
            ORDER_TYPE_TAKE_AWAY,
            -> {
                lifecycle.coroutineScope.launch {
                    mViewModel.observableShoppingCartProductModify(
                        mTableId,
                        mAttachSences,
                    )
                        .collect {
                            // 仅保持订阅，无需处理
                        }
                }
            }

        }
    }
}
