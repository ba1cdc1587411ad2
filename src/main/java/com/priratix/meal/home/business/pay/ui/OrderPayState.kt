/*
 * Reports the result of paying an order as a status code, a message and the price as text, with
 * the order and its upload data optional.
 */
package com.priratix.meal.home.business.pay.ui

import com.priratix.commonbusiness.data.SyncOrderUploadData
import com.priratix.databaselib.order.entity.OrderEntity

data class OrderPayState(
    val state:Int,//STATE_PAY_SUCCESS:支付成功  STATE_PAY_FAIL:支付失败   STATE_UPLOAD_ERROR_NET 订单上传联网错误  STATE_UPLOAD_ERROR_OTHER 订单上传其他异常
    val msg:String,
    val uploadOrder: SyncOrderUploadData?=null,
    val paymentPrice:String,
    val order: OrderEntity?=null,
    val isOnLine:Boolean=false,
    val isUpload:Boolean=false
){
    /**
     * Codes for state, where the two upload errors separate network failures from all others.
     */
    companion object{
        const val STATE_PAY_SUCCESS=1
        const val STATE_PAY_FAIL=0
        const val STATE_UPLOAD_ERROR_NET=2
        const val STATE_UPLOAD_ERROR_OTHER=3
    }
}
