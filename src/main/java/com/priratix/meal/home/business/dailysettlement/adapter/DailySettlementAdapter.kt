/*
 * Shows settlement details as a sectioned list with one section per DailySettlementDetail. Each
 * section has a header showing the detail's title and one row per entry in its items, and no
 * footers. Data comes in only through submitList, which replaces the backing list and redraws
 * everything. The count overrides and both bind methods all index into that same list.
 */
package com.priratix.meal.home.business.dailysettlement.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.priratix.commonlib.base.adapter.BaseGroupAdapter
import com.priratix.commonlib.base.adapter.BaseNoneFootHolder
import com.priratix.meal.R
import com.priratix.meal.home.business.dailysettlement.DailySettlementDetail
import com.priratix.meal.home.business.dailysettlement.DailySettlementDetailItem

class DailySettlementAdapter : BaseGroupAdapter<DailySettlementHeaderHolder,DailySettlementItemHolder,BaseNoneFootHolder>() {

    /**
     * Backing list in section order; an index here is a section number, and each entry's items are
     * that section's rows.
     */
    private var mDatas = ArrayList<DailySettlementDetail>()

    override fun getSectionCount(): Int {
        return mDatas.size
    }

    override fun getItemCountForSection(section: Int): Int {
        return mDatas[section].items.size
    }

    /**
     * Returns false for every section; the footer holder below is a bare View and its bind method
     * does nothing.
     */
    override fun hasFooterInSection(section: Int): Boolean {
        return false
    }

    override fun onCreateSectionHeaderViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DailySettlementHeaderHolder {
        return DailySettlementHeaderHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.meal_item_daily_settlement_detail_header,
                parent,
                false
            )
        )
    }

    override fun onBindSectionHeaderViewHolder(holder: DailySettlementHeaderHolder, section: Int) {
        holder.bindHolder(mDatas[section])
    }

    override fun onCreateSectionFooterViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseNoneFootHolder {
        return BaseNoneFootHolder(
            View(parent.context)
        )
    }

    override fun onBindSectionFooterViewHolder(holder: BaseNoneFootHolder, section: Int) {
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): DailySettlementItemHolder {
        return DailySettlementItemHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.meal_item_daily_settlement_detail_item,
                parent,
                false
            )
        )
    }

    override fun onBindItemViewHolder(holder: DailySettlementItemHolder, section: Int, position: Int) {
        holder.bindHolder(mDatas[section].items[position])
        holder.itemView.setOnClickListener {
        }
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * show until it is submitted again. The full notifyDataSetChanged is used because no diff is
     * computed.
     */
    fun submitList(list: List<DailySettlementDetail>){
        mDatas.clear()
        mDatas.addAll(list)
        notifyDataSetChanged()
    }
}
