/*
 * Common surface for placed-order list adapters: item and section-header event streams, plus
 * replacement of the whole data set.
 */
package com.priratix.meal.home.choosetable.orderplaced.list

import androidx.lifecycle.LiveData

interface IOrderPlacedListAdapter {

    fun observeItemEvent(): LiveData<OrderPlacedItemEvent>
    fun observeSectionEvent(): LiveData<OrderPlacedSectionEvent>

    fun submitData(data: List<OrderPlacedListData>)

}
