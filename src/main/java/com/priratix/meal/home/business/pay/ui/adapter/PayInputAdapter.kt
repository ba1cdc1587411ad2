/*
 * Binds editable payment amount rows and reports edits and removals to one observer through a
 * LiveData stream. Each bind puts the row's amount into its EditText and wires a custom-keyboard
 * touch handler. It also builds a TextWatcher that writes the parsed text back into the bound
 * PayInputData and posts an event with code 0, while the remove icon posts code 1. The watcher is
 * attached only while the field has focus. boundWatchers keeps the latest watcher per holder so a
 * rebind can detach it before the text is reset.
 */
package com.priratix.meal.home.business.pay.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.priratix.commonlib.ext.formatMoneyStr
import com.priratix.meal.R
import com.priratix.meal.home.business.pay.ui.PayInputData
import com.priratix.meal.home.business.pay.ui.PayInputEvent
import android.text.Editable
import android.text.TextWatcher
import keyboard.KeyboardUtil

/**
 * 支付金额输入框
 */
class PayInputAdapter(private val mKeyboardUtil: KeyboardUtil):ListAdapter<PayInputData,PayInputHolder>(diffCallBack) {

    companion object {
        val diffCallBack: DiffUtil.ItemCallback<PayInputData> =
            object : DiffUtil.ItemCallback<PayInputData>() {
                // Because payMoney and defaultChoosed are part of item identity, a new list where
                // only the amount or the preselect flag differs is treated as a removed and
                // inserted row, not as a changed one.
                override fun areItemsTheSame(old: PayInputData, new: PayInputData) =
                    old.payType == new.payType && old.payMoney == new.payMoney && old.payName == new.payName && old.defaultChoosed == new.defaultChoosed

                override fun areContentsTheSame(old: PayInputData, new: PayInputData) =
                    old == new
            }
    }

    private val itemEventObservable = MutableLiveData<PayInputEvent>()

    /**
     * Keyed by holder, it holds the watcher from that holder's last bind so the watcher can be
     * detached on rebind.
     */
    private val boundWatchers = HashMap<PayInputHolder, TextWatcher>()

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: PayInputHolder, position: Int) {
        val itemData = getItem(position)
        holder.tvPayName.text = itemData.payName
        holder.etPayMoney.setTag(R.id.meal_pay_input_id,itemData.payType)
        // Detached before setText so the previous bind's watcher, which is tied to the previous
        // item, does not fire for the programmatic text and post a change event.
        boundWatchers.remove(holder)?.let { holder.etPayMoney.removeTextChangedListener(it) }
        holder.etPayMoney.setText(itemData.payMoney.formatMoneyStr(2))
        holder.etPayMoney.setOnTouchListener { _, _ ->
            //屏蔽系统键盘
            mKeyboardUtil.disableSystemKeyboard(holder.etPayMoney)
            //点击时弹出自定义键盘 并获取输入框焦点
            holder.etPayMoney.requestFocus()
            //获取所有输入文本
            holder.etPayMoney.selectAll()
            // Returning false lets the EditText still handle the touch itself.
            false
        }
        //输入金额数字漫游变化有效取值
        val textWatcher = object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Empty text counts as 0: "30" gives 30.0, "12.5" gives 12.5 and "" gives 0.0.
                // Text that fails to parse falls back to 0.0.
                itemData.payMoney = (s.toString().ifEmpty { "0" }).let { money ->
                    try { money.toDouble() }catch (e:Exception){ 0.0 }
                }
                // postValue delivers on the main thread later, and several posts made before
                // delivery collapse to the last one.
                itemEventObservable.postValue(PayInputEvent(0,itemData))
            }
        }
        holder.etPayMoney.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                holder.etPayMoney.addTextChangedListener(textWatcher)
            } else {
                holder.etPayMoney.removeTextChangedListener(textWatcher)
            }
        }
        boundWatchers[holder] = textWatcher
        // The focus listener fires only when focus changes, so a field that already has focus at
        // bind time is wired here.
        if (holder.etPayMoney.hasFocus()) holder.etPayMoney.addTextChangedListener(textWatcher)
        holder.etPayMoney.isEnabled = !itemData.disableInput
        if (itemData.defaultChoosed) {
            // Cleared so this item takes focus only on its first bind, not on every later rebind.
            itemData.defaultChoosed = false
            mKeyboardUtil.disableSystemKeyboard(holder.etPayMoney)
            //点击时弹出自定义键盘 并获取输入框焦点
            holder.etPayMoney.requestFocus()
            //获取所有输入文本
            holder.etPayMoney.selectAll()
        }
        holder.ivRemove.setOnClickListener { onRemoveClick(itemData) }
    }

    private fun onRemoveClick(data:PayInputData){
        itemEventObservable.postValue(PayInputEvent(1,data))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PayInputHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.meal_item_pay_input,parent,false)
        return PayInputHolder(view)
    }

    fun observeItemEvent() : LiveData<PayInputEvent> = itemEventObservable
}
