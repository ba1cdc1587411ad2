/*
 * Renders one row per label, each filling a flexbox with one view per tag, and records taps in
 * chooseTagList, where each ChooseTag pairs a labelId with the tag ids picked under it. Binding
 * reads that list to color each tag, and a click edits the list, sets isModify and rebinds the
 * row. getProductTagChooseState hands the same list and the flag to the dialog.
 */
package com.priratix.meal.home.business.product.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.priratix.commonlib.R as CommonlibR
import com.priratix.commonlib.utils.CommonUtils
import com.priratix.databaselib.data.ChooseTag
import com.priratix.databaselib.data.LabelData
import com.priratix.databaselib.data.TagData
import com.priratix.meal.R
import com.priratix.meal.home.business.product.list.ProductTagChooseState

class ProductTagAdapter(private val labelList: List<LabelData>, private val chooseTagList: MutableList<ChooseTag>) :
    RecyclerView.Adapter<ProductTagHolder>() {

    /**
     * Set by any tag click, even one that undoes an earlier click, and never cleared.
     */
    private var isModify: Boolean = false

    /**
     * Gives the tag name and a space, then "+" and the formatted price only when price is above
     * zero, so a free tag shows its name followed by a trailing space.
     */
    private fun formatPrice(tagData: TagData): String {
        return tagData.tagName + " " +
                (if (tagData.price > 0) "+" + CommonUtils.showPrice(
                    price = tagData.price,
                    moneyName = tagData.moneyName,
                    moneyHead = tagData.moneyHead,
                    digit = tagData.moneyDecimals
                ) else "")
    }

    override fun onBindViewHolder(holder: ProductTagHolder, position: Int) {
        val data = labelList[position]
        holder.tvLabel.text = data.labeName
        // The holder may be reused from another label, so old tag views are cleared before this
        // label's tags are added.
        holder.flexLayout.removeAllViews()
        data.tagList.forEach { tag ->
            val view =
                LayoutInflater.from(holder.flexLayout.context).inflate(R.layout.meal_item_tag, holder.flexLayout, false)
                    .apply {
                        findViewById<TextView>(R.id.tvTag).apply {
                            text = formatPrice(tag)

                            val chooseTag = chooseTagList.firstOrNull { it.labelId == data.labelId }
                            val isChoose = chooseTag?.tagIdList?.contains(tag.tagId) == true

                            setTextColor(
                                context.resources.getColor(
                                    if (isChoose) CommonlibR.color.commonlib_color_sub_tab_item_text_t else CommonlibR.color.commonlib_color_sub_tab_item_text_f
                                )
                            )

                            setBackgroundResource(
                                if (isChoose) R.drawable.meal_shape_sub_tab_bg_t else R.drawable.meal_shape_choose_table_room_bg_f
                            )

                            setOnClickListener {
                                val labelId = data.labelId
                                val tagId = tag.tagId
                                // Worked cases: on a single-choice label holding [5], clicking 7
                                // clears the list and adds 7, giving [7]; clicking 7 again empties
                                // the list, so the label's entry is dropped; on a multiple-choice
                                // label holding [5], clicking 7 gives [5, 7].
                                chooseTagList.firstOrNull { it.labelId == labelId }?.let { ct ->
                                    // The tag id lists are built as mutable lists here and by Gson.
                                    val tagIdList = ct.tagIdList as MutableList<Long>
                                    if (tagIdList.contains(tagId)) {
                                        tagIdList.remove(tagId)
                                        if (tagIdList.isEmpty()) {
                                            chooseTagList.remove(ct)
                                        }
                                    } else {
                                        if (!data.isMultiple) {
                                            tagIdList.clear()
                                        }
                                        tagIdList.add(tagId)
                                    }
                                } ?: run {
                                    val arrayListOf = mutableListOf(tagId)
                                    chooseTagList.add(ChooseTag(labelId, arrayListOf))
                                }
                                isModify = true
                                // position was captured at bind time; rebinding redraws the row's
                                // colors from the updated list.
                                notifyItemChanged(position)
                            }
                        }
                    }
            holder.flexLayout.addView(view)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductTagHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.meal_item_product_tag, parent, false)
        return ProductTagHolder(view)
    }

    override fun getItemCount(): Int {
        return labelList.size
    }

    /**
     * Returns the live list, not a copy, so later clicks still change what the caller holds.
     */
    fun getProductTagChooseState(): ProductTagChooseState {
        return ProductTagChooseState(isModify, chooseTagList)
    }
}
