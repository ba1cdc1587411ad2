/*
 * Binds one order entity to a row of a RecyclerView order list. It fills in the order's text
 * fields and state icons. It then shows or hides the row's action buttons depending on whether
 * orderState is 0 and whether the order has a table. Each button posts an OrderListEvent onto the
 * MutableLiveData that the caller passes in. The event carries an integer action code, the entity
 * and the row's adapter position, and the observer of that LiveData decides what to do.
 */
package com.priratix.meal.home.order.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.priratix.commonlib.R.color
import com.priratix.commonlib.ext.formatDate
import com.priratix.commonlib.ext.formatMoneyStr
import com.priratix.databaselib.order.entity.OrderEntity
import com.priratix.meal.R

/**
 * The views are looked up once, when the holder is created, so each rebind only has to assign
 * values.
 */
class OrderListHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
	private val tvSaleOrder: TextView = itemView.findViewById(R.id.tvSaleOrderNo)
	private val tvOrderId: TextView = itemView.findViewById(R.id.tvOrderId)
	private val tvOrderDate: TextView = itemView.findViewById(R.id.tvOrderDate)
	private val tvTable: TextView = itemView.findViewById(R.id.tvTable)
	private val tvQuantity: TextView = itemView.findViewById(R.id.tvQuantity)
	private val tvTax: TextView = itemView.findViewById(R.id.tvTax)
	private val tvSum: TextView = itemView.findViewById(R.id.tvSum)
	private val ivWithdrawalState: ImageView = itemView.findViewById(R.id.ivWithdrawalState)
	private val ivPayState: ImageView = itemView.findViewById(R.id.ivPayState)
	private val ivDishesState: ImageView = itemView.findViewById(R.id.ivDishesState)
	private val tvModify: TextView = itemView.findViewById(R.id.tvModify)
	private val tvReminder: TextView = itemView.findViewById(R.id.tvReminder)
	private val tvSettleAccount: TextView = itemView.findViewById(R.id.tvSettleAccount)
	private val tvDetails: TextView = itemView.findViewById(R.id.tvDetails)
	private val tvReceipt: TextView = itemView.findViewById(R.id.tvReceipt)
	private val tvSideDishes: TextView = itemView.findViewById(R.id.tvSideDishes)

	/**
	 * Every visibility and click listener is set again on each call, because a recycled holder
	 * still carries the state of the row it showed before.
	 */
	fun bindHolder(data: OrderEntity, itemEventObservable: MutableLiveData<OrderListEvent>) {
		tvSaleOrder.text = data.onlineOrderNO
		tvSaleOrder.visibility = View.VISIBLE
		tvOrderId.text = data.orderNo
		tvOrderDate.text = data.createDate.formatDate("yyyy-MM-dd")
		// A tableId of -1 marks a takeaway order, which shows the takeaway label instead of a
		// table name.
		tvTable.text = if (data.tableId == -1L) tvTable.context.getString(R.string.meal_takeaway) else data.tableName
		tvQuantity.text = data.totalQuantity.toString()
		// Both the sum and the tax are formatted with the order's own decimals value.
		tvSum.text = data.totalPrice.formatMoneyStr(data.decimals)
		tvTax.text = data.totalTaxRate.formatMoneyStr(data.decimals)

		//打/取单状态
		ivWithdrawalState.setImageResource(if (data.orderState == 0) R.drawable.meal_ic_state_fail else R.drawable.meal_ic_state_succ)
		//结清状态
		ivPayState.setImageResource(if (data.orderState == 0) R.drawable.meal_ic_state_fail else R.drawable.meal_ic_state_succ)
		//出餐状态
		ivDishesState.setImageResource(
			if (data.printTableOrder || data.printKitchenOrder) R.drawable.meal_ic_state_succ else R.drawable.meal_ic_state_fail)

		//未结清订单状态 && 堂食订单
		val isShowModify = data.tableId != -1L && data.orderState == 0
		//换台
		tvTable.setTextColor(if (isShowModify) tvTable.resources.getColor(color.commonlib_color_primary)
		else tvTable.resources.getColor(color.commonlib_color_text_0))

		// The add-dishes button is shown for every order, settled or not.
		tvSideDishes.visibility = View.VISIBLE
		// Settle is shown only when quantity or price is positive; for example, a quantity of 0
		// with a price of 0 hides it. Modify and reminder appear only for unsettled dine-in
		// orders.
		if (data.orderState == 0) {
			//未结清订单
			tvSettleAccount.visibility = if (data.totalQuantity > 0 || data.totalPrice > 0) View.VISIBLE else View.GONE
			tvModify.visibility = if (isShowModify) View.VISIBLE else View.GONE
			tvDetails.visibility = View.GONE
			tvReceipt.visibility = View.GONE
			tvReminder.visibility = if (isShowModify) View.VISIBLE else View.GONE
		} else {
			//结清订单
			tvSettleAccount.visibility = View.GONE
			tvModify.visibility = View.GONE
			// Settled orders offer only details and receipt printing.
			tvDetails.visibility = View.VISIBLE
			tvReceipt.visibility = View.VISIBLE
			tvReminder.visibility = View.GONE
		}

		//修改订单
		tvModify.setOnClickListener { itemEventObservable.postValue(OrderListEvent(0, data, bindingAdapterPosition)) }
		//催起
		tvReminder.setOnClickListener { itemEventObservable.postValue(OrderListEvent(1, data, bindingAdapterPosition)) }
		//结清
		tvSettleAccount.setOnClickListener { itemEventObservable.postValue(OrderListEvent(2, data, bindingAdapterPosition)) }
		//详情
		tvDetails.setOnClickListener { itemEventObservable.postValue(OrderListEvent(3, data, bindingAdapterPosition)) }
		//打印小票
		tvReceipt.setOnClickListener { itemEventObservable.postValue(OrderListEvent(4, data, bindingAdapterPosition)) }
		//加菜
		tvSideDishes.setOnClickListener { itemEventObservable.postValue(OrderListEvent(5, data, bindingAdapterPosition)) }
		//换台
		tvTable.setOnClickListener {
			// The isShowModify value captured at bind time gates this tap, so taps on takeaway or
			// settled rows post nothing.
			if (isShowModify) {
				// Because postValue delivers later on the main thread, several taps made before
				// delivery may collapse into the last one.
				itemEventObservable.postValue(OrderListEvent(6, data, bindingAdapterPosition))
			}
		}
	}
}
