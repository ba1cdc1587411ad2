/*
 * Binds one voucher tile: it loads the image and shows an xN count badge and a delete button only
 * when the count is positive. Events go to the adapter's shared SingleLiveEvent with code 0 for a
 * tile tap and code 1 for a delete tap.
 */
package com.priratix.meal.home.business.pay.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.priratix.commonlib.base.livedata.SingleLiveEvent
import com.priratix.commonlib.ext.glideLoad
import com.priratix.meal.R
import com.priratix.meal.home.business.pay.ui.PaperData
import com.priratix.meal.home.business.pay.ui.PaperEvent

class PayPaperHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val rlRoot = view.findViewById<RelativeLayout>(R.id.root)
    private val ivIamge = view.findViewById<ImageView>(R.id.iv)
    private val tvNumber = view.findViewById<TextView>(R.id.tv_number)
    private val tvDelete = view.findViewById<TextView>(R.id.tv_del)

    fun bindHolder(
        data: PaperData,
        position: Int,
        itemEventObservable: SingleLiveEvent<PaperEvent>
    ) {
        ivIamge.glideLoad(data.url)
        tvNumber.text = "x${data.number}"
        // A count of 0 hides both the badge and the delete button, while a count of 3 shows "x3"
        // together with delete.
        tvNumber.visibility = if (data.number > 0)View.VISIBLE else View.GONE
        tvDelete.visibility = if (data.number > 0)View.VISIBLE else View.GONE
        // The listeners capture the position and item from this bind, so events report the
        // position as of the latest bind.
        tvDelete.setOnClickListener { onDeleteClick(itemEventObservable,position,data) }
        rlRoot.setOnClickListener { onRootClick(itemEventObservable,position,data) }
    }

    private fun onRootClick(itemEventObservable: SingleLiveEvent<PaperEvent>,position: Int,data: PaperData){ itemEventObservable.postValue(PaperEvent(0,position,data)) }
    private fun onDeleteClick(itemEventObservable: SingleLiveEvent<PaperEvent>,position: Int,data: PaperData) {
        itemEventObservable.postValue(
            PaperEvent(
                1,
                position,
                data
            )
        )
    }
}
