/*
 * Shows settings menu entries in a RecyclerView, keeps one row highlighted and reports row clicks
 * through LiveData. Submitted lists are diffed with the callback below, and each row's name is
 * bound into a holder. A click on a row that is not already chosen moves the highlight to that row
 * and posts its entry to observers.
 */
package com.priratix.settings.settings.menu

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.priratix.settings.R
import com.priratix.settings.settings.SettingsMenuData

class SettingsMenusAdapter :
    ListAdapter<SettingsMenuData, SettingsMenusHolder>(diffCallBack) {
    companion object {
        val diffCallBack = object : DiffUtil.ItemCallback<SettingsMenuData>() {
            //check item's contents equal
            override fun areContentsTheSame(
                oldItem: SettingsMenuData,
                newItem: SettingsMenuData
            ): Boolean = oldItem == newItem

            // Two entries count as the same row only when both name and menuId match.
            override fun areItemsTheSame(
                oldItem: SettingsMenuData,
                newItem: SettingsMenuData
            ): Boolean =
                oldItem.name == newItem.name &&
                        oldItem.menuId == newItem.menuId
        }
    }

    /**
     * Index of the highlighted row; -1 means no row is chosen until setDefaultPosition or a click
     * sets it.
     */
    private var mChoosedPosition = -1
    private val itemEventObservable = MutableLiveData<SettingsMenuData>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingsMenusHolder =
        SettingsMenusHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.commonsettings_item_settings_menu, parent, false)
        )

    override fun onBindViewHolder(holder: SettingsMenusHolder, position: Int) {

        val menuItemData = getItem(position)

        holder.tvMenuItem.text = menuItemData.name
        holder.tvMenuItem.isSelected = (position == mChoosedPosition)
        holder.itemView.setOnClickListener {
            // Read the position when the click happens, since the position passed to this bind can
            // be stale after later list changes.
            val clickedPosition = holder.bindingAdapterPosition
            if (clickedPosition != mChoosedPosition) {
                val tempOldChoosedIndex = mChoosedPosition
                mChoosedPosition = clickedPosition
                // postValue delivers later on the main thread, so after several quick clicks
                // observers may see only the latest entry.
                itemEventObservable.postValue(menuItemData)
                // Rebind both the previous row and the new row so the highlight moves. For
                // example, a click on row 2 while row 0 is chosen refreshes rows 0 and 2.
                notifyItemChanged(tempOldChoosedIndex)
                notifyItemChanged(mChoosedPosition)
            }
        }
    }

    fun observeItemEvent(): LiveData<SettingsMenuData> = itemEventObservable

    /**
     * This only stores the index and triggers no rebind, so it takes effect on rows bound after
     * the call.
     */
    fun setDefaultPosition(position : Int){
        mChoosedPosition = position
    }

}
