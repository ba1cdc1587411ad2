/*
 * Shows the customer attached to either a table's shopping cart or an existing order, and lets the
 * user pick, edit or clear that customer. newInstance stores the table id, order id, people count
 * and scene in the arguments, and initView reads them back. initListener then redraws the customer
 * row from the view model's LiveData, caches the money unit and passes group changes to the parent
 * fragment. It also starts collecting the table or order modification flow. Clicks open a dialog
 * chosen by scene, and every result, including a clear, goes to changeCustomer with the current
 * ids.
 */
package com.priratix.meal.home.business.customer.part

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import com.priratix.commonlib.R
import com.priratix.commonlib.ext.observe
import com.priratix.databaselib.data.CustomerData
import com.priratix.meal.R as MealR
import com.priratix.meal.databinding.MealFragmentCustomerPartBinding
import com.priratix.meal.home.base.BaseChooseProductFragment
import com.priratix.meal.home.business.customer.dialog.CustomerChooseDialog
import com.priratix.meal.home.business.customer.dialog.CustomerDeliveryInfoDialog
import com.priratix.meal.home.choosetable.orderplaced.OrderPlacedFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CustomerPartFragment :
    Hilt_CustomerPartFragment<MealFragmentCustomerPartBinding>() {
    private val mViewModel by viewModels<CustomerPartViewModel>()

    private var mCustomerChooseDialog: CustomerChooseDialog? = null

    private var mCustomerDeliveryInfoDialog: CustomerDeliveryInfoDialog? = null

    /**
     * Scene value: 1 opens the delivery info dialog, any other value opens the choose dialog, and
     * the value is also passed to each changeCustomer call.
     */
    private var mAttachSences = 0

    private var mCustomerData: CustomerData? = null

    /**
     * -2L means no table. Any other value makes the table flow win over the order flow, even when
     * an order id is also set.
     */
    private var mTableId = -2L

    private var mOrderId = -1L

    private var mMoneyUnit = ""

    private var mTablePeopleNumber = 0

    override fun bindView(inflater: LayoutInflater): MealFragmentCustomerPartBinding {
        return MealFragmentCustomerPartBinding.inflate(inflater)
    }

    override fun initView() {
        mAttachSences = arguments?.getInt(KEY_ATTACH_SCENES) ?: 0
        mTableId = arguments?.getLong(KEY_TABLE_ID) ?: -2L
        mOrderId = arguments?.getLong(KEY_ORDER_ID) ?: -1L
        mTablePeopleNumber = arguments?.getInt(KEY_TABLE_PEOPLE_NUMBER) ?: 0
        // Throws IllegalStateException when both sentinels remain, for example newInstance(scenes
        // = 0) with no ids.
        check((mTableId != -2L) || mOrderId != -1L) { " tableId or orderId not be none !" }

    }

    override fun initListener() {
        observe(mViewModel.customerInfoLiveData) {
            mCustomerData = it
            // The row prefers receiverName and falls back to name. With name "A" and receiverName
            // null it shows "A"; with both empty it shows the placeholder and hides the remove
            // button.
            if (it.name.isNotEmpty() || !it.receiverName.isNullOrEmpty()) {
                mBinding.ivCustomerRemove.visibility = View.VISIBLE
                mBinding.tvCustomerName.text = if (it.receiverName.isNullOrEmpty()) it.name else it.receiverName
                mBinding.ivCustomerIcon.setImageResource(MealR.drawable.meal_ic_customer)
                mBinding.tvCustomerName.setTextColor(resources.getColor(R.color.commonlib_color_text_0))
            } else {
                mBinding.ivCustomerRemove.visibility = View.GONE
                mBinding.tvCustomerName.text =
                    getString(MealR.string.meal_choose_customer)
                mBinding.ivCustomerIcon.setImageResource(MealR.drawable.meal_ic_add_customer)
                mBinding.tvCustomerName.setTextColor(resources.getColor(R.color.commonlib_color_subordinate))
            }
        }
        observe(mViewModel.moneyUnitLiveData) {
            mMoneyUnit = it
        }
        // Only the two known parent types receive the new group; any other parent ignores it.
        observe(mViewModel.changeCustomerGroupLiveData) {
            val parent = parentFragment
            when (parent) {
                is BaseChooseProductFragment -> parent.changeCustomerGroup(it)
                is OrderPlacedFragment -> parent.changeCustomerGroup(it)
                else -> {}
            }
        }

        // Collected values are discarded. The coroutine runs in the lifecycle scope, so it is
        // cancelled when the fragment's lifecycle is destroyed.
        lifecycle.coroutineScope.launch {
            if (mTableId != -2L) {
                mViewModel.observableShoppingCartCustomerModify(mTableId, mAttachSences).collect {
                }
            } else {
                mViewModel.observableOrderCustomerModify(mOrderId).collect { }
            }

        }

        mBinding.clChooseCustomer.setOnClickListener {
            // 操作客户
            if (mAttachSences == 1) {
                showCustomerInfoDialog()
            } else {
                showCustomerChooseDialog()
            }
        }
        // Passing null as the customer clears the selection for the current table or order.
        mBinding.ivCustomerRemove.setOnClickListener {
            //清除选择的客户信息
            mViewModel.changeCustomer(mTableId, mOrderId, mTablePeopleNumber, null, mAttachSences)
        }
    }

    /**
     * Also writes the id into the arguments, so initView reads the new table after the fragment is
     * recreated.
     */
    fun changeTable(tableId: Long, tableName: String) {
        mTableId = tableId
        arguments?.putLong(KEY_TABLE_ID, tableId)
    }

    fun reloadCustomer() {
    }

    private fun showCustomerChooseDialog() {
        // The isAdded guard stops a second dialog from stacking on one that is already showing.
        if (mCustomerChooseDialog?.isAdded == true) return
        mCustomerChooseDialog = CustomerChooseDialog.newInstance()
        mCustomerChooseDialog?.setOnChoosedListener {
            mCustomerChooseDialog?.dismiss()
            // Copies the contact fields into the receiver fields so the chosen customer carries
            // delivery details, which the customer row then prefers for display.
            it.receiverName = it.name
            it.receiverAddress = it.address
            it.receiverPhone = it.phone

            mViewModel.changeCustomer(mTableId, mOrderId, mTablePeopleNumber, it, mAttachSences)
        }
        mCustomerChooseDialog?.show(childFragmentManager, CustomerChooseDialog::class.java.name)
    }

    private fun showCustomerInfoDialog() {
        if (mCustomerDeliveryInfoDialog?.isAdded == true) return
        // Seeded with the cached unit and customer; either may still hold its initial value if the
        // LiveData has not emitted yet.
        mCustomerDeliveryInfoDialog = CustomerDeliveryInfoDialog.newInstance(mMoneyUnit, mCustomerData)
        mCustomerDeliveryInfoDialog?.setOnCustomerInfoCallBack {
            mViewModel.changeCustomer(mTableId, mOrderId, mTablePeopleNumber, it, mAttachSences)
        }
        mCustomerDeliveryInfoDialog?.show(
            childFragmentManager,
            CustomerDeliveryInfoDialog::class.java.name
        )
    }

    companion object {
        private const val KEY_TABLE_ID = "key_table_id"
        private const val KEY_ORDER_ID = "key_order_id"
        private const val KEY_TABLE_PEOPLE_NUMBER = "key_table_people_number"
        private const val KEY_ATTACH_SCENES = "key_attach_scenes"

        /**
         * The defaults equal the sentinels that initView checks, so the caller must supply at
         * least one id.
         */
        fun newInstance(
            tableId: Long = -2L,
            orderId: Long = -1L,
            scenes: Int,
            tablePeopleNumber: Int = 0
        ): CustomerPartFragment {
            val fragment = CustomerPartFragment()
            val args = Bundle()
            args.putLong(KEY_TABLE_ID, tableId)
            args.putLong(KEY_ORDER_ID, orderId)
            args.putInt(KEY_TABLE_PEOPLE_NUMBER, tablePeopleNumber)
            args.putInt(KEY_ATTACH_SCENES, scenes)
            fragment.arguments = args
            return fragment
        }
    }
}
