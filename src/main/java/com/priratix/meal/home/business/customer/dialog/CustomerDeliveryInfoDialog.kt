/*
 * Edits delivery details for an order's customer (receiver name, phone, address, memo, fare,
 * delivery person) and passes the edited CustomerData to a callback on confirm. newInstance stores
 * the money unit and an optional customer in the arguments, and initialize turns these into
 * mCustomerData and shows them through fillCustomerInfo. The customer and operator choosers write
 * their results into mCustomerData and refresh the views. onActionClick reads the edit fields back
 * into mCustomerData, invokes mBlock and then calls the base action.
 */
package com.priratix.meal.home.business.customer.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.priratix.commonlib.base.dialog.BaseTitleDialogFragment
import com.priratix.databaselib.data.CustomerData
import com.priratix.meal.R
import com.priratix.meal.databinding.MealDialogCustomerDeliveryInfoBinding
import com.priratix.meal.home.business.operator.dialog.OperatorChooseDialog

class CustomerDeliveryInfoDialog :
    BaseTitleDialogFragment<MealDialogCustomerDeliveryInfoBinding>(widthWeight = 0.7f, heightWeight = 0.7f) {

    companion object {
        private const val KEY_MONEY_UNIT = "key_money_unit"
        private const val KEY_CUSTOMER = "key_customer"

        /**
         * 移除送貨人
         */
        @JvmStatic
        private fun onDeliveryRemoveClick(
            dialog: CustomerDeliveryInfoDialog,
            view: View
        ) {
            // A shipperId of 0 marks "no delivery person"; fillCustomerInfo then shows the
            // placeholder text and hides the remove icon.
            dialog.mCustomerData?.shipperId = 0L
            dialog.mCustomerData?.shipperName = null

            dialog.fillCustomerInfo()
        }

        /**
         * 顧客選擇
         */
        @JvmStatic
        private fun onCustomerChooseClick(
            dialog: CustomerDeliveryInfoDialog,
            view: View
        ) {
            dialog.showCustomerChooseDialog()
        }

        /**
         * 送貨人選擇
         */
        @JvmStatic
        private fun onOperatorChooseClick(
            dialog: CustomerDeliveryInfoDialog,
            view: View
        ) {
            dialog.showOperatorChooseDialog()
        }

        /**
         * The customer is stored only when non-null; without it, initialize falls back to
         * CustomerData.createCustomer().
         */
        fun newInstance(moneyUnit: String, customerData: CustomerData? = null): CustomerDeliveryInfoDialog {
            val fragment = CustomerDeliveryInfoDialog()
            val args = Bundle()
            args.putString(KEY_MONEY_UNIT, moneyUnit)
            customerData?.apply {
                args.putSerializable(KEY_CUSTOMER, customerData)
            }

            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Working instance, set in initialize from copy() of the argument or a new customer; every
     * handler reaches it through ?. so nothing changes before initialize.
     */
    private var mCustomerData: CustomerData? = null
    private var mCustomerChooseDialog: CustomerChooseDialog? = null
    private var mOperatorChooseDialog: OperatorChooseDialog? = null

    /**
     * Set by setOnCustomerInfoCallBack and invoked only from onActionClick.
     */
    private var mBlock: ((CustomerData) -> Unit)? = null

    override fun bindView(inflater: LayoutInflater) =
        MealDialogCustomerDeliveryInfoBinding.inflate(inflater)

    override fun setTitle(): String = getString(R.string.meal_customer_info)

    override fun setActionText(): String = getString(com.priratix.commonlib.R.string.commonlib_confirm)

    /**
     * Writes data into the views only and never reads them back, so text typed but not yet
     * confirmed is replaced whenever this runs after a removal or customer choice.
     */
    private fun fillCustomerInfo() {
        mBinding.etCustomer.setText(mCustomerData?.receiverName)
        mBinding.etPhone.setText(mCustomerData?.receiverPhone)
        mBinding.etAddress.setText(mCustomerData?.receiverAddress)
        mBinding.etRemark.setText(mCustomerData?.orderMemo.orEmpty())
        // A fare of 0.0 is shown as "0" rather than "0.0"; any other value uses Double's text
        // form, e.g. 12.5 gives "12.5".
        mBinding.etFare.setText((if (mCustomerData?.fare == 0.0) 0 else mCustomerData?.fare).toString())

        mBinding.tvDeliveryPerson.text = if (mCustomerData?.shipperId == 0L)
            getString(R.string.meal_delivery_person)
        else
            mCustomerData?.shipperName

        mBinding.ivDeliveryRemove.visibility =
            if (mCustomerData?.shipperId == 0L) View.GONE else View.VISIBLE
    }

    private fun showCustomerChooseDialog() {
        // Skips opening a second chooser while one is already added, e.g. on a double tap.
        if (mCustomerChooseDialog?.isAdded == true) return

        mCustomerChooseDialog = CustomerChooseDialog.newInstance().also {
            it.setOnChoosedListener { result ->
                mCustomerChooseDialog?.dismiss()

                // Copies the chosen customer's account fields, then also overwrites the receiver
                // fields with that customer's name, phone and address.
                mCustomerData?.id = result.id
                mCustomerData?.name = result.name
                mCustomerData?.email = result.email
                mCustomerData?.phone = result.phone
                mCustomerData?.address = result.address
                mCustomerData?.balance = result.balance
                mCustomerData?.memo = result.memo

                mCustomerData?.receiverName = result.name
                mCustomerData?.receiverPhone = result.phone
                mCustomerData?.receiverAddress = result.address

                fillCustomerInfo()
            }
        }
        mCustomerChooseDialog?.show(childFragmentManager, CustomerChooseDialog::class.java.name)
    }

    private fun showOperatorChooseDialog() {
        if (mOperatorChooseDialog?.isAdded == true) return

        mOperatorChooseDialog = OperatorChooseDialog.newInstance().also {
            it.setOnChoosedListener { result ->
                mOperatorChooseDialog?.dismiss()

                // The operator's cellphone becomes the shown shipper name. Only the delivery views
                // are refreshed, so the edit fields keep their typed text.
                mCustomerData?.shipperId = result.userId
                mCustomerData?.shipperName = result.cellphone

                mBinding.tvDeliveryPerson.text = if (mCustomerData?.shipperId == 0L)
                    getString(R.string.meal_delivery_person)
                else
                    mCustomerData?.shipperName

                mBinding.ivDeliveryRemove.visibility =
                    if (mCustomerData?.shipperId == 0L) View.GONE else View.VISIBLE
            }
        }
        mOperatorChooseDialog?.show(childFragmentManager, OperatorChooseDialog::class.java.name)
    }

    override fun initialize() {
        // A missing unit shows as empty text.
        val unit = arguments?.getString(KEY_MONEY_UNIT).orEmpty()
        mBinding.tvMoneyUnit.text = unit

        val customer =
            arguments?.getSerializable(KEY_CUSTOMER) as CustomerData?

        mCustomerData = customer?.copy() ?: CustomerData.createCustomer()
        fillCustomerInfo()
    }

    override fun setEventAfterInit() {
        // Each click goes through a companion handler that receives this dialog and the clicked
        // view.
        mBinding.ivDeliveryRemove.setOnClickListener {
            onDeliveryRemoveClick(this@CustomerDeliveryInfoDialog, it)
        }

        mBinding.tvChooseCustomer.setOnClickListener {
            onCustomerChooseClick(this@CustomerDeliveryInfoDialog, it)
        }

        mBinding.llChooseDeliveryPerson.setOnClickListener {
            onOperatorChooseClick(this@CustomerDeliveryInfoDialog, it)
        }
    }

    override fun onActionClick() {
        mCustomerData?.apply {
            receiverName = mBinding.etCustomer.text.toString()
            receiverPhone = mBinding.etPhone.text.toString()
            receiverAddress = mBinding.etAddress.text.toString()
            orderMemo = mBinding.etRemark.text.toString()
            // Blank or unparsable input becomes 0.0, e.g. "abc" gives 0.0 and " 8.5 " gives 8.5
            // after trim.
            fare = try {
                mBinding.etFare.text.toString().trim().toDouble()
            } catch (e: Exception) {
                0.0
            }
        }

        mCustomerData?.also {
            // The callback runs before the base action handling.
            mBlock?.invoke(it)
        }


        super.onActionClick()
    }

    /**
     * Passing null clears the callback, so confirming then changes only mCustomerData.
     */
    fun setOnCustomerInfoCallBack(listener: ((CustomerData) -> Unit)?) {
        mBlock = listener
    }
}
