/*
 * Binds the header row of one placed-order batch, showing the order time as yyyy-MM-dd HH:mm and
 * wiring three buttons. Each tap posts an OrderPlacedSectionEvent that carries a distinct code and
 * the whole OrderPlacedListData. This lets the observer of the shared SingleLiveEvent act on every
 * product in the batch, not just a single row.
 */
package com.priratix.meal.home.choosetable.orderplaced.list

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.priratix.commonlib.base.livedata.SingleLiveEvent
import com.priratix.commonlib.ext.formatDate
import com.priratix.meal.R

class OrderPlaceListTitleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val tvOrderDate: TextView = itemView.findViewById(R.id.tvOrderDate)

    private val tvPressTableOrder: TextView = itemView.findViewById(R.id.tvPressTableOrder)
    private val tvKitchenList: TextView = itemView.findViewById(R.id.tvKitchenList)
    private val tvKitchenListSingle: TextView = itemView.findViewById(R.id.tvKitchenListSingle)

    fun bindHolder(
        data: OrderPlacedListData,
        sectionEventObservable: SingleLiveEvent<OrderPlacedSectionEvent>
    ) {
        itemView.run {
            // orderDate is a Long, and formatDate renders it with minute precision.
            tvOrderDate.text = data.orderDate.formatDate("yyyy-MM-dd HH:mm")

            // Listeners are replaced on each bind so a recycled header posts its current batch.
            tvPressTableOrder.setOnClickListener {
                postPressEvent(sectionEventObservable, data, it)
            }

            tvKitchenList.setOnClickListener {
                postBatchEvent(sectionEventObservable, data, it)
            }

            tvKitchenListSingle.setOnClickListener {
                postSingleEvent(sectionEventObservable, data, it)
            }
        }
    }

    /**
     * These helpers differ only in the event code they post; the view argument is not read.
     */
    companion object {
        private fun postPressEvent(sectionEventObservable: SingleLiveEvent<OrderPlacedSectionEvent>, data: OrderPlacedListData, view: View) {
            sectionEventObservable.postValue(
                OrderPlacedSectionEvent(
                    OrderPlacedSectionEvent.EVENT_SECTION_PRESS,
                    data
                )
            )
        }

        private fun postBatchEvent(sectionEventObservable: SingleLiveEvent<OrderPlacedSectionEvent>, data: OrderPlacedListData, view: View) {
            sectionEventObservable.postValue(
                OrderPlacedSectionEvent(
                    OrderPlacedSectionEvent.EVENT_SECTION_BATCH,
                    data
                )
            )
        }

        private fun postSingleEvent(sectionEventObservable: SingleLiveEvent<OrderPlacedSectionEvent>, data: OrderPlacedListData, view: View) {
            sectionEventObservable.postValue(
                OrderPlacedSectionEvent(
                    OrderPlacedSectionEvent.EVENT_SECTION_SINGLE,
                    data
                )
            )
        }
    }
}
