package com.priratix.commonbusiness.repository

import android.app.Application
import android.graphics.Bitmap

import com.priratix.commonbusiness.R
import com.priratix.commonbusiness.data.CustomerWallet
import com.priratix.commonbusiness.print.CommonPrintTextValue
import com.priratix.commonbusiness.print.ticket.CommonLinearTicket
import com.priratix.commonbusiness.utils.CommonPriceUtils.previewText
import com.priratix.commonlib.ext.formatDate
import com.priratix.commonlib.utils.CommonUtils.showPrice
import com.priratix.commonlib.utils.ZXingUtil
import com.priratix.databaselib.order.entity.OrderEntity
import com.priratix.databaselib.order.entity.OrderProductEntity
import kotlin.math.abs

class CommonStoreRepository(private val app: Application) {

    /**
     * 生成小票预览图
     */
    suspend fun createTicketPreviewBitmap(
        orderEntity: OrderEntity,
        orderProductList: List<OrderProductEntity>?,
        serverCharge: Double,
        wipedZeroPrice: Double,
        customerWallet: CustomerWallet?,
    ): Bitmap? {
        // Rows are added top to bottom in call order, so moving a builder call moves that row on
        // the ticket.
        val storeSetting = getStoreSettings()
        val ticketSettings = loadTicketSettings()
        val priceData = getOrderDetailPrice(orderEntity, serverCharge, wipedZeroPrice)
        // A null result from the DAO is treated as no payments, so the payment section and its
        // separator are skipped.
        val orderPayList = getOrderDB().orderPayDao()
            .findOrderPayListByOrderId(orderEntity.id) ?: emptyList()

        val posNoFormat = getPosIdFormat()
        val operator = getCurrentUser()

        // The online order number wins when present; otherwise the local order number is used. The
        // same value feeds the order number row, the barcode and the text under it.
        val orderSuffix = orderEntity.onlineOrderNO.ifEmpty { orderEntity.orderNo }

        // Hiding the POS number removes the order number row and the text below the barcode, but
        // the barcode itself is still drawn.
        val showOrderSuffix = !ticketSettings.ticketHidePosNo

        val width = ticketSettings.ticketWidth
        val builder = CommonLinearTicket.Builder(
            ticketWidth = width,
            ticketHeight = 0,
            minHeight = 50,
            paddingBottom = ticketSettings.ticketPaddingBottom,
            column = 5,
            textSize = ticketSettings.ticketFontSize,
        )
        /* 标题 */
        builder.addText(
            text = previewText(storeSetting?.ticketTitle, R.string.commonbusiness_preview_title),
            gravity = 1
        )
        /* 公司名称 */
        builder.addText(
            text = previewText(
                storeSetting?.ticketCompany,
                R.string.commonbusiness_preview_company
            ),
            gravity = 1,
        )
        /* 顺序号 */
        builder.addText(
            text = "${previewText(storeSetting?.ticketSerialNumber, R.string.commonbusiness_preview_pos_serial)}:${
                String.format(
                    "%03d",
                    orderEntity.todayIndex
                )
            }",
        )
        /* 订单订号 */
        if (showOrderSuffix) {
            builder.addText(
                text = previewText(storeSetting?.ticketNO, R.string.commonbusiness_preview_pos_no),
                bread = orderSuffix
            )
        }
        /* 收银员 */
        val operatorName =
            if (operator.nickname == null || operator.nickname?.length == 0) operator.userName else operator.nickname
        // The bread reads "posNo/operator". The nickname is used unless it is null or empty, in
        // which case userName is used.
        builder.addText(
            text = app.getString(
                R.string.commonbusiness_preview_posid_format,
                previewText(storeSetting?.ticketSaler, R.string.commonbusiness_preview_operator)
            ),
            bread = "$posNoFormat/${operatorName}"
        )
        /* 客户 */
        if (orderEntity.customerId != 0L) {
            // This row only appears for orders linked to a customer (customerId nonzero). It falls
            // back to the phone when the name is empty.
            builder.addText(
                text = previewText(
                    storeSetting?.ticketCustomerName,
                    R.string.commonbusiness_preview_customer
                ),
                bread = if (orderEntity.customerName.isEmpty()) orderEntity.customerPhone else orderEntity.customerName
            )

        }
        /* 打印时间 */
        builder.addText(
            text = previewText(storeSetting?.ticketPrint, R.string.commonbusiness_preview_time),
            bread = (if (orderEntity.payDate > 0L) orderEntity.payDate else System.currentTimeMillis()).formatDate(
            ),
        )
        builder.addLine()
        /*商品 */
        val productNumberWidth = width * 26 / 100
        val productPriceWidth = width * 5 / 10
        val captionValues = ArrayList<CommonPrintTextValue>().also {
            it.add(
                CommonPrintTextValue(
                    text = previewText(
                        storeSetting?.ticketProductTitle,
                        R.string.commonbusiness_preview_product_name
                    ),
                )
            )
            it.add(
                CommonPrintTextValue(
                    text = previewText(
                        storeSetting?.ticketSaleNumber,
                        R.string.commonbusiness_preview_product_number
                    ),
                    textWidth = productNumberWidth,
                )
            )
            it.add(
                CommonPrintTextValue(
                    text = previewText(
                        storeSetting?.ticketSaleUnitPrice,
                        R.string.commonbusiness_preview_product_price
                    ), textWidth = productPriceWidth
                )
            )
            it.add(
                CommonPrintTextValue(
                    text = previewText(
                        storeSetting?.ticketSaleTotalPrice,
                        R.string.commonbusiness_preview_product_subtotal
                    ), gravity = 2,
                )
            )
        }
        builder.addText(captionValues)
        // Sold and returned lines are split by productReturn. The returned section is always drawn
        // after the sold one, and a section is skipped entirely when its list is empty.
        val products = orderProductList ?: emptyList()
        val productList = products.filter { !it.productReturn }
        val returnList = products.filter { it.productReturn }

        if (productList.isNotEmpty()) {
            ticketProductList(
                orderEntity,
                app.getString(R.string.commonbusiness_dishes_details),
                productList,
                builder,
                productNumberWidth,
                productPriceWidth
            )
        }
        if (returnList.isNotEmpty()) {
            ticketProductList(
                orderEntity,
                app.getString(R.string.commonbusiness_dishes_returned),
                returnList,
                builder,
                productNumberWidth,
                productPriceWidth
            )
        }
        // The totals row that follows counts every order line, returned ones included, while the
        // quantity comes from orderEntity.totalQuantity.
        builder.addLine()
        /* 总计 */
        builder.addText(
            text = "${
                previewText(
                    storeSetting?.ticketSubItems,
                    R.string.commonbusiness_preview_total
                )
            }:${orderProductList?.size ?: 0}, ${
                previewText(
                    storeSetting?.ticketQTY,
                    R.string.commonbusiness_preview_pis
                )
            }:${orderEntity.totalQuantity}",
            gravity = 1
        )
        /* 总价 */
        builder.addText(
            text = "${
                previewText(
                    storeSetting?.ticketTotalPricePreTax,
                    R.string.commonbusiness_preview_note
                )
            }:${
                showPrice(
                    priceData.orderPrice,
                    orderEntity.moneyName,
                    orderEntity.moneyHead,
                    decimals = orderEntity.decimals
                )
            }",
            gravity = 2
        )
        /*增值税 */
        if (orderEntity.totalTaxRate != 0.0) {
            // The tax is printed as an absolute value, so a negative taxRatePrice still reads as a
            // positive amount. The row is skipped when the order's tax rate is exactly zero.
            builder.addText(
                text = "${
                    previewText(
                        storeSetting?.ticketTotalTaxPrice,
                        R.string.commonbusiness_preview_iva
                    )
                }:${
                    showPrice(
                        abs(priceData.taxRatePrice),
                        orderEntity.moneyName,
                        orderEntity.moneyHead,
                        decimals = orderEntity.decimals
                    )
                }",
                gravity = 2
            )
        }
        builder.addLine()
        // needLine records whether any delivery or receiver row (fee, name, phone, address, memo)
        // was printed. The points row and its closing separator appear only when one of them was,
        // so an order with no delivery details shows no points line even if points were given.
        var needLine = false
        /* 配送费 */
        if (priceData.farePrice > 0) {
            // The fee row only appears for a positive fee.
            builder.addText(
                text = previewText(
                    storeSetting?.ticketShippingFee,
                    R.string.commonbusiness_preview_fee
                ),
                bread = showPrice(
                    priceData.farePrice,
                    orderEntity.moneyName,
                    orderEntity.moneyHead,
                    decimals = orderEntity.decimals
                )
            )
            needLine = true
        }
        /* 购买人信息 */
        if (orderEntity.receiverName.isNotEmpty()) {
            builder.addText(
                text = "${app.getString(R.string.commonbusiness_title_customer)}${orderEntity.receiverName}",
            )
            needLine = true
        }
        if (orderEntity.receiverPhone.isNotEmpty()) {
            builder.addText(
                text = "${app.getString(R.string.commonbusiness_title_telephone)}${orderEntity.receiverPhone}",
            )
            needLine = true
        }
        if (orderEntity.shippingAddress.isNotEmpty()) {
            builder.addText(
                text = "${app.getString(R.string.commonbusiness_title_address)}${orderEntity.shippingAddress}",
            )
            needLine = true
        }
        if (orderEntity.shippingMemo.isNotEmpty()) {
            builder.addText(
                text = "${app.getString(R.string.commonbusiness_title_remark)}${orderEntity.shippingMemo}",
            )
            needLine = true
        }
        /* 积分余额*/
        if (needLine) {
            // No points row at all unless the order gave points, even if points were spent.
            if (orderEntity.givePoint > 0) {
                val givePoint = "${app.getString(R.string.commonbusiness_points_give)}+${
                    orderEntity.givePoint
                }"
                // pay type 8: paid with points
                val usePoint = orderPayList.find { it.payType == 8 }?.let { point ->
                    "${app.getString(R.string.commonbusiness_points_use)}-${
                        point.payBalancePrice
                    }, "
                } ?: ""
                // Builds text like "120 (<use>-20, <give>+5)" for balance 120, 20 points spent and
                // 5 given. Without a pay type 8 payment the usage part is empty and only the given
                // points remain in the brackets.
                val pointSet =
                    "${orderEntity.pointBalance} (${usePoint}${givePoint})"
                builder.addText(
                    text = "${app.getString(R.string.commonbusiness_title_customer_point)}${pointSet}",
                )
            }
            builder.addLine()
        }
        if (orderEntity.discount > 0.0) {
            // The discount is shown as the raw percentage from the order with a minus sign, for
            // example "-10.0%", not as an amount.
            builder.addText(
                text = previewText(
                    storeSetting?.ticketDiscount,
                    R.string.commonbusiness_preview_discount
                ),
                bread = "-${orderEntity.discount}%"
            )
        }
        /* 总金额 */
        builder.addText(
            text = previewText(storeSetting?.ticketTotal, R.string.commonbusiness_preview_total_price),
            bread = showPrice(
                priceData.fullPrice,
                orderEntity.moneyName,
                orderEntity.moneyHead,
                decimals = orderEntity.decimals
            ),
        )
        builder.addLine()
        /* 服务费 */
        val serverChargePrice = priceData.serverChargePrice
        // This row depends on the serverCharge percentage passed in, not on the computed amount.
        // It shows the rate in brackets and the amount from priceData with a leading "+".
        if (serverCharge > 0.0) {
            builder.addText(
                text = "${
                    previewText(
                        storeSetting?.ticketCharge,
                        R.string.commonbusiness_server_charge
                    )
                }($serverCharge%)",
                bread = "+${
                    showPrice(
                        serverChargePrice,
                        orderEntity.moneyName,
                        orderEntity.moneyHead,
                        decimals = orderEntity.decimals
                    )
                }"
            )
        }
        /* 免零处理 */
        if (priceData.wipedZeroPrice > 0.0) {
            // The amount is negated so the wiped-off remainder reads as a deduction. The row only
            // appears when priceData reports a positive amount.
            builder.addText(
                text = previewText(
                    storeSetting?.ticketWipedZero,
                    R.string.commonbusiness_preview_wiped_zero
                ),
                bread = showPrice(
                    -priceData.wipedZeroPrice,
                    orderEntity.moneyName,
                    orderEntity.moneyHead,
                    decimals = orderEntity.decimals
                )
            )
        }
        /* 应付金额 */
        builder.addText(
            text = previewText(
                storeSetting?.ticketPayable,
                R.string.commonbusiness_preview_payable
            ),
            bread = showPrice(
                priceData.payablePrice,
                orderEntity.moneyName,
                orderEntity.moneyHead,
                decimals = orderEntity.decimals
            )
        )
        builder.addLine()
        /* 支付 */
        if (orderPayList.isNotEmpty()) {
            // Each payment prints its own row, and codes with no case (7, for example) still print
            // their amount under an empty title.
            orderPayList.forEach { orderPay ->
                val title = when (orderPay.payType) {
                    0 -> previewText(
                        storeSetting?.ticketCash,
                        R.string.commonbusiness_pay_cash
                    )

                    1 -> previewText(
                        storeSetting?.ticketCredit,
                        R.string.commonbusiness_pay_credit
                    )

                    2 -> previewText(
                        storeSetting?.ticketDebit,
                        R.string.commonbusiness_pay_debit
                    )

                    3 -> previewText(
                        storeSetting?.ticketVipCard,
                        R.string.commonbusiness_pay_vip
                    )

                    4 -> previewText(
                        storeSetting?.ticketWXPay,
                        R.string.commonbusiness_pay_wxpay
                    )

                    5 -> previewText(
                        storeSetting?.ticketAlipay,
                        R.string.commonbusiness_pay_alipay
                    )

                    6 -> previewText(
                        storeSetting?.ticketVoucher,
                        R.string.commonbusiness_pay_voucher
                    )

                    8 -> previewText(
                        storeSetting?.ticketPointsCash,
                        R.string.commonbusiness_pay_point
                    )

                    else -> ""
                }
                // The amount uses the payment's own currency name and symbol but the order's
                // decimals, so a payment in another currency is rounded like the order.
                builder.addText(
                    text = title,
                    bread = showPrice(
                        orderPay.payPrice,
                        orderPay.moneyName,
                        orderPay.moneyHead,
                        decimals = orderEntity.decimals
                    )
                )
                // A type 3 payment adds a second row with the remaining balance taken from
                // payBalancePrice.
                if (orderPay.payType == 3) {
                    builder.addText(
                        text = previewText(
                            storeSetting?.ticketVipBalance,
                            R.string.commonbusiness_pay_vip_balance
                        ),
                        bread = showPrice(
                            orderPay.payBalancePrice,
                            orderPay.moneyName,
                            orderPay.moneyHead,
                            decimals = orderEntity.decimals
                        )
                    )
                }
            }
            builder.addLine()
        }
        // The check guarantees storeSetting is non-null, which the !! below depends on.
        if (!storeSetting?.ticketFooter.isNullOrEmpty()) {
            builder.addText(
                text = storeSetting!!.ticketFooter,
                gravity = 1
            )
        }
        /* 条形码 */
        builder.addBitmap(
            bitmap = ZXingUtil.generateBarcode(
                content = orderSuffix,
                width = width * 4 / 5,
                height = 60
            ), marginTop = 20, gravity = 1
        )
        // The barcode above is 4/5 of the ticket width (307 for 384) and 60 high, and it is always
        // added.
        if (showOrderSuffix) {
            builder.addText(text = orderSuffix, gravity = 1)
        }
        return builder.buildBitmap()
    }

}
