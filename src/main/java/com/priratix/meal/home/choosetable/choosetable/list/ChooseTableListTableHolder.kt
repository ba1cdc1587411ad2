/*
 * Binds one table card: its name, state label and label drawable, price, use time, real headcount
 * over capacity, and a state-dependent card background, using the tableState helpers. Use states 0
 * and 4 count as empty here. On an empty card the price and time are hidden with INVISIBLE, so the
 * card keeps its layout, and the headcount shows 0 whatever peopleRealNum holds. A tap sets a
 * TableEvent, holding the bound item and the holder's current bindingAdapterPosition, on the
 * LiveData the adapter passes in.
 */
package com.priratix.meal.home.choosetable.choosetable.list

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.priratix.commonlib.ext.formatDate
import com.priratix.meal.R
import com.priratix.meal.home.choosetable.choosetable.tableStateToBg
import com.priratix.meal.home.choosetable.choosetable.tableStateToDraw
import com.priratix.meal.home.choosetable.choosetable.tableStateToString

class ChooseTableListTableHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val clTableCard: ConstraintLayout = itemView.findViewById(R.id.clTableCard)
    private val tvTableName: TextView = itemView.findViewById(R.id.tvTableName)
    private val tvTableState: TextView = itemView.findViewById(R.id.tvTableState)
    private val tvTableOrderPrice: TextView = itemView.findViewById(R.id.tvTableOrderPrice)
    private val tvTableUseTime: TextView = itemView.findViewById(R.id.tvTableUseTime)
    private val tvTableCapacity: TextView = itemView.findViewById(R.id.tvTableCapacity)
    private val tvTableRealPeople: TextView = itemView.findViewById(R.id.tvTableRealPeople)

    fun bindHolder(data: TableData, itemEventObservable: MutableLiveData<TableEvent>) {
        val isEmpty = (data.tableData.useState == 0
                || data.tableData.useState == 4)

        tvTableName.text = data.tableData.name

        tvTableState.text = tableStateToString(data.tableData.useState)
        tvTableState.background = tableStateToDraw(tvTableState.context, data.tableData.useState)

        tvTableOrderPrice.visibility = if (isEmpty) View.INVISIBLE else View.VISIBLE
        tvTableOrderPrice.text = data.tablePrice


        tvTableUseTime.visibility = if (isEmpty) View.INVISIBLE else View.VISIBLE
        tvTableUseTime.text =
            tvTableUseTime.context.getString(
                R.string.meal_table_use_date_format,
                data.tableData.useTime.formatDate("yyyy.MM.dd HH:mm")
            )

        tvTableRealPeople.text = (if (isEmpty) 0 else data.tableData.peopleRealNum).toString()

        // Example: peopleRealNum 3 and peopleNum 6 read "3" and "/6" on an occupied table, and "0"
        // and "/6" on an empty one.
        tvTableCapacity.text = "/${data.tableData.peopleNum}"
        clTableCard.background = tableStateToBg(clTableCard.context, data.tableData.useState)

        // Each bind replaces the listener, so a tap reports the item this holder last bound.
        clTableCard.setOnClickListener { v: View? -> onCardClick(itemEventObservable, data, this, v) }
    }

    companion object {

        private fun onCardClick(
            itemEventObservable: MutableLiveData<TableEvent>,
            data: TableData,
            holder: ChooseTableListTableHolder,
            v: View?
        ) {
            // setValue needs the main thread, which is where click listeners run; the position is
            // read at tap time, so it reflects moves made since binding.
            itemEventObservable.setValue(TableEvent(data, holder.bindingAdapterPosition))
        }
    }
}
