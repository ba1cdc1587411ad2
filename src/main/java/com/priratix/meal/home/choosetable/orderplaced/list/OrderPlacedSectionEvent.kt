/*
 * Pairs a header action code (1 to 3: press, batch, single) with the whole order batch.
 */
package com.priratix.meal.home.choosetable.orderplaced.list

data class OrderPlacedSectionEvent(val event : Int,val data:OrderPlacedListData){
    companion object{
        const val EVENT_SECTION_PRESS = 1
        const val EVENT_SECTION_BATCH = 2
        const val EVENT_SECTION_SINGLE = 3
    }
}
