/*
 * Keeps a point-of-sale client's local store, order and common databases in line with server data,
 * and draws receipt bitmaps from what is stored. Server tables, temporary orders, products,
 * currencies and settings are turned into table, shopping-cart, order and order-product rows. A
 * table's items sit in its shopping cart until createLocalOrder or
 * saveOrderInfoAndClearShoppingCart turns them into an order and deletes the cart. Order totals
 * are recomputed through CommonPriceUtils whenever products or discounts change, and each table
 * row holds its linked order id, cart id, use state and payable price. The store and order
 * databases are opened on demand for the last logged-in user's chosen store, so a user id must
 * already be in the preference data store; table id -1 is the takeaway table throughout.
 */
package com.priratix.commonbusiness.repository

import android.app.Application
import android.graphics.Bitmap
import com.priratix.commonbusiness.R
import com.priratix.commonbusiness.data.AddProductResponse
import com.priratix.commonbusiness.data.CategoryData
import com.priratix.commonbusiness.data.ConvertProductData
import com.priratix.commonbusiness.data.CustomerWallet
import com.priratix.commonbusiness.data.LabelSettingsData
import com.priratix.commonbusiness.data.LastSyncData
import com.priratix.commonbusiness.data.OrderDetailPriceData
import com.priratix.commonbusiness.data.RoomData
import com.priratix.commonbusiness.data.SimpleMoney
import com.priratix.commonbusiness.data.StoreInfo
import com.priratix.commonbusiness.data.StoreMoney
import com.priratix.commonbusiness.data.StoreSettingsData
import com.priratix.commonbusiness.data.StoreSettingsEntity
import com.priratix.commonbusiness.data.SyncOrderAttribute
import com.priratix.commonbusiness.data.SyncOrderCustomer
import com.priratix.commonbusiness.data.SyncOrderDetail
import com.priratix.commonbusiness.data.SyncOrderUploadData
import com.priratix.commonbusiness.data.SyncProductData
import com.priratix.commonbusiness.data.SyncShoppingCartOrderData
import com.priratix.commonbusiness.data.SyncTableData
import com.priratix.commonbusiness.data.SyncTempOrderData
import com.priratix.commonbusiness.data.SyncTempOrderResponse
import com.priratix.commonbusiness.data.TakeAwayOrderDetail
import com.priratix.commonbusiness.data.TicketSettingsData
import com.priratix.commonbusiness.data.UploadOrderDetail
import com.priratix.commonbusiness.data.WareHouseData
import com.priratix.commonbusiness.print.CommonPrintTextValue
import com.priratix.commonbusiness.print.ticket.CommonLinearTicket
import com.priratix.commonbusiness.utils.CommonPriceUtils
import com.priratix.commonbusiness.utils.CommonPriceUtils.previewText
import com.priratix.commonlib.ext.PreferencesKeys
import com.priratix.commonlib.ext.formatDate
import com.priratix.commonlib.ext.formatMoney
import com.priratix.commonlib.ext.getFromDataStore
import com.priratix.commonlib.ext.putToDataStore
import com.priratix.commonlib.ext.toJson
import com.priratix.commonlib.utils.CommonUtils
import com.priratix.commonlib.utils.CommonUtils.showPrice
import com.priratix.commonlib.utils.LogUtil
import com.priratix.commonlib.utils.SingletonHolderDoubleArg
import com.priratix.commonlib.utils.TimeUtil
import com.priratix.commonlib.utils.ZXingUtil
import com.priratix.databaselib.DatabaseHelper
import com.priratix.databaselib.common.CommonDatabase
import com.priratix.databaselib.common.entity.StoreEntity
import com.priratix.databaselib.common.entity.UserEntity
import com.priratix.databaselib.common.entity.UserWIthStoreEntity
import com.priratix.databaselib.data.ChooseTag
import com.priratix.databaselib.data.LabelData
import com.priratix.databaselib.data.TableWithRoom
import com.priratix.databaselib.data.TagData
import com.priratix.databaselib.order.OrderDatabase
import com.priratix.databaselib.order.entity.OrderEntity
import com.priratix.databaselib.order.entity.OrderProductEntity
import com.priratix.databaselib.order.entity.ShoppingCartEntity
import com.priratix.databaselib.order.entity.ShoppingCartProductEntity
import com.priratix.databaselib.store.StoreDatabase
import com.priratix.databaselib.store.entity.CategoryEntity
import com.priratix.databaselib.store.entity.DiningTableEntity
import com.priratix.databaselib.store.entity.LabelEntity
import com.priratix.databaselib.store.entity.MoneyEntity
import com.priratix.databaselib.store.entity.ProductEntity
import com.priratix.databaselib.store.entity.RoomEntity
import com.priratix.databaselib.store.entity.TagEntity
import com.priratix.databaselib.store.entity.WareHouseEntity
import kotlin.math.abs

/**
 * Instances are obtained through the companion, which is handed the constructor reference. The
 * Application supplies string resources and the preference data store. The DatabaseHelper supplies
 * the common, store and order databases that every method below reaches through getCommonDB,
 * getStoreDB and getOrderDB.
 */
class CommonStoreRepository internal constructor(
    private val app: Application,
    private val dbHelper: DatabaseHelper
) {
    companion object :
        SingletonHolderDoubleArg<CommonStoreRepository, Application, DatabaseHelper>(::CommonStoreRepository)

    /**
     * Copies an online order's products into the order-product table under order.id. Returns the
     * local autoId of each product kept, whether newly inserted or already present, so a caller
     * can delete local rows missing from the list. Entries flagged returnGoods are skipped.
     * Entries whose product is not in the local product table are dropped, because
     * convertSyncProductToLocalData returns null for them. Rows are matched on (order.id, online
     * detail id), so a second call adds no duplicates but also leaves existing rows unchanged.
     */
    private suspend fun addOnlineOrderProductListToLocal(
        order: OrderEntity,
        onlineOrderProductList: List<SyncTempOrderData>?
    ): List<Long> {
        /**
         * Products are priced in the order's own currency, not the store's current one, so the
         * converted lines match the order they join.
         */
        val simpleMoneyObject = SimpleMoney(
            order.moneyId,
            order.moneyName,
            order.moneyHead,
            order.decimals,
            order.moneyExchangeRate
        )
        val orderProductIdList = arrayListOf<Long>()
        onlineOrderProductList?.forEach { onlineProduct ->
            //除去退款产品
            if (!onlineProduct.returnGoods) {
                // A line that points at another detail through returnGoodsDetailId takes that
                // detail's memo, looked up in the same online list, as its return reason. If the
                // referenced detail is absent, or it is the null-id case 0, the memo stays empty.
                var returnGoodsMemo = ""
                if (onlineProduct.returnGoodsDetailId != 0L) {
                    val formerOnlineProduct: SyncTempOrderData? =
                        onlineOrderProductList.find { it.id == onlineProduct.returnGoodsDetailId }
                    returnGoodsMemo = formerOnlineProduct?.memo ?: ""
                }
                val convertProductData =
                    convertSyncProductToLocalData(onlineProduct, simpleMoneyObject)
                convertProductData?.let { p2d ->
                    val productChooseTagList = p2d.second
                    val productEntityData = p2d.first
                    LogUtil.d("id:${onlineProduct.id} ,product:${onlineProduct.product.title1}, taxRate:${productEntityData.taxRate}, buyCount:${onlineProduct.totalNumber}")
                    // The online detail id is the key that ties a local row to its online line; it
                    // is also written into new rows below, so later syncs find them here.
                    val orderProductInDB =
                        getOrderDB().orderProductDao()
                            .findProductAsDetailId(
                                order.id,
                                onlineProduct.id
                            )
                    if (orderProductInDB == null) {
                        // The flag after the tax rate marks a row as a returned product whenever
                        // it refers to another detail. The add date is the online operator time,
                        // or now when that string is empty. The tag description and tag total are
                        // derived from the product's label list and the tags picked from its
                        // online attributes. The online line supplies the count, discount and
                        // discounted price; the local product supplies everything else.
                        val insertTag = getOrderDB().orderProductDao().insert(
                            OrderProductEntity(
                                0,
                                order.id, productEntityData.productId,
                                productEntityData.productName,
                                productEntityData.categoryId,
                                productEntityData.productNumber,
                                productEntityData.productPrice,
                                productEntityData.imageUrl,
                                0,
                                productEntityData.labelList,
                                productChooseTagList,
                                productEntityData.moneyId,
                                productEntityData.moneyName,
                                productEntityData.moneyHead,
                                productEntityData.moneyDecimals,
                                productEntityData.taxRate,
                                onlineProduct.returnGoodsDetailId != 0L,
                                returnGoodsMemo,
                                convertCreateTime(onlineProduct.operatorDataTime),
                                onlineProduct.totalNumber,
                                false,
                                productEntityData.toJson(),
                                CommonPriceUtils.formatProductChooseTag(
                                    productEntityData.labelList,
                                    productChooseTagList
                                ),
                                CommonPriceUtils.calcProductTotalTagPrice(
                                    productEntityData.labelList,
                                    productChooseTagList
                                ),
                                onlineProduct.id,
                                productEntityData.kitchenPrinterId,
                                productEntityData.discount,
                                productEntityData.soPrice
                            )
                        )
                        // The id returned by insert is collected as the new row's local id,
                        // alongside the ids of rows that already existed.
                        orderProductIdList.add(insertTag)
                    } else {
                        orderProductIdList.add(orderProductInDB.autoId)
                    }
                }
            }
        }
        return orderProductIdList
    }

    /**
     * Returns null when there is no response. Otherwise it builds the cart currency from the
     * response's currency, taking only the head flag from the store's local type-1 money, and
     * creates or refreshes the table's cart through the main getShoppingCart. A missing customer
     * gives id 0 and an empty name. The create time is parsed from the response, falling back to
     * now when empty.
     */
    private suspend fun getShoppingCart(
        tableId: Long, addProductResponse: AddProductResponse?, scenes: Int
    ): ShoppingCartEntity? {
        return addProductResponse?.let { response ->
            val storeMoney = getStoreMoney()
            val money = SimpleMoney(
                response.currency.id,
                response.currency.name,
                storeMoney?.head ?: false,
                response.currency.decimals,
                response.currency.exchangeRate
            )
            getShoppingCart(
                tableId,
                money,
                response.customer?.id ?: 0,
                response.customer?.name ?: "",
                response.id,
                response.orderNo,
                convertCreateTime(response.orderDateTime),
                scenes,
                response.discount
            )
        }
    }

    /**
     * Appends one titled product section to a ticket. It prints a centred heading, then for each
     * product its name, an optional struck-through price, and a row of count, discounted unit
     * price and line total. numberDx and priceDx are the horizontal offsets of the count and price
     * columns, so product rows line up under the caption row drawn by createTicketPreviewBitmap.
     * The line total passes buyCount to showPrice together with soPrice and is right-aligned.
     */
    private fun ticketProductList(
        orderEntity: OrderEntity,
        title: String,
        products: List<OrderProductEntity>,
        builder: CommonLinearTicket.Builder,
        numberDx: Int,
        priceDx: Int
    ) {
        // A blank gap of 20 separates this section from whatever was drawn before it.
        builder.addEmpty(20)
        builder.addText(
            app.getString(R.string.commonbusiness_ticket_product_state_format, title),
            alignment = 1
        )
        products.forEach { productData ->
            builder.addText(productData.productName)
            // The undiscounted price, base price plus tag extras, is shown struck through only
            // when the product carries a discount above zero. A discount of 0 prints just the
            // soPrice row.
            if (productData.discount > 0) {
                builder.addText(
                    CommonUtils.showPrice(
                        productData.productPrice + productData.tagTotalPrice,
                        orderEntity.moneyName,
                        orderEntity.moneyHead,
                        digit = orderEntity.decimals
                    ),
                    dx = priceDx,
                    deleteLine = true
                )
            }
            builder.addText(
                listOf(
                    CommonPrintTextValue("x${productData.buyCount}", dx = numberDx),
                    CommonPrintTextValue(
                        CommonUtils.showPrice(
                            productData.soPrice,
                            orderEntity.moneyName,
                            orderEntity.moneyHead,
                            digit = orderEntity.decimals
                        ), dx = priceDx
                    ),
                    CommonPrintTextValue(
                        CommonUtils.showPrice(
                            productData.soPrice,
                            orderEntity.moneyName,
                            orderEntity.moneyHead,
                            productData.buyCount,
                            orderEntity.decimals
                        ),
                        alignment = 2
                    ),
                )
            )
        }
    }

    /**
     * Builds the customer recharge ticket as a bitmap from store settings, ticket settings,
     * the POS ID format and the current user.
     */
    suspend fun createTicketCustomerRecharge(): Bitmap {
        // Store settings may be null when none are cached; each label below then relies on
        // previewText with the matching string resource. Ticket settings always exist, because
        // loadTicketSettings falls back to a new TicketSettingsData.
        val storeSettings = getStoreSettings()
        val settings = loadTicketSettings()
        val posIdFormat = getPosIdFormat()
        val currentUser = getCurrentUser()
        // Arguments are positional in the same order as the named call in
        // createTicketPreviewBitmap: width, height, top padding, bottom padding, divider height
        // and font size. The top padding of 50 and divider of 5 are the same as on the order
        // ticket.
        val builder = CommonLinearTicket.Builder(
            settings.ticketWidth,
            0,
            50,
            settings.ticketPaddingBottom,
            5,
            settings.ticketFontSize
        )
        builder.addText(
            CommonPriceUtils.previewText(storeSettings?.ticketTitle, R.string.commonbusiness_preview_title),
            alignment = 1
        )

        // Falls back to the user name when no nickname is set
        val saler = if (currentUser.nickname.isNullOrEmpty()) {
            currentUser.userName
        } else {
            currentUser.nickname
        }
        // The value joins the three-digit POS id and the operator with a slash. For example, POS
        // id 7 and user name cashier1 give 007/cashier1. With no POS id stored, getPosIdFormat
        // returns an empty string and the value becomes /cashier1.
        builder.addText(
            app.getString(
                R.string.commonbusiness_preview_posid_format,
                CommonPriceUtils.previewText(
                    storeSettings?.ticketSaler,
                    R.string.commonbusiness_preview_operator
                )
            ),
            "$posIdFormat/$saler"
        )
        // The print time is taken at the moment of drawing, since a recharge ticket has no stored
        // date of its own.
        val date = System.currentTimeMillis()
        builder.addText(
            CommonPriceUtils.previewText(
                storeSettings?.ticketPrint,
                R.string.commonbusiness_customer_recharge_printer
            ) + date.formatDate(),
            alignment = 0
        )
        // Two dividers close the ticket before it is rendered into a single bitmap.
        builder.addLine()
        builder.addLine()
        return builder.buildBitmap()
    }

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
        // Settings, ticket layout, price figures, payments, POS id and operator are all read
        // before drawing. priceData recomputes the service charge and payable amount from the rate
        // and wiped-zero amount passed in, rather than from the values stored on the order. The
        // preview therefore shows what the caller is about to charge.
        val storeSetting = getStoreSettings()
        val ticketSettings = loadTicketSettings()
        val priceData = getOrderDetailPrice(orderEntity, serverCharge, wipedZeroPrice)
        // A null result from the pay lookup becomes an empty list, so the payment section and the
        // points lookup below simply find nothing.
        val orderPayList = getOrderDB().orderPayDao()
            .findOrderPayListByOrderId(orderEntity.id) ?: emptyList()

        val posNoFormat = getPosIdFormat()
        val operator = getCurrentUser()

        // The online order number takes precedence over the local one when it is non-empty. The
        // chosen number is printed as text and is also encoded in the barcode at the bottom of the
        // ticket.
        val orderSuffix = orderEntity.onlineOrderNO.ifEmpty { orderEntity.orderNo }

        // ticketHidePosNo hides the order-number line in the header and the readable number under
        // the barcode. The barcode itself is drawn either way.
        val showOrderSuffix = !ticketSettings.ticketHidePosNo

        val width = ticketSettings.ticketWidth
        // The header drawn below prints the title, the company, and the daily serial padded to
        // three digits. For example, todayIndex 5 prints 005, while 1234 keeps all four digits.
        val builder = CommonLinearTicket.Builder(
            width = width,
            height = 0,
            paddingTop = 50,
            paddingBottom = ticketSettings.ticketPaddingBottom,
            dividerHeight = 5,
            fontSize = ticketSettings.ticketFontSize,
        )
        /* 标题 */
        builder.addText(
            text = previewText(storeSetting?.ticketTitle, R.string.commonbusiness_preview_title),
            alignment = 1
        )
        /* 公司名称 */
        builder.addText(
            text = previewText(
                storeSetting?.ticketCompany,
                R.string.commonbusiness_preview_company
            ),
            alignment = 1,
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
            // Shown only when the hide setting is off; the value is the online order number, or
            // the local one when no online number exists.
            builder.addText(
                title = previewText(storeSetting?.ticketNO, R.string.commonbusiness_preview_pos_no),
                value = orderSuffix
            )
        }
        /* 收银员 */
        val operatorName =
            if (operator.nickname == null || operator.nickname?.length == 0) operator.userName else operator.nickname
        // The title wraps the operator caption in the posid format string. The value is the padded
        // POS id, a slash, and the operator's nickname, or the user name when the nickname is null
        // or empty.
        builder.addText(
            title = app.getString(
                R.string.commonbusiness_preview_posid_format,
                previewText(storeSetting?.ticketSaler, R.string.commonbusiness_preview_operator)
            ),
            value = "$posNoFormat/${operatorName}"
        )
        /* 客户 */
        if (orderEntity.customerId != 0L) {
            // A customer line appears only for a linked customer, that is, a non-zero id. An empty
            // customer name is replaced by the phone number.
            builder.addText(
                title = previewText(
                    storeSetting?.ticketCustomerName,
                    R.string.commonbusiness_preview_customer
                ),
                value = if (orderEntity.customerName.isEmpty()) orderEntity.customerPhone else orderEntity.customerName
            )

        }
        /* 打印时间 */
        builder.addText(
            title = previewText(storeSetting?.ticketPrint, R.string.commonbusiness_preview_time),
            value = (if (orderEntity.payDate > 0L) orderEntity.payDate else System.currentTimeMillis()).formatDate(
            ),
        )
        // The time line above uses the pay date when it is set above 0, and otherwise the current
        // time, so an unpaid order shows when the preview was drawn.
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
                    dx = productNumberWidth,
                )
            )
            it.add(
                CommonPrintTextValue(
                    text = previewText(
                        storeSetting?.ticketSaleUnitPrice,
                        R.string.commonbusiness_preview_product_price
                    ), dx = productPriceWidth
                )
            )
            it.add(
                CommonPrintTextValue(
                    text = previewText(
                        storeSetting?.ticketSaleTotalPrice,
                        R.string.commonbusiness_preview_product_subtotal
                    ), alignment = 2,
                )
            )
        }
        // The caption row has four cells: name at the left edge, count and unit price at the
        // computed offsets, and subtotal aligned right.
        builder.addText(captionValues)
        // Lines are split on productReturn. Sold lines get their own section and returned lines a
        // second section after them; a group with no lines prints no heading at all.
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
        // The totals line below counts every line passed in, returned ones included, as items. The
        // piece count is the order's stored totalQuantity.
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
            alignment = 1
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
                    digit = orderEntity.decimals
                )
            }",
            alignment = 2
        )
        /*增值税 */
        if (orderEntity.totalTaxRate != 0.0) {
            // The tax line appears only when the stored tax total is non-zero. abs is applied, so
            // a negative tax total still prints as a positive amount.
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
                        digit = orderEntity.decimals
                    )
                }",
                alignment = 2
            )
        }
        // needLine records whether any delivery line was printed. The points line and the closing
        // divider of that block are added only when it is true, so an order with points but no
        // delivery data prints no points line.
        builder.addLine()
        var needLine = false
        /* 配送费 */
        if (priceData.farePrice > 0) {
            builder.addText(
                title = previewText(
                    storeSetting?.ticketShippingFee,
                    R.string.commonbusiness_preview_fee
                ),
                value = showPrice(
                    priceData.farePrice,
                    orderEntity.moneyName,
                    orderEntity.moneyHead,
                    digit = orderEntity.decimals
                )
            )
            needLine = true
        }
        /* 购买人信息 */
        if (orderEntity.receiverName.isNotEmpty()) {
            // Each receiver and shipping field is printed with its caption only when it is
            // non-empty, and each one sets needLine.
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
            // The points line is printed only when points were given. For example, a balance of
            // 120, 10 given and a type-8 payment with payBalancePrice 30 print 120 (use
            // caption-30, give caption+10). Without such a payment, only the given part appears
            // inside the brackets.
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
                val pointSet =
                    "${orderEntity.pointBalance} (${usePoint}${givePoint})"
                builder.addText(
                    text = "${app.getString(R.string.commonbusiness_title_customer_point)}${pointSet}",
                )
            }
            builder.addLine()
        }
        // The order-level discount percentage is printed with a minus sign; for example, 10.0
        // prints -10.0%. A discount of 0 prints nothing.
        if (orderEntity.discount > 0.0) {
            builder.addText(
                title = previewText(
                    storeSetting?.ticketDiscount,
                    R.string.commonbusiness_preview_discount
                ),
                value = "-${orderEntity.discount}%"
            )
        }
        /* 总金额 */
        builder.addText(
            title = previewText(storeSetting?.ticketTotal, R.string.commonbusiness_preview_total_price),
            value = showPrice(
                priceData.fullPrice,
                orderEntity.moneyName,
                orderEntity.moneyHead,
                digit = orderEntity.decimals
            ),
        )
        builder.addLine()
        /* 服务费 */
        val serverChargePrice = priceData.serverChargePrice
        // The line depends on the rate argument, not on the computed amount. The title carries the
        // rate in brackets, so 10.0 gives (10.0%), and the amount is prefixed with +.
        if (serverCharge > 0.0) {
            builder.addText(
                title = "${
                    previewText(
                        storeSetting?.ticketCharge,
                        R.string.commonbusiness_server_charge
                    )
                }($serverCharge%)",
                value = "+${
                    showPrice(
                        serverChargePrice,
                        orderEntity.moneyName,
                        orderEntity.moneyHead,
                        digit = orderEntity.decimals
                    )
                }"
            )
        }
        /* 免零处理 */
        if (priceData.wipedZeroPrice > 0.0) {
            // The wiped-zero amount is printed negated, because getOrderDetailPrice subtracts it
            // from the total to reach the payable price.
            builder.addText(
                title = previewText(
                    storeSetting?.ticketWipedZero,
                    R.string.commonbusiness_preview_wiped_zero
                ),
                value = showPrice(
                    -priceData.wipedZeroPrice,
                    orderEntity.moneyName,
                    orderEntity.moneyHead,
                    digit = orderEntity.decimals
                )
            )
        }
        /* 应付金额 */
        builder.addText(
            title = previewText(
                storeSetting?.ticketPayable,
                R.string.commonbusiness_preview_payable
            ),
            value = showPrice(
                priceData.payablePrice,
                orderEntity.moneyName,
                orderEntity.moneyHead,
                digit = orderEntity.decimals
            )
        )
        builder.addLine()
        /* 支付 */
        if (orderPayList.isNotEmpty()) {
            // Each payment takes its caption from its pay type through the when below. A type
            // without a branch, such as 7, gets an empty caption but still prints its amount. The
            // currency name and head come from the payment, while the decimals always come from
            // the order.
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
                builder.addText(
                    title = title,
                    value = showPrice(
                        orderPay.payPrice,
                        orderPay.moneyName,
                        orderPay.moneyHead,
                        digit = orderEntity.decimals
                    )
                )
                // A type-3 payment also prints the remaining balance held in payBalancePrice.
                if (orderPay.payType == 3) {
                    builder.addText(
                        title = previewText(
                            storeSetting?.ticketVipBalance,
                            R.string.commonbusiness_pay_vip_balance
                        ),
                        value = showPrice(
                            orderPay.payBalancePrice,
                            orderPay.moneyName,
                            orderPay.moneyHead,
                            digit = orderEntity.decimals
                        )
                    )
                }
            }
            builder.addLine()
        }
        // The footer text is printed only when settings exist and the footer is non-empty, so the
        // !! below cannot meet a null.
        if (!storeSetting?.ticketFooter.isNullOrEmpty()) {
            builder.addText(
                text = storeSetting!!.ticketFooter,
                alignment = 1
            )
        }
        /* 条形码 */
        builder.addBitmap(
            bitmap = ZXingUtil.generateBarcode(
                contents = orderSuffix,
                desiredWidth = width * 4 / 5,
                desiredHeight = 60
            ), dy = 20, alignment = 1
        )
        // The barcode above is always drawn, sized width*4/5 by 60 (307 by 60 for width 384) and
        // placed 20 below the previous item. Only the readable number under it follows the hide
        // setting.
        if (showOrderSuffix) {
            builder.addText(text = orderSuffix, alignment = 1)
        }
        return builder.buildBitmap()
    }

    // Runs block inside one transaction on both the store and the order database;
    // if block throws, failBlock turns the exception into the result.
    suspend fun <T> runInStoreAndOrderTransaction(
        block: suspend () -> T,
        failBlock: (Exception) -> T
    ): T {
        // Both transactions are begun before block runs and both are ended in the finally, store
        // database first each time. Neither is left open, whether block returns, throws, or
        // failBlock itself throws.
        val storeDB = getStoreDB()
        val orderDB = getOrderDB()
        storeDB.beginTransaction()
        orderDB.beginTransaction()
        try {
            return try {
                val t = block()
                // Both databases are marked successful only after block returns. If block throws
                // an Exception, failBlock's value is returned, but the transactions end unmarked,
                // so the writes made by block are rolled back. A Throwable that is not an
                // Exception skips failBlock and propagates after the finally.
                storeDB.setTransactionSuccessful()
                orderDB.setTransactionSuccessful()
                t
            } catch (ex: Exception) {
                failBlock(ex)
            }
        } finally {
            storeDB.endTransaction()
            orderDB.endTransaction()
        }
    }


    // Saves the store and sets it to being in use.
    suspend fun saveAndUseStore(userId: Long, store: StoreInfo, host: String, serverCode: String) {
        // Store the store in Room
        LogUtil.d("save Store， name: ${store.name}, host: $host  code: $serverCode")

        // The store code falls back to an empty string when the server sends none. The host and
        // server code come from the caller rather than from StoreInfo.
        val storeEntity = StoreEntity(
            store.storeId,
            store.name,
            store.code ?: "",
            host,
            serverCode,
            store.bossId,
            store.timezone,
            store.gmt,
            store.type,
            store.address,
            store.description,
            store.costSettings.packageExpiresTime,
            store.warehouseId,
            null
        )

        // The row is keyed on store id together with server code, so the same store id under
        // another server code becomes a separate row.
        val odlStore = getCommonDB().storeDao().findStoreById(store.storeId, serverCode)
        if(null != odlStore){
            getCommonDB().storeDao().update(storeEntity)
        } else {
            getCommonDB().storeDao().insert(storeEntity)
        }
        // useStore switches the store and order databases to this store and stores its host and
        // id. It must run before the currency saves below, because those write through getStoreDB
        // and would otherwise go to the previously opened store.
        useStore(storeEntity, true)
        // Save which store the user chose
        saveUserChooseStoreId(userId, store.storeId, serverCode.uppercase())
        // Save currency data belonging to the store
        saveStoreMoney(store.costCurrency, 0)
        // The cost currency goes into slot 0 and the three sale currencies into slots 1 to 3. Slot
        // 1 is the one getStoreMoney reads as the store's money for carts and orders.
        saveStoreMoney(store.currency1, 1)
        saveStoreMoney(store.currency2, 2)
        saveStoreMoney(store.currency3, 3)

        // Save the user's permissions for this store
        savePrivileges(userId, store)

    }

    /**
     * Mirrors a server table that is open with a temporary order but has no confirmed order yet.
     * The table row is upserted and its real people count set from the server. A cart is then
     * created or refreshed with the temporary order's id, number, customer and discount. Finally,
     * the private overload replaces the cart products with the online list. The people count set
     * here is saved when the overload calls updateTableDetail.
     */
    suspend fun saveOpenStateDataOnlineToLocal(
        table: SyncTableData,
        order: SyncShoppingCartOrderData,
        productList: List<SyncTempOrderData>?,
    ) {
        //先保存桌台数据
        val tableEntity = saveTableAsReturn(table)
        //再保存购物车
        //先取商户币种
        tableEntity.peopleRealNum = table.customerNumber

        //预先取一次本地币种（用于兜底）
        val wdMoney = getStoreMoney()

        // Each currency field falls back first to the table order's currency, then to the store's
        // type-1 money, then to a default of id 0, empty name, rate 1.0 and 2 decimals. The head
        // flag only ever comes from the local money.
        val money = SimpleMoney(
            moneyId = table.order?.currency?.id ?: wdMoney?.id ?: 0L,
            moneyName = table.order?.currency?.name ?: wdMoney?.name ?: "",
            moneyHead = wdMoney?.head ?: false,
            moneyExchangeRate = table.order?.currency?.exchangeRate ?: wdMoney?.exchangeRate ?: 1.0,
            moneyDecimals = table.order?.currency?.decimals ?: wdMoney?.decimals ?: 2
        )


        // The create time is parsed from the table's order when one is attached, and is otherwise
        // now. The scene is fixed at 0 for carts built from this path.
        val shoppingCart =
            getShoppingCart(
                tableId = table.id,
                money = money,
                customerId = order.customer?.id ?: 0L,
                customerName = order.customer?.name ?: "",
                tempOrderId = order.id,
                tempOrderNo = order.orderNo,
                tempOrderCreateTime = table.order?.let {
                    convertCreateTime(it.orderDateTime)
                } ?: System.currentTimeMillis(),
                scenes = 0,
                discount = order.discount,
            )

        // The cart passed on already holds its database id, which the product rows below are
        // stored under.
        saveOpenStateDataOnlineToLocal(tableEntity, shoppingCart, money, productList)
    }

    /**
     * Looks the order up by id and does nothing when it is missing; otherwise applies the discount
     * as the entity overload does.
     */
    suspend fun updateOrderDiscount(
        orderDatabase: OrderDatabase,
        orderId: Long,
        discount: Double,
    ) {
        orderDatabase.orderDao().find(orderId)?.let {
            updateOrderDiscount(orderDatabase, it, discount)
        }
    }

    /**
     * Does nothing when the order id is not found, so stale ids fail quietly.
     */
    suspend fun updateOrderPrice(orderDatabase: OrderDatabase, orderId: Long) {
        orderDatabase.orderDao().find(orderId)?.let {
            updateOrderPrice(orderDatabase, it)
        }
    }

    /**
     * Returns the table's cart after writing the given customer, online order, currency, scene and
     * discount into it, creating a cart when the table has none. Shipping and receiver fields are
     * not touched. A create time of 0 or below keeps the existing create date on update and
     * becomes now on insert. After an insert the row is read back by table id to get its generated
     * id; the !! throws if that read finds nothing.
     */
    private suspend fun getShoppingCart(
        tableId: Long,
        money: SimpleMoney,
        customerId: Long,
        customerName: String,
        tempOrderId: Long,
        tempOrderNo: String,
        tempOrderCreateTime: Long,
        scenes: Int,
        discount: Double,
    ): ShoppingCartEntity {
        val cart =
            getOrderDB().shoppingCartDao().findByTableId(tableId)
        if (cart != null) {
            if (tempOrderCreateTime > 0) cart.createDate = tempOrderCreateTime
            cart.customerId = customerId
            cart.customerName = customerName
            cart.onlineOrderId = tempOrderId
            cart.onlineOrderNO = tempOrderNo
            cart.moneyId = money.moneyId
            cart.moneyName = money.moneyName
            cart.moneyHead = money.moneyHead
            cart.moneyExchangeRate = money.moneyExchangeRate
            cart.moneyDecimals = money.moneyDecimals
            cart.scenes = scenes
            cart.discount = discount
            getOrderDB().shoppingCartDao().update(cart)
            return cart
        }
        val shoppingCart = ShoppingCartEntity(
            tableId = tableId,
            createDate = if (tempOrderCreateTime > 0) tempOrderCreateTime else System.currentTimeMillis(),
            customerId = customerId,
            customerName = customerName,
            moneyId = money.moneyId,
            moneyName = money.moneyName,
            moneyHead = money.moneyHead,
            moneyExchangeRate = money.moneyExchangeRate,
            moneyDecimals = money.moneyDecimals,
            onlineOrderId = tempOrderId,
            onlineOrderNO = tempOrderNo,
            scenes = scenes,
            discount = discount,
        )
        getOrderDB().shoppingCartDao().insert(shoppingCart)
        return getOrderDB().shoppingCartDao().findByTableId(tableId)!!
    }

    /**
     * Attaches the cart to the table, then syncs the cart products with the online list. Each
     * online product is converted, and products missing locally are skipped. Rows are matched on
     * (cart id, detail id) and either updated in place or inserted, with their ids collected.
     * Table rows whose ids were not collected are then deleted, and the table's payable price is
     * recomputed from the products that remain.
     */
    private suspend fun saveOpenStateDataOnlineToLocal(
        tableEntity: DiningTableEntity,
        shoppingCartEntity: ShoppingCartEntity,
        money: SimpleMoney,
        productList: List<SyncTempOrderData>?
    ) {
        // The table is linked to no order (-1), to this cart, with use state 1 and the cart's
        // create date as use time; its price is left to be set at the end. Because -1 is passed as
        // the order id, a different order linked to the table is handed to deleteUnpaidByOrderId,
        // and a different earlier cart is deleted.
        updateTableDetail(
            tableEntity,
            orderId = -1L,
            shoppingCartId = shoppingCartEntity.id,
            useTime = shoppingCartEntity.createDate,
            useState = 1,
            peopleNumber = tableEntity.peopleRealNum,
            tablePrice = null
        )
        // 在线的待确定产品同步列表
        val tempTsoDetail = productList ?: listOf()

        val updateProductIds = mutableListOf<Long>()
        tempTsoDetail.forEach { syncProductData ->
            val result = convertSyncProductToLocalData(syncProductData, money)
            // A product not in the local product table yields null and is skipped, so it is
            // neither inserted nor kept by the deletion below.
            result ?: return@forEach

            val (data, newLabelList) = result

            // 查找当前商品是否已存在
            val findProduct =
                getOrderDB().shoppingCartProductDao().findByDetailId(shoppingCartEntity.id, syncProductData.id)

            // A new line is stored with the online detail id, which lets the next sync find and
            // update it instead of inserting it again. Its update time is set to now.
            if (findProduct == null) {
                val newId = getOrderDB().shoppingCartProductDao().insert(
                    ShoppingCartProductEntity(
                        shoppingCartId = shoppingCartEntity.id,
                        productId = data.productId,
                        productName = data.productName,
                        categoryId = data.categoryId,
                        productNumber = data.productNumber,
                        productPrice = data.productPrice,
                        productUrl = data.imageUrl,
                        labelList = data.labelList,
                        labelChoosed = newLabelList,
                        moneyId = data.moneyId,
                        moneyName = data.moneyName,
                        moneyHead = data.moneyHead,
                        moneyDecimals = data.moneyDecimals,
                        taxRate = data.taxRate,
                        productSnapshotJson = data.toJson(),
                        buyCount = syncProductData.totalNumber,
                        productTagDesc = CommonPriceUtils.formatProductChooseTag(
                            data.labelList,
                            newLabelList
                        ),
                        tagTotalPrice = CommonPriceUtils.calcProductTotalTagPrice(
                            data.labelList,
                            newLabelList
                        ),
                        updateTime = System.currentTimeMillis(),
                        detailId = syncProductData.id,
                        kitchenPrinterId = data.kitchenPrinterId,
                        discount = data.discount,
                        soPrice = data.soPrice,
                    )
                )
                updateProductIds.add(newId)
            } else {
                // 更新商品信息
                findProduct.apply {
                    productName = data.productName
                    productNumber = data.productNumber
                    productPrice = data.productPrice
                    categoryId = data.categoryId
                    productUrl = data.imageUrl
                    labelList = data.labelList
                    labelChoosed = newLabelList
                    moneyId = data.moneyId
                    moneyName = data.moneyName
                    moneyHead = data.moneyHead
                    moneyDecimals = data.moneyDecimals
                    taxRate = data.taxRate
                    buyCount = syncProductData.totalNumber
                    productSnapshotJson = data.toJson()
                    tagTotalPrice = CommonPriceUtils.calcProductTotalTagPrice(
                        data.labelList,
                        newLabelList
                    )
                    productTagDesc = CommonPriceUtils.formatProductChooseTag(
                        data.labelList,
                        newLabelList
                    )
                    this.discount = data.discount
                    this.soPrice = data.soPrice
                }
                getOrderDB().shoppingCartProductDao().update(findProduct)
                updateProductIds.add(findProduct.autoId)
            }

        }


        // 删除无效产品
        if (updateProductIds.isNotEmpty()) {
            getOrderDB().shoppingCartProductDao().deleteNotExistsProduct(
                tableEntity.id,
                updateProductIds.toLongArray()
            )
        } else {
            getOrderDB().shoppingCartProductDao().deleteByTableId(tableEntity.id)
        }

        // The table's payable price becomes the with-tax total of the cart products that remain
        // after the deletion.
        refreshTablePriceAsShoppingCart(
            tableEntity = tableEntity,
            shoppingCartId = shoppingCartEntity.id
        )

    }

    /**
     * 同时在桌台数据库（[getStoreDB]）与订单库（[getOrderDB]）中开启事务执行 [block]，
     * 成功则两库都提交，出错则两库都结束事务并重新抛出异常。
     */
    suspend fun runInStoreAndOrderTransaction(
        block: suspend (StoreDatabase, OrderDatabase) -> Unit
    ) {
        // Nothing is handed back to a fail callback here. Any Throwable from block, or from
        // marking success, ends both transactions unmarked and is rethrown. On success, both are
        // marked and then ended. The store database is begun, marked and ended before the order
        // database each time.
        val storeDb = getStoreDB()
        val orderDb = getOrderDB()
        storeDb.beginTransaction()
        orderDb.beginTransaction()
        try {
            block(storeDb, orderDb)
        } catch (e: Throwable) {
            storeDb.endTransaction()
            orderDb.endTransaction()
            throw e
        }
        try {
            storeDb.setTransactionSuccessful()
            orderDb.setTransactionSuccessful()
        } catch (e: Throwable) {
            storeDb.endTransaction()
            orderDb.endTransaction()
            throw e
        }
        storeDb.endTransaction()
        orderDb.endTransaction()
    }

    /**
     * Uses the logged-in user's id; getCurrentUser throws when no user row matches the stored id.
     */
    suspend fun saveAndUseStore(store: StoreInfo, host: String, serverCode: String) {
        val userId = getCurrentUserId()
        saveAndUseStore(userId, store, host, serverCode)
    }

    /**
     * Inserts a fresh cart for the table in the store's type-1 currency, defaulting to id 0, rate
     * 1.0 and 2 decimals. When the table exists and links an order that still exists, the
     * customer, receiver, shipping fields and discount are copied from that order into the cart. A
     * link to a missing order is reset to -1. The table then gets the new cart id and the given
     * real people count, and is saved.
     */
    private suspend fun createEmptyShoppingCart(tableId: Long, tablePeopleNumber: Int, scenes: Int): ShoppingCartEntity {
        val money = getStoreMoney()
        val shoppingCartEntity = ShoppingCartEntity(
            0,
            0,
            tableId,
            System.currentTimeMillis(),
            0,
            "",
            "",
            0,
            "",
            "",
            "",
            "",
            0.0,
            "",
            "",
            "",
            "",
            money?.id ?: 0,
            money?.name ?: "",
            money?.head ?: false,
            money?.exchangeRate ?: 1.0,
            money?.decimals ?: 2,
            0,
            "",
            scenes,
            0.0,
            arrayListOf()
        )
        val diningTableEntity = getStoreDB().diningTableDao().find(tableId)
        if (diningTableEntity != null) {
            // -1 marks a table without a linked order
            if (tableId == -1L || diningTableEntity.orderId == -1L) {
                diningTableEntity.orderId = -1L
            } else {
                val orderDatabase = getOrderDB()
                val order = orderDatabase.orderDao().find(diningTableEntity.orderId)
                if (order != null) {
                    shoppingCartEntity.customerId = order.customerId
                    shoppingCartEntity.customerName = order.customerName
                    shoppingCartEntity.customerPhone = order.customerPhone

                    shoppingCartEntity.receiverName = order.receiverName
                    shoppingCartEntity.receiverPhone = order.receiverPhone

                    shoppingCartEntity.shipperId = order.shipperId
                    shoppingCartEntity.shipperName = order.shipperName
                    shoppingCartEntity.shippingAddress = order.shippingAddress
                    shoppingCartEntity.shippingFee = order.shippingFee
                    shoppingCartEntity.shippingMemo = order.shippingMemo
                    shoppingCartEntity.shippingDate = order.shippingDate
                    shoppingCartEntity.shippingType = order.shippingType
                    shoppingCartEntity.shippingNo = order.shippingNo

                    shoppingCartEntity.discount = order.discount
                } else {
                    diningTableEntity.orderId = -1L
                }
            }
        }
        val orderDatabase = getOrderDB()
        val shoppingCartId = orderDatabase.shoppingCartDao().insert(shoppingCartEntity)
        if (diningTableEntity != null) {
            diningTableEntity.shoppingCartId = shoppingCartId
            diningTableEntity.peopleRealNum = tablePeopleNumber
            // The use state is raised to at least 1: a free table at 0 becomes 1, while a table at
            // 2 stays 2.
            diningTableEntity.useState = Math.max(1, diningTableEntity.useState)
            // A table already in use keeps its original use time; only a use time of 0 is replaced
            // with now.
            diningTableEntity.useTime =
                if (diningTableEntity.useTime == 0L) System.currentTimeMillis() else diningTableEntity.useTime
            getStoreDB().diningTableDao().update(diningTableEntity)
        }
        // The inserted cart is read back so the caller gets the stored row. If the read finds
        // nothing, the built entity is returned with the insert id filled in.
        val shoppingCart = getOrderDB().shoppingCartDao().find(shoppingCartId)
        if (shoppingCart == null) {
            shoppingCartEntity.id = shoppingCartId
            return shoppingCartEntity
        }
        return shoppingCart
    }

    private suspend fun getCurrentUserId(): Long {
        return getCurrentUser().userId
    }

    /**
     * Writes the discount to the order and to each of its product rows, recomputing every soPrice
     * from base price, tag total, discount and the product's decimals, then recalculates the order
     * totals. The order row is saved twice: once with the new discount, and again with new totals
     * inside updateOrderPrice.
     */
    suspend fun updateOrderDiscount(
        orderDatabase: OrderDatabase,
        orderEntity: OrderEntity,
        discount: Double
    ) {
        orderEntity.discount = discount
        orderDatabase.orderDao().update(orderEntity)
        val orderProducts = orderDatabase.orderProductDao().findAllByOrderId(orderEntity.id)
        orderProducts?.forEach { order ->
            order.discount = discount
            order.soPrice = CommonPriceUtils.calcProductSoPrice(order.productPrice, order.tagTotalPrice, discount, order.moneyDecimals)
            orderDatabase.orderProductDao().update(order)
        }
        updateOrderPrice(orderDatabase, orderEntity)
    }

    /**
     * Recalculates the order's stored totals from its current product rows, the service-charge
     * rate in store settings and the order's shipping fee. The totals, quantity, service fields
     * and erase amount are overwritten. The table named by the order's tableId is then considered
     * for a price update.
     */
    suspend fun updateOrderPrice(
        orderDatabase: OrderDatabase,
        orderEntity: OrderEntity
    ) {
        val orderProducts = orderDatabase.orderProductDao().findAllByOrderId(orderEntity.id)
        val storeSettings = getStoreSettings()
        // The rate comes from the cached store settings and is also stored on the order as
        // serviceCharge, so a later settings change is picked up the next time this runs.
        val overRaisedRate = CommonPriceUtils.getServerChargeRate(storeSettings).toDouble()
        val newPrice = CommonPriceUtils.calcOrderAllPrice(orderProducts, overRaisedRate, orderEntity.shippingFee)
        orderEntity.totalPrice = newPrice.orderPrice
        orderEntity.totalTaxRate = newPrice.taxRatePrice
        orderEntity.totalQuantity = newPrice.productQuantity
        orderEntity.withTaxPrice = newPrice.withTaxPrice
        orderEntity.fullPrice = newPrice.fullPrice
        orderEntity.fullWithServicePrice = newPrice.fullWithServicePrice
        orderEntity.payablePrice = newPrice.payablePrice
        orderEntity.serviceCharge = overRaisedRate
        orderEntity.serverChargePrice = newPrice.serverChargePrice
        orderEntity.erase = newPrice.wipedZeroPrice
        orderDatabase.orderDao().update(orderEntity)
        val tableEntity = getStoreDB().diningTableDao().find(orderEntity.tableId)
        if (tableEntity != null) {
            // only tables in use states 2 and 3 carry the order's payable price
            if (tableEntity.useState == 2 || tableEntity.useState == 3) {
                // The table receives the order price figure from calcOrderAllPrice, not the
                // payable price.
                tableEntity.payablePrice = newPrice.orderPrice
                getStoreDB().diningTableDao().update(tableEntity)
            }
        }
    }

    private suspend fun saveChooseStoreId(storeId: Long) {
        app.putToDataStore(PreferencesKeys.KEY_STORE_ID, storeId)
    }

    /**
     * Writes a server currency into a slot (0 to 3 in saveAndUseStore). It keeps the head flag of
     * the row already in that slot, or false for a new row. Whether to update or insert is decided
     * by whether any row of that type exists, so display preferences survive a currency refresh.
     */
    private suspend fun saveStoreMoney(storeMoney: StoreMoney, type: Int) {
        // A stored money of the same type keeps its head flag
        val headMoneyEntity = getStoreDB().moneyDao().findMoneyByType(type)
        val newMoneyEntity = MoneyEntity(
            storeMoney.id,
            type,
            name = storeMoney.name,
            code = storeMoney.code,
            exchangeRate = storeMoney.exchangeRate,
            decimals = storeMoney.decimals,
            head = headMoneyEntity?.run {
                this.head
            } ?: false
        )
        if (headMoneyEntity != null) {
            getStoreDB().moneyDao().update(newMoneyEntity)
        } else {
            getStoreDB().moneyDao().insert(newMoneyEntity)
        }
    }

    /**
     * The table's payable price becomes the with-tax total of the cart's products. An empty or
     * null cart list is passed straight to the price helper.
     */
    private suspend fun refreshTablePriceAsShoppingCart(
        tableEntity: DiningTableEntity,
        shoppingCartId: Long
    ) {
        val shoppingCartProductList =
            getOrderDB().shoppingCartProductDao().findAllById(shoppingCartId)
        tableEntity.payablePrice = CommonPriceUtils.calcShoppingCartProductTotalPriceWithQuantity(
            shoppingCartProductList
        ).totalWithTaxPrice
        getStoreDB().diningTableDao().update(tableEntity)
        LogUtil.d("table: ${tableEntity.name}  price: ${tableEntity.payablePrice}")
    }

    /**
     * Copies the store role and each privilege flag and limit from StoreInfo into the user-store
     * row. The row is inserted or updated depending on whether one exists for this user and store.
     */
    private suspend fun savePrivileges(userId: Long, store: StoreInfo) {
        val userWithStoreEntity = UserWIthStoreEntity(
            userId = userId,
            storeId = store.storeId,
            storeRole = store.role,
            seeAllProduct = store.privileges.seeAllProduct,
            costPriceAccessibility = store.privileges.costPriceAccessibility,
            orderAccessibility = store.privileges.orderAccessibility,
            customerAccessibility = store.privileges.customerAccessibility,
            priceChangeability = store.privileges.priceChangeability,
            productEditability = store.privileges.productEditability,
            stockEditability = store.privileges.stockEditability,
            saleOrderEditability = store.privileges.saleOrderEditability,
            fianceEditability = store.privileges.fianceEditability,
            financeAccessibility = store.privileges.financeAccessibility,
            sumAccessibility = store.privileges.sumAccessibility,
            ipRestriction = store.privileges.ipRestriction,
            enableSaleDiscount = store.privileges.enableSaleDiscount,
            enableSaleCostPrice = store.privileges.enableSaleCostPrice,
            enableChangeSaleDiscount = store.privileges.enableChangeSaleDiscount,
            enableSaleOldPrice = store.privileges.enableSaleOldPrice,
            enableChangeSaleOperator = store.privileges.enableChangeSaleOperator,
            enableSaleSamePrice = store.privileges.enableSaleSamePrice,
            enableConfirmSaleOrder = store.privileges.enableConfirmSaleOrder,
            enablePickingSaleOrder = store.privileges.enablePickingSaleOrder,
            enableShippingSaleOrder = store.privileges.enableShippingSaleOrder,
            enablePaySaleOrder = store.privileges.enablePaySaleOrder,
            enableSeeHiddenSaleOrder = store.privileges.enableSeeHiddenSaleOrder,
            enableGrantPrivileges = store.privileges.enableGrantPrivileges,
            enableDeleteSaleOrder = store.privileges.enableDeleteSaleOrder,
            enableSeePrice = store.privileges.enableSeePrice,
            enableSeeSupplier = store.privileges.enableSeeSupplier,
            maxSaleDiscount = store.privileges.maxSaleDiscount,
            workingTimeStart = store.privileges.workingTimeStart,
            workingTimeEnd = store.privileges.workingTimeEnd,
            enableWebshopPrint = store.privileges.enableWebshopPrint,
            enablePushSaleBuyer = store.privileges.enablePushSaleBuyer,
            enablePushDaily = store.privileges.enablePushDaily,
            enableExcelExport = store.privileges.enableExcelExport
        )
        val localUserStore =
            getCommonDB().userWithStoreDao().findItemById(userId, store.storeId)
        if (localUserStore == null) {
            getCommonDB().userWithStoreDao().insert(userWithStoreEntity)
        } else {
            getCommonDB().userWithStoreDao().update(userWithStoreEntity)
        }
    }

    private suspend fun saveProductLabelList(labelList: List<LabelEntity>) {
        getStoreDB().labelDao().insert(labelList)
    }

    private suspend fun saveProductTagList(tagList: List<TagEntity>) {
        getStoreDB().tagDao().insert(tagList)
    }

    private suspend fun saveHost(host: String) {
        app.putToDataStore(PreferencesKeys.KEY_HOST,
            host
        )
    }

    /**
     * Records the chosen store and its server code on the user row; nothing happens when the user
     * id is not found.
     */
    private suspend fun saveUserChooseStoreId(globalUserId: Long, storeId: Long, severCode: String) {
        val user = getCommonDB().userDao().findUserById(globalUserId)
        user?.apply {
            this.chooseStoreId = storeId
            this.chooseStoreServerCode = severCode
            getCommonDB().userDao().update(this)
        }
    }

    /**
     * Only an existing slot is changed; when no money of that type is stored, the method returns
     * without inserting. The head flag is always written. The currency fields are written only
     * when money is non-null, which is how saveStoreSettings updates slot 0's head flag alone.
     */
    private suspend fun updateStoreMoney(money: StoreMoney?, isHead: Boolean, type: Int) {
        val moneyEntity = getStoreDB().moneyDao().findMoneyByType(type) ?: return
        moneyEntity.head = isHead
        money?.let {
            moneyEntity.id = it.id
            moneyEntity.code = it.code
            moneyEntity.name = it.name
            moneyEntity.exchangeRate = it.exchangeRate
            moneyEntity.decimals = it.decimals
        }
        getStoreDB().moneyDao().update(moneyEntity)
    }

    /**
     * Reopens the databases of the last logged-in user's chosen store without rewriting the saved
     * host or store id. Nothing happens when no user or matching store is stored.
     */
    private suspend fun useCurrentDB() {
        getLastLoginUser()?.let {
            getStoreById(it.chooseStoreId, it.chooseStoreServerCode)?.let { storeEntity ->
                useStore(storeEntity, false)
            }
        }
    }

    /**
     * Moves an order to another table. If the order's current table exists and differs from the
     * target, its use state, people, order, cart, use time and price are copied onto the target.
     * The old table is then reset to state 0, ids -1, time 0 and price 0, and both tables are
     * saved in one update. When the old table is missing or is the target, the target keeps its
     * own values.
     */
    suspend fun changeOrderTable(orderEntity: OrderEntity, table: DiningTableEntity) {
        //修改当前桌位信息
        getStoreDB().diningTableDao().find(orderEntity.tableId)?.takeIf { it.id != table.id }?.let {
            table.useState = it.useState
            table.peopleRealNum = it.peopleRealNum
            table.orderId = it.orderId
            table.shoppingCartId = it.shoppingCartId
            table.useTime = it.useTime
            table.payablePrice = it.payablePrice
            it.useState = 0
            it.peopleRealNum = 0
            it.orderId = -1L
            it.shoppingCartId = -1L
            it.useTime = 0L
            it.payablePrice = 0.0
            getStoreDB().diningTableDao().update(table, it)
        }
        //修改订单信息
        val roomEntity = getStoreDB().roomDao().find(table.roomId)
        // The order takes the target's id, name, seat count, real people count and a JSON snapshot
        // of the target. A missing room gives an empty room name and snapshot.
        orderEntity.tableId = table.id
        orderEntity.tableName = table.name
        orderEntity.tablePeopleNumber = table.peopleNum
        orderEntity.tablePeopleRealNumber = table.peopleRealNum
        orderEntity.tableSnapshotJson = table.toJson()
        orderEntity.roomId = table.roomId
        orderEntity.roomName = roomEntity?.name ?: ""
        orderEntity.roomSnapshotJson = roomEntity?.toJson() ?: ""
        getOrderDB().orderDao().update(orderEntity)
    }

    /**
     * Parses a server date-time in the pattern yyyy-MM-dd HH:mm:ss. An empty string gives the
     * current time, which is the fallback every sync path here relies on.
     */
    fun convertCreateTime(createDateTime: String): Long {
        return if (createDateTime.isEmpty()) {
            System.currentTimeMillis()
        } else {
            TimeUtil.getTimeMillisForStringData(
                createDateTime,
                "yyyy-MM-dd HH:mm:ss"
            )
        }
    }

    /**
     * Converts online products into unsaved order-product rows, with orderId -1, priced in the
     * store's type-1 currency. Unlike addOnlineOrderProductListToLocal, it keeps returnGoods
     * entries and leaves the reason empty. Rows that refer to another detail are marked
     * productReturn. Products not found locally are skipped. Nothing is written to the database.
     */
    suspend fun convertRemoteProductList(remoteData: List<SyncTempOrderData>?): MutableList<OrderProductEntity> {
        val mutableList = mutableListOf<OrderProductEntity>()
        val storeMoney = getStoreMoney()
        val useMoneyData = SimpleMoney(
            moneyId = storeMoney?.id ?: 0L,
            moneyName = storeMoney?.name ?: "",
            moneyHead = storeMoney?.head ?: false,
            moneyDecimals = storeMoney?.decimals ?: 2,
            moneyExchangeRate = storeMoney?.exchangeRate ?: 1.0
        )
        remoteData?.forEach { remoteProduct ->
            convertSyncProductToLocalData(remoteProduct, useMoneyData)?.apply {
                val (productData, productTagData) = this
                mutableList.add(
                    OrderProductEntity(
                        orderId = -1L,
                        productId = productData.productId,
                        productName = productData.productName,
                        categoryId = productData.categoryId,
                        productNumber = productData.productNumber,
                        productPrice = productData.productPrice,
                        productUrl = productData.imageUrl,
                        labelList = productData.labelList,
                        labelChoosed = productTagData,
                        moneyId = productData.moneyId,
                        moneyName = productData.moneyName,
                        moneyHead = productData.moneyHead,
                        moneyDecimals = productData.moneyDecimals,
                        taxRate = productData.taxRate,
                        productReturn = remoteProduct.returnGoodsDetailId != 0L,
                        reason = "",
                        addDate = convertCreateTime(remoteProduct.operatorDataTime),
                        buyCount = remoteProduct.totalNumber,
                        isPrint = false,
                        productSnapshotJson = productData.toJson(),
                        productTagDesc = CommonPriceUtils.formatProductChooseTag(
                            this.first.labelList,
                            this.second
                        ),
                        tagTotalPrice = CommonPriceUtils.calcProductTotalTagPrice(
                            this.first.labelList,
                            this.second
                        ),
                        detailId = remoteProduct.id,
                        kitchenPrinterId = productData.kitchenPrinterId,
                        discount = productData.discount,
                        soPrice = productData.soPrice
                    )
                )
            }
        }
        return mutableList
    }

    /**
     * Returns null when the product id is not in the local product table. Otherwise it builds the
     * product's labels from labelArr, with each tag priced at price1 in the given currency, and
     * picks tags whose names match an online attribute name. Example: attributes Large and Spicy,
     * with labels Size(Small, Large) and Taste(Spicy), give the choices Size:[Large] and
     * Taste:[Spicy]. Name, base price, category, tax and printer come from the local product;
     * discount and soPrice come from the online line.
     */
    suspend fun convertSyncProductToLocalData(
        syncProductData: SyncTempOrderData,
        money: SimpleMoney
    ) : Pair<ConvertProductData, List<ChooseTag>>?{
        getStoreDB().productDao().find(id = syncProductData.productId)?.let {productEntity ->
            val chooseTagList: MutableList<ChooseTag> = mutableListOf()
            val attributes = syncProductData.attributeInfos
            /** labels */
            val labelList: MutableList<LabelData> = mutableListOf()
            // A product without label ids skips the label lookup, so it gets an empty label list
            // and no chosen tags.
            if (productEntity.labelArr.isNotEmpty()){
                getStoreDB().labelDao().findLabelWithTag(labelIdList = productEntity.labelArr.toList())?.let {
                    labelList.addAll(it.map { labelWith->
                        LabelData(
                            labelId = labelWith.label.id,
                            labeName = labelWith.label.name,
                            isMultiple = labelWith.label.isMultiple,
                            tagList = labelWith.tagList.map { tagEntity ->
                                TagData(
                                    tagId = tagEntity.id,
                                    labelId = tagEntity.labelId,
                                    tagName = tagEntity.name,
                                    price = tagEntity.price1,
                                    moneyId = money.moneyId,
                                    moneyName = money.moneyName,
                                    moneyHead = money.moneyHead,
                                    moneyDecimals = money.moneyDecimals
                                )
                            }
                        )
                    })
                }
            }
            /** get choose tag list automatically base on attr */
            labelList.forEach { labelData->
                labelData.tagList?.forEach { tagData ->
                    if ((attributes?.indexOfFirst { it.name == tagData.tagName } ?: -1) >= 0){
                        val existed = chooseTagList.find { it.labelId == tagData.labelId }
                        if (existed != null){
                            // A tag id is added once per label. The cast holds because every
                            // tagIdList in chooseTagList is created as a mutable list a few lines
                            // below.
                            if (!existed.tagIdList.contains(tagData.tagId)){
                                (existed.tagIdList as MutableList<Long>).add(tagData.tagId)
                            }
                        }else{
                            chooseTagList.add(ChooseTag(labelId = tagData.labelId, tagIdList = mutableListOf(tagData.tagId)))
                        }
                    }
                }
            }
            return Pair(
                ConvertProductData(
                    productId = productEntity.id,
                    productName = productEntity.name,
                    categoryId = productEntity.categoryId,
                    productNumber = productEntity.productNumber,
                    productPrice = productEntity.price1,
                    imageUrl = productEntity.imageUrl,
                    moneyId = money.moneyId,
                    moneyName = money.moneyName,
                    moneyHead = money.moneyHead,
                    moneyDecimals = money.moneyDecimals,
                    taxRate = productEntity.taxRate,
                    labelList = labelList,
                    kitchenPrinterId = productEntity.kitchenPrinterId,
                    discount = syncProductData.discount,
                    soPrice = syncProductData.soPrice
                ),
                chooseTagList
            )
        }
        return null
    }

    /**
     * create local order data for the table
     * @param tableId table the order belongs to
     */
    suspend fun createLocalOrder(tableId: Long): OrderEntity{
        val createTime = System.currentTimeMillis()
        // Steps in order: build the order from the table's cart totals, insert it and read it back
        // to obtain its id, then move the cart products under that id, recompute the totals and
        // delete the cart. The same createTime becomes the order's create date and every moved
        // product's add date.
        val orderEntity = generateTempOrder(tableId, createTime)
        val tempOrderId = getOrderDB().orderDao().insert(orderEntity)
        // The order is re-read so the product move uses the generated id; the !! throws if the
        // inserted row cannot be found.
        val tempOrder = getOrderDB().orderDao().find(id = tempOrderId)!!
        // shopping cart -> order detail
        transferShoppingCartToOrder(tableId, tempOrder, createTime)
        return tempOrder
    }

    /**
     * Builds or refreshes the local order that mirrors a remote order, stores it,
     * and attaches the matching product list. Without a table the order is a takeaway.
     */
    suspend fun createLocalOrderAsRemoteOrder(tableEntity: DiningTableEntity?, details: SyncOrderDetail, productList: List<SyncTempOrderData>?): OrderEntity {
        // Without a table, the order uses table and room id -1, the takeaway name for both, and
        // zero people.
        val tableId = tableEntity?.id ?: -1
        val tableName = tableEntity?.name ?: app.getString(R.string.commonbusiness_takeaway)
        val roomId = tableEntity?.roomId ?: -1
        // The room name also falls back to the takeaway text when the table's room is not found.
        val roomName = tableEntity?.let {
            getStoreDB().roomDao().find(it.roomId)?.name ?: app.getString(R.string.commonbusiness_takeaway)
        } ?: app.getString(R.string.commonbusiness_takeaway)
        val visitorCount = tableEntity?.peopleNum ?: 0
        val realVisitorCount = tableEntity?.peopleRealNum ?: 0
        val moneyEntity = getStoreMoney()
        val onlineOrderId = details.id
        // A local order with the same online id is overwritten field by field. It keeps its local
        // orderNo, todayIndex and createDate, has its paid and erased amounts reset to 0 and its
        // state set to 0, and is marked as synced and not locally created.
        val existOrder = getOrderDB().orderDao().findByOnlineOrderId(onlineOrderId)
        // A daily index and POS order number are computed even when an order already exists. Only
        // a new order uses them, and its orderNo prefers the server's posOrderNo when that is
        // non-empty.
        val (orderIndex, orderId) = createPosOrderNoWithIndex(System.currentTimeMillis())
        val createDateTime = details.orderDateTime
        val createDateTimeLong = convertCreateTime(createDateTime)
        val orderEntity = if (existOrder != null) {
            existOrder.orderState = 0
            existOrder.roomId = roomId.toLong()
            existOrder.roomName = roomName
            existOrder.tableId = tableId.toLong()
            existOrder.tableName = tableName
            existOrder.totalQuantity = details.totalNumber
            existOrder.totalPrice = details.totalBasePrice
            existOrder.totalTaxRate = details.totalTaxPrice
            existOrder.withTaxPrice = details.totalPriceAfterTax
            // Full price is the shipping fee plus the after-tax total. For example, 3.00 + 20.00 =
            // 23.00, while the with-service and payable amounts both take the server's
            // totalPayPrice.
            existOrder.fullPrice = details.shippingFee + details.totalPriceAfterTax
            existOrder.fullWithServicePrice = details.totalPayPrice
            existOrder.payablePrice = details.totalPayPrice
            existOrder.erase = 0.00
            existOrder.payPrice = 0.00
            existOrder.serviceCharge = details.serviceRate
            existOrder.serverChargePrice = details.serviceCharge
            existOrder.moneyId = details.currency.id
            existOrder.moneyName = details.currency.name
            existOrder.moneyHead = moneyEntity?.head ?: false
            existOrder.moneyExchangeRate = details.currency.exchangeRate
            existOrder.decimals = details.currency.decimals
            existOrder.printTableOrder = false
            existOrder.printKitchenOrder = details.cookInformed ?: false
            existOrder.userId = details.saler.id
            existOrder.userName = details.saler.cellphone
            existOrder.roomSnapshotJson = ""
            existOrder.tableSnapshotJson = ""
            existOrder.payDate = 0
            existOrder.payDateStr = ""
            existOrder.tableOpenDate = createDateTimeLong
            existOrder.tablePeopleNumber = visitorCount
            existOrder.tablePeopleRealNumber = realVisitorCount
            existOrder.customerId = details.customer?.id ?: 0
            existOrder.customerName = details.customer?.name ?: ""
            existOrder.customerPhone = ""
            existOrder.shipperId = details.shipperId
            existOrder.shipperName = details.shipperName
            existOrder.shippingDate = details.shippingDate
            existOrder.shippingAddress = details.shippingAddress
            existOrder.shippingMemo = details.shippingMemo
            existOrder.shippingFee = details.shippingFee
            existOrder.shippingType = details.shippingType
            existOrder.shippingNo = details.shippingNo
            existOrder.receiverName = details.receiverName
            existOrder.receiverPhone = details.receiverPhone
            existOrder.onlineOrderId = details.id
            existOrder.onlineOrderNO = details.orderNo
            existOrder.isLocalCreate = false
            existOrder.isSync = true
            existOrder.discount = details.discount
            getOrderDB().orderDao().update(existOrder)
            existOrder
        } else {
            val createOrder = OrderEntity(
                orderNo = details.posOrderNo.ifEmpty { orderId },
                orderState = 0,
                roomId = roomId.toLong(),
                tableId = tableId.toLong(),
                totalQuantity = details.totalNumber,
                totalPrice = details.totalBasePrice,
                totalTaxRate = details.totalTaxPrice,
                withTaxPrice = details.totalPriceAfterTax,
                fullPrice = details.shippingFee + details.totalPriceAfterTax,
                fullWithServicePrice = details.totalPayPrice,
                payablePrice = details.totalPayPrice,
                erase = 0.00,
                payPrice = 0.00,
                serviceCharge = details.serviceRate,
                serverChargePrice = details.serviceCharge,
                moneyId = details.currency.id,
                moneyName = details.currency.name,
                moneyHead = moneyEntity?.head ?: false,
                moneyExchangeRate = details.currency.exchangeRate,
                decimals = details.currency.decimals,
                todayIndex = orderIndex,
                createDate = createDateTimeLong,
                payDate = 0,
                payDateStr = "",
                printTableOrder = false,
                printKitchenOrder = details.cookInformed ?: false,
                userId = details.saler.id,
                userName = details.saler.cellphone,
                roomName = roomName,
                tableName = tableName,
                tablePeopleNumber = visitorCount,
                tablePeopleRealNumber = realVisitorCount,
                tableOpenDate = createDateTimeLong,
                roomSnapshotJson = "",
                tableSnapshotJson = "",
                isLocalCreate = true,
                isSync = false,
                customerId = details.customer?.id ?: 0,
                customerName = details.customer?.name ?: "",
                customerPhone = "",
                shipperId = details.shipperId,
                shipperName = details.shipperName,
                shippingDate = details.shippingDate,
                shippingAddress = details.shippingAddress,
                shippingMemo = details.shippingMemo,
                shippingFee = details.shippingFee,
                shippingType = details.shippingType,
                shippingNo = details.shippingNo,
                receiverName = details.receiverName,
                receiverPhone = details.receiverPhone,
                onlineOrderId = details.id,
                onlineOrderNO = details.orderNo,
                discount = details.discount
            )
            val insert = getOrderDB().orderDao().insert(createOrder)
            getOrderDB().orderDao().find(insert)!!
        }
        // Both branches leave orderState at 0, so the product call below adds missing lines and
        // recounts the quantity without deleting any local lines.
        createLocalOrderProductListAsOnlineOrderProductList(orderEntity, productList)
        return orderEntity
    }

    /**
     * Adds the online lines that are missing locally. For an order in state 1, it then deletes
     * local lines not among the returned ids, or every line when none were returned. Last, it
     * stores totalQuantity as the sum of buyCount over non-returned lines. Only the quantity is
     * recomputed here; price totals are left as they were.
     */
    suspend fun createLocalOrderProductListAsOnlineOrderProductList(order : OrderEntity, onlineOrderProductList: List<SyncTempOrderData>?) {
        val onlineProductListIds = addOnlineOrderProductListToLocal(order, onlineOrderProductList)
        if (order.orderState == 1) {
            // Drop local products that are no longer part of the online order
            if (onlineProductListIds.isNotEmpty()) {
                getOrderDB().orderProductDao()
                    .deleteNotExistsProduct(order.id, onlineProductListIds.toLongArray())
            }
            else getOrderDB().orderProductDao().delete(order.id)
        }
        order.totalQuantity =
            getOrderDB().orderProductDao().findNotResturnByOrderId(order.id)?.sumOf { it.buyCount } ?: 0
        getOrderDB().orderDao().update(order)
    }

    /**
     * The index is one past the highest todayIndex since the start of today; for example, with
     * today's orders numbered 1 to 4, the next is 5. The order number is built by
     * OrderEntity.createOrderNo from the yyMMdd date of the given time, the padded POS id, and
     * that index.
     */
    suspend fun createPosOrderNoWithIndex(currentTimeMillis : Long): Pair<Int, String> {
        val todayTimeStart = TimeUtil.getTodayStartTime()
        val index = getOrderDB().orderDao().findTodayLastIndex(todayTimeStart) + 1
        val posIdFormat = getPosIdFormat()
        val orderNo = OrderEntity.createOrderNo(currentTimeMillis.formatDate("yyMMdd"), posIdFormat, index)
        return Pair(index, orderNo);
    }

    /**
     * Builds the server payload for a local order. Only non-returned lines are sent. Each chosen
     * tag becomes an attribute with its name and price, and choices whose label or tag is no
     * longer in the stored label list are skipped. basePrice is the base price plus the line's tag
     * total, and soPrice is the discounted price.
     */
    suspend fun createUploadOrderByOrder(orderEntity : OrderEntity): SyncOrderUploadData {
        val uploadOrderDetailList = arrayListOf<UploadOrderDetail>()
        getOrderDB().orderProductDao().findNotResturnByOrderId(orderEntity.id)?.forEach { productData ->
            val productAttributeList = arrayListOf<SyncOrderAttribute>()
            for (choose in productData.labelChoosed) {
                val labelData = productData.labelList.find { it.labelId == choose.labelId } ?: continue
                if (choose.tagIdList.size > 0) {
                    for (tagId in choose.tagIdList) {
                        val tag = labelData.tagList.find { it.tagId == tagId } ?: continue
                        productAttributeList.add(
                            SyncOrderAttribute(
                                name = tag.tagName,
                                price1 = tag.price
                            )
                        )
                    }
                }
            }

            uploadOrderDetailList.add(
                UploadOrderDetail(
                    productId = productData.productId,
                    basePrice = productData.productPrice + CommonPriceUtils.calcOrderProductTotalTagPrice(
                        productData
                    ),
                    soPrice = productData.soPrice,
                    unitNumber = productData.buyCount,
                    attributeInfos = productAttributeList,
                    returnGoods = false
                )
            )
        }
        // Fall back to the online order number when the local one is empty
        val uploadOrderNo = orderEntity.orderNo.ifEmpty { orderEntity.onlineOrderNO }
        // The batch id is the order number, a dash and the current time in milliseconds, so each
        // upload gets a new id. Takeaway orders (table -1) are sent with table 0. A customer id of
        // 0 sends no customer object.
        val orderUploadData = SyncOrderUploadData(
            batchId = uploadOrderNo + "-" + System.currentTimeMillis(),
            orderId = orderEntity.onlineOrderId,
            tableId = if (orderEntity.tableId == -1L) 0 else orderEntity.tableId,
            posOrderNo = orderEntity.orderNo,
            orderDateTime = orderEntity.createDate.formatDate(),
            currencyId = orderEntity.moneyId,
            serviceCharge = orderEntity.serverChargePrice,
            serviceRate = orderEntity.serviceCharge,
            customer = if (orderEntity.customerId == 0L) null else SyncOrderCustomer(
                orderEntity.customerId,
                orderEntity.customerName
            ),
            salerId = orderEntity.userId,
            changePrice = orderEntity.changePrice,
            wipedChange = orderEntity.erase,
            customerId = orderEntity.customerId,
            shipperName = orderEntity.shipperName,
            shippingDate = orderEntity.shippingDate,
            shippingAddress = orderEntity.shippingAddress,
            shippingMemo = orderEntity.shippingMemo,
            shippingFee = orderEntity.shippingFee,
            shippingType = orderEntity.shippingType,
            shippingNo = orderEntity.shippingNo,
            receiverName = orderEntity.receiverName,
            receiverPhone = orderEntity.receiverPhone,
            details = uploadOrderDetailList,
        )

        // Payments are copied by type onto per-method fields. A later payment of the same type
        // overwrites an earlier one, and types without a branch, such as 6, are not sent.
        getOrderDB().orderPayDao().findOrderPayListByOrderId(orderEntity.id)?.forEach { pay ->
            when (pay.payType) {
                0 -> orderUploadData.cashPrice = pay.payPrice
                1 -> orderUploadData.creditPrice = pay.payPrice
                2 -> orderUploadData.debitPrice = pay.payPrice
                3 -> orderUploadData.vipPrice = pay.payPrice
                4 -> orderUploadData.wechatPrice = pay.payPrice
                5 -> orderUploadData.alipayPrice = pay.payPrice
                7 -> orderUploadData.pixPrice = pay.payPrice
                8 -> orderUploadData.pointPrice = pay.payPrice
            }
        }

        return orderUploadData
    }

    /**
     * 将shoppingCart转换为uploadOrder
     */
    suspend fun createUploadOrderByShoppingCart(shoppingCart: ShoppingCartEntity): SyncOrderUploadData {
        // Sends the cart as an unpaid, unfinished order. basePrice is the product base price
        // without tag extras, while the chosen tags are listed as attributes. Service charge,
        // rate, change and wiped amounts are 0, and the unpaid amount is the cart's with-tax
        // total.
        val uploadOrderDetailList = mutableListOf<UploadOrderDetail>()
        val list = getOrderDB().shoppingCartProductDao().findAllById(shoppingCart.id)
        list?.forEach {
            //将选中的标签属性加入到产品属性列表
            val labelList = mutableListOf<SyncOrderAttribute>()
            it.labelChoosed.forEach { choose ->
                val labelData = it.labelList.firstOrNull { label -> label.labelId == choose.labelId }
                if (labelData != null && choose.tagIdList.size > 0) {
                    val selectTags = choose.tagIdList
                    selectTags.forEach {
                        val tag = labelData.tagList.firstOrNull { tag -> tag.tagId == it }
                        if (tag != null) {
                            labelList.add(
                                SyncOrderAttribute(
                                    tag.tagName,
                                    tag.price
                                )
                            )
                        }
                    }
                }
            }
            val uploadOrderDetail = UploadOrderDetail(
                productId = it.productId,// Long,
                basePrice = it.productPrice,
                soPrice = it.soPrice,// 售卖价格
                unitNumber = it.buyCount,
                attributeInfos = labelList,
                returnGoods = false,
            )
            uploadOrderDetailList.add(uploadOrderDetail)
        }
        //这里需要重新计算一次订单的所有产品的优惠总额
        val cartPrice = CommonPriceUtils.calcShoppingCartProductTotalPriceWithQuantity(list)
        // A new POS number is generated on every call and is not saved to any order. The batch id
        // is the cart id as text, and the seller is the currently logged-in user.
        val number = createPosOrderNoWithIndex(System.currentTimeMillis())
        val currentUser = getCurrentUser()
        return SyncOrderUploadData(
            batchId = shoppingCart.id.toString(), // 必传，原单id,
            // 创建订单，计算订单的时候需要使用此ID作为基础数据
            orderId = shoppingCart.onlineOrderId,
            tableId = if(shoppingCart.tableId == -1L) 0 else shoppingCart.tableId,// 不选桌是-1L,在网关需要传入非负顺序号
            posOrderNo = number.second,// 日结索引
            orderDateTime = shoppingCart.createDate.formatDate(), // 创建时间，
            currencyId = shoppingCart.moneyId, // 货币id,
            // 几个优惠 ---------
            customerId = shoppingCart.customerId,
            serviceCharge = 0.0,
            serviceRate = 0.0,
            customer = if (shoppingCart.customerId == 0L) null else SyncOrderCustomer(shoppingCart.customerId,shoppingCart.customerName),// 会员
            salerId = currentUser.userId,// 结账员工,暂时用当前登录用户的ID
            isPayment = false,
            changePrice = 0.0,
            wipedChange = 0.0,
            // totalPrice实际付款价格
            unpaidPrice = cartPrice.totalWithTaxPrice,
            //外卖信息
            shipperName = shoppingCart.shipperName,
            shippingDate = shoppingCart.shippingDate,
            shippingAddress = shoppingCart.shippingAddress,
            shippingMemo = shoppingCart.shippingMemo,
            shippingFee = shoppingCart.shippingFee,
            shippingType = shoppingCart.shippingType,
            shippingNo = shoppingCart.shippingNo,
            receiverName = shoppingCart.receiverName,
            receiverPhone = shoppingCart.receiverPhone,
            // --------
            end = false,
            // 需要同步的产品
            details = uploadOrderDetailList
        )
    }


    /**
     * 云端已支付而本地未支付时，删除本地订单并重置餐桌状态
     */
    suspend fun deleteOrderAndResetTableState(orderId: Long) {
        //在同一事务中删除本地订单并重置餐桌状态
        runInStoreAndOrderTransaction { storeDatabase, orderDatabase ->
            deleteOrderAndResetTableState(storeDatabase, orderDatabase, orderId)
        }
        // Reached only when the transaction above did not throw, so the log line confirms that
        // both databases were committed.
        LogUtil.d("云端已支付，本地未支付，删除本地订单")
    }

    /**
     * 方法作用
     * 在当前桌台的订单中看是否已经选取了同一个产品
     *
     * 需要注意多个产品的属性是否一致，一致的话    就能叠加，否则就新开一个产品
     *
     */
    suspend fun findSamePurchasedProduct(
        tableId: Long,
        productId: Long,
        productLabelList: List<LabelData>,
        chooseTagList: List<ChooseTag>?
    ): ShoppingCartProductEntity? {
        // Candidates are the table's cart lines for this product. A product without labels matches
        // the first candidate. Otherwise, a candidate matches when both choice lists are empty, or
        // when both have the same number of labels and each stored label has a chosen entry with
        // the same label id and the same tag ids in any order. Example: a stored Size:[Large]
        // matches a chosen Size:[Large], but not Size:[Large] together with Taste:[Spicy].
        val list = getOrderDB().shoppingCartProductDao().findProductByTableId(tableId, productId)

        if (list.isNullOrEmpty()) return null
        //这里还需要验证一次，就是当前选择的标签属性是否都是一致的
        if (productLabelList.isEmpty()) return list[0]//该产品没有标签，不需要区分，直接返回
        //开始比较标签
        list.forEach {
            val labelChoosed = it.labelChoosed
            val compareResult = if (labelChoosed.isNullOrEmpty() && chooseTagList.isNullOrEmpty()) true
            else if (chooseTagList != null && labelChoosed.size == chooseTagList.size) {
                labelChoosed.all { chooseLabel ->
                    val chooseTagList2 = chooseTagList.firstOrNull { chooseLabel2 -> chooseLabel2.labelId == chooseLabel.labelId }
                    chooseTagList2?.let { chooseTags ->
                        // 需要保证元素一致
                        chooseTags.tagIdList.size == chooseLabel.tagIdList.size && chooseTags.tagIdList.containsAll(chooseLabel.tagIdList)
                    }?:false
                }
            } else false
            if (compareResult) return it
        }
        return null
    }

    suspend fun getCommonDB(): CommonDatabase {
        return dbHelper.getCommonDB()
    }

    /**
     * Reads the last user id, defaulting to 0, and throws through !! when no user row matches.
     * Callers must therefore run after a login has stored the id.
     */
    suspend fun getCurrentUser(): UserEntity {
        val lastUserId = app.getFromDataStore(PreferencesKeys.KEY_LAST_USER_ID, 0L)
        return getCommonDB().userDao().findUserById(lastUserId)!!
    }

    /**
     * Builds an order for the table from its current cart products without inserting it. Totals
     * come from calcShoppingCartProductTotalPriceWithQuantity, along with a new daily index and
     * number, the store money and the current user. Customer, delivery and discount fields come
     * from the table's cart when one exists. For a real table, findRoomAndTable must find it, or
     * the !! throws.
     */
    suspend fun generateTempOrder(
        tableId: Long,
        currentTimeMillis: Long
    ): OrderEntity {
        val storeMoney = getStoreMoney()
        val currentUser = getCurrentUser()
        // A table id of -1 stands for a takeaway order without a real table
        val tableWithRoom = if (tableId == -1L) {
            TableWithRoom(
                tableId = -1L,
                tableName = app.getString(R.string.commonbusiness_takeaway),
                tablePeopleNum = 0,
                tablePeopleRealNum = 0,
                tableSnapshotJson = "",
                roomId = -1L,
                roomName = app.getString(R.string.commonbusiness_takeaway),
                roomSnapshotJson = ""
            )
        } else {
            getStoreDB().diningTableDao().findRoomAndTable(tableId)!!.run {
                TableWithRoom(
                    tableId = tableId,
                    tableName = tableEntity.name,
                    tablePeopleNum = tableEntity.peopleNum,
                    tablePeopleRealNum = tableEntity.peopleRealNum,
                    tableSnapshotJson = tableEntity.toJson(),
                    roomId = roomEntity.id,
                    roomName = roomEntity.name,
                    roomSnapshotJson = roomEntity.toJson()
                )
            }
        }
        val createOrderNo = createPosOrderNoWithIndex(currentTimeMillis)
        val orderShoppingCartProductDao = getOrderDB().shoppingCartProductDao()
        val shoppingCartProductList =
            orderShoppingCartProductDao.findAllByTableId(tableId)
        val totalPriceInfo =
            CommonPriceUtils.calcShoppingCartProductTotalPriceWithQuantity(shoppingCartProductList)

        // shippingFee here holds the table's shopping cart entity. It supplies the customer,
        // delivery fields, open time and discount below, and all of them fall back to defaults
        // when the table has no cart.
        val shippingFee = getShoppingCartByTable(tableId)
        val storeSettings = getStoreSettings()

        val saleRate = (storeSettings?.saleServiceRate)

        // Full, with-service and payable price all start as the cart's with-tax total plus the
        // cart's shipping fee; for example, 20.00 + 3.00 = 23.00. Service charge and erase start
        // at 0 and are recalculated in transferShoppingCartToOrder.
        val grandTotalNoTax = totalPriceInfo.totalWithTaxPrice + (shippingFee?.shippingFee ?: 0.0)
        return OrderEntity(
            orderNo = createOrderNo.second,
            orderState = 0,
            roomId = tableWithRoom.roomId,
            tableId = tableWithRoom.tableId,
            totalQuantity = totalPriceInfo.totalQuantity,
            totalPrice = totalPriceInfo.totalFakePrice,
            withTaxPrice = totalPriceInfo.totalWithTaxPrice,
            fullPrice = grandTotalNoTax,
            fullWithServicePrice = grandTotalNoTax,
            payablePrice = grandTotalNoTax,
            totalTaxRate = totalPriceInfo.totalTaxPrice,
            erase = 0.0,
            payPrice = 0.0,
            changePrice = 0.0,
            serverChargePrice = 0.0,
            moneyId = storeMoney?.id ?: 0L,
            moneyName = storeMoney?.name ?: "",
            moneyHead = storeMoney?.head ?: false,
            moneyExchangeRate = storeMoney?.exchangeRate ?: 1.0,
            decimals = storeMoney?.decimals ?: 2,
            todayIndex = createOrderNo.first,
            createDate = currentTimeMillis,
            tableOpenDate = shippingFee?.createDate ?: currentTimeMillis,
            payDate = 0L,
            payDateStr = "",
            printTableOrder = false,
            printKitchenOrder = false,
            userId = currentUser.userId,
            userName = currentUser.userName,
            roomName = tableWithRoom.roomName,
            tableName = tableWithRoom.tableName,
            tablePeopleRealNumber = tableWithRoom.tablePeopleRealNum,
            tablePeopleNumber = tableWithRoom.tablePeopleNum,
            roomSnapshotJson = tableWithRoom.roomSnapshotJson,
            tableSnapshotJson = tableWithRoom.tableSnapshotJson,
            customerId = shippingFee?.customerId ?: 0L,
            customerName = shippingFee?.customerName ?: "",
            customerPhone = shippingFee?.customerPhone ?: "",
            shipperId = shippingFee?.shipperId ?: 0L,
            shipperName = shippingFee?.shipperName ?: "",
            shippingDate = shippingFee?.shippingDate ?: "",
            shippingAddress = shippingFee?.shippingAddress ?: "",
            shippingMemo = shippingFee?.shippingMemo ?: "",
            shippingFee = if (tableWithRoom.tableId == -1L) {
                // Only the takeaway table (-1) stores the cart's shipping fee on the order; every
                // other table stores 0 in this field.
                shippingFee?.shippingFee ?: 0.0
            } else {
                0.0
            },
            shippingType = shippingFee?.shippingType ?: "",
            shippingNo = shippingFee?.shippingNo ?: "",
            receiverName = shippingFee?.receiverName ?: "",
            receiverPhone = shippingFee?.receiverPhone ?: "",
            discount = shippingFee?.discount ?: 0.0
        )
    }

    /**
     * Returns null when no user id is stored, when the user row is missing, or when the user's
     * chosen store under its server code is not found.
     */
    suspend fun getCurrentStore(): StoreEntity? {
        val lastUserId = app.getFromDataStore(PreferencesKeys.KEY_LAST_USER_ID, 0L)
        if (lastUserId <= 0L) return null
        val user = getCommonDB().userDao().findUserById(lastUserId)
        user ?: return null
        return getCommonDB().storeDao()
            .findStoreById(user.chooseStoreId, user.chooseStoreServerCode)
    }

    /**
     * When the helper reports the store database as not ready, the last user's chosen store is
     * opened first. If no user or store is stored, the helper's database is returned as it stands.
     */
    suspend fun getStoreDB(): StoreDatabase {
        if (!dbHelper.checkStoreDB()) {
            useCurrentDB()
        }

        return dbHelper.getStoreDB()
    }

    suspend fun getLastSyncDate(): LastSyncData? = getStoreDB().storeCacheDao().getCache("key_sync_date")

    /**
     * 查询门店信息
     * @param storeId Long
     * @param storeServer String
     */
    suspend fun getStoreById(storeId: Long, storeServer: String): StoreEntity? =
        getCommonDB().storeDao().findStoreById(storeId, storeServer)

    /**
     * Slot 1 is the one saveStoreSettings fills from the base currency, and carts and orders
     * default to it.
     */
    suspend fun getStoreMoney(): MoneyEntity? = getStoreDB().moneyDao().findMoneyByType(1)

    /**
     * 加载订单db，未生效会重新加载
     * @return OrderDatabase
     */
    suspend fun getOrderDB(): OrderDatabase {
        if (!dbHelper.checkOrderDB()) {
            useCurrentDB()
        }

        return dbHelper.getOrderDB()
    }

    /**
     * 当前桌台没有购物车时，自动创建一个空购物车
     */
    suspend fun getNotNullShoppingCartByTable(
        tableId: Long,
        tablePeopleNumber: Int,
        scenes: Int
    ): ShoppingCartEntity = getShoppingCartByTable(tableId) ?: createEmptyShoppingCart(
        tableId,
        tablePeopleNumber,
        scenes
    )

    suspend fun getShoppingCartByTable(tableId: Long): ShoppingCartEntity? = getOrderDB().shoppingCartDao().findByTableId(tableId)

    /**
     * 最后登录的用户
     * @return UserEntity?
     */
    suspend fun getLastLoginUser(): UserEntity? = app.getFromDataStore(
        PreferencesKeys.KEY_LAST_USER_ID,
        0L
    ).let {
        // A stored id of 0 or below, the default when no user has logged in, gives null without a
        // query.
        if (it <= 0) null else {
            getCommonDB().userDao().findUserById(it)
        }
    }

    /**
     * Derives printable price figures from the order's stored totals. The service charge is
     * recomputed from fullPrice and the given rate, and the payable price is that total with
     * service minus wipedZeroPrice. Every figure is rounded by formatMoney to the order's
     * decimals, or 2 when the order is null; a null order uses 0 for each stored amount.
     */
    fun getOrderDetailPrice(orderEntity: OrderEntity?, serverChargeRate: Double, wipedZeroPrice: Double): OrderDetailPriceData {
        val orderFullPrice = orderEntity?.fullPrice ?: 0.0
        val serverChargePrice = CommonPriceUtils.getServerChargePrice(orderFullPrice, serverChargeRate)
        val fullWithServicePrice = CommonPriceUtils.getFullWithServicePrice(orderFullPrice, serverChargePrice)
        val decimal = orderEntity?.decimals ?: 2

        return OrderDetailPriceData(
            orderPrice = (orderEntity?.totalPrice ?: 0.0).formatMoney(decimal),//商品小计
            taxRatePrice = (orderEntity?.totalTaxRate ?: 0.0).formatMoney(decimal),//税费
            withTaxPrice = (orderEntity?.withTaxPrice ?: 0.0).formatMoney(decimal),//商品小计（含税）
            serverChargePrice = serverChargePrice.formatMoney(decimal),//服务费
            fullPrice = orderFullPrice.formatMoney(decimal),//商品总价
            fullWithServicePrice = fullWithServicePrice.formatMoney(decimal),//商品总价+服务费
            payablePrice = (fullWithServicePrice - wipedZeroPrice).formatMoney(decimal),//含服务费总价减去抹零
            wipedZeroPrice = wipedZeroPrice.formatMoney(decimal),//抹零
            farePrice = (orderEntity?.shippingFee ?: 0.0).formatMoney(decimal)//配送费
        )
    }

    /**
     * Defaults to -1 when no POS id has been stored.
     */
    suspend fun getPosId(): Int = app.getFromDataStore(PreferencesKeys.KEY_POS_ID, -1)

    /**
     * Pads a stored POS id to three digits: 7 gives 007 and 42 gives 042. An unset id of -1 gives
     * an empty string, which then leaves nothing before the slash on tickets.
     */
    suspend fun getPosIdFormat(): String {
        val posId = getPosId()

        return if (posId >= 0) {
            String.format("%03d", posId)
        } else ""
    }

    // 获取店铺特权
    suspend fun getStorePrivileges(): UserWIthStoreEntity = getCommonDB().userWithStoreDao().findItemById(
        getCurrentUserId(),
        getCurrentStore()!!.storeId
    )!!

    // 获取店铺设置
    suspend fun getStoreSettings(): StoreSettingsEntity? =
        getStoreDB().storeCacheDao().getCache("key_store_settings")

    // 外卖桌的 id 为 -1，本地没有时先插入一条
    suspend fun getTakeAwayTable(): DiningTableEntity {
        // Returns the takeaway table, inserting it first when it is missing. It uses id and room
        // -1, the takeaway name, no linked order or cart (-1) and no seats, then reads it back;
        // the !! expects the insert to have stored it.
        return getStoreDB().diningTableDao().find(-1L) ?: run {
            getStoreDB().diningTableDao().insert(
                DiningTableEntity(
                    -1L,
                    -1L,
                    app.getString(R.string.commonbusiness_takeaway),
                    0,
                    0,
                    "",
                    0,
                    -1L,
                    -1L,
                    0
                )
            )

            getStoreDB().diningTableDao().find(-1L)!!
        }
    }

    /**
     * Defaults to true when no mode has been saved by saveWorkMode.
     */
    suspend fun getWorkMode() =
        app.getFromDataStore(PreferencesKeys.KEY_WORK_MODE, true)

    // 读取标签设置，如果本地还没有存储过，那么就新建一个
    suspend fun loadLabelSettings(): LabelSettingsData {
        // A missing cache entry gives a new LabelSettingsData, which is returned but not saved.
        return getCommonDB().noSqlDao().getCache("key_settings_label") as LabelSettingsData?
            ?: run {
                LabelSettingsData()
            }
    }

    // orderId 不为 -1 或 tableId 为 -2 时按订单读取，否则把该桌购物车中的商品转成订单商品
    suspend fun loadOrderProductList(
        orderId: Long,
        tableId: Long,
        hasReturned: Boolean
    ): List<OrderProductEntity> {
        // Reads stored order lines when an order id is given, or for table -2. Otherwise, the
        // table's cart lines are converted into unsaved order lines carrying orderId -1, with add
        // date now, not returned and not printed. Each converted line has its tag total recomputed
        // from the cart line, and a missing list gives an empty result.
        return if (orderId != -1L || tableId == -2L) {
            getOrderDB().orderProductDao().findAllByOrderId(orderId) ?: listOf()
        } else {
            getOrderDB().shoppingCartProductDao().findAllByTableId(tableId)?.map {
                OrderProductEntity(
                    orderId = orderId,
                    productId = it.productId,
                    productName = it.productName,
                    categoryId = it.categoryId,
                    productNumber = it.productNumber,
                    productPrice = it.productPrice,
                    productUrl = it.productUrl,
                    moneyType = it.moneyType,
                    labelList = it.labelList,
                    labelChoosed = it.labelChoosed,
                    moneyId = it.moneyId,
                    moneyName = it.moneyName,
                    moneyHead = it.moneyHead,
                    moneyDecimals = it.moneyDecimals,
                    taxRate = it.taxRate,
                    productReturn = false,
                    reason = "",
                    addDate = System.currentTimeMillis(),
                    buyCount = it.buyCount,
                    isPrint = false,
                    productSnapshotJson = it.productSnapshotJson,
                    productTagDesc = it.productTagDesc,
                    tagTotalPrice = CommonPriceUtils.calcShoppingCartProductTotalTagPrice(it),
                    kitchenPrinterId = it.kitchenPrinterId,
                    discount = it.discount,
                    soPrice = it.soPrice
                )
            } ?: listOf()
        }
    }

    // 读取小票设置，如果本地还没有存储过，那么就新建一个
    suspend fun loadTicketSettings() =
        getCommonDB().noSqlDao().getCache("key_settings_ticket") as TicketSettingsData?
            ?: run {
                // A missing cache entry gives a new TicketSettingsData, so every ticket method can
                // read layout values without null checks.
                TicketSettingsData()
            }

    /**
     * Blanks the stored token and the user's saved password, keeping the rest of the user row.
     * With no user stored yet, only the token is blanked.
     */
    suspend fun loginOut() {
        // The token is cleared before the user lookup, so it is blanked even when the method then
        // returns early.
        app.putToDataStore(PreferencesKeys.KEY_ACCESS_TOKEN, "")
        val userEntity = getLastLoginUser() ?: return
        userEntity.password = ""
        getCommonDB().userDao().update(userEntity)
    }

    /**
     * Adds the missing online lines and then recalculates the order's totals. The updateOrderPrice
     * step also saves any fields the caller changed on localOrder.
     */
    suspend fun mergeOnlineOrderProductToLocal(
        localOrder: OrderEntity,
        onlineProductList: List<SyncTempOrderData>?
    ) {
        addOnlineOrderProductListToLocal(localOrder, onlineProductList)

        getOrderDB().also {
            updateOrderPrice(it, localOrder)
        }
    }

    /**
     * If the table's linked order exists locally, it takes the online id and number and its
     * products are merged; the new ids are saved by the order update inside updateOrderPrice.
     * Otherwise the whole online table and order are saved as a new ordered state.
     */
    suspend fun mergeOnlineOrderToLocal(
        localTable: DiningTableEntity,
        onlineTable: SyncTableData,
        onlineOrderDetails: SyncOrderDetail,
        onlineProductList: List<SyncTempOrderData>?
    ) {
        val localOrderId = localTable.orderId
        getOrderDB().orderDao().find(localOrderId)?.also { localOrder ->//线下单
            localOrder.also {
                it.onlineOrderId = onlineOrderDetails.id
                it.onlineOrderNO = onlineOrderDetails.orderNo
            }

            mergeOnlineOrderProductToLocal(localOrder, onlineProductList)
        } ?: run {
            saveOrderedStateDataOnlineToLocal(onlineTable, onlineOrderDetails, onlineProductList)
        }
    }

    /**
     * block runs with the order database as receiver inside that database's runInTransaction. It
     * is a plain function type, so it cannot call suspending functions.
     */
    suspend fun runInOrderDBTransaction(block: OrderDatabase.() -> Unit) {
        getOrderDB().also { database ->
            database.runInTransaction(OrderDbTransactionRunnable({ it.block() }, database))
        }
    }

    /**
     * Same arrangement as runInOrderDBTransaction, applied to the store database.
     */
    suspend fun runInStoreDBTransaction(block: StoreDatabase.() -> Unit) {
        getStoreDB().also { database ->
            database.runInTransaction(StoreDbTransactionRunnable({ it.block() }, database))
        }
    }

    /**
     * Replaces every category. An image without a URL gives a null image field.
     */
    suspend fun saveCategoryList(categoryList: MutableList<CategoryData>) {
        getStoreDB().categoryDao().deleteAll()
        categoryList.forEach {
            CategoryEntity(
                id = it.id,
                name = it.name,
                name2 = it.name2,
                name3 = it.name3,
                level = it.level,
                image = it.image?.url
            ).run {
                getStoreDB().categoryDao().insert(this)
            }
        }
    }

    suspend fun saveLastSyncDate(data: LastSyncData) {
        getStoreDB().storeCacheDao().saveCache("key_sync_date", data)
    }

    /**
     * Returns -1 when the table is not found locally. Otherwise the online order is saved with the
     * table's use state raised to at least 2 (1 becomes 2, 3 stays 3), and the table's cart is
     * deleted afterwards. Returns the local order id.
     */
    suspend fun saveOrderInfoAndClearShoppingCart(
        tableId: Long,
        details: SyncOrderDetail,
        productList: List<SyncTempOrderData>?
    ): Long {
        // -1 when the table is not found locally
        val table = getStoreDB().diningTableDao().find(tableId) ?: return -1L
        // the table's use state is raised to at least 2
        val orderId = saveOrderedInfoToLocal(
            table,
            details,
            productList,
            maxOf(2, table.useState),
            table.peopleRealNum
        )
        getOrderDB().shoppingCartDao().deleteByTableId(tableId)
        return orderId
    }

    // save create-order
    suspend fun saveOrderedInfoToLocal(
        tableEntity: DiningTableEntity,
        details: SyncOrderDetail,
        productList: List<SyncTempOrderData>?,
        tableState : Int,
        customerNumber : Int
    ) : Long {
        // The table is linked to the new order with no cart (-1), so a previous cart of the table
        // is deleted by updateTableDetail. The table price becomes the order's totalPrice, and the
        // use time comes from the server order time.
        val rtValue = createLocalOrderAsRemoteOrder(tableEntity, details, productList)

        // -1 means the table has no shopping cart attached
        updateTableDetail(tableEntity, rtValue.id, -1L, convertCreateTime(details.orderDateTime), tableState, customerNumber, rtValue.totalPrice)

        return rtValue.id
    }

    suspend fun saveOrderedStateDataOnlineToLocal(table : SyncTableData, details : SyncOrderDetail, productList: List<SyncTempOrderData>?){
        val tableModify = saveTableAsReturn(table)
        // A server status of Urged puts the table in state 3, and any other status puts it in
        // state 2.
        val tableState = if(table.status == "Urged") 3 else 2
        saveOrderedInfoToLocal(tableModify, details, productList, tableState, table.customerNumber)
    }

    /**
     * Saves each product with its labels and tags taken from its attributes. The product's
     * labelArr lists the ids of those labels, and the product is inserted or updated depending on
     * whether its id exists. Each product also rewrites currency slot 0 from its cost currency, so
     * the last product in the list decides that slot's values.
     */
    suspend fun saveProductList(productList : List<SyncProductData>){
        for (item in productList){
            val labelList = arrayListOf<LabelEntity>()
            val tagList = arrayListOf<TagEntity>()

            item.attributes?.let { attributes->
                for (label in attributes){
                    val convertLabel = LabelEntity(
                        label.id, label.name, label.name2, label.name3, label.code, label.isMultiple
                    )
                    for (tag in label.attributes){
                        tagList.add(
                            TagEntity(tag.id, label.id, tag.name, tag.name2, tag.name3, tag.price1, 1)
                        )
                    }
                    labelList.add(convertLabel)
                }
            }
            val convertProduct = ProductEntity(
                id = item.id,
                name = item.title1,
                categoryId = item.categoryId1,
                name2 = item.title2,
                name3 = item.title3,
                description1 = item.description1,
                description2 = item.description2,
                description3 = item.description3,
                productNumber = item.productNumber,
                barcode1 = item.barcode1,
                barcode2 = item.barcode2,
                price1 = item.price1,
                price2 = item.price2,
                price3 = item.price3,
                price4 = item.price4,
                price5 = item.price5,
                price6 = item.price6,
                promoPrice = item.promoPrice,
                promoStartDate = item.promoStartDate,
                promoEndDate = item.promoEndDate,
                expireDate = item.expireDate,
                priceChangeable = item.priceChangeable,
                saleable = item.saleable,
                taxRate = item.taxRate,
                packingDb = item.packingDb,
                unitWeight = item.unitWeight,
                unitVolume = item.unitVolume,
                packingBox = item.packingBox,
                packingBigBag = item.packingBigBag,
                packingBag = item.packingBag,
                totalStock = item.totalStock,
                needWeighted = item.needWeighted,
                stockAlarm = item.stockAlarm,
                imageUrl = item.image?.url ?: "",
                thumbnailUrl = item.image?.thumbnail ?: "",
                costCurrencyId = item.costCurrencyId,
                labelArr = labelList.map { it.id }.toTypedArray(),
                memo = item.memo,
                isNew = item.isNew,
                isRecommend = item.isRecommend,
                moneyType = 1,
                kitchenPrinterId = ProductEntity.convertPrinterID(item.extraAttr1)
            )

            val find = getStoreDB().productDao().find(convertProduct.id)
            if(find == null){
                getStoreDB().productDao().insert(convertProduct)
            }else{
                getStoreDB().productDao().update(convertProduct)
            }

            saveStoreMoney(item.costCurrency, 0)

            saveProductLabelList(labelList)
            saveProductTagList(tagList)
        }
    }

    /**
     * Replaces every room: all rows are deleted and the given list is inserted, so an empty list
     * leaves no rooms.
     */
    suspend fun saveRoomList(roomList : List<RoomData>){
        getStoreDB().roomDao().deleteAll()
        for (item in roomList){
            getStoreDB().roomDao().insert(RoomEntity(item.id, item.name, item.memo))
        }
    }

    /**
     * Caches the settings, then refreshes each currency slot's head flag. Slot 0 only changes its
     * flag, while slots 1 to 3 also take the base, second and third currencies; a slot that is not
     * stored yet is left as it is by updateStoreMoney.
     */
    suspend fun saveStoreSettings(settingData: StoreSettingsData) {
        val entity = StoreSettingsEntity.dataToEntity(settingData)
        getStoreDB().storeCacheDao().saveCache("key_store_settings", entity)

        //更新货币信息
        updateStoreMoney(null,settingData.showCostCurrencyAhead,0)
        updateStoreMoney(settingData.baseCurrency,settingData.showCurrency1Ahead,1)
        updateStoreMoney(settingData.secondCurrency,settingData.showCurrency2Ahead,2)
        updateStoreMoney(settingData.thirdCurrency,settingData.showCurrency3Ahead,3)

    }

    /**
     * A new table starts free, with no order or cart (-1) and zero people, use state and price. An
     * existing table only takes the room, name, seat count and memo, so its use state, linked
     * order and cart survive a table sync.
     */
    suspend fun saveTable(table: SyncTableData) {
        val existTable = getStoreDB().diningTableDao().find(table.id)
        if (existTable == null) {
            getStoreDB().diningTableDao().insert(
                DiningTableEntity(table.id,
                    table.roomId,
                    table.name,
                    table.seatNumber,
                    0,
                    table.memo,
                    0,
                    -1L,
                    -1L,
                    0)
            )
        } else {
            existTable.roomId = table.roomId
            existTable.name = table.name
            existTable.peopleNum = table.seatNumber
            existTable.memo = table.memo
            getStoreDB().diningTableDao().update(existTable)
        }
    }

    /**
     * The row is re-read after the upsert so the caller gets an entity with its stored use state;
     * the !! expects the row just saved.
     */
    suspend fun saveTableAsReturn(table: SyncTableData): DiningTableEntity {
        saveTable(table)
        return getStoreDB().diningTableDao().find(table.id)!!
    }


    /**
     * After upserting each table, local tables whose ids are not in the server list are deleted.
     */
    suspend fun saveTableList(tableList: List<SyncTableData>) {
        tableList.forEach {
            saveTable(it)
        }

        //删除多余的桌位
        getStoreDB().diningTableDao().deleteNotExistsTable(tableList.map { it.id }.toLongArray())

    }

    /**
     * Replaces every warehouse with the given list.
     */
    suspend fun saveWareHouse(wareHouseList:List<WareHouseData>){
        getStoreDB().wareHouseDao().deleteAll()
        wareHouseList.forEach {
            val entity = WareHouseEntity(it.id,it.name,it.code,it.manager,it.city,it.forSale,it.isOperational)
            getStoreDB().wareHouseDao().insert(entity)
        }
    }

    suspend fun saveWorkMode(isOnLine: Boolean) {
        app.putToDataStore(PreferencesKeys.KEY_WORK_MODE, isOnLine)
    }

    /**
     * 将购物车数据转移到订单中
     */
    suspend fun transferShoppingCartToOrder(tableId: Long, orderEntity: OrderEntity, currentTimeMillis: Long) {

        //转移商品数据
        val list = getOrderDB().shoppingCartProductDao().findAllByTableId(tableId)
        // Each cart line becomes an order line with the cart's labels, choices and prices, add
        // date currentTimeMillis, not returned and not printed. The tag total is recomputed from
        // the cart line, and all new lines are inserted in one call.
        val orderProductList = arrayListOf<OrderProductEntity>()
        list?.forEach {
            val orderProductEntity = OrderProductEntity(
                0L,
                orderEntity.id,
                it.productId,
                it.productName,
                it.categoryId,
                it.productNumber,
                it.productPrice,
                it.productUrl,
                it.moneyType,
                it.labelList,
                it.labelChoosed,
                it.moneyId,
                it.moneyName,
                it.moneyHead,
                it.moneyDecimals,
                it.taxRate,
                false,
                "",
                currentTimeMillis,
                it.buyCount,
                false,
                it.productSnapshotJson,
                it.productTagDesc,
                CommonPriceUtils.calcShoppingCartProductTotalTagPrice(it),
                kitchenPrinterId = it.kitchenPrinterId,
                discount = it.discount,
                soPrice = it.soPrice
            )

            orderProductList.add(orderProductEntity)
        }
        getOrderDB().orderProductDao().insert(orderProductList)

        //插入成功后开始处理订单数据
        val orderProductEntityList = getOrderDB().orderProductDao().findAllByOrderId(orderEntity.id)

        // Totals are computed from the order's lines as re-read from the database, so any lines
        // the order already had are counted along with the moved ones.
        val settings = getStoreSettings()
        val serviceCharge = CommonPriceUtils.getServerChargeRate(settings)
        val orderAllPrice = CommonPriceUtils.calcOrderAllPrice(
            orderProductEntityList,
            serviceCharge.toDouble(),
            orderEntity.shippingFee
        )
        orderEntity.totalPrice = orderAllPrice.orderPrice
        orderEntity.totalTaxRate = orderAllPrice.taxRatePrice
        orderEntity.totalQuantity = orderAllPrice.productQuantity
        orderEntity.withTaxPrice = orderAllPrice.withTaxPrice
        orderEntity.fullPrice = orderAllPrice.fullPrice
        orderEntity.fullWithServicePrice = orderAllPrice.fullWithServicePrice
        orderEntity.payablePrice = orderAllPrice.payablePrice
        orderEntity.serviceCharge = serviceCharge.toDouble()
        orderEntity.serverChargePrice = orderAllPrice.serverChargePrice
        orderEntity.erase = orderAllPrice.wipedZeroPrice

        // The order is saved before the table's cart is deleted, so an error before this point
        // leaves the cart in place.
        getOrderDB().orderDao().update(orderEntity)

        //清空购物车
        getOrderDB().shoppingCartDao().deleteByTableId(tableId)
    }

    /**
     * 更新订单同步状态
     */
    suspend fun updataOrderSyncState(
        orderNo: String,
        remoteOrderNo: String,
        remoteOrderId: Long
    ) {
        // Returns at once when both numbers are empty. Otherwise the order is found by either the
        // local or the remote number.
        if (orderNo.isEmpty() && remoteOrderNo.isEmpty()) {
            return
        }

        val orderDao = getOrderDB().orderDao()
        val orderEntity = orderDao.findByOrderNo(orderNo, remoteOrderNo)
        if (orderEntity != null) {
            // An id of 0 or below and an empty remote number leave the stored values unchanged.
            // The order is marked synced in either case.
            if (remoteOrderId > 0) {
                orderEntity.onlineOrderId = remoteOrderId
            }
            if (remoteOrderNo.isNotEmpty()) {
                orderEntity.onlineOrderNO = remoteOrderNo
            }
            orderEntity.isSync = true
            getOrderDB().orderDao().update(orderEntity)
        }
    }

    /**
     * 更数据库的空桌面数据
     */
    suspend fun updateOpenStateDataOnlineToLocal(
        tableId: Long,
        addProductResponse: AddProductResponse?,
        syncTableOrderData: SyncTempOrderResponse,
        scenes: Int
    ) {
        // The table must exist, or the !! throws. An existing cart only takes the customer and
        // scene from the sync data. A missing cart is built from addProductResponse, and when that
        // is null the method returns without touching products.
        val storeDao = getStoreDB().diningTableDao()
        val tableEntity = storeDao.find(tableId)!!
        val orderDao = getOrderDB()
        var shoppingCartEntity = orderDao.shoppingCartDao().findByTableId(tableId)
        shoppingCartEntity =
            if (shoppingCartEntity == null) getShoppingCart(tableId, addProductResponse, scenes)
            else {
                shoppingCartEntity.apply {
                    customerId = syncTableOrderData.order.customer?.id?:0
                    customerName = syncTableOrderData.order.customer?.name?:""
                    this.scenes = scenes
                    getOrderDB().shoppingCartDao().update(this)
                }
            }
        shoppingCartEntity ?: return
        // Products are synced in the cart's stored currency, not the currency of the incoming
        // response.
        val money = SimpleMoney(
            moneyId = shoppingCartEntity.moneyId,
            moneyName = shoppingCartEntity.moneyName,
            moneyHead = shoppingCartEntity.moneyHead,
            moneyDecimals = shoppingCartEntity.moneyDecimals,
            moneyExchangeRate = shoppingCartEntity.moneyExchangeRate
        )
        saveOpenStateDataOnlineToLocal(
            tableEntity,
            shoppingCartEntity,
            money,
            syncTableOrderData.list
        )
    }

    /**
     * Writes the discount to the cart and recomputes each cart line's soPrice from base price, tag
     * total, discount and decimals. The table's payable price is not refreshed here.
     */
    suspend fun updateShoppingCartDiscount(
        orderDatabase: OrderDatabase,
        shoppingCart: ShoppingCartEntity,
        discount: Double
    ) {
        shoppingCart.discount = discount
        orderDatabase.shoppingCartDao().update(shoppingCart)

        val cartProducts = orderDatabase.shoppingCartProductDao().findAllById(shoppingCart.id)
        cartProducts?.forEach {
            it.discount = discount
            it.soPrice = CommonPriceUtils.calcProductSoPrice(
                it.productPrice,
                it.tagTotalPrice,
                discount,
                it.moneyDecimals
            )
            orderDatabase.shoppingCartProductDao().update(it)
        }
    }

    /**
     * Links a table to an order and a cart. For a non-takeaway table already linked to a different
     * order, that order is passed to deleteUnpaidByOrderId. A different previous cart is deleted.
     * For example, a table linked to order 12 that now gets order 15 has order 12 passed for
     * deletion. A null tablePrice keeps the current price.
     */
    suspend fun updateTableDetail(
        tableEntity: DiningTableEntity,
        orderId: Long,
        shoppingCartId: Long,
        useTime: Long,
        useState: Int,
        peopleNumber: Int,
        tablePrice: Double?
    ) {
        if (tableEntity.id != -1L && tableEntity.orderId != -1L && tableEntity.orderId != orderId) {
            // 如果之前有其他订单，之前未付款的订单删除掉
            getOrderDB().orderDao().deleteUnpaidByOrderId(tableEntity.orderId)
        }
        if (tableEntity.shoppingCartId != -1L && tableEntity.shoppingCartId != shoppingCartId) {
            // 如果之前有其他购物车，之前的购物车删除掉
            getOrderDB().shoppingCartDao().delete(tableEntity.shoppingCartId)
        }

        tableEntity.orderId = orderId
        tableEntity.shoppingCartId = shoppingCartId
        tableEntity.useTime = useTime
        tableEntity.useState = useState
        tableEntity.peopleRealNum = peopleNumber
        if (tablePrice != null) {
            tableEntity.payablePrice = tablePrice
        }
        getStoreDB().diningTableDao().update(tableEntity)
    }

    /**
     * Ensures the takeaway table exists, then creates or refreshes its cart (table -1) in the
     * online order's currency, with only the head flag taken from the store money. The online
     * product list is then synced into that cart.
     */
    suspend fun updateTakeAwayDetailsToLocal(
        details: TakeAwayOrderDetail,
        scenes: Int
    ) {
        val tableEntity = getTakeAwayTable()

        val money = getStoreMoney()
        val simpleMoney = SimpleMoney(
            details.currency.id,
            details.currency.name,
            money?.head ?: false,
            details.currency.decimals,
            details.currency.exchangeRate
        )

        val shoppingCartEntity = getShoppingCart(
            tableId = -1,
            simpleMoney,
            details.order.customer?.id ?: 0,
            details.order.customer?.name ?: "",
            details.order.id,
            details.order.orderNo,
            convertCreateTime(details.order.orderDateTime),
            scenes = scenes,
            details.order.discount
        )

        saveOpenStateDataOnlineToLocal(
            tableEntity,
            shoppingCartEntity,
            simpleMoney,
            details.list
        )
    }

    /**
     * Opens the databases for this store id and server. With saveCache, it also stores the host
     * and store id in preferences, which useCurrentDB does not do when it reopens a store.
     */
    suspend fun useStore(store: StoreEntity, saveCache: Boolean) {
        dbHelper.useDB(store.storeId, store.storeServer)
        if (saveCache) {
            saveHost(store.storeHost)
            saveChooseStoreId(store.storeId)
        }
    }
}
