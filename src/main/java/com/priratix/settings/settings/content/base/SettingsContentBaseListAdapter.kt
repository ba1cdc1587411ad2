/*
 * A list adapter that inflates every row from one shared layout and gives the same LiveData to
 * each holder when binding. observeItemEvent exposes that LiveData as read-only. Callers push
 * edited values back through modifyItemValue, which changes the row's payload in place and redraws
 * that row. When diffing, items with the same id, name and type count as the same row.
 */
package com.priratix.settings.settings.content.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.priratix.settings.R

class SettingsContentBaseListAdapter: ListAdapter<SettingsContentBaseItem, SettingsContentBaseListHolder>(
    diffCallBack
){

    /**
     * One instance is shared by all holders, so an observer can tell which row an event came from
     * only by the item it receives.
     */
    private val itemEventObservable = MutableLiveData<SettingsContentBaseItem>()

    /**
     * Finds the row by id and does nothing if no row matches. The cast assumes an int-input
     * payload and throws ClassCastException for any other payload. Because the payload object is
     * changed in place and currentList is not replaced, only notifyItemChanged causes the rebind.
     */
    fun modifyItemValue(itemId: Int, value: Int) {
        val position = currentList.indexOfFirst { it.id == itemId }
        if (position >= 0) {
            ((currentList[position].content)as SettingsItemInputInt).apply {
                this.value = value
            }
            notifyItemChanged(position)
        }
    }

    /**
     * The string version of the method above, with the same lookup. The payload must be a
     * SettingsItemInputString.
     */
    fun modifyItemValue(itemId: Int, value: String) {
        val position = currentList.indexOfFirst { it.id == itemId }
        if (position >= 0) {
            ((currentList[position].content)as SettingsItemInputString).apply {
                this.value = value
            }
            notifyItemChanged(position)
        }
    }

    override fun onBindViewHolder(holder: SettingsContentBaseListHolder, position: Int) {
        val item = getItem(position)
        holder.bindHolder(item, itemEventObservable)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingsContentBaseListHolder {
        return SettingsContentBaseListHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.commonsettings_item_settings_common, parent, false)
        )
    }

    fun observeItemEvent(): LiveData<SettingsContentBaseItem> {
        return itemEventObservable
    }

    companion object {
        /**
         * Two items count as the same row only when id, name and type all match. A renamed item is
         * therefore treated as a removal plus an insertion, not as an update.
         */
        val diffCallBack = object : DiffUtil.ItemCallback<SettingsContentBaseItem>() {
            override fun areItemsTheSame(
                oldItem: SettingsContentBaseItem,
                newItem: SettingsContentBaseItem
            ): Boolean {
                return  (oldItem.id == newItem.id && oldItem.name == newItem.name && oldItem.itemType == newItem.itemType)
            }

            override fun areContentsTheSame(
                oldItem: SettingsContentBaseItem,
                newItem: SettingsContentBaseItem
            ): Boolean {
                // Uses data-class equality over all four fields, so how payloads compare depends
                // on the payload type's own equals.
                return oldItem == newItem
            }
        }
    }
}
