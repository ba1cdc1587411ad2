/*
 * Holds one printer list entry with id, name, connection path and description; the companion gives
 * DiffUtil its comparison rules.
 */
package com.priratix.commonbusiness.print

import androidx.recyclerview.widget.DiffUtil

data class PrinterData(
    // 大于0为数据库对应ID，ID用于绑定数据
    // -1为USB即时获取，也是重打印的id
    // 0为蓝牙即时获取，id为0
    val id: Int,
    val name: String,
    // path 由ID寻找具体的manager数据path
    // [USB:/(path)] [WIFI:/(ip:port)] [BT:/(device)] [SERIAL:/(port:baudrate)]
    val path: String,
    val desc: String = "",
) {
    companion object {
        const val ID_RECONNECT = -1

        val diffCallBack = object : DiffUtil.ItemCallback<PrinterData>() {
            // Identity checks the same four fields as data-class equality, so any edit counts as a
            // new item, not a changed one.
            override fun areItemsTheSame(oldItem: PrinterData, newItem: PrinterData) =
                oldItem.id == newItem.id && oldItem.path == newItem.path &&
                        oldItem.name == newItem.name && oldItem.desc == newItem.desc

            override fun areContentsTheSame(oldItem: PrinterData, newItem: PrinterData) =
                oldItem == newItem
        }
    }
}
