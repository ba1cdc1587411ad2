/*
 * Renders a bar showing the current table name and, depending on construction arguments, a search
 * field, a change-table button or a plain label. newInstance packs the table name, order state and
 * change-table flag into the fragment arguments, and initView reads them back to set visibility.
 * Clicks and search submissions are not handled here; each listener checks the parent fragment's
 * type and forwards to it, so an action does nothing when the parent is some other type.
 * changeTableName rewrites the stored name so that a later initView shows the updated table.
 */
package com.priratix.meal.home.choosetable.chooseproduct.bar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.inputmethod.EditorInfo
import android.widget.TextView.OnEditorActionListener
import com.priratix.commonlib.base.view.BaseFragment
import com.priratix.meal.R
import com.priratix.meal.databinding.MealFragmentTableInfoBarBinding
import com.priratix.meal.home.base.BaseChooseProductFragment
import com.priratix.meal.home.choosetable.orderplaced.OrderPlacedFragment
import com.priratix.meal.home.choosetable.orderplaced.dialog.ChangeTableDialog

class TableInfoBarFragment : BaseFragment<MealFragmentTableInfoBarBinding>() {
    /**
     * Kept so that showChangeTableDialog can skip opening a second dialog while this one is still
     * added.
     */
    private var mChangeTableDialog: ChangeTableDialog? = null

    //allow showing the change table dialog
    private var mAllowChangeTable = false

    companion object {
        //order state to init views
        const val ORDER_STATE_CHOOSE_PRODUCT = 0
        /**
         * In this file only ORDER_STATE_CHOOSE_PRODUCT is compared, so this value and
         * ORDER_STATE_TAKE_AWAY both just hide the search field.
         */
        const val ORDER_STATE_ORDER_PLACED = 1
        const val ORDER_STATE_TAKE_AWAY = 2

        private const val KEY_ORDER_STATE = "key_order_state"
        private const val KEY_TABLE_NAME = "key_table_name"
        private const val KEY_ALLOW_CHANGE_TABLE = "key_allow_change_table"

        /**
         * allowChangeTable defaults to false, which shows the plain table label instead of the
         * clickable table button.
         */
        fun newInstance(
            tableName: String,
            orderState: Int,
            allowChangeTable:Boolean = false
        ): TableInfoBarFragment {
            val fragment = TableInfoBarFragment()
            val bundle = Bundle().apply {
                putInt(KEY_ORDER_STATE, orderState)
                putString(KEY_TABLE_NAME, tableName)
                putBoolean(KEY_ALLOW_CHANGE_TABLE, allowChangeTable)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun bindView(inflater: LayoutInflater): MealFragmentTableInfoBarBinding {
        return MealFragmentTableInfoBarBinding.inflate(inflater, null, false)
    }

    override fun initView() {
        // Bundle.getInt returns 0 for a missing key, so this throws only when there are no
        // arguments at all; a bundle without the key behaves as ORDER_STATE_CHOOSE_PRODUCT.
        val orderState = this.arguments?.getInt(KEY_ORDER_STATE)
            ?: throw IllegalStateException("order state not null !!!")
        // Falls back to an empty name, which also gets the table icon rather than the takeaway
        // one.
        val tableName = this.arguments?.getString(KEY_TABLE_NAME) ?: ""
        mAllowChangeTable = this.arguments?.getBoolean(KEY_ALLOW_CHANGE_TABLE)
            ?: false
        setTableName(tableName)
        mBinding.apply {
            //show tableTextView if not allow change table
            tvTableName.visibility = if (mAllowChangeTable) GONE else VISIBLE
            //show button table if allow change table
            tvTableButton.visibility = if (mAllowChangeTable) VISIBLE else GONE

            //show search if state is choosing product
            etSearch.visibility = if (orderState == ORDER_STATE_CHOOSE_PRODUCT) VISIBLE else GONE
            // Clears focus so the search field does not start out focused when the bar appears.
            etSearch.clearFocus()

            //hidden for now
            tvPressTableOrder.visibility = GONE
            tvKitchenList.visibility = GONE
            tvKitchenListSingle.visibility = GONE
        }
    }

    private fun setTableName(tableName: String) {
        mBinding.apply {
            tvTableName.text = tableName
            tvTableButton.text = tableName
            // The icon is chosen by comparing the name with the localized takeaway string, e.g. a
            // name equal to R.string.meal_takeaway gets the takeaway icon, and "A3" gets the table
            // icon; the drawable is placed at the start only.
            tvTableButton.setCompoundDrawablesWithIntrinsicBounds(
                if (tableName == getString(R.string.meal_takeaway))
                    resources.getDrawable(R.drawable.meal_ic_icon_takeaway)
                else
                    resources.getDrawable(R.drawable.meal_ic_icon_table), null, null, null
            )
        }
    }

    private fun showChangeTableDialog() {
        // Returns early if the earlier dialog is still attached, so repeated taps do not stack
        // dialogs.
        if (mChangeTableDialog != null && mChangeTableDialog!!.isAdded) return

        mChangeTableDialog = ChangeTableDialog.newInstance(mAllowChangeTable)
        // The selected order state and table name reach the parent only when it is a
        // BaseChooseProductFragment; otherwise the choice is dropped.
        mChangeTableDialog?.setOnCallBack { orderState, tableName ->
            val parentFragment = parentFragment
            when (parentFragment) {
                is BaseChooseProductFragment -> {
                    parentFragment.changeTable(orderState, tableName)
                }
            }
        }
        // Shown through the child fragment manager, with the class name as its tag.
        mChangeTableDialog?.show(
            childFragmentManager,
            ChangeTableDialog::class.java.name
        )
    }

    /**
     * Updating the arguments as well as the views means a later initView restores this name
     * instead of the one passed to newInstance.
     */
    fun changeTableName(tableName: String) {
        //update default table name
        this.arguments?.putString(KEY_TABLE_NAME, tableName)
        //set table name to view
        setTableName(tableName)
    }

    override fun initListener() {
        mBinding.apply {
            // Clear goes only to a BaseChooseProductFragment parent, while change table, add
            // product and reminder below go only to an OrderPlacedFragment parent.
            tvClear.setOnClickListener {
                val parentFragment = parentFragment
                when (parentFragment) {
                    is BaseChooseProductFragment -> parentFragment.clickClear()
                }
            }

            tvChangeTable.setOnClickListener {
                val parentFragment = parentFragment
                when (parentFragment) {
                    is OrderPlacedFragment ->  parentFragment.changeTable()
                }
            }

            tvAddProduct.setOnClickListener {
                val parentFragment = parentFragment
                when (parentFragment) {
                    is OrderPlacedFragment -> parentFragment.clickAddProduct()
                }
            }

            tvReminderOrder.setOnClickListener {
                val parentFragment = parentFragment
                when (parentFragment) {
                    is OrderPlacedFragment ->  parentFragment.clickReminderOrder()
                }
            }

            tvPressTableOrder.setOnClickListener {

            }

            tvKitchenList.setOnClickListener {

            }

            tvKitchenListSingle.setOnClickListener {

            }

            // This button is visible only when changing tables is allowed, so the dialog can open
            // only in that mode.
            tvTableButton.setOnClickListener(
                fun(_: View) {
                    showChangeTableDialog()
                }
            )

            etSearch.setOnEditorActionListener(
                OnEditorActionListener { v, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        val key = v.text.toString()

                        val parentFragment = parentFragment
                        when (parentFragment) {
                            is BaseChooseProductFragment ->
                                parentFragment.searchProduct(key)
                        }
                        return@OnEditorActionListener true
                    }
                    false
                }
            )
        }
    }
}
