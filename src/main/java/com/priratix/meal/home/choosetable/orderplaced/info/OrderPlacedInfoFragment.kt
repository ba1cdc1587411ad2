/*
 * Shows the details of one placed order. initView reads the order id from the fragment arguments.
 * initListener then fills four text views from the view model's order-info LiveData and collects
 * the view model's order-modify flow for that id. initListener uses mOrderId, so initView must run
 * before it, or -1 is passed.
 */
package com.priratix.meal.home.choosetable.orderplaced.info

import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import com.priratix.commonlib.ext.observe
import com.priratix.meal.R
import com.priratix.meal.databinding.MealFragmentOrderPlacedInfoBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class OrderPlacedInfoFragment :
  Hilt_OrderPlacedInfoFragment<MealFragmentOrderPlacedInfoBinding>() {
  companion object {
    private const val KEY_ORDER_ID = "key_order_id"

    /**
     * The id is stored under KEY_ORDER_ID so that initView can read it back.
     */
    fun newInstance(orderId: Long) = OrderPlacedInfoFragment().apply {
      val bundle = Bundle().apply {
        putLong(KEY_ORDER_ID, orderId)
      }
      arguments = bundle
    }
  }

  /**
   * Stays -1 until initView reads the argument.
   */
  private var mOrderId: Long = -1

  private val mViewModel: OrderPlacedInfoViewModel by viewModels()
  override fun bindView(inflater: LayoutInflater): MealFragmentOrderPlacedInfoBinding =
    MealFragmentOrderPlacedInfoBinding.bind(inflater.inflate(R.layout.meal_fragment_order_placed_info, null))

  override fun initListener() {
    // Each emission rewrites all four fields.
    observe(mViewModel.orderInfoLiveData) {
      mBinding.tvOpenTime.text = it.openTime
      mBinding.tvPeopleNum.text = getString(R.string.meal_unit_table_seats_format, it.peopleNum)
      mBinding.tvRealPeopleNum.text = getString(R.string.meal_unit_table_people_format, it.peopleRealNum)
      mBinding.tvDishState.text = getString(if (it.dishState) R.string.meal_dish_state_true else R.string.meal_dish_state_false)
    }

    // The flow is collected only for its side effects, and the coroutine is cancelled when the
    // fragment's lifecycle is destroyed.
    lifecycle.coroutineScope.launch {
      mViewModel.observableOrderModify(mOrderId).collect {
        // Emitted order lists are not used here.
      }
    }
  }

  override fun initView() {
    // The exception fires only when arguments is null; a bundle without the key yields 0 from
    // getLong.
    mOrderId = arguments?.getLong(KEY_ORDER_ID) ?: throw IllegalStateException("order id must not null !!!!")
  }
}
