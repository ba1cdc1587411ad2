/*
 * Form dialog that reads a customer's email, phone, name and sex and, on the confirm action,
 * builds a CustomerData from them and hands it to a registered callback. setOnCustomerAddCallBack
 * must be called before confirming, or the entered data is dropped.
 */
package com.priratix.meal.home.business.customer.dialog

import android.view.LayoutInflater
import com.priratix.commonlib.base.dialog.BaseTitleDialogFragment
import com.priratix.databaselib.data.CustomerData
import com.priratix.meal.R
import com.priratix.meal.databinding.MealDialogCustomerAddBinding

class CustomerAddDialog : BaseTitleDialogFragment<MealDialogCustomerAddBinding>(widthWeight = 0.5f, heightWeight = 0f) {

    companion object {
        fun newInstance(): CustomerAddDialog {
            return CustomerAddDialog()
        }
    }

    /**
     * Receiver of the built customer; while it is null, confirming does nothing.
     */
    private var mBlock: ((CustomerData) -> Unit)? = null

    override fun bindView(inflater: LayoutInflater): MealDialogCustomerAddBinding {
        return MealDialogCustomerAddBinding.inflate(inflater)
    }

    override fun setTitle(): String {
        return getString(R.string.meal_add_customer)
    }

    override fun setActionText(): String {
        return getString(com.priratix.commonlib.R.string.commonlib_confirm)
    }

    override fun initialize() {

    }

    override fun setEventAfterInit() {

    }

    /**
     * Text is read as typed, with no trimming or validation, so blank fields arrive as empty
     * strings.
     */
    override fun onActionClick() {
        val email = mBinding.cetEmail.text.toString()
        val phone = mBinding.cetPhone.text.toString()
        val name = mBinding.cetName.text.toString()
        // With no button checked the group reports -1, which, like any other id, falls through to
        // "Unknown".
        val sex = when (mBinding.rgSex.checkedRadioButtonId) {
            R.id.rbMale -> "Male"
            R.id.rbFemale -> "Female"
            else -> "Unknown"
        }
        mBlock?.invoke(
            CustomerData.createCustomer(email = email, name = name, phone = phone, gender = sex)
        )
    }

    fun setOnCustomerAddCallBack(block: ((CustomerData) -> Unit)?) {
        mBlock = block
    }

}
