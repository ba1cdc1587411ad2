/*
 * Builds the navigation action from choose product to order placed. The factory wraps the order id
 * in a NavDirections whose actionId picks the action and whose arguments carry the id under
 * key_order_id, the same string as HomeChooseTableFragment.KEY_ORDER_ID.
 */
package com.priratix.meal.home.choosetable.chooseproduct

import android.os.Bundle
import androidx.navigation.NavDirections
import com.priratix.meal.R

class ChooseProductFragmentDirections private constructor() {
  data class ActionChooseProductToOrderPlaced(
    val keyOrderId: Long
  ) : NavDirections {
    override val actionId: Int = R.id.action_choose_product_to_order_placed

    /**
     * The getter builds a new Bundle on each access.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putLong("key_order_id", this.keyOrderId)
        return result
      }
  }

  companion object {
    fun actionChooseProductToOrderPlaced(keyOrderId: Long): NavDirections =
        ActionChooseProductToOrderPlaced(keyOrderId)
  }
}
