/*
 * Binds one settings row to a recycled RecyclerView row view. The item's itemType picks which of
 * three value widgets is shown, and the matching content object is cast and written into that
 * widget. User changes are written back into that same content object, and the whole item is
 * posted to the LiveData passed in, so the observer gets both the new value and the item it
 * belongs to. Each bind replaces the listeners left by the previous bind, so a recycled holder
 * does not report for an item it no longer shows.
 */
package com.priratix.settings.settings.content.base

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.priratix.settings.R

class SettingsContentBaseListHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    private val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
    private val tvValue: TextView = itemView.findViewById(R.id.tvValue)
    private val switchValue: SwitchCompat = itemView.findViewById(R.id.switchValue)
    private val spinner: Spinner = itemView.findViewById(R.id.spinner)

    // Item types: 0 = switch, 1 = spinner, 2 = int input, 3 = string input
    fun bindHolder(itemData: SettingsContentBaseItem,itemEventObservable: MutableLiveData<SettingsContentBaseItem>){
        tvTitle.text = itemData.name
        // Types 2 and 3 share tvValue. Every widget's visibility is set on each bind because a
        // recycled view keeps the previous item's state.
        tvValue.visibility = if(itemData.itemType == 2 || itemData.itemType == 3){
            View.VISIBLE
        }else{
            View.GONE
        }
        switchValue.visibility = if(itemData.itemType == 0){
            View.VISIBLE
        }else{
            View.GONE
        }
        spinner.visibility = if(itemData.itemType == 1){
            View.VISIBLE
        }else{
            View.GONE
        }
        when(itemData.itemType){
            0 -> {
                // The cast assumes content matches itemType; a mismatch throws ClassCastException.
                val sis = itemData.content as SettingsItemSwitch
                switchValue.isChecked = sis.switch
                // A click listener is used rather than a checked-change listener, so setting
                // isChecked above posts nothing. The click fires after the toggle, so isChecked
                // already holds the new state.
                switchValue.setOnClickListener {
                    if(it is SwitchCompat){
                        sis.switch = it.isChecked
                        itemEventObservable.postValue(itemData)
                    }
                }
            }
            2 -> {
                val siii = itemData.content as SettingsItemInputInt
                tvValue.text = siii.value.toString()
                // Tapping posts the item with its current value unchanged; nothing here edits the
                // value.
                tvValue.setOnClickListener {
                    itemEventObservable.postValue(itemData)
                }
            }
            3 -> {
                val string = itemData.content as SettingsItemInputString
                tvValue.text = string.value
                tvValue.setOnClickListener {
                    itemEventObservable.postValue(itemData)
                }
            }
            1 -> {
                val spinnerContent = itemData.content as SettingsItemSpinner
                val adapter = ArrayAdapter(
                    spinner.context, android.R.layout.simple_spinner_item,
                    spinnerContent.operationArr
                )
                adapter.setDropDownViewResource(R.layout.commonsettings_item_settings_spinner_text)
                spinner.adapter = adapter
                spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        // This guard stops the callback fired by setSelection below from posting.
                        // For example, with choosedIndex 2, setSelection(2) reports position 2,
                        // and nothing is posted.
                        if(position != spinnerContent.choosedIndex){
                            spinnerContent.choosedIndex = position
                            itemEventObservable.postValue(itemData)
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {
                    }
                }
                // This runs after the adapter and listener are attached, so the stored choice is
                // shown without a post.
                spinner.setSelection(spinnerContent.choosedIndex)
            }
        }
    }
}
