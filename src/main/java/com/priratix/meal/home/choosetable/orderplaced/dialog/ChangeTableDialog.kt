/*
 * Shows a dialog that hosts a table-picking list fragment, passes search text from the IME search
 * action to that list, and reports the picked table to whichever callbacks are set before closing.
 * The list fragment is registered and looked up under its class name, so that tag must stay the
 * same in both places. Picking through the entity overload fires both callbacks. Picking through
 * the id/name overload fires only the id/name callback.
 */
package com.priratix.meal.home.choosetable.orderplaced.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.priratix.commonlib.base.dialog.BaseDialogFragment
import com.priratix.databaselib.store.entity.DiningTableEntity
import com.priratix.meal.R
import com.priratix.meal.databinding.MealDialogChangeTableBinding
import com.priratix.meal.home.choosetable.choosetable.list.ChooseTableListFragment

class ChangeTableDialog :
	BaseDialogFragment<MealDialogChangeTableBinding>(Gravity.END, 0.65f, 1f) {
	private var mTableCallBack: ((DiningTableEntity) -> Unit)? = null
	private var mTableIdNameCallBack: ((Long, String) -> Unit)? = null

	/**
	 * The two overloads differ only by function type, so a caller's lambda may need explicit
	 * parameter types for the compiler to pick one.
	 */
	fun setOnCallBack(callBack: ((DiningTableEntity) -> Unit)?) {
		mTableCallBack = callBack
	}

	fun setOnCallBack(callBack: ((Long, String) -> Unit)?) {
		mTableIdNameCallBack = callBack
	}

	override fun bindView(inflater: LayoutInflater): MealDialogChangeTableBinding =
		MealDialogChangeTableBinding.inflate(inflater)

	override fun getDialogAnimation(): Int = R.style.meal_anim_dialog_right

	override fun initialize() {
		// When arguments or the flag are missing, takeaway stays hidden.
		val isShowTakeaway = arguments?.getBoolean(KEY_SHOW_TAKEAWAY) ?: false
		// Replace removes any fragment already in the container, so running this again leaves a
		// single list.
		childFragmentManager.beginTransaction()
			.replace(
				R.id.frameTableList,
				ChooseTableListFragment.newInstance(
					3,
					true,
					isShowTakeaway,
				),
				ChooseTableListFragment::class.java.name
			).commit()
	}

	override fun setEventAfterInit() {
		mBinding.etSearch.setOnEditorActionListener(::handleEditorAction)
	}

	/**
	 * Returns true only for the search action, which consumes it. Other actions return false and
	 * keep their default handling. If the list fragment is not found, the search does nothing.
	 */
	private fun handleEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
		return when (actionId) {
			EditorInfo.IME_ACTION_SEARCH -> {
				val key = v.text.toString()
				val fragment = childFragmentManager.findFragmentByTag(ChooseTableListFragment::class.java.name)
				(fragment as ChooseTableListFragment?)?.searchTable(key)
				true
			}

			else -> false
		}
	}

	/**
	 * Fires the entity callback, then hands off to the id/name overload, so both callbacks run and
	 * the dialog is dismissed once.
	 */
	fun choosedTable(table: DiningTableEntity) {
		mTableCallBack?.invoke(table)
		choosedTable(table.id, table.name)
	}

	fun choosedTable(tableId: Long, tableName: String) {
		mTableIdNameCallBack?.invoke(tableId, tableName)
		dismiss()
	}

	companion object {
		private const val KEY_SHOW_TAKEAWAY = "key_show_takeaway"
		fun newInstance(showTakeAway: Boolean = false): ChangeTableDialog {
			val newInstance = ChangeTableDialog()
			val args = Bundle()
			args.putBoolean(KEY_SHOW_TAKEAWAY, showTakeAway)
			newInstance.arguments = args
			return newInstance
		}
	}
}
