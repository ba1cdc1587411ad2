/*
 * Renders order tickets as bitmaps, turns each bitmap into printer bytes and sends them to a
 * printer obtained by numeric id from MultiplePrinterManager. Kitchen tickets come from
 * createKitchenBitmap or createKitchenSingleBitmap, and priced tickets come from createPressBitmap
 * with pressProductList filling its product sections. Every bitmap then goes through
 * createPrintCommand, which builds TSC label commands for id 2 and a ByteCollector buffer for any
 * other id, and then through one of the two print overloads. Settings, user and POS id are read
 * from CommonStoreRepository on each call and are not cached in this class.
 */
package com.priratix.commonbusiness.print

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Typeface
import app.buffer.ByteCollector
import com.printer.tsc.TscCommand
import com.printer.utils.PrintBitmapUtils
import com.priratix.commonbusiness.R
import com.priratix.commonbusiness.data.StoreSettingsEntity
import com.priratix.commonbusiness.data.TicketSettingsData
import com.priratix.commonbusiness.print.ticket.CommonLinearTicket
import com.priratix.commonbusiness.repository.CommonStoreRepository
import com.priratix.commonbusiness.utils.CommonPriceUtils.previewText
import com.priratix.commonlib.ext.formatDate
import com.priratix.commonlib.utils.CommonUtils
import com.priratix.commonlib.utils.LogUtil
import com.priratix.commonlib.utils.SingletonHolderTripleArg
import com.priratix.databaselib.common.entity.PrinterEntity
import com.priratix.databaselib.common.entity.UserEntity
import com.priratix.databaselib.order.entity.OrderEntity
import com.priratix.databaselib.order.entity.OrderProductEntity
import label.LabelCommand
import java.util.Vector

/**
 * 打印帮助类
 */
class CommonPrintHelper(
    private val app: Application,
    private val printerManager: MultiplePrinterManager,
    private val storeRepository: CommonStoreRepository
) {
    /**
     * The companion is a SingletonHolderTripleArg that receives the constructor reference as its
     * factory for the Application, printer manager and repository arguments.
     */
    companion object :
        SingletonHolderTripleArg<CommonPrintHelper, Application, MultiplePrinterManager, CommonStoreRepository>(
            ::CommonPrintHelper
        )

    /**
     * Lays out one kitchen ticket: table label, bold room-table line, optional POS number, order
     * time, operator, print time, a divider and one name/count row per product. No prices are
     * printed. The caller loads the settings, user and POS id once and passes them in, so one
     * order split into several groups does not query the repository again for each group.
     */
    private suspend fun createKitchenBitmap(
        orderEntity: OrderEntity,
        products: List<OrderProductEntity>,
        ticketSettingsData: TicketSettingsData,
        storeSettingsEntity: StoreSettingsEntity?,
        userEntity: UserEntity,
        posId: String
    ): Bitmap {
        /**
         * Width, bottom padding and font size come from the ticket settings. The other three
         * arguments are fixed values shared by all three ticket builders.
         */
        val ticketBuilder = CommonLinearTicket.Builder(
            ticketSettingsData.ticketWidth,
            0,
            10,
            ticketSettingsData.ticketPaddingBottom,
            5,
            ticketSettingsData.ticketFontSize
        )
        //餐台号
        ticketBuilder.addText(
            text = app.getString(R.string.commonbusiness_table_no_format, "")
        )
        //房间号，台号
        ticketBuilder.addText(
            text = "${orderEntity.roomName}-${orderEntity.tableName}",
            textSize = 38,
            textBold = true
        )
        //PosNo
        if (!ticketSettingsData.ticketHidePosNo) {
            // An empty orderNo falls back to onlineOrderNO, so orders with only an online number
            // still show one. createPressBitmap has no such fallback.
            ticketBuilder.addText(
                title = app.getString(R.string.commonbusiness_preview_pos_no),
                value = previewText(
                    orderEntity.orderNo.ifEmpty { orderEntity.onlineOrderNO },//防止用在线点餐数据
                    R.string.commonbusiness_preview_pos_no
                ),
            )
        }
        //时间
        val date = if (orderEntity.payDate > 0) orderEntity.payDate else System.currentTimeMillis()
        /**
         * A positive payDate is shown. A payDate of 0 or below falls back to the moment of
         * printing, so unpaid orders still get a time.
         */
        ticketBuilder.addText(
            title = previewText(
                storeSettingsEntity?.ticketPrint,//店铺设置
                R.string.commonbusiness_preview_time//预览提示
            ),
            value = date.formatDate()
        )
        //操作员
        val userName = if (userEntity.nickname.isNullOrEmpty()) {
            userEntity.userName
        } else {
            userEntity.nickname
        }
        /**
         * The operator shown is the nickname, or userName when the nickname is null or empty. It
         * is joined with the POS id, so POS id "02" and user "cashier" print as "02/cashier".
         */
        ticketBuilder.addText(
            title = app.getString(
                R.string.commonbusiness_preview_posid_format,
                previewText(
                    storeSettingsEntity?.ticketSaler,//店铺设置
                    R.string.commonbusiness_preview_operator//预览提示
                )
            ),
            value = "$posId/$userName",
        )
        /**
         * This line always shows the current time in minute precision, even when the line above
         * shows payDate.
         */
        ticketBuilder.addText(
            text = System.currentTimeMillis().formatDate("yyyy-MM-dd HH:mm"),
        )
        ticketBuilder.addLine()
        /**
         * Products keep the order of the list passed in. Only buyCount is printed as the value,
         * with no unit or price.
         */
        for (product in products) {
            ticketBuilder.addText(
                title = product.productName,
                textSize = 32,
                value = product.buyCount.toString()
            )
        }
        return ticketBuilder.buildBitmap()
    }

    /**
     * Builds a reduced ticket for one product: table label, room-table line, print time and a
     * single name/count row. There is no POS number, order time or operator, so it needs neither
     * store settings nor user data.
     */
    private suspend fun createKitchenSingleBitmap(
        orderEntity: OrderEntity,
        products: OrderProductEntity,
        ticketSettingsData: TicketSettingsData
    ): Bitmap {
        val ticketBuilder = CommonLinearTicket.Builder(
            ticketSettingsData.ticketWidth,
            0,
            10,
            ticketSettingsData.ticketPaddingBottom,
            5,
            ticketSettingsData.ticketFontSize
        )
        //餐台号
        ticketBuilder.addText(
            text = app.getString(R.string.commonbusiness_table_no_format, "")
        )
        //房间号，台号
        ticketBuilder.addText(
            text = "${orderEntity.roomName}-${orderEntity.tableName}",
            textSize = 38,
            textBold = true
        )
        //时间
        ticketBuilder.addText(
            text = System.currentTimeMillis().formatDate("yyyy-MM-dd HH:mm"),
        )
        ticketBuilder.addText(
            title = products.productName,
            textSize = 32,
            value = products.buyCount.toString()
        )
        return ticketBuilder.buildBitmap()
    }

    /**
     * Builds the priced ticket printed by printPressOrder. Unlike the kitchen builders, it loads
     * ticket settings, store settings, user and POS id itself. Products are not grouped by printer
     * but split into ordered and returned sections.
     */
    private suspend fun createPressBitmap(
        orderEntity: OrderEntity,
        products: List<OrderProductEntity>
    ): Bitmap {
        val ticketSettings = storeRepository.loadTicketSettings()
        val storeSettings = storeRepository.getStoreSettings()
        val user = storeRepository.getCurrentUser()
        val posId = storeRepository.getPosIdFormat()
        val ticketWidth = ticketSettings.ticketWidth
        val ticketBuilder = CommonLinearTicket.Builder(
            ticketWidth,
            0,
            10,
            ticketSettings.ticketPaddingBottom,
            5,
            ticketSettings.ticketFontSize
        )
        //餐台号
        ticketBuilder.addText(
            text = app.getString(R.string.commonbusiness_table_no_format, "")
        )
        //房间号，台号
        ticketBuilder.addText(
            text = "${orderEntity.roomName}-${orderEntity.tableName}",
            textSize = 38,
            textBold = true
        )
        //PosNo
        if (!ticketSettings.ticketHidePosNo) {
            // Only orderNo is used here, so an order with an empty orderNo passes an empty value
            // to previewText.
            ticketBuilder.addText(
                title = app.getString(R.string.commonbusiness_preview_pos_no),
                value = previewText(
                    orderEntity.orderNo,
                    R.string.commonbusiness_preview_pos_no
                ),
            )
        }
        //时间
        val date = if (orderEntity.payDate > 0) orderEntity.payDate else System.currentTimeMillis()
        ticketBuilder.addText(
            title = previewText(
                storeSettings?.ticketPrint,//店铺设置
                R.string.commonbusiness_preview_time//预览提示
            ),
            value = date.formatDate()
        )
        //操作员
        val userName = if (user.nickname.isNullOrEmpty()) {
            user.userName
        } else {
            user.nickname
        }
        ticketBuilder.addText(
            title = app.getString(
                R.string.commonbusiness_preview_posid_format,
                previewText(
                    storeSettings?.ticketSaler,//店铺设置
                    R.string.commonbusiness_preview_operator//预览提示
                )
            ),
            value = "$posId/$userName"
        )
        ticketBuilder.addText(
            text = System.currentTimeMillis().formatDate("yyyy-MM-dd HH:mm"),
        )
        ticketBuilder.addLine()
        //数量X单价，小计。
        val quantityArea = ticketWidth * 26 / 100
        // The column offsets are integer fractions of the ticket width, so they truncate. A width
        // of 576 gives quantityArea 149 (576*26/100) and priceArea 288. The same two values are
        // passed to pressProductList so that header and product rows share the same columns.
        val priceArea = ticketWidth * 5 / 10
        // The header row has four cells: product name at offset 0, quantity, unit price, and
        // subtotal aligned right. Each label comes from store settings through previewText.
        ticketBuilder.addText(textList = arrayListOf<CommonPrintTextValue>().apply {
            add(
                CommonPrintTextValue(
                    previewText(
                        storeSettings?.ticketProductTitle,//店铺设置
                        R.string.commonbusiness_preview_product_name//预览提示
                    )
                )
            )
            add(
                CommonPrintTextValue(
                    previewText(
                        storeSettings?.ticketSaleNumber,//店铺设置
                        R.string.commonbusiness_preview_product_number//预览提示
                    ),
                    //从26%宽度处开始
                    dx = quantityArea
                )
            )
            add(
                CommonPrintTextValue(
                    previewText(
                        storeSettings?.ticketSaleUnitPrice,//店铺设置
                        R.string.commonbusiness_preview_product_price//预览提示
                    ),
                    //从50%宽度处开始
                    dx = priceArea
                )
            )
            add(
                CommonPrintTextValue(
                    previewText(
                        storeSettings?.ticketSaleTotalPrice,//店铺设置
                        R.string.commonbusiness_preview_product_subtotal//预览提示
                    ),
                    //靠右对齐
                    alignment = 2
                )
            )
        })
        // Each product is sorted into exactly one list by its productReturn flag, and relative
        // order is kept. The main section is always printed before the returned section, and an
        // empty list prints no section title.
        val mainDishes = ArrayList<OrderProductEntity>()
        val returnDishes = ArrayList<OrderProductEntity>()
        //主菜
        products.forEach { product ->
            if (product.productReturn) {//退菜
                returnDishes.add(product)
            } else {
                //主菜
                mainDishes.add(product)
            }
        }
        if (mainDishes.isNotEmpty()) {
            //主菜
            pressProductList(
                orderEntity = orderEntity,
                title = app.getString(R.string.commonbusiness_dishes_details),
                products = mainDishes,
                ticketBuilder = ticketBuilder,
                quantityArea = quantityArea,
                priceArea = priceArea
            )
        }
        if (returnDishes.isNotEmpty()) {
            //退菜
            pressProductList(
                orderEntity = orderEntity,
                title = app.getString(R.string.commonbusiness_dishes_returned),
                products = returnDishes,
                ticketBuilder = ticketBuilder,
                quantityArea = quantityArea,
                priceArea = priceArea
            )
        }
        // When products is empty, both sections are skipped and the ticket ends after the column
        // header.
        return ticketBuilder.buildBitmap()
    }

    /**
     * The printer id chooses the byte format: id 2 gets a TSC label job, and every other id gets
     * an ESC-style receipt buffer. Label settings are reloaded for each bitmap, so printBitmapList
     * reads them once per image.
     */
    private suspend fun createPrintCommand(printerId: Int, bitmap: Bitmap): Vector<Byte> {
        return if (printerId == 2) {
            val data = storeRepository.loadLabelSettings()
            val labelWidth = data.labelWidth
            val labelHeight = data.labelHeight
            LabelCommand()
                .apply {
                    //设置标签纸尺寸
                    addSize(labelWidth, labelHeight)
                    // Paper type 2 sets the gap with addMarkGap followed by a raw EOJ. Any other
                    // type sends a raw GAP command in millimetres with a zero offset.
                    if (data.labelPaperType == 2) {
                        addMarkGap(data.labelGap)
                        addRawCommand("EOJ\r\n")
                    } else {
                        //标签纸之间的间隙
                        addRawCommand("GAP ${data.labelGap} mm,0 mm\r\n")
                    }

                    // labeldirection true prints BACKWARD and false prints FORWARD. The mirror
                    // setting is always NORMAL.
                    addDirection(
                        if (data.labeldirection) TscCommand.DIRECTION.BACKWARD
                        else TscCommand.DIRECTION.FORWARD,
                        TscCommand.MIRROR.NORMAL
                    )

                    //偏移量
                    addOffset(
                        data.labelLeftDiff,
                        data.labelTopDiff
                    )
                    //开启标签碎纸功能

                    addTear(TscCommand.ENABLE.ON)
                    //设置打印浓度
                    addDensity(TscCommand.DENSITY.DNESITY10)
                    //清除打印缓存
                    addRawCommand("CLS\r\n")

                    //打印图片
                    addBitmap(
                        TscCommand.BITMAP_MODE.OVERWRITE,
                        labelWidth * 8,
                        bitmap
                    )
                    // CLS is added before the bitmap so the image is drawn on a cleared buffer,
                    // and PRINT is added last. The bitmap width argument is labelWidth times 8, so
                    // a labelWidth of 40 passes 320.
                    addPrint()
                }.command//获取打印指令
        } else {
            // The image bytes are appended after alignCenter() and before printAndFeedThreeLines(), and
            // the calls run in this order on the same buffer that is returned, so do not reorder them.
            ByteCollector().apply {
                initializePrinter()
                alignCenter()
                //处理后的数据
                val resolve =
                    PrintBitmapUtils.toByteVector(
                        PrintBitmapUtils.decodeBitmap(
                            bitmap,
                            bitmap.width
                        )
                    )
                // The bitmap is decoded with its own width as the target width, and the resulting
                // bytes are appended straight onto the collector's buffer between the alignment
                // and feed commands.
                buffer.addAll(resolve)
                printAndFeedThreeLines()
                cutPaper()
            }.buffer
        }
    }

    /**
     * Appends one section to a press ticket. It prints a bold title from the state format string,
     * then for each product a name line and a row with quantity, unit price and subtotal. The row
     * uses the caller's quantityArea and priceArea offsets so that it lines up with the header.
     */
    private suspend fun pressProductList(
        orderEntity: OrderEntity,
        title: String,
        products: List<OrderProductEntity>,
        ticketBuilder: CommonLinearTicket.Builder,
        quantityArea: Int,
        priceArea: Int
    ) {
        ticketBuilder.addText(
            text = app.getString(R.string.commonbusiness_ticket_product_state_format, title),
            textBold = true
        )
        products.forEach { product ->
            ticketBuilder.addText(
                text = product.productName
            )
            val productPrice = product.productPrice
            // The unit price shown includes tag charges. For example, productPrice 10 and
            // tagTotalPrice 2 show 12. The subtotal call below passes the same price together with
            // buyCount, and both calls format with the order's currency name, head and decimals.
            val price = (productPrice + product.tagTotalPrice)
            ticketBuilder.addText(textList = arrayListOf<CommonPrintTextValue>().apply {
                add(
                    CommonPrintTextValue(
                        "x${product.buyCount}",
                        dx = quantityArea
                    )
                )
                add(
                    CommonPrintTextValue(
                        text = CommonUtils.showPrice(
                            price,
                            orderEntity.moneyName,
                            orderEntity.moneyHead,
                            digit = orderEntity.decimals
                        ),
                        dx = priceArea
                    )
                )
                add(
                    CommonPrintTextValue(
                        text = CommonUtils.showPrice(
                            price,
                            orderEntity.moneyName,
                            orderEntity.moneyHead,
                            product.buyCount,
                            orderEntity.decimals
                        ),
                        alignment = 2
                    )
                )
            })
        }
    }

    /**
     * Returns false when the manager has no printer for the id, or when writeAll throws an
     * Exception, which is logged when it has a message. Otherwise it returns writeAll's result.
     * The whole list is handed over in one call.
     */
    suspend fun print(printerId: Int, dataList: List<Vector<Byte>>) =
        (printerManager.getPrinter(printerId)?.let { printer ->
            try {
                printer.writeAll(dataList)
            } catch (e: Exception) {
                e.localizedMessage?.let { LogUtil.e(it) }
                false
            }
        } ?: false)

    /**
     * Same contract as the list overload, but it sends a single command buffer through write.
     */
    suspend fun print(printerId: Int, data: Vector<Byte>) =
        (printerManager.getPrinter(printerId)?.let { printer ->
            try {
                printer.write(data)
            } catch (e: Exception) {
                e.localizedMessage?.let { LogUtil.e(it) }
                false
            }
        } ?: false)

    /**
     * Returns whatever the manager holds for the id, which can be null for an unknown id.
     */
    fun getPrinter(printerId: Int) = printerManager.getPrinter(printerId)

    /**
     * 初始化打印机列表
     */
    fun initPrinter(list: List<PrinterEntity>) {
        printerManager.initPrinter(list)
    }

    /**
     * 开启打印机
     */
    fun openPrinter(printerId: Int, path: String) =
        printerManager.openPrinter(printerId, path)

    /**
     * One id decides both the command format and the target printer, so printing a bitmap to id 2
     * always produces a label job.
     */
    suspend fun printBitmap(printerId: Int, bitmap: Bitmap) =
        print(printerId, createPrintCommand(printerId, bitmap))

    /**
     * Every bitmap is converted first, and then all commands go to the printer in one writeAll
     * call.
     */
    suspend fun printBitmapList(printerId: Int, bitmapList: List<Bitmap>) =
        print(printerId, bitmapList.map { bitmap ->
            createPrintCommand(printerId, bitmap)
        })

    /**
     * Receipt bitmaps always go to printer id 1 and therefore use the ESC-style format.
     */
    suspend fun printCashBitmap(bitmap: Bitmap) =
        printBitmap(printerId = 1, bitmap)

    /**
     * Only ids 4 and 5 are honoured. Any other id, such as 0, 2 or 7, is printed on 3, so a
     * kitchen ticket can never reach the label printer.
     */
    suspend fun printKitchenBitmap(printerId: Int = 3, bitmap: Bitmap) = (when (printerId) {
        4, 5 -> {
            printBitmap(printerId, bitmap)
        }

        else -> {
            printBitmap(3, bitmap)
        }
    })

    /**
     * The ticket settings, store settings, user and POS id are read once and reused for every
     * group. Print results are not checked, so a failed group does not stop the groups after it.
     */
    suspend fun printKitchenOrder(orderEntity: OrderEntity, products: List<OrderProductEntity>) {
        val ticketSettingsData = storeRepository.loadTicketSettings()
        val storeSettingsEntity = storeRepository.getStoreSettings()
        val userEntity = storeRepository.getCurrentUser()
        val posId = storeRepository.getPosIdFormat()
        // LinkedHashMap keeps groups in the order each kitchenPrinterId first appears. Ids [4, 3,
        // 4] give group 4 with the first and third products, printed before group 3 with the
        // second product.
        val orderProducts = LinkedHashMap<Int, ArrayList<OrderProductEntity>>()
        products.forEach { product ->
            orderProducts.getOrPut(product.kitchenPrinterId) { arrayListOf() }
                .apply {
                    add(product)
                }
        }
        // Distinct keys that both map to printer 3, such as 0 and 7, still produce separate
        // tickets on printer 3.
        orderProducts.entries.forEach {
            printKitchenBitmap(
                printerId = it.key,
                createKitchenBitmap(
                    orderEntity,
                    it.value,
                    ticketSettingsData,
                    storeSettingsEntity,
                    userEntity,
                    posId
                )
            )
        }
    }

    suspend fun printKitchenSingleOrder(orderEntity: OrderEntity, products: List<OrderProductEntity>) {
        val ticketSettingsData = storeRepository.loadTicketSettings()
        // Products are grouped the same way, but each product gets its own bitmap, and the group
        // key is passed to printBitmapList with the 4/5-else-3 mapping.
        val orderProducts = LinkedHashMap<Int, ArrayList<OrderProductEntity>>()
        products.forEach { product ->
            orderProducts.getOrPut(product.kitchenPrinterId) { arrayListOf() }
                .apply {
                    add(product)
                }
        }
        // Each group is sent as one list of single-product tickets through printBitmapList. The id
        // mapping happens before the call because printBitmapList has no 4/5 check of its own.
        orderProducts.entries.forEach {
            printBitmapList(
                printerId = when (it.key) { 4, 5 -> it.key else -> 3 },
                it.value.map { value ->
                    createKitchenSingleBitmap(
                        orderEntity,
                        value,
                        ticketSettingsData
                    )
                }
            )
        }
    }

    /**
     * Id 2 sends the bitmap through the TSC label branch of createPrintCommand.
     */
    suspend fun printLabelBitmap(bitmap: Bitmap) =
        printBitmap(printerId = 2, bitmap)

    /**
     * The press ticket is always printed on printer 1, and the boolean result of printing is
     * discarded.
     */
    suspend fun printPressOrder(orderEntity: OrderEntity,products: List<OrderProductEntity>) {
        val bitmap = createPressBitmap(orderEntity, products)
        printBitmap(1,bitmap)
    }
}
