/*
 * Pairs a cart product entity with an integer event code drawn from the companion constants.
 */
package com.priratix.meal.home.business.shoppingcart

import com.priratix.databaselib.order.entity.ShoppingCartProductEntity

data class ShoppingCartEvent(val event: Int, val data: ShoppingCartProductEntity) {

    /**
     * Codes run one to four; the Int field does not reject other values.
     */
    companion object {
        const val EVENT_EDIT = 1
        const val EVENT_ADD = 2
        const val EVENT_REDUCE = 3
        const val EVENT_REMOVE = 4
    }
}
