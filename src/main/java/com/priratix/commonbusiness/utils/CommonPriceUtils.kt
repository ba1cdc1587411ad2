/*
 * Price arithmetic for order and shopping-cart products: tax splitting, label tag surcharges,
 * percentage discounts, list totals, service charge and the payable amount after a wiped-zero
 * amount. calcProductPriceData is the core step. The two list-total functions sum its output over
 * the products and round once at the end with the first product's decimals. calcOrderAllPrice
 * builds on the order total by adding the fare and a percentage service charge. The tag helpers
 * resolve each chosen tag id against the label list, either summing prices or joining names. The
 * service-charge rate and switch are read from the store settings, where a rate of zero means the
 * charge is off.
 */
package com.priratix.commonbusiness.utils

import androidx.annotation.StringRes
import com.priratix.commonbusiness.data.StoreSettingsEntity
import com.priratix.commonlib.base.BaseApplication
import com.priratix.commonlib.ext.formatMoney
import com.priratix.databaselib.data.ChooseTag
import com.priratix.databaselib.data.LabelData
import com.priratix.databaselib.order.entity.OrderProductEntity
import com.priratix.databaselib.order.entity.ShoppingCartProductEntity
import kotlin.math.abs
import kotlin.math.max

object CommonPriceUtils {

    /**
     * 支持订单 产品标签计算 后 计算订单所有金额
     */
    fun calcOrderAllPrice(
        orderProductList: List<OrderProductEntity>?,
        serverChargeRate: Double,
        farePrice: Double,
    ): OrderAllPriceData {
        // Returned products are left out of this total, and its totalWithTaxPrice arrives already
        // rounded.
        val orderTotalProductData = calcOrderTotalProductPrice(orderProductList)

        // total included tax and add fare
        val totalWithTaxPrice = orderTotalProductData.totalWithTaxPrice + farePrice

        // The service charge is taken on the tax-inclusive total plus the fare: products 90 plus
        // fare 10 at a rate of 10 gives 10, so fullWithServicePrice is 110.
        val serverChargePrice = getServerChargePrice(totalWithTaxPrice, serverChargeRate)

        // total included tax add fare and add service charge
        val fullWithServiceChargePrice = totalWithTaxPrice + serverChargePrice
        // fullPrice includes the fare while withTaxPrice does not. payablePrice equals
        // fullWithServicePrice because no wiped-zero amount is applied here.
        return OrderAllPriceData(
            orderPrice = orderTotalProductData.totalFakePrice,
            taxRatePrice = orderTotalProductData.totalTaxPrice,
            withTaxPrice = orderTotalProductData.totalWithTaxPrice,
            serverChargePrice = serverChargePrice,
            fullPrice = totalWithTaxPrice,
            fullWithServicePrice = fullWithServiceChargePrice,
            payablePrice = fullWithServiceChargePrice,
            wipedZeroPrice = 0.0,
            farePrice = farePrice,
            productQuantity = orderTotalProductData.totalQuantity,
        )
    }

    /**
     * 订单内 单个产品 tag 价格
     */
    fun calcOrderProductTotalTagPrice(product: OrderProductEntity): Double {
        // Sums the prices of the chosen tags, then rounds to this product's own moneyDecimals.
        val totalPrice =
            calcProductTotalTagPrice(product.labelList, product.labelChoosed)
        return totalPrice.formatMoney(product.moneyDecimals)
    }

    /**
     * 订单总产品 相关 金额 （和显示 货币位数有关）
     */
    fun calcOrderTotalProductPrice(orderProductList: List<OrderProductEntity>?): OrderTotalData {

        // The sums stay unrounded until the return, so rounding happens only once per total.
        var totalFakePrice = 0.00
        var totalTaxPrice = 0.00
        // This accumulates each product's productWithoutTaxPrice; the tax-inclusive figure is
        // formed after the loop.
        var totalWithTaxPrice = 0.00

        var totalQuantity = 0

        // init decimals
        val decimals = if (orderProductList == null || orderProductList.isEmpty()) {
            2
        } else {
            orderProductList.first().moneyDecimals
        }

        orderProductList?.forEach { product ->
            if (!product.productReturn) {
                val productPrice = product.soPrice
                // soPrice is summed with no tax handling. For a positive rate this equals the
                // pre-tax amount; for a negative (tax-included) rate it already contains the tax.
                totalFakePrice += productPrice * product.buyCount
                calcProductPriceData(
                    productPrice = productPrice,
                    taxRate = product.taxRate,
                    productCount = product.buyCount,
                ).apply {
                    totalWithTaxPrice += productWithoutTaxPrice
                    totalTaxPrice += productTaxPrice
                }

                totalQuantity += product.buyCount
            }
        }

        // Example: soPrice 110, taxRate -10, count 2 gives pre-tax 100 and tax 10 per unit. That
        // makes 200 pre-tax, 20 tax and a total of 220.
        val totalRealPrice = totalTaxPrice + totalWithTaxPrice

        // The result keys differ from the local names: totalWithoutTaxPrice gets the pre-tax sum,
        // and totalWithTaxPrice gets pre-tax plus tax.
        return OrderTotalData(
            totalWithoutTaxPrice = totalWithTaxPrice.formatMoney(decimals),
            totalTaxPrice = totalTaxPrice.formatMoney(decimals),
            totalQuantity = totalQuantity,
            totalWithTaxPrice = totalRealPrice.formatMoney(decimals),
            totalFakePrice = totalFakePrice.formatMoney(decimals),
        )
    }

    /**
     * 产品 单价 计算税后 and 税额
     */
    fun calcProductPriceData(
        productPrice: Double,
        taxRate: Double = 0.0,
        productCount: Int = 1,
    ): CommonProductPrice {
        // 税率（百分比转为小数）
        val formattedTaxRate = abs(taxRate / 100)
        // 税率为负表示价格已含税，先扣除税额
        val productWithoutTaxPrice =
            if (taxRate < 0) productPrice / (1 + formattedTaxRate) else productPrice
        // With rate 10, a price of 100 gets tax 10 and a with-tax price of 110. With rate -10, a
        // price of 110 splits into 100 pre-tax plus 10 tax, so the with-tax price stays 110.
        val productTaxPrice = productWithoutTaxPrice * formattedTaxRate
        // 产品单个 含税价格
        val productWithTaxPrice = productWithoutTaxPrice + productTaxPrice

        // The amounts are multiplied by productCount and left unrounded, so a count of 0 gives
        // zeros. ProductTaxRate stays a per-unit fraction such as 0.1.
        return CommonProductPrice(
            productWithTaxPrice = productWithTaxPrice * productCount,
            productWithoutTaxPrice = productWithoutTaxPrice * productCount,
            ProductTaxRate = formattedTaxRate,
            productTaxPrice = productTaxPrice * productCount,
        )
    }

    /**
     * 计算 产品 后端结算 价格
     */
    fun calcProductSoPrice(
        productPrice: Double,
        tagPrice: Double,
        discount: Double,
        moneyDecimals: Int,
    ): Double {
        // 产品价格加上标签价格
        val productNumber = productPrice + tagPrice
        // discount is a percent taken off the price plus the tag total: 20 on 50 gives 40. A
        // discount of 0 skips the formula, and a discount above 100 clamps the result to 0 instead
        // of going negative.
        val realPrice =
            if (discount == 0.0) productNumber else max((100 - discount) / 100 * productNumber, 0.0)
        // 按货币位数保留小数
        return realPrice.formatMoney(moneyDecimals)
    }

    /**
     * 订单产品 - 标签价格
     */
    fun calcProductTotalTagPrice(
        labelList: List<LabelData>,
        labelChoosedList: List<ChooseTag>,
    ): Double {
        var totalTagPrice = 0.00

        // A choice whose labelId is not in labelList is skipped, and so is a tag id missing from
        // that label's tagList. A tag id repeated in tagIdList is counted each time, and only the
        // first label with a matching id is used.
        labelChoosedList.forEach { innerLabelChoosed ->
            val currentLabel = labelList.firstOrNull { it.labelId == innerLabelChoosed.labelId }
            if (currentLabel != null && innerLabelChoosed.tagIdList.size > 0) {
                innerLabelChoosed.tagIdList.forEach { tagId ->
                    val labelExt = currentLabel.tagList.firstOrNull { it.tagId == tagId }
                    if (labelExt != null) {
                        totalTagPrice += labelExt.price
                    }
                }
            }
        }

        // Returned unrounded; the per-product wrappers apply the rounding.
        return totalTagPrice
    }

    /**
     * 购物车 全产品 相关 金额（和显示 货币位数有关）
     */
    fun calcShoppingCartProductTotalPriceWithQuantity(productList: List<ShoppingCartProductEntity>?): OrderTotalData {
        var totalFakePrice = 0.00
        var totalTaxPrice = 0.00
        var totalWithTaxPrice = 0.00

        var totalQuantity = 0

        // init decimals
        val decimals = if (productList == null || productList.isEmpty()) {
            2
        } else {
            productList.first().moneyDecimals
        }

        // Same summing as calcOrderTotalProductPrice, except that no productReturn check is made,
        // so every cart product counts.
        productList?.forEach { product ->
            val productPrice = product.soPrice
            totalFakePrice += productPrice * product.buyCount
            calcProductPriceData(
                productPrice = productPrice,
                taxRate = product.taxRate,
                productCount = product.buyCount,
            ).apply {
                totalWithTaxPrice += productWithoutTaxPrice
                totalTaxPrice += productTaxPrice
            }

            totalQuantity += product.buyCount
        }

        val totalRealPrice = totalTaxPrice + totalWithTaxPrice

        return OrderTotalData(
            totalWithoutTaxPrice = totalWithTaxPrice.formatMoney(decimals),
            totalTaxPrice = totalTaxPrice.formatMoney(decimals),
            totalQuantity = totalQuantity,
            totalWithTaxPrice = totalRealPrice.formatMoney(decimals),
            totalFakePrice = totalFakePrice.formatMoney(decimals),
        )
    }

    /**
     * 购物车 中 单个产品 tag 价格
     */
    fun calcShoppingCartProductTotalTagPrice(product: ShoppingCartProductEntity): Double {
        // Sums the prices of the chosen tags, then rounds to this cart product's moneyDecimals.
        val totalPrice =
            calcProductTotalTagPrice(product.labelList, product.labelChoosed)
        return totalPrice.formatMoney(product.moneyDecimals)
    }

    /**
     * 产品已选标签的名称，拼接为字符串
     */
    fun formatProductChooseTag(
        labelList: List<LabelData>,
        labelChoosedList: List<ChooseTag>,
    ): String {
        val selfTagList = mutableListOf<String>()
        // Uses the same lookup rules as calcProductTotalTagPrice, so unknown labels and tags are
        // dropped, and repeated tag ids repeat their names.
        labelChoosedList.forEach { innerLabelChoosed ->
            val currentLabel = labelList.firstOrNull { it.labelId == innerLabelChoosed.labelId }
            if (currentLabel != null && innerLabelChoosed.tagIdList.size > 0) {
                innerLabelChoosed.tagIdList.forEach { tagId ->
                    val tagExt = currentLabel.tagList.firstOrNull { it.tagId == tagId }
                    if (tagExt != null) {
                        selfTagList.add(tagExt.tagName)
                    }
                }
            }
        }

        // joinToString uses its default comma-and-space separator; if no tags match, the result is
        // an empty string.
        return selfTagList.joinToString()
    }

    /**
     * 获取项目已输入的 字符串（未输入时 有默认提示），用于预览
     */
    fun previewText(text: String?, @StringRes resId: Int): String {
        // Null and empty text both fall back to the string resource, which is looked up through
        // BaseApplication.INSTANCE.
        return if (text.isNullOrEmpty()) {
            BaseApplication.INSTANCE.getString(resId)
        } else {
            text
        }
    }

    /**
     * 获取项目的 服务费 费率
     */
    suspend fun getServerChargeRate(storeSettings: StoreSettingsEntity?): Double {
        return try {
            // Null settings or a null rate give 0.0, which the other service-charge methods treat
            // as off. Any exception thrown while reading also gives 0.0.
            storeSettings?.saleServiceRate ?: 0.0
        } catch (e: Exception) {
            0.0
        }
    }

    /**
     * 如果需要 服务费，price + servicePrice
     */
    fun getFullWithServicePrice(
        fullPrice: Double,
        servicePrice: Double,
    ): Double {
        return fullPrice + servicePrice
    }

    /**
     * 基础价格加上服务费后，减去抹零金额
     */
    fun getPayablePriceAsBasicPrice(
        fullPrice: Double,
        serverChargeRate: Double,
        wipedZeroPrice: Double,
    ): Double {
        // Example: fullPrice 100, rate 10 and wiped 0.5 give service 10, 110 with service, and
        // 109.5 payable. The result is not rounded and goes negative if wipedZeroPrice exceeds the
        // sum.
        val servicePrice = getServerChargePrice(fullPrice, serverChargeRate)
        val fullServics = getFullWithServicePrice(fullPrice, servicePrice)
        return fullServics - wipedZeroPrice
    }

    /**
     * 计算服务费, 0 - 关闭服务费
     */
    fun getServerChargePrice(fullPrice: Double, serverChargeRate: Double): Double {
        // The rate is a percent, so 200 at 15 gives 30. A zero or negative rate gives no charge
        // rather than a discount.
        return if (serverChargeRate > 0) {
            fullPrice * serverChargeRate / 100
        } else {
            0.0
        }
    }

    /**
     * 获取项目的 服务费 开关
     */
    suspend fun getServerChargeSwitch(storeSettings: StoreSettingsEntity?): Boolean {
        // True only for a positive rate, the same test getServerChargePrice uses, so the switch
        // and the charge agree.
        return getServerChargeRate(storeSettings) > 0
    }
}
