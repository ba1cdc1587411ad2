/*
 * Hosts the table-choosing screen, with a tab fragment and a list fragment placed in two child
 * containers. A tapped table goes through choosedTable, which either opens the clear-table or
 * head-count dialog or navigates straight on. Dialog confirmations call ChooseTableViewModel, and
 * its LiveData results, handled in initListener, reopen the dialog on failure or navigate on
 * success. The public changeTableState and searchTable calls reach the list fragment by its
 * class-name tag, so the tags set in initView must match those lookups.
 */
package com.priratix.meal.home.choosetable.choosetable

import android.view.LayoutInflater

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import com.priratix.commonbusiness.dialog.CommonDiscountDialog
import com.priratix.commonlib.base.dialog.CommonTipsDialog
import com.priratix.commonlib.ext.observe
import com.priratix.commonlib.ext.showToast
import com.priratix.databaselib.store.entity.DiningTableEntity
import com.priratix.meal.R
import com.priratix.meal.databinding.MealFragmentChooseTableBinding
import com.priratix.meal.home.choosetable.choosetable.list.ChooseTableListFragment
import com.priratix.meal.home.choosetable.choosetable.tab.ChooseTableTabFragment

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ChooseTableFragment : Hilt_ChooseTableFragment<MealFragmentChooseTableBinding>() {

    /**
     * Fragment-scoped view model whose LiveData results are handled in initListener.
     */
    private val mViewModel by viewModels<ChooseTableViewModel>()
    /**
     * Kept so a retry request arriving while this dialog is still added is ignored rather than
     * stacking a second dialog.
     */
    private var mTipsDialog: CommonTipsDialog? = null
    /**
     * Kept for the same isAdded guard as mTipsDialog, applied to the head-count dialog.
     */
    private var mCommonDiscountDialog: CommonDiscountDialog? = null

    override fun bindView(inflater: LayoutInflater): MealFragmentChooseTableBinding {
        return MealFragmentChooseTableBinding.inflate(inflater)
    }

    override fun initView() {
        // Both children are tagged with their class names, and every later list-fragment lookup
        // depends on that exact tag.
        childFragmentManager.beginTransaction().apply {
            replace(
                R.id.frameTitle,
                ChooseTableTabFragment(),
                ChooseTableTabFragment::class.java.name
            )
            replace(
                R.id.frameList,
                ChooseTableListFragment.newInstance(4),
                ChooseTableListFragment::class.java.name
            )
        }.commit()
    }

    private fun jumpOrderPlaced(orderId: Long) {
        ChooseTableFragmentDirections.actionChooseTableToOrderPlaced(orderId).apply {
            findNavController().navigate(this)
        }
    }

    /**
     * appendProduct is false when starting a fresh or just-opened table and true when resuming an
     * order that already has a shopping cart.
     */
    private fun jumpShoppingCart(
        tableId: Long,
        tableName: String,
        appendProduct: Boolean,
        peopleNumber: Int
    ) {
        ChooseTableFragmentDirections.actionChooseTableToChooseProduct(
            keyTableId = tableId,
            keyTableName = tableName,
            keyAppendProduct = appendProduct,
            keyPeopleNumber = peopleNumber
        ).apply {
            findNavController().navigate(this)
        }
    }

    private fun showTableClearRetryDialog(table: DiningTableEntity) {
        if (mTipsDialog?.isAdded == true) {
            return
        }
        mTipsDialog = CommonTipsDialog.newInstance(
            title = getString(R.string.meal_clear_table),
            tips = getString(R.string.meal_clear_table_tips),
            actionText = getString(com.priratix.commonlib.R.string.commonlib_confirm)
        )
        mTipsDialog?.setActionCallback {
            // This dialog is closing: a failure that comes back before its removal shows a new one.
            mTipsDialog = null
            // The result comes back on tableClearStateLiveData: success moves on to the head-count
            // dialog, and failure reopens this one.
            mViewModel.clearTableState(table)
        }
        mTipsDialog?.show(childFragmentManager, CommonTipsDialog::class.java.name)
    }

    private fun showTableInputRealPeople(table: DiningTableEntity, defNumber: Int) {
        if (mCommonDiscountDialog?.isAdded == true) {
            return
        }
        // Reuses the numeric discount dialog as a head-count picker: whole numbers only, capped at
        // 99, and prefilled with defNumber, which is either the table's default count or the last
        // rejected entry.
        mCommonDiscountDialog = CommonDiscountDialog.newInstance(
            title = getString(R.string.meal_table_real_people_number, table.name),
            number = defNumber.toDouble(),
            maxNumber = 99.toDouble(),
            unit = getString(R.string.meal_people),
            hasDecimals = false,
        )
        mCommonDiscountDialog?.setOnValueChangeListener {
            // The Double from the dialog is truncated to Int, and the outcome arrives on
            // tableCustomerNumberStateLiveData.
            mViewModel.setCustomerNumber(table, it.toInt())
        }
        mCommonDiscountDialog?.show(childFragmentManager, CommonDiscountDialog::class.java.name)
    }

    fun changeTableState(state: Int) {
        // The as? cast yields null when no fragment carries the tag, and the state change is then
        // dropped.
        val listFragment = childFragmentManager.findFragmentByTag(
            ChooseTableListFragment::class.java.name
        ) as? ChooseTableListFragment

        listFragment?.changeTableState(state)
    }

    /**
     * Routes by useState. 4 (wait clear) asks to clear the table first, 0 (idle) asks for the real
     * head count, 1 (opened) goes to product selection with peopleRealNum, and 2, 3 or any other
     * value above 1 opens the placed order. Negative states do nothing.
     */
    fun choosedTable(table: DiningTableEntity) {
        if (table.useState == 4) {
            showTableClearRetryDialog(table)
        } else if (table.useState == 0) {
            showTableInputRealPeople(table, table.peopleNum)
        } else if (table.useState == 1) {
            jumpShoppingCart(table.id, table.name, false, table.peopleRealNum)
        } else if (table.useState > 1) {
            jumpOrderPlaced(table.orderId)
        }
    }

    fun searchTable(keyword: String) {
        // Uses the same tag lookup as changeTableState, so a missing list fragment drops the
        // search.
        val listFragment = childFragmentManager.findFragmentByTag(
            ChooseTableListFragment::class.java.name
        ) as? ChooseTableListFragment

        listFragment?.searchTable(keyword)
    }

    override fun initListener() {
        observe(mViewModel.defaultOrderIdLiveData) {
            // Appends to the cart only when tableId is not -2 and shoppingCartId is not -1;
            // otherwise the entry's order opens instead.
            if (it.tableId != -2L && it.shoppingCartId != -1L) {
                jumpShoppingCart(it.tableId, it.tableName, true, it.peopleNumber)
            } else {
                jumpOrderPlaced(it.orderId)
            }
            // Cleared so a later initListener call finds no arguments and does not trigger the
            // same navigation again.
            arguments = null
        }
        observe(mViewModel.tableClearStateLiveData) {
            // On a successful clear, the list row is refreshed and the table proceeds straight to
            // the head-count dialog with its default count.
            if (it.state) {
                val listFragment = childFragmentManager.findFragmentByTag(
                    ChooseTableListFragment::class.java.name
                ) as? ChooseTableListFragment

                listFragment?.refreshTableState(it.table)
                showTableInputRealPeople(it.table, it.table.peopleNum)
            } else {
                // Failure reopens the confirm dialog for a retry and shows the returned message as
                // a toast.
                showTableClearRetryDialog(it.table)
                showToast(it.msg)
            }
        }
        observe(mViewModel.tableCustomerNumberStateLiveData) {
            if (it.state) {
                jumpShoppingCart(it.table.id, it.table.name, false, it.customerNumber)
            } else {
                // Failure reopens the head-count dialog prefilled with the rejected number.
                showTableInputRealPeople(it.table, it.customerNumber)
                showToast(it.msg)
            }
        }
        // Launch arguments, if any, go to the view model, and the defaultOrderIdLiveData observer
        // clears them after navigating.
        arguments?.let {
            mViewModel.findArguments(it)
        }
    }
}
