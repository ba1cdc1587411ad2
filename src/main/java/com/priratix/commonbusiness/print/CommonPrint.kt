/*
 * Turns orders and images into printer output over three connections from ConnectionFactory.
 * Receipt bitmaps go to the primary channel, kitchen tickets to the secondary channel, and labels
 * and a priced order ticket to the tertiary channel. Each public method reads its channel first
 * and does nothing when that channel is null. Ticket methods call a private generator that fills a
 * CommonLinearTicket.Builder row by row and builds a Bitmap. They then decode that bitmap into
 * raster bytes and write them after initialize and center commands. Labels are built as a TSC
 * command program instead, and nothing is kept between calls.
 */
package com.priratix.commonbusiness.print

import android.app.Application
import android.graphics.Bitmap
import androidx.annotation.StringRes
import app.buffer.ByteCollector
import com.printer.tsc.TscCommand
import com.printer.utils.PrintBitmapUtils
import com.priratix.commonbusiness.R
import com.priratix.commonbusiness.data.LabelSettingsData
import com.priratix.commonbusiness.data.StoreSettingsEntity
import com.priratix.commonbusiness.data.TicketSettingsData
import com.priratix.commonbusiness.print.ticket.CommonLinearTicket
import com.priratix.commonbusiness.utils.CommonPriceUtils
import com.priratix.commonlib.base.BaseApplication
import com.priratix.commonlib.ext.formatDate
import com.priratix.commonlib.utils.CommonUtils
import com.priratix.databaselib.common.entity.UserEntity
import com.priratix.databaselib.order.entity.OrderEntity
import com.priratix.databaselib.order.entity.OrderProductEntity
import connection.factory.ConnectionFactory
import label.LabelCommand

/**
 * 打印相关
 */
class CommonPrint {

    /**
     * 现金一体机打印
     */
    fun printCashBitmap(bitmap: Bitmap) {
        // When the primary channel is null, the whole block is skipped and nothing is printed or
        // reported.
        val channel = ConnectionFactory.instance.primaryChannel
        channel?.let {
            // The image is decoded at its own pixel width, so the printed width follows the
            // bitmap's width rather than any paper setting.
            val array = PrintBitmapUtils.decodeBitmap(bitmap, bitmap.width)
            val byteCollector = ByteCollector()
            byteCollector.initializePrinter()
            byteCollector.alignCenter()
            // The raster bytes are appended to the collector's buffer after the initialize and
            // center commands, so the image follows a printer reset and centring.
            val buffer = byteCollector.buffer.apply {
                addAll(PrintBitmapUtils.toByteVector(array))
            }
            byteCollector.printAndFeedThreeLines()
            byteCollector.cutPaper()
            channel.write(buffer)
        }
    }

    /**
     * 厨房打印
     */
    fun printKitchenSingleBitmap(
        app: Application,
        order: OrderEntity,
        items: List<OrderProductEntity>,
        posId: String,
        userEntity: UserEntity,
        storeStoreEntity: StoreSettingsEntity,
        ticketSettingsData: TicketSettingsData,
    ) {
        // A null secondary channel skips the whole batch.
        val channel = ConnectionFactory.instance.secondaryChannel
        channel?.let { channels ->
            //初始化指令
            ByteCollector().also { byteCollector ->
                byteCollector.initializePrinter()
                byteCollector.alignCenter()
                // Initialize and center are sent only once, before the loop, so every ticket image
                // written below relies on this one setup.
                channels.write(byteCollector.buffer)
            }
            //逐个打印
            items.forEach { product ->
                var bitmap =
                    genKitchenSingleBitmap(
                        app,
                        order,
                        listOf(product),
                        posId,
                        userEntity,
                        storeStoreEntity,
                        ticketSettingsData
                    )
                // Each product is rendered as its own ticket from a one-element list. For example,
                // three items give three images, each followed by a feed and a cut, so three
                // separate slips come out.
                val bitmapArray = PrintBitmapUtils.decodeBitmap(bitmap, bitmap.width)
                channels.write(PrintBitmapUtils.toByteVector(bitmapArray))
                // Feed and cut are each built in a fresh collector and written after the image, so
                // the cut comes after the fed lines of every slip.
                channels.write(ByteCollector().apply { printAndFeedThreeLines() }.buffer)
                channels.write(ByteCollector().apply { cutPaper() }.buffer)
            }
        }
    }

    fun printKitchenBitmap(
        app: Application,
        order: OrderEntity,
        items: List<OrderProductEntity>,
        posId: String,
        userEntity: UserEntity,
        storeStoreEntity: StoreSettingsEntity,
        ticketSettingsData: TicketSettingsData,
    ) {
        // All items are printed on one ticket with a single image, unlike
        // printKitchenSingleBitmap.
        val channel = ConnectionFactory.instance.secondaryChannel
        channel?.let {
            var bitmap =
                genKitchenBitmap(
                    app,
                    order,
                    items,
                    posId,
                    userEntity,
                    storeStoreEntity,
                    ticketSettingsData
                )
            val array = PrintBitmapUtils.decodeBitmap(bitmap, bitmap.width)
            val byteCollector = ByteCollector()
            byteCollector.initializePrinter()
            byteCollector.alignCenter()
            val buffer = byteCollector.buffer.apply {
                addAll(PrintBitmapUtils.toByteVector(array))
            }
            byteCollector.printAndFeedThreeLines()
            byteCollector.cutPaper()
            channel.write(buffer)
        }
    }

    /**
     * 标签打印
     */
    fun printLabelBitmap(bitmap: Bitmap, labelSettings: LabelSettingsData) {
        // Labels share the tertiary channel with printPressBitmap, but they are sent as a TSC
        // command program rather than raster bytes from ByteCollector.
        val channel = ConnectionFactory.instance.tertiaryChannel
        channel?.let {
            val command = LabelCommand()
            //宽和高
            command.addSize(labelSettings.labelWidth, labelSettings.labelHeight)
            //gap和维间距
            if (labelSettings.labelPaperType == 2) {
                // Paper type 2 uses a mark gap of labelGap and appends a raw EOJ. Any other value
                // sends GAP in millimetres with a zero offset, for example a gap of 2 gives "GAP 2
                // mm,0 mm".
                command.addMarkGap(labelSettings.labelGap)
                command.addRawCommand("EOJ\r\n")
            } else {
                val gap = labelSettings.labelGap
                command.addRawCommand("GAP " + gap + " mm,0 mm\r\n")
            }
            //print方向
            command.addDirection(
                if (labelSettings.labeldirection) TscCommand.DIRECTION.BACKWARD else TscCommand.DIRECTION.FORWARD,
                TscCommand.MIRROR.NORMAL
            )
            // The direction above is BACKWARD when labeldirection is true and FORWARD otherwise,
            // never mirrored. The image is shifted by labelLeftDiff and labelTopDiff.
            command.addOffset(labelSettings.labelLeftDiff, labelSettings.labelTopDiff)
            command.addTear(TscCommand.ENABLE.ON)
            // 设置打印浓度
            command.addDensity(TscCommand.DENSITY.DNESITY10)
            // CLS clears the printer's image buffer, so it has to come before addBitmap or the
            // bitmap would be drawn over older content.
            command.addRawCommand("CLS\r\n")
            // The width passed is labelWidth times 8, so a label width of 40 gives 320, and
            // OVERWRITE replaces whatever lies under the image.
            command.addBitmap(
                TscCommand.BITMAP_MODE.OVERWRITE,
                labelSettings.labelWidth * 8,
                bitmap
            )
            command.addPrint()
            // Every command added above, ending with PRINT, goes out in a single write.
            val datas = command.command
            channel.write(datas)
        }
    }

    fun printPressBitmap(
        app: Application,
        order: OrderEntity,
        items: List<OrderProductEntity>,
        posId: String,
        userEntity: UserEntity,
        storeStoreEntity: StoreSettingsEntity,
        ticketSettingsData: TicketSettingsData,
    ) {
        // This ticket goes to the tertiary channel, but unlike labels it is sent as the same
        // raster byte stream used by the receipt and kitchen methods.
        val channel = ConnectionFactory.instance.tertiaryChannel
        channel?.let {
            var bitmap =
                genPressBitmap(
                    app,
                    order,
                    items,
                    posId,
                    userEntity,
                    storeStoreEntity,
                    ticketSettingsData
                )
            val array = PrintBitmapUtils.decodeBitmap(bitmap, bitmap.width)
            val byteCollector = ByteCollector()
            byteCollector.initializePrinter()
            byteCollector.alignCenter()
            val buffer = byteCollector.buffer.apply {
                addAll(PrintBitmapUtils.toByteVector(array))
            }
            byteCollector.printAndFeedThreeLines()
            byteCollector.cutPaper()
            channel.write(buffer)
        }
    }

    /**
     * 生成厨房打印
     */
    private fun genKitchenBitmap(
        application: Application,
        orderEntity: OrderEntity,
        products: List<OrderProductEntity>,
        posId: String,
        userEntity: UserEntity,
        storeSettingsEntity: StoreSettingsEntity,
        ticketSettingsData: TicketSettingsData,
    ): Bitmap {
        // The ticket width from settings sets the builder width, and the same width later sizes
        // the price columns in genPressBitmap.
        val ticketWidthPx = ticketSettingsData.ticketWidth
        val commonPrint =
            CommonLinearTicket.Builder(
                width = ticketWidthPx,
                height = 0,
                paddingTop = 10,
                paddingBottom = ticketSettingsData.ticketPaddingBottom,
                dividerHeight = 5,
                fontSize = ticketSettingsData.ticketFontSize
            )
        // The first row is "tableId-tableName", for example table 5 named Hall gives "5-Hall", and
        // it is centred with 38 as its second argument.
        commonPrint.addText(
            "${orderEntity.tableId}-${orderEntity.tableName}",
            38,
            alignment = CommonPrintItem.ALIGN_CENTER
        )
        if (!ticketSettingsData.ticketHidePosNo) {
            // The value is orderNo, or onlineOrderNO when orderNo is empty. If the chosen text is
            // still null or empty, previewText falls back to the pos-number string resource.
            commonPrint.addText(
                application.getString(R.string.commonbusiness_preview_pos_no),
                orderEntity.orderNo.ifEmpty { orderEntity.onlineOrderNO }
                    .previewText(R.string.commonbusiness_preview_pos_no)
            )
        }
        //交易时间：支付时间为0 则打印当前用户实际下单时间
        val orderDate =
            if (orderEntity.payDate > 0L) orderEntity.payDate else System.currentTimeMillis()
        // A payDate of 0 or below is replaced by the current time. The time label comes from
        // ticketPrint through previewText, called inside the CommonPriceUtils scope.
        commonPrint.addText(
            with(CommonPriceUtils) { storeSettingsEntity.ticketPrint.previewText(R.string.commonbusiness_preview_time) },
            orderDate.formatDate()
        )
        // The operator is the nickname, or userName when the nickname is null or empty.
        val saler =
            userEntity.nickname.takeUnless { it.isNullOrEmpty() } ?: userEntity.userName
        // The label is the posid format resource filled with ticketSaler's text, and the value
        // reads "posId/operator", for example "P01/Anna".
        commonPrint.addText(
            application.getString(
                R.string.commonbusiness_preview_posid_format,
                with(CommonPriceUtils) {
                    storeSettingsEntity.ticketSaler.previewText(R.string.commonbusiness_preview_operator)
                }
            ),
            "$posId/$saler"
        )
        // A second timestamp, at minute precision, records the moment of printing whatever the
        // payDate is.
        commonPrint.addText(System.currentTimeMillis().formatDate("yyyy-MM-dd HH:mm"))
        // 分割线
        commonPrint.addLine()
        // Each product adds one row of name and buy count with 32 as third argument, and no prices
        // are printed.
        products.forEach {
            commonPrint.addText(
                it.productName, it.buyCount.toString(), 32,
            )
        }
        return commonPrint.buildBitmap()
    }

    private fun genKitchenSingleBitmap(
        application: Application,
        orderEntity: OrderEntity,
        products: List<OrderProductEntity>,
        posId: String,
        userEntity: UserEntity,
        storeSettingsEntity: StoreSettingsEntity,
        ticketSettingsData: TicketSettingsData,
    ): Bitmap {
        val ticketWidthPx = ticketSettingsData.ticketWidth
        // The ticket has the same table header, but it keeps only the print time before the item
        // rows. It has no order number, operator line or divider.
        val commonPrint =
            CommonLinearTicket.Builder(
                width = ticketWidthPx,
                height = 0,
                paddingTop = 10,
                paddingBottom = ticketSettingsData.ticketPaddingBottom,
                dividerHeight = 5,
                fontSize = ticketSettingsData.ticketFontSize
            )
        commonPrint.addText(
            "${orderEntity.tableId}-${orderEntity.tableName}",
            38,
            alignment = CommonPrintItem.ALIGN_CENTER
        )
        commonPrint.addText(System.currentTimeMillis().formatDate("yyyy-MM-dd HH:mm"))
        products.forEach {
            commonPrint.addText(
                it.productName, it.buyCount.toString(), 32,
            )
        }
        return commonPrint.buildBitmap()
    }

    private fun genPressBitmap(
        application: Application,
        orderEntity: OrderEntity,
        products: List<OrderProductEntity>,
        posId: String,
        userEntity: UserEntity,
        storeSettingsEntity: StoreSettingsEntity,
        ticketSettingsData: TicketSettingsData,
    ): Bitmap {
        val ticketWidthPx = ticketSettingsData.ticketWidth
        val commonPrint =
            CommonLinearTicket.Builder(
                width = ticketWidthPx,
                height = 0,
                paddingTop = 10,
                paddingBottom = ticketSettingsData.ticketPaddingBottom,
                dividerHeight = 5,
                fontSize = ticketSettingsData.ticketFontSize
            )
        commonPrint.addText(
            "${orderEntity.tableId}-${orderEntity.tableName}",
            38,
            alignment = CommonPrintItem.ALIGN_CENTER
        )
        // Only orderNo is used here, so when it is empty the text falls straight back to the
        // resource string without trying onlineOrderNO.
        if (!ticketSettingsData.ticketHidePosNo) {
            commonPrint.addText(
                application.getString(R.string.commonbusiness_preview_pos_no),
                orderEntity.orderNo.previewText(R.string.commonbusiness_preview_pos_no)
            )
        }
        //交易时间：支付时间为0 则打印当前用户实际下单时间
        val orderDate = if (orderEntity.payDate > 0L) orderEntity.payDate else System.currentTimeMillis()
        commonPrint.addText(
            with(CommonPriceUtils) { storeSettingsEntity.ticketPrint.previewText(R.string.commonbusiness_preview_time) },
            orderDate.formatDate()
        )
        val saler = userEntity.nickname.takeUnless { it.isNullOrEmpty() } ?: userEntity.userName
        commonPrint.addText(
            application.getString(
                R.string.commonbusiness_preview_posid_format, with(CommonPriceUtils) {
                    storeSettingsEntity.ticketSaler.previewText(
                        R.string.commonbusiness_preview_operator
                    )
                }
            ),
            "$posId/$saler"
        )
        commonPrint.addText(System.currentTimeMillis().formatDate("yyyy-MM-dd HH:mm"))
        //分割线
        commonPrint.addLine()
        //商品列表
        val countWidth = ticketWidthPx * 26 / 100
        // Column widths are integer fractions of the ticket width: the count gets 26% and the unit
        // price 50%. For example, a width of 576 gives 149 and 288, and the third value has no
        // width and is right-aligned.
        val priceWidth = ticketWidthPx * 5 / 10
        products.forEach { product ->
            commonPrint.addText(product.productName)
            // The unit price adds tagTotalPrice to productPrice, so both amounts are printed
            // together as one price.
            val price = product.productPrice.plus(product.tagTotalPrice)
            // After the name line, each product prints one row: count, unit price, and a second
            // showPrice result that also receives buyCount as productCount. All prices use the
            // order's moneyName, moneyHead and decimals.
            commonPrint.addText(
                listOf(
                    CommonPrintTextValue(product.buyCount.toString().run { "$this" }, countWidth),
                    CommonPrintTextValue(
                        CommonUtils.showPrice(
                            price,
                            moneyName = orderEntity.moneyName,
                            moneyHead = orderEntity.moneyHead,
                            digit = orderEntity.decimals
                        ),
                        priceWidth
                    ),
                    CommonPrintTextValue(
                        CommonUtils.showPrice(
                            price,
                            moneyName = orderEntity.moneyName,
                            moneyHead = orderEntity.moneyHead,
                            productCount = product.buyCount,
                            digit = orderEntity.decimals
                        ),
                        alignment = CommonPrintItem.ALIGN_RIGHT
                    )
                )
            )
        }
        return commonPrint.buildBitmap()
    }

    // 文本为空时使用默认的字符串资源
    private fun String?.previewText(@StringRes resId: Int): String {
        // Null and empty text are both replaced by the string for resId, read through
        // BaseApplication.INSTANCE.
        if (isNullOrEmpty()) {
            return BaseApplication.INSTANCE.getString(resId)
        }
        // Non-empty text is returned unchanged.
        return this
    }
}
