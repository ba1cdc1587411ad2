/*
 * Holds one customer record, including delivery fields, as a serializable data class, with a
 * factory for blank customers and a DiffUtil callback for list updates. The callback matches items
 * by id plus several profile fields and compares contents by full data-class equality.
 */
package com.priratix.databaselib.data

import androidx.recyclerview.widget.DiffUtil
import java.io.Serializable

data class CustomerData (
    var id:Long,
    var name:String,
    var email:String,
    var phone: String,
    var address:String,
    var gender:String,
    var balance:Double,
    var points:Double,
    var memo: String?,
    var group: CustomerGroup? = null,
    /**
     * 送貨客戶
     */
    var fare:Double = 0.0,
    var shipperId:Long = NONE_ID,
    var shipperName:String? = null,
    var receiverName:String? = null,
    var receiverPhone:String? = null,
    var receiverAddress:String? = null,
    var orderMemo:String? = null,

    var balanceFormat:String? = null,
): Serializable {

    companion object {
        /**
         * Zero marks a customer without an assigned id; createCustomer and the shipperId default
         * both use it.
         */
        const val NONE_ID = 0L
        /**
         * Leaves address and memo empty, balance and points at 0.0, balanceFormat as "0.0", and
         * group and shipper fields null.
         */
        fun createCustomer(name: String = "", email: String ="", phone: String = "", gender: String="Unknown") : CustomerData {
            return CustomerData(
                NONE_ID,
                name,
                email,
                phone,
                "",
                gender,
                0.0,
                0.0,
                "",
                orderMemo = "",
                balanceFormat = "0.0"
            )
        }
        //define callback before use it
        val diffCallBack = object : DiffUtil.ItemCallback<CustomerData>(){
            // Besides id, name, contact, gender, balance, memo and points must all match, so
            // changing any of them makes DiffUtil treat the row as a different item.
            override fun areItemsTheSame(
                oldItem: CustomerData,
                newItem: CustomerData
            ): Boolean {
                return oldItem.id ==newItem.id &&
                        oldItem.name == newItem.name &&
                        oldItem.email == newItem.email &&
                        oldItem.phone == newItem.phone &&
                        oldItem.address == newItem.address &&
                        oldItem.gender == newItem.gender &&
                        oldItem.balance == newItem.balance &&
                        oldItem.memo == newItem.memo &&
                        oldItem.points == newItem.points
            }
            override fun areContentsTheSame(
                oldItem: CustomerData,
                newItem: CustomerData
            ): Boolean {
                // Generated equals compares every constructor property, so a change in fare,
                // shipper, receiver fields, group or balanceFormat alone counts as a content
                // change.
                return oldItem == newItem
            }
        }
    }
}
