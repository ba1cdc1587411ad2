/*
 * Renders a print label as a Bitmap, picking a layout from the label's tempType. Each layout loads
 * the label settings from the repository and builds a BitmapPrint sized to the label's width and
 * height. Row heights are scaled by height/300, so every layout keeps its proportions on taller or
 * shorter labels. Text rows without a y coordinate are added top to bottom in call order.
 * addRelativeText calls get explicit offsets built from the heights of earlier rows, so a changed
 * height must be mirrored there. getImage returns the finished bitmap.
 */
package com.priratix.commonbusiness.print.label

import android.app.Application
import android.graphics.Bitmap
import com.priratix.commonbusiness.repository.CommonStoreRepository
import com.priratix.commonlib.ext.formatDate
import com.priratix.commonlib.utils.CommonUtils
import com.priratix.commonlib.utils.LogUtil
import com.priratix.commonlib.utils.SingletonHolderDoubleArg
import com.priratix.commonlib.utils.ZXingUtil

class LabelHelper(private val app: Application, private val storeRepository: CommonStoreRepository) {
    /**
     * The companion hands the two-argument constructor to SingletonHolderDoubleArg, so instances
     * are obtained through that holder with an Application and a repository.
     */
    companion object :
        SingletonHolderDoubleArg<LabelHelper, Application, CommonStoreRepository>(::LabelHelper)

    /**
     * Older layout: a QR code of the order number at the top right, then the store name, the
     * three-digit daily index with table and item position, the product name, the tag description
     * and a footer with the pay time.
     */
    private suspend fun tempDefaultOld(
        data: LabelData
    ): Bitmap {

        val labelSettingsData = storeRepository.loadLabelSettings()
        val orderNo =
            data.orderEntity.orderNo.ifEmpty { data.orderEntity.onlineOrderNO }
        val leftDiff = labelSettingsData.labelLeftDiff
        val topDiff = labelSettingsData.labelTopDiff
        val nameTextSize = labelSettingsData.labelFontSize * 2
        /**
         * Used below as the product-name font size, truncated, e.g. font size 20 gives 28.
         */
        val nameLeading = (labelSettingsData.labelFontSize * 1.4).toInt()
        val printer = BitmapPrint(
            labelSettingsData.width,
            labelSettingsData.height,
            labelSettingsData.labelFontSize
        )
        /**
         * Label height 240 gives ratio 0.8, so codeW is 96 and the store-name row is 40 high.
         */
        val ratio = labelSettingsData.height / 300f
        val codeW = (120 * ratio).toInt()
        val bitmap = ZXingUtil.createQRBitmap(orderNo, codeW, codeW)
        /**
         * Subtracting leftDiff as well gives the QR code the same margin on the right as the text
         * has on the left.
         */
        printer.drawRelativeBitmap(
            labelSettingsData.width - codeW - leftDiff,
            topDiff,
            bitmap
        )
        val storeName = storeRepository.getCurrentStore()?.storeName ?: ""
        val nameHeight = 50 * ratio
        printer.addLeftText(
            leftDiff,
            areaHeight = nameHeight,
            text = storeName,
            isBold = true,
            alignment = BitmapPrint.LabelAlignment.ALIGN_LEFT_CENTER
        )
        val orderNoHeight = 60 * ratio
        /**
         * The returned width lets the table text start 10 to the right of the index.
         */
        val todayIndexWidth = printer.addLeftText(
            leftDiff,
            areaHeight = orderNoHeight,
            text = String.format("%03d", data.orderEntity.todayIndex),
            fontSize = nameTextSize,
            isBold = true,
            alignment = BitmapPrint.LabelAlignment.ALIGN_LEFT_BOTTOM
        )
        printer.addRelativeText(
            todayIndexWidth + 10 + leftDiff,
            nameHeight - 10,
            areaHeight = orderNoHeight,
            text = "${data.orderEntity.tableName} ${data.index}/${data.total}",
            alignment = BitmapPrint.LabelAlignment.ALIGN_LEFT_BOTTOM
        )
        LogUtil.d("nameHeight:$nameHeight, orderNoHeight:$orderNoHeight, tableName:${nameHeight + orderNoHeight}, ")
        printer.addLeftText(
            leftDiff,
            areaHeight = nameHeight,
            text = data.productEntity.productName,
            fontSize = nameLeading,
            isBold = true
        )
        printer.addLeftText(
            leftDiff,
            areaHeight = 80 * ratio,
            text = data.productEntity.productTagDesc,
            alignment = BitmapPrint.LabelAlignment.ALIGN_LEFT_TOP
        )
        /**
         * A fixed message followed by the pay time in month-day form.
         */
        printer.addCenterText(
            leftDiff,
            areaHeight = 40 * ratio,
            text = "尽快享用，风味更佳哦！ ${data.orderEntity.payDate.formatDate("MM-dd HH:mm:ss")}"
        )
        return printer.getImage()
    }

    /**
     * Current layout: the index and store name share the top row, the product name and total price
     * share the next, and then come the tags, the pay time and the order number with the item
     * position.
     */
    private suspend fun tempDefault(data: LabelData): Bitmap {

        val labelSettingsData = storeRepository.loadLabelSettings()
        val leftDiff = labelSettingsData.labelLeftDiff
        val topDiff = labelSettingsData.labelTopDiff
        val nameTextSize = labelSettingsData.labelFontSize

        val ratio = labelSettingsData.height / 300f
        val printer = BitmapPrint(
            labelSettingsData.width,
            labelSettingsData.height,
            labelSettingsData.labelFontSize
        )
        val orderNoLHeightDiff = 80 * ratio
        // Pads to three digits, so 7 becomes "007", while 1234 stays "1234".
        val orderNo = String.format("%03d", data.orderEntity.todayIndex)
        val fontHeight = (nameTextSize * 1.4).toInt()
        printer.addLeftText(
            leftDiff,
            topDiff,
            areaHeight = orderNoLHeightDiff,
            text = orderNo,
            fontSize = fontHeight,
            isBold = true
        )
        val storeName = storeRepository.getCurrentStore()?.storeName ?: ""
        // Same y and area height as the index, but right-aligned, so the store name sits on the
        // index's row.
        printer.addRelativeText(
            leftDiff.toFloat(),
            topDiff.toFloat(),
            areaHeight = orderNoLHeightDiff,
            text = storeName,
            fontSize = fontHeight,
            alignment = BitmapPrint.LabelAlignment.ALIGN_RIGHT_CENTER
        )
        val productHeight = 60 * ratio
        printer.addLeftText(
            leftDiff,
            areaHeight = productHeight,
            text = data.productEntity.productName,
            fontSize = fontHeight,
            isBold = true
        )
        // The tag total is added to the base price before formatting with the currency fields and
        // buy count.
        val productPrice = CommonUtils.showPrice(
            data.productEntity.productPrice + data.productEntity.tagTotalPrice,
            data.productEntity.moneyName,
            data.productEntity.moneyHead,
            data.productEntity.buyCount,
            data.productEntity.moneyDecimals
        )
        // Offsetting by the index row's height puts the price on the product-name row,
        // right-aligned.
        printer.addRelativeText(
            leftDiff.toFloat(),
            topDiff + orderNoLHeightDiff,
            areaHeight = productHeight,
            text = productPrice,
            fontSize = fontHeight,
            isBold = true,
            alignment = BitmapPrint.LabelAlignment.ALIGN_RIGHT_CENTER
        )
        val productTagHeight = 40 * ratio
        printer.addLeftText(
            leftDiff,
            areaHeight = productTagHeight,
            text = data.productEntity.productTagDesc
        )
        printer.addLeftText(
            leftDiff,
            areaHeight = productTagHeight,
            text = data.orderEntity.payDate.formatDate("yyyy-MM-dd HH:mm:ss")
        )
        val orderNoReal = data.orderEntity.orderNo.ifEmpty { data.orderEntity.onlineOrderNO }
        printer.addLeftText(
            leftDiff,
            areaHeight = productTagHeight,
            text = orderNoReal
        )
        // The y value sums the four rows above, placing the item position on the order-number row.
        printer.addRelativeText(
            leftDiff.toFloat(),
            topDiff + orderNoLHeightDiff + productHeight + productTagHeight + productTagHeight,
            areaHeight = productTagHeight,
            text = "${data.index}/${data.total}",
            isBold = true,
            alignment = BitmapPrint.LabelAlignment.ALIGN_RIGHT_CENTER
        )
        return printer.getImage()
    }

    /**
     * Fixed test layout that uses 50-high rows regardless of label height; only the last row
     * scales with ratio.
     */
    private suspend fun tempTest(): Bitmap {
        val labelSettingsData = storeRepository.loadLabelSettings()
        val leftDiff = labelSettingsData.labelLeftDiff
        val topDiff = labelSettingsData.labelTopDiff
        val printer = BitmapPrint(
            labelSettingsData.width,
            labelSettingsData.height,
            labelSettingsData.labelFontSize
        )
        printer.addCenterText(leftDiff, topDiff, areaHeight = 50f, text = "测试标题", isBold = true)
        printer.addLeftText(leftDiff, areaHeight = 50f, text = "测试左边", isBold = true)
        printer.addLeftText(
            leftDiff,
            areaHeight = 50f,
            text = "测试右边",
            isBold = true,
            alignment = BitmapPrint.LabelAlignment.ALIGN_RIGHT_CENTER
        )
        printer.addCenterText(
            leftDiff,
            areaHeight = 40 * (labelSettingsData.height / 300f),
            text = "测试结束"
        )
        return printer.getImage()
    }

    /**
     * TEMP_TEST needs no label data, while both default templates cast to LabelData, so callers
     * must pass that type for them; any other tempType yields null.
     */
    suspend fun getBitmap(
        data: LabelBase
    ): Bitmap? = when (data.tempType) {
        LabelTemplate.TEMP_TEST.value -> tempTest()
        LabelTemplate.TEMP_DEFAULT_OLD.value -> tempDefaultOld(data as LabelData)
        LabelTemplate.TEMP_DEFAULT.value -> tempDefault(data as LabelData)
        else -> null
    }
}
