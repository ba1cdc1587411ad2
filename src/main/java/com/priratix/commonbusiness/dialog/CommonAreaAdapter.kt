/*
 * Shows a fixed list of AreaData rows and reports which row was tapped. Each bound row gets a
 * click listener that posts that row's item to a LiveData, which callers read through
 * observerItemEvent as a read-only stream.
 */
package com.priratix.commonbusiness.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.priratix.commonbusiness.R
import com.priratix.commonbusiness.data.AreaData

class CommonAreaAdapter(private val mDatas: List<AreaData>) :
    RecyclerView.Adapter<CommonAreaHolder>() {
    //观察 item 事件
    private val itemEventObservable = MutableLiveData<AreaData>()
    override fun onBindViewHolder(holder: CommonAreaHolder, position: Int) {
        holder.bindHolde(mDatas[position])
        // The listener is set again on every bind, replacing the one left from the holder's
        // previous item.
        holder.itemView.setOnClickListener {
            itemEventObservable.postValue(mDatas[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonAreaHolder {
        val inflater = LayoutInflater.from(parent.context)
        //创建view
        val view = inflater.inflate(R.layout.commonbusiness_item_area, parent, false)
        //创建viewHolder
        val viewHolder = CommonAreaHolder(view)
        return viewHolder
    }

    override fun getItemCount(): Int = mDatas.size
    fun observerItemEvent(): LiveData<AreaData> = itemEventObservable

}
