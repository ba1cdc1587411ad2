/*
 * Asks for a return reason and a count of dishes to return, then passes both to a callback when
 * the user confirms. initialize reads the maximum from the arguments and starts the count at that
 * maximum. The reduce and add buttons clamp the count, and refreshReturnNumber keeps the count
 * text and the button states in step with it.
 */
package com.priratix.meal.home.choosetable.orderplaced.dialog

import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.priratix.commonlib.base.dialog.BaseTitleDialogFragment
import com.priratix.meal.R
import com.priratix.meal.databinding.MealDialogReturnDishesBinding

class ReturnDishesDialog :
	BaseTitleDialogFragment<MealDialogReturnDishesBinding>(widthWeight = 0.5f) {

	private var mCallBack: ((String, Int) -> Unit)? = null
	private var mMaxNumber: Int = 1
	private var mReturnNumber: Int = 1

	override fun bindView(inflater: LayoutInflater): MealDialogReturnDishesBinding =
		MealDialogReturnDishesBinding.inflate(inflater)

	/**
	 * Example: with a maximum of 3 and a count of 3, reduce is enabled and add is disabled.
	 */
	private fun refreshReturnNumber() {
		mBinding.tvProductQuantity.text = "$mReturnNumber"
		mBinding.ivReduce.isEnabled = mReturnNumber > 1
		mBinding.ivAdd.isEnabled = mReturnNumber < mMaxNumber
	}

	override fun initialize() {
		mMaxNumber = arguments?.getInt(KEY_MAX_NUMBER) ?: 1
		mReturnNumber = mMaxNumber
		// With a maximum of 1 or less, the counter is hidden and the count stays at the maximum. A
		// maximum of 0 therefore reports 0.
		mBinding.tvReturnDishesNumberTitle.isVisible = mMaxNumber > 1
		mBinding.ivReduce.isVisible = mMaxNumber > 1
		mBinding.tvProductQuantity.isVisible = mMaxNumber > 1
		mBinding.ivAdd.isVisible = mMaxNumber > 1
		refreshReturnNumber()
	}

	override fun setEventAfterInit() {
		mBinding.ivReduce.setOnClickListener {
			// The count never drops below 1, even when a click reaches a disabled button.
			mReturnNumber = maxOf(mReturnNumber - 1, 1)
			refreshReturnNumber()
		}
		mBinding.ivAdd.setOnClickListener {
			mReturnNumber = minOf(mReturnNumber + 1, mMaxNumber)
			refreshReturnNumber()
		}
	}

	override fun setTitle(): String = getString(R.string.meal_reason_for_return_dishes)

	override fun setActionText(): String = getString(R.string.meal_confirm_for_return_dishes)

	override fun onActionClick() {
		// The reason is passed as typed and may be empty.
		val reason = mBinding.etReturnDishesReason.text.toString()
		// The callback runs before the base action handling.
		mCallBack?.invoke(reason, mReturnNumber)
		super.onActionClick()
	}

	fun setOnReasonCallBack(callBack: (reason: String, number: Int) -> Unit) {
		mCallBack = callBack
	}

	companion object {
		private const val KEY_MAX_NUMBER = "key_max_number"
		fun newInstance(maxNumber: Int): ReturnDishesDialog {
			val dialog = ReturnDishesDialog()
			val args = Bundle()
			args.putInt(KEY_MAX_NUMBER, maxNumber)
			dialog.arguments = args
			return dialog
		}
	}
}
