/*
 * Defines the Room table row for one product, with names, descriptions, barcodes, six prices plus
 * a promo price, packing and stock figures, flags and image links, keyed by a caller-supplied id.
 * Most columns carry a SQL DEFAULT in the schema, but the Kotlin constructor still requires a
 * value for every field except categoryId, labelId and memo. The companion maps a printer
 * attribute to the number stored in kitchenPrinterId.
 */
package com.priratix.databaselib.store.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.priratix.databaselib.converter.BaseTypeConverters

/**
 * No tableName is given, so Room names the table after the class, ProductEntity, and builds an
 * extra index on the id column.
 */
@Entity(
    indices = [
        Index(value = ["id"])
    ]
)
/**
 * Registered on the class, so the converters apply to every field here; labelArr, an Array<Long>,
 * has no native SQLite type and can only be stored through such a converter.
 */
@TypeConverters(BaseTypeConverters::class)
data class ProductEntity(
    @PrimaryKey(autoGenerate = false)
    val id: Long,
    var name: String,
    var categoryId: Long = 0L,
    val labelId: Long = -1L,
    @ColumnInfo(defaultValue = "")
    var name2: String,
    @ColumnInfo(defaultValue = "")
    var name3: String,
    @ColumnInfo(defaultValue = "")
    var description1: String,
    @ColumnInfo(defaultValue = "")
    var description2: String,
    @ColumnInfo(defaultValue = "")
    var description3: String,
    @ColumnInfo(defaultValue = "")
    var productNumber: String,

    @ColumnInfo(defaultValue = "")
    var barcode1: String,
    @ColumnInfo(defaultValue = "")
    var barcode2: String,

    @ColumnInfo(defaultValue = "0.0")
    var price1: Double,
    @ColumnInfo(defaultValue = "0.0")
    var price2: Double,
    @ColumnInfo(defaultValue = "0.0")
    var price3: Double,
    @ColumnInfo(defaultValue = "0.0")
    var price4: Double,
    @ColumnInfo(defaultValue = "0.0")
    var price5: Double,
    @ColumnInfo(defaultValue = "0.0")
    var price6: Double,
    @ColumnInfo(defaultValue = "0.0")
    var promoPrice: Double,

    @ColumnInfo(defaultValue = "")
    var promoStartDate: String,
    @ColumnInfo(defaultValue = "")
    var promoEndDate: String,
    @ColumnInfo(defaultValue = "")
    var expireDate: String,

    @ColumnInfo(defaultValue = "true")
    var priceChangeable: Boolean,
    @ColumnInfo(defaultValue = "true")
    var saleable: Boolean,

    @ColumnInfo(defaultValue = "0.0")
    var taxRate: Double,
    @ColumnInfo(defaultValue = "0.0")
    var packingDb: Double,
    @ColumnInfo(defaultValue = "0.0")
    var unitWeight: Double,
    @ColumnInfo(defaultValue = "0.0")
    var unitVolume: Double,
    @ColumnInfo(defaultValue = "0.0")
    var packingBox: Double,
    @ColumnInfo(defaultValue = "0.0")
    var packingBigBag: Double,
    @ColumnInfo(defaultValue = "0.0")
    var packingBag: Double,
    @ColumnInfo(defaultValue = "0.0")
    var totalStock: Double,
    @ColumnInfo(defaultValue = "false")
    var needWeighted: Boolean,
    @ColumnInfo(defaultValue = "0.0")
    var stockAlarm: Double,

    @ColumnInfo(defaultValue = "")
    var imageUrl: String,
    @ColumnInfo(defaultValue = "")
    var thumbnailUrl: String,
    @ColumnInfo(defaultValue = "-1")
    var costCurrencyId: Long,
    @ColumnInfo(defaultValue = "")
    var labelArr: Array<Long>,
    @ColumnInfo(defaultValue = "")
    var memo: String? = null,

    @ColumnInfo(defaultValue = "false")
    var isNew: Boolean,

    @ColumnInfo(defaultValue = "false")
    var isRecommend: Boolean,

    @ColumnInfo(defaultValue = "1")
    var moneyType: Int,

    @ColumnInfo(defaultValue = "3")
    var kitchenPrinterId: Int,
) {
    // Static helper, so it can be called before an entity exists, for example to compute
    // kitchenPrinterId while building one.
    companion object{
        // Maps a printer attribute to a kitchen printer id; anything else falls back to 3
        fun convertPrinterID(extraAttr1: String?): Int {
            // The match is exact and case-sensitive, so "printer2" gives 4, while "Printer2",
            // "printer1" or null give 3, the same value as the column default.
            return when (extraAttr1) {
                "printer2" -> 4
                "printer3" -> 5
                else -> 3
            }
        }
    }
}
