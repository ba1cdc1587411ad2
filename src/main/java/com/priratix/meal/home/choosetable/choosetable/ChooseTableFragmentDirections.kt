/*
 * Builds the navigation requests that leave the choose-table screen. Each nested data class pairs
 * an action id with a Bundle whose string keys and value types must match what the destination
 * reads. Callers use the companion functions, which return the general NavDirections type, and the
 * private constructor stops the outer class from being instantiated.
 */
package com.priratix.meal.home.choosetable.choosetable

import android.os.Bundle
import androidx.navigation.NavDirections
import com.priratix.meal.R

class ChooseTableFragmentDirections private constructor() {

  data class ActionChooseTableToChooseProduct(
    val keyTableId: Long,
    val keyTableName: String,
    val keyAppendProduct: Boolean,
    val keyPeopleNumber: Int
  ) : NavDirections {
    override val actionId: Int = R.id.action_choose_table_to_choose_product

    /**
     * A new Bundle is built on every read, so changing a returned bundle does not affect the
     * action or later reads.
     */
    override val arguments: Bundle
      get() {
        val bundle = Bundle()
        bundle.putLong("key_table_id", keyTableId)
        bundle.putString("key_table_name", keyTableName)
        bundle.putBoolean("key_append_product", keyAppendProduct)
        bundle.putInt("key_people_number", keyPeopleNumber)
        return bundle
      }
  }

  data class ActionChooseTableToOrderPlaced(
    val keyOrderId: Long
  ) : NavDirections {
    override val actionId: Int = R.id.action_choose_table_to_order_placed

    override val arguments: Bundle
      get() {
        val bundle = Bundle()
        bundle.putLong("key_order_id", keyOrderId)
        return bundle
      }
  }

  companion object {
    public fun actionChooseTableToChooseProduct(
      keyTableId: Long,
      keyTableName: String,
      keyAppendProduct: Boolean,
      keyPeopleNumber: Int
    ): NavDirections = ActionChooseTableToChooseProduct(keyTableId, keyTableName, keyAppendProduct,
        keyPeopleNumber)

    public fun actionChooseTableToOrderPlaced(keyOrderId: Long): NavDirections =
        ActionChooseTableToOrderPlaced(keyOrderId)
  }
}
