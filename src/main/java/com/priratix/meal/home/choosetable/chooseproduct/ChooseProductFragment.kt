/*
 * Reads the navigation arguments of the choose-product destination and fixes the order type, state
 * and scene values for its superclass. initView copies the table id and name from the arguments
 * before delegating to super.initView. The people number and append flag are read lazily on first
 * access. orderCreated navigates to the order-placed screen only for an id other than -1.
 */
package com.priratix.meal.home.choosetable.chooseproduct

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ChooseProductFragment : Hilt_ChooseProductFragment() {

    private val args by navArgs<ChooseProductFragmentArgs>()

    /**
     * 訂單類型
     */
    override val orderType: Int = 1

    /**
     * 訂單狀態
     */
    override val orderState: Int = 0

    /**
     * 使用場景
     */
    override val sences: Int = 0

    /**
     * 桌位ID
     */
    override var tableId: Long = -2L

    override lateinit var tableName: String

    /**
     * 是否添加菜至已有訂單的購物車中
     */
    override val appendProduct: Boolean by lazy { args.keyAppendProduct }

    override val tableRealPeopleNumber: Int by lazy { args.keyPeopleNumber }

    /**
     * Both assignments come before super.initView, so the superclass already has them if it reads
     * them there; reading the lateinit tableName before this point would throw.
     */
    override fun initView() {
        tableId = args.keyTableId
        tableName = args.keyTableName
        super.initView()
    }

    /**
     * 訂單已創建
     */
    fun orderCreated(orderId: Long) {
        // -1L is treated as no order created, so no navigation happens.
        if (orderId != -1L) {
            jumpOrderPlaced(orderId)
        }
    }

    /**
     * 跳轉至下單成功頁面
     */
    private fun jumpOrderPlaced(orderId: Long) {
        findNavController().navigate(ChooseProductFragmentDirections.actionChooseProductToOrderPlaced(orderId))
    }
}
