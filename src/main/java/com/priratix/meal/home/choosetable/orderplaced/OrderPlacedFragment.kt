/*
 * Shows the details of an order that has already been placed, using the order id from the
 * navigation arguments. It hosts five child fragments and passes user actions (change table, add
 * product, remind order, discount, pay) to OrderPlacedViewModel, always keyed by that id. The
 * fragment reacts to the view model's LiveData results with dialogs, toasts, navigation or leaving
 * the page. The table id, name and head count cached from tableInfoLiveData are reused later when
 * navigating to product selection. Observers are registered in initListener, and onFirstVisible
 * asks the view model to load the data.
 */
package com.priratix.meal.home.choosetable.orderplaced

import android.view.LayoutInflater
import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.priratix.commonbusiness.dialog.CommonDiscountDialog
import com.priratix.commonlib.base.dialog.CommonTipsDialog
import com.priratix.commonlib.ext.observe
import com.priratix.commonlib.ext.showToast
import com.priratix.commonlib.utils.LogUtil
import com.priratix.meal.R
import com.priratix.meal.databinding.MealFragmentOrderPlacedBinding
import com.priratix.meal.home.base.ShowDiscountInfo
import com.priratix.meal.home.business.customer.part.ChangeCustomerGroup
import com.priratix.meal.home.business.customer.part.CustomerPartFragment
import com.priratix.meal.home.business.pay.dailog.PayDialog
import com.priratix.meal.home.choosetable.chooseproduct.bar.TableInfoBarFragment
import com.priratix.meal.home.choosetable.orderplaced.dialog.ChangeTableDialog
import com.priratix.meal.home.choosetable.orderplaced.info.OrderPlacedInfoFragment
import com.priratix.meal.home.choosetable.orderplaced.list.OrderPlacedListFragment
import com.priratix.meal.home.order.operate.OrderOperateFragment

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.launch

import toast.ToastMessage
import toast.ToastShower

/**
 * 已下单，订单详情对应页面
 */
@AndroidEntryPoint
class OrderPlacedFragment : Hilt_OrderPlacedFragment<MealFragmentOrderPlacedBinding>() {

    private val args: OrderPlacedFragmentArgs by navArgs()

    /**
     * Read lazily so navArgs is only touched once the fragment has its arguments; every view model
     * call in this class uses this id.
     */
    private val mOrderId: Long by lazy { args.keyOrderId }
    /**
     * The table fields keep these placeholders until tableInfoLiveData first delivers; the
     * add-product navigation passes whatever values they hold at that moment.
     */
    private var mTableId: Long = -2
    private var mTableName: String = ""
    private var mTableRealPeopleNumber: Int = 0

    /**
     * Each dialog reference is kept so that a second request while the same dialog is still added
     * is ignored rather than stacking a duplicate.
     */
    private var mPayDialog: PayDialog? = null
    private var mDiscountDialog: CommonDiscountDialog? = null
    private var mTipsDialog: CommonTipsDialog? = null
    private var mChangeTableDialog: ChangeTableDialog? = null

    private val mViewModel: OrderPlacedViewModel by viewModels()

    /**
     * Pops only when order_placed is still the current destination, so a late callback cannot pop
     * some other page that navigation has already moved to.
     */
    private fun closePage() {
        if (findNavController().currentDestination?.id == R.id.order_placed) {
            findNavController().popBackStack()
        } else {
            LogUtil.d("not order placed")
        }
    }

    override fun bindView(inflater: LayoutInflater): MealFragmentOrderPlacedBinding {
        return MealFragmentOrderPlacedBinding.inflate(inflater)
    }

    /**
     * 更新桌台信息
     */
    private fun refreshTableData(orderTableInfo: OrderTableInfo) {
        this.mTableId = orderTableInfo.tableId
        this.mTableName = orderTableInfo.tableName
        this.mTableRealPeopleNumber = orderTableInfo.tablePeople

        // The lookup uses the class-name tag given in initView; if the bar is not attached yet,
        // the cast yields null and the rename is skipped.
        val chooseTableTitle = childFragmentManager.findFragmentByTag(
            TableInfoBarFragment::class.java.name
        ) as TableInfoBarFragment?
        chooseTableTitle?.changeTableName(orderTableInfo.tableName)
    }

    /**
     * 展示更换桌台dialog
     */
    private fun showChangeTableDialog() {
        if (mChangeTableDialog?.isAdded == true) return
        // A fresh dialog is created on each showing; the value it reports back is passed straight
        // to changeTable for this order.
        mChangeTableDialog = ChangeTableDialog.newInstance()
        mChangeTableDialog?.setOnCallBack {
            mViewModel.changeTable(mOrderId, it)
        }
        mChangeTableDialog?.show(childFragmentManager, ChangeTableDialog::class.java.name)
    }

    /**
     * 展示折扣设置弹窗
     */
    private fun showDiscountDialog(data: ShowDiscountInfo) {
        if (mDiscountDialog?.isAdded == true) return
        // The discount is entered as a percentage capped at 100; each confirmed value is sent to
        // changeDiscount.
        mDiscountDialog = CommonDiscountDialog.newInstance(
            title = data.title,
            number = data.defDiscount,
            maxNumber = 100.0,
            unit = "%",
            actionText = data.confirmText
        )
        mDiscountDialog?.setOnValueChangeListener {
            mViewModel.changeDiscount(mOrderId, it)
        }
        mDiscountDialog?.show(childFragmentManager, CommonDiscountDialog::class.java.name)
    }

    /**
     * 展示结账弹窗
     */
    private fun showPayDialog() {
        // Same duplicate guard as the other dialogs, written with an explicit null check first.
        if (mPayDialog != null) {
            if (mPayDialog?.isAdded == true) return
        }
        mPayDialog = PayDialog.newInstance(mOrderId)
        // On success with clearTable, the table is cleared and the result comes back through
        // tableClearStateLiveData. On success without clearTable, the page closes at once. A
        // failed payment leaves the page as it is.
        mPayDialog?.setOnOrderPayListener { success, clearTable ->
            LogUtil.d("payDialog dismiss: $success")
            if (success) {
                if (clearTable) {
                    mViewModel.clearTableState(mOrderId)
                } else {
                    closePage()
                }
            }
        }
        mPayDialog?.show(childFragmentManager, PayDialog::class.java.name)
    }

    /**
     * 重试清台
     */
    private fun showTableClearRetryDialog() {
        if (mTipsDialog?.isAdded == true) {
            return
        }
        mTipsDialog = CommonTipsDialog.newInstance(
            getString(R.string.meal_clear_table),
            getString(R.string.meal_clear_table_tips),
            getString(com.priratix.commonlib.R.string.commonlib_confirm)
        )
        // Confirming retries the clear. A false result reopens this dialog through the
        // tableClearStateLiveData observer, so the user can retry until the clear succeeds.
        mTipsDialog?.setActionCallback {
            mViewModel.clearTableState(mOrderId)
        }
        mTipsDialog?.show(childFragmentManager, CommonTipsDialog::class.java.name)
    }

    /**
     * Each child fragment is added with its class name as its tag, which is how refreshTableData
     * finds the table bar later. mTableName is usually still empty here and is filled in later by
     * changeTableName.
     */
    override fun initView() {
        childFragmentManager.beginTransaction()
            .replace(
                R.id.frameTableInfoBar,
                TableInfoBarFragment.newInstance(mTableName, 1),
                TableInfoBarFragment::class.java.name
            )
            .replace(
                R.id.frameCustomer,
                CustomerPartFragment.newInstance(orderId = mOrderId, scenes = 0),
                CustomerPartFragment::class.java.name
            )
            .replace(
                R.id.frameInfo,
                OrderPlacedInfoFragment.newInstance(mOrderId),
                OrderPlacedInfoFragment::class.java.name
            )
            .replace(
                R.id.frameAction,
                OrderOperateFragment.newInstance(-2, mOrderId, 2, 0),
                OrderOperateFragment::class.java.name
            )
            .replace(
                R.id.frameList,
                OrderPlacedListFragment.newInstance(mOrderId, inDialog = false),
                OrderPlacedListFragment::class.java.name
            )
            .commit()
    }

    /**
     * 结账
     */
    fun toPay() {
        showPayDialog()
    }

    /**
     * 更改会员组
     */
    fun changeCustomerGroup(newCustomer: ChangeCustomerGroup) {
        mViewModel.changeCustomerGroup(mOrderId, newCustomer)
    }

    /**
     * 换台
     */
    fun changeTable() {
        mViewModel.changeTableCheck(mOrderId)
    }

    /**
     * 添加商品
     */
    fun clickAddProduct() {
        mViewModel.addProductCheck(mOrderId)
    }

    /**
     * 催单
     */
    fun clickReminderOrder() {
        mViewModel.reminderOrder(mOrderId)
    }

    override fun initListener() {
        // loadState drives the shared loading indicator for every view model request.
        observe(mViewModel.loadState) {
            changeLoadingState(it)
        }
        observe(mViewModel.tableInfoLiveData) {
            refreshTableData(it)
        }
        observe(mViewModel.reminderOrderLiveData) {
            // State 1 is success, and reminderState picks either the success or the cancel text
            // and layout. State 2 leaves the page before showing the message. Any other state only
            // shows the message.
            when (it.state) {
                1 -> {
                    val toastMessage = ToastMessage()
                    val toastView = if (it.reminderState) {
                        toastMessage.text = getString(R.string.meal_reminder_success)
                        layoutInflater.inflate(R.layout.meal_toast_order_reminder_success, null)
                    } else {
                        toastMessage.text = getString(R.string.meal_reminder_cancel)
                        layoutInflater.inflate(R.layout.meal_toast_order_reminder_cancel, null)
                    }

                    toastMessage.view = toastView
                    ToastShower.show(toastMessage)
                }
                2 -> {
                    requireActivity().onBackPressed()
                    showToast(it.msg)
                }
                else -> {
                    showToast(it.msg)
                }
            }
        }
        observe(mViewModel.tableClearStateLiveData) {
            if (it) {
                closePage()
                return@observe
            }
            showTableClearRetryDialog()
        }
        observe(mViewModel.addProductStateListData) {
            when (it.state) {
                1 -> {
                    // The cached table id, name and real head count are forwarded to the product
                    // screen. If table info has not arrived yet, they are still -2, empty and 0.
                    findNavController().navigate(
                        OrderPlacedFragmentDirections.actionOrderPlacedToChooseProduct(
                            mTableId,
                            mTableName,
                            true,
                            mTableRealPeopleNumber
                        )
                    )

                }
                // Same handling as for reminders: state 2 backs out of the page and then shows the
                // server message.
                2 -> {
                    requireActivity().onBackPressed()
                    showToast(it.msg)
                }
                else -> {
                    showToast(it.msg)
                }
            }
        }
        observe(mViewModel.changeTableStateListData) {
            when (it.state) {
                // The change-table dialog opens only after changeTableCheck reports state 1.
                1 -> showChangeTableDialog()
                2 -> {
                    requireActivity().onBackPressed()
                    showToast(it.msg)
                }
                else -> {
                    showToast(it.msg)
                }
            }
        }
        observe(mViewModel.orderDiscountLiveData) {
            // For example, with enableDiscount true and discount 15 the label reads the discount
            // string followed by "-(15%)". With a discount of 0 it shows the plain string. With
            // enableDiscount false the button is hidden.
            mBinding.tvDiscount.visibility = if (it.enableDiscount) View.VISIBLE else View.GONE
            mBinding.tvDiscount.text = if (it.enableDiscount && it.discount > 0) {
                getString(R.string.meal_discount)+"-("+it.discount+"%)"
            } else {
                getString(R.string.meal_discount)
            }
        }
        observe(mViewModel.showDiscountLiveData) {
            showDiscountDialog(it)
        }

        mBinding.apply {
            tvChangeTable.setOnClickListener {
                changeTable()
            }
            tvAddProduct.setOnClickListener {
                clickAddProduct()
            }
            tvReminderOrder.setOnClickListener {
                clickReminderOrder()
            }
            tvDiscount.setOnClickListener {
                // The button does not open the dialog directly. It loads the current discount, and
                // the result reaches showDiscountDialog through showDiscountLiveData.
                mViewModel.loadCurrentDiscount(mOrderId)
            }
        }
        // Keep the order-modify flow collected while the lifecycle is active
        lifecycle.coroutineScope.launch {
            // The empty collector is there only to keep the flow running. It is tied to the
            // fragment's lifecycle rather than the view lifecycle, so it lasts until the fragment
            // itself is destroyed.
            mViewModel.observableOrderModify(mOrderId).collect{}
        }
    }

    override fun onFirstVisible() {
        // Starts the data load for the order; the results arrive through the observers registered
        // in initListener.
        mViewModel.initData(mOrderId)
    }

    override fun onDestroyView() {
        // Clears the loading indicator before the view is torn down so it does not stay visible
        // after this page is gone.
        changeLoadingState(false)
        super.onDestroyView()
    }
}
