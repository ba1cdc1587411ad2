/*
 * Builds the navigation action from this screen to product selection, carrying a table id, a table
 * name, an append-product flag and a people count. The companion factory is the way to get one,
 * because the private constructor means the outer class can't be created.
 */
package com.priratix.meal.home.choosetable.orderplaced

import android.os.Bundle
import androidx.navigation.NavDirections
import com.priratix.meal.R

class OrderPlacedFragmentDirections private constructor() {
    data class ActionOrderPlacedToChooseProduct(
        val keyTableId: Long,
        val keyTableName: String,
        val keyAppendProduct: Boolean,
        val keyPeopleNumber: Int
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_order_placed_to_choose_product

        /**
         * Builds a new Bundle on each read, and its four key strings must match the ones the
         * destination reads.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("key_table_id", this.keyTableId)
                result.putString("key_table_name", this.keyTableName)
                result.putBoolean("key_append_product", this.keyAppendProduct)
                result.putInt("key_people_number", this.keyPeopleNumber)
                return result
            }
    }

    companion object {
        fun actionOrderPlacedToChooseProduct(
            keyTableId: Long,
            keyTableName: String,
            keyAppendProduct: Boolean,
            keyPeopleNumber: Int
        ): NavDirections {
            return OrderPlacedFragmentDirections.ActionOrderPlacedToChooseProduct(
                keyTableId,
                keyTableName,
                keyAppendProduct,
                keyPeopleNumber
            )
        }
    }
}
