/*
 * Holds one product record as a mutable value: a fixed id plus editable titles, prices, promotion,
 * packing, stock and flags, with nested labels, currency and image.
 */
package com.priratix.commonbusiness.data

/**
 * Equality, hashCode and copy compare every property, so two records with the same id but any
 * edited field are unequal. memo alone has a default, and memo, attributes, image and extraAttr1
 * may be null.
 */
data class SyncProductData constructor(
    val id: Long,
    var title1: String,
    var title2: String,
    var title3: String,
    var categoryId1: Long,
    var costCurrencyId: Long,
    var description1: String,
    var description2: String,
    var description3: String,
    var productNumber: String,
    var barcode1: String,
    var barcode2: String,
    var price1: Double,
    var price2: Double,
    var price3: Double,
    var price4: Double,
    var price5: Double,
    var price6: Double,
    var promoPrice: Double,
    var promoStartDate: String,
    var promoEndDate: String,
    var expireDate: String,
    var priceChangeable: Boolean,
    var saleable: Boolean,
    var taxRate: Double,
    var packingDb: Double,
    var unitWeight: Double,
    var unitVolume: Double,
    var packingBox: Double,
    var packingBigBag: Double,
    var packingBag: Double,
    var totalStock: Double,
    var needWeighted: Boolean,
    var stockAlarm: Double,
    var memo: String? = null,
    var isNew: Boolean,
    var isRecommend: Boolean,
    var attributes: List<ProductLabel>?,
    var costCurrency: StoreMoney,
    var image: StoreImage?,
    var deleted: Boolean,
    var extraAttr1: String?
)
