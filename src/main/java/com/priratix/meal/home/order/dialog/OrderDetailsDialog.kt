/*
 * Shows the details of one placed order in a titled dialog. newInstance stores the local and
 * online order ids in the arguments bundle. initialize reads them back and places an
 * OrderPlacedListFragment built from them in the frameLayout container. The title and action text
 * come from string resources.
 */
package com.priratix.meal.home.order.dialog

import android.os.Bundle
import android.view.LayoutInflater
import com.priratix.commonlib.R as commonlibR
import com.priratix.commonlib.base.dialog.BaseTitleDialogFragment
import com.priratix.meal.R
import com.priratix.meal.databinding.MealDialogOrderDetailsBinding
import com.priratix.meal.home.choosetable.orderplaced.list.OrderPlacedListFragment

/**
 * Width and height weights of 0.8 are handed to the base dialog.
 */
class OrderDetailsDialog : BaseTitleDialogFragment<MealDialogOrderDetailsBinding>(
    widthWeight = 0.8f,
    heightWeight = 0.8f
) {

    companion object {
        private const val KEY_ORDER_ID = "key_order_id"
        private const val KEY_ORDER_ID_ONLINE = "key_order_id_online"

        fun newInstance(orderId: Long, onlineOrderId: Long) =
            OrderDetailsDialog().apply {
                val args = Bundle()
                args.putLong(KEY_ORDER_ID, orderId)
                args.putLong(KEY_ORDER_ID_ONLINE, onlineOrderId)
                arguments = args
            }
    }

    override fun bindView(inflater: LayoutInflater): MealDialogOrderDetailsBinding =
        MealDialogOrderDetailsBinding.inflate(inflater)

    override fun setEventAfterInit() {
    }

    override fun initialize() {
        // Bundle.getLong returns 0 for an absent key, so the exception is thrown only when no
        // arguments bundle is set.
        val orderId = arguments?.getLong(KEY_ORDER_ID) ?: throw IllegalStateException("order id must not null !!!!")
        val onlineOrderId = arguments?.getLong(KEY_ORDER_ID_ONLINE) ?: -1L

        // Using replace with the class-name tag keeps a single list fragment in the container if
        // initialize runs again.
        childFragmentManager.beginTransaction()
            .replace(
                R.id.frameLayout,
                OrderPlacedListFragment.newInstance(
                    orderId, onlineOrderId,
                    true
                ),
                OrderPlacedListFragment::class.java.name
            )
            .commit()
    }

    override fun setTitle(): String = getString(R.string.meal_order_details)

    override fun setActionText(): String = getString(commonlibR.string.commonlib_confirm)

}
