/*
 * Flattens sections into one adapter list by precomputing, for every adapter position, its
 * section, its index inside that section and whether it is a header or a footer. Any data-set
 * notification, and attachment to a RecyclerView, rebuilds these arrays from the abstract count
 * methods. getItemCount, getItemViewType and onBindViewHolder then only index into them, and the
 * three view types route creation and binding to the matching abstract hook.
 */
package com.priratix.commonlib.base.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Sectioned list: each section is a header (H), getItemCountForSection rows (VH) and, when
 * hasFooterInSection says so, a footer (F). Adapter positions are mapped to (section, position)
 * again whenever the data set changes.
 */
abstract class BaseGroupAdapter<H : RecyclerView.ViewHolder, VH : RecyclerView.ViewHolder, F : RecyclerView.ViewHolder> :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TYPE_SECTION_HEADER = -1
        const val TYPE_SECTION_FOOTER = -2
        const val TYPE_ITEM = -3
    }

    /**
     * Parallel arrays of length count, indexed by adapter position and replaced as a whole on each
     * rebuild.
     */
    private var sectionForPosition = IntArray(0)
    private var positionWithinSection = IntArray(0)
    private var isHeader = BooleanArray(0)
    private var isFooter = BooleanArray(0)
    private var count = 0

    init {
        // Every notify call, whatever its range, rebuilds all indices, so the abstract counts must
        // already reflect the new data when notify is called.
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = setupIndices()
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = setupIndices()
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = setupIndices()
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = setupIndices()
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = setupIndices()
        })
    }

    protected abstract fun getSectionCount(): Int
    protected abstract fun getItemCountForSection(section: Int): Int
    protected abstract fun hasFooterInSection(section: Int): Boolean
    protected abstract fun onCreateSectionHeaderViewHolder(parent: ViewGroup, viewType: Int): H
    protected abstract fun onCreateSectionFooterViewHolder(parent: ViewGroup, viewType: Int): F
    protected abstract fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): VH
    protected abstract fun onBindSectionHeaderViewHolder(holder: H, section: Int)
    protected abstract fun onBindSectionFooterViewHolder(holder: F, section: Int)
    protected abstract fun onBindItemViewHolder(holder: VH, section: Int, position: Int)

    /**
     * Example: section 0 with 2 rows and a footer, section 1 with 1 row and none, gives a total of
     * 4 + 2 = 6; position 0 is a header, 1 and 2 are rows 0 and 1, 3 is the footer, 4 is section
     * 1's header and 5 its row 0. The counts are read in both passes, so they must return the same
     * values each time.
     */
    private fun setupIndices() {
        var total = 0
        for (s in 0 until getSectionCount()) {
            total += 1 + getItemCountForSection(s) + if (hasFooterInSection(s)) 1 else 0
        }
        count = total
        sectionForPosition = IntArray(total)
        positionWithinSection = IntArray(total)
        isHeader = BooleanArray(total)
        isFooter = BooleanArray(total)
        var index = 0
        for (s in 0 until getSectionCount()) {
            mark(index++, s, 0, header = true, footer = false)
            for (i in 0 until getItemCountForSection(s)) {
                mark(index++, s, i, header = false, footer = false)
            }
            if (hasFooterInSection(s)) {
                mark(index++, s, 0, header = false, footer = true)
            }
        }
    }

    private fun mark(index: Int, section: Int, position: Int, header: Boolean, footer: Boolean) {
        sectionForPosition[index] = section
        positionWithinSection[index] = position
        isHeader[index] = header
        isFooter[index] = footer
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Before this runs, count is 0, so an adapter that is not yet attached reports no rows.
        setupIndices()
    }

    override fun getItemCount(): Int = count

    /**
     * Header is tested before footer, and rows that are neither are items; all rows of one kind
     * share a single type.
     */
    override fun getItemViewType(position: Int): Int = when {
        isHeader[position] -> TYPE_SECTION_HEADER
        isFooter[position] -> TYPE_SECTION_FOOTER
        else -> TYPE_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            TYPE_SECTION_HEADER -> onCreateSectionHeaderViewHolder(parent, viewType)
            TYPE_SECTION_FOOTER -> onCreateSectionFooterViewHolder(parent, viewType)
            else -> onCreateItemViewHolder(parent, viewType)
        }

    /**
     * The casts rely on onCreateViewHolder having built each holder from the same view type;
     * headers and footers are given only the section.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val section = sectionForPosition[position]
        when {
            isHeader[position] -> onBindSectionHeaderViewHolder(holder as H, section)
            isFooter[position] -> onBindSectionFooterViewHolder(holder as F, section)
            else -> onBindItemViewHolder(holder as VH, section, positionWithinSection[position])
        }
    }
}
