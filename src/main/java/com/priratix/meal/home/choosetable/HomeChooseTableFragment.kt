/*
 * Hosts the choose-table flow inside the activity's navHost. On view setup it inflates its own
 * navigation graph into that host's controller, passes a nested argument bundle as the graph's
 * start arguments, and then clears its own arguments. createBundle packs an order's ids, table
 * name and people number under one private key so initView can pull them out as a single bundle.
 * Back presses pop the nested graph until choose_table is the current destination; there the
 * method returns false.
 */
package com.priratix.meal.home.choosetable

import android.os.Bundle
import android.view.LayoutInflater
import androidx.navigation.Navigation
import com.priratix.meal.R
import com.priratix.meal.databinding.MealFragmentHomeChooseTableBinding
import com.priratix.meal.home.order.list.OrderToOrderPlaced
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HomeChooseTableFragment : Hilt_HomeChooseTableFragment<MealFragmentHomeChooseTableBinding>() {

    companion object {
        const val KEY_TABLE_ID = "key_table_id"
        const val KEY_TABLE_NAME = "key_table_name"
        const val KEY_SHOPPING_CART_ID = "key_shopping_cart_id"
        const val KEY_ORDER_ID = "key_order_id"

        const val KEY_TABLE_REAL_NUMBER = "key_table_real_number"

        /**
         * Private nested key: createBundle writes the order data under it and initView reads it
         * back as one bundle.
         */
        private const val KEY_BUNDLE_ID = "key_bundle_id"

        /**
         * 創建Bundle
         */
        fun createBundle(data: OrderToOrderPlaced) =
            Bundle().apply {
                putBundle(KEY_BUNDLE_ID, Bundle().apply {
                    putLong(KEY_ORDER_ID, data.orderId)

                    putLong(KEY_TABLE_ID, data.tableId)
                    putString(KEY_TABLE_NAME, data.tableName)

                    putLong(KEY_SHOPPING_CART_ID, data.shoppingCartId)

                    putInt(KEY_TABLE_REAL_NUMBER, data.peopleNumber)
                })
            }

        fun newInstance() = HomeChooseTableFragment()
    }

    override fun bindView(inflater: LayoutInflater) =
        MealFragmentHomeChooseTableBinding.inflate(inflater)

    override fun initView() {
        requireActivity().run {
            val navController = Navigation.findNavController(this, R.id.navHost)
            val navGraph = navController.navInflater.inflate(R.xml.meal_navigation_choose_table)
            // With no arguments, or none under KEY_BUNDLE_ID, the safe call yields null and the
            // graph starts without start arguments.
            navController.setGraph(navGraph, arguments?.getBundle(KEY_BUNDLE_ID))
        }
        // After this, a second initView on the same instance would set the graph with null start
        // arguments instead of reusing the order data.
        arguments = null
    }

    override fun initListener() {}

    /**
     * Returns popBackStack's result on any destination other than choose_table, and false on
     * choose_table or when there is no current destination.
     */
    override fun onInterceptBackPressed(): Boolean =
        requireActivity().run {
            val navController = Navigation.findNavController(this, R.id.navHost)
            navController.currentDestination?.id?.run {
                if (this != R.id.choose_table) {
                    navController.popBackStack()
                } else {
                    false
                }
            } ?: false
        }
}
