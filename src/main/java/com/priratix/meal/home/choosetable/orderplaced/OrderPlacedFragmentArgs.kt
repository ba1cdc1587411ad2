/*
 * Holds the one required navigation argument, an order id, and converts it to and from a Bundle or
 * a SavedStateHandle under the key "key_order_id". toBundle pairs with fromBundle, and
 * toSavedStateHandle pairs with fromSavedStateHandle, so the writer and the reader must use the
 * same key string. Both readers throw IllegalArgumentException when the key is absent, because the
 * argument has no default value.
 */
package com.priratix.meal.home.choosetable.orderplaced

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class OrderPlacedFragmentArgs(
    val keyOrderId: Long
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("key_order_id", this.keyOrderId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("key_order_id", this.keyOrderId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OrderPlacedFragmentArgs {
            // Points the bundle at this class's class loader before any value is read from it.
            bundle.setClassLoader(OrderPlacedFragmentArgs::class.java.classLoader)
            val hasKey: Boolean
            if (bundle.containsKey("key_order_id")) {
                hasKey = true
            } else {
                hasKey = false
            }

            val args: OrderPlacedFragmentArgs
            if (hasKey) {
                // The containsKey check above is needed because getLong returns 0 for a missing
                // key, so a missing id would pass silently as order 0.
                args = OrderPlacedFragmentArgs(bundle.getLong("key_order_id"))
            } else {
                throw IllegalArgumentException("Required argument \"key_order_id\" is missing and does not have an android:defaultValue")
            }

            return args
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): OrderPlacedFragmentArgs {
            val hasKey: Boolean
            if (savedStateHandle.contains("key_order_id")) {
                hasKey = true
            } else {
                hasKey = false
            }

            val args: OrderPlacedFragmentArgs
            if (hasKey) {
                // A key that is present but mapped to null still fails below, because keyOrderId
                // is a non-null Long.
                val orderId = savedStateHandle.get<Long>("key_order_id")
                if (orderId == null) {
                    throw IllegalArgumentException("Argument \"key_order_id\" of type long does not support null values")
                }

                args = OrderPlacedFragmentArgs(orderId)
            } else {
                throw IllegalArgumentException("Required argument \"key_order_id\" is missing and does not have an android:defaultValue")
            }

            return args
        }
    }
}
