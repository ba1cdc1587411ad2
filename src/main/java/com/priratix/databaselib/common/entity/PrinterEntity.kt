/*
 * Room row mapping a numeric printer id, which is the primary key, to a printer path string. The
 * companion constants give the id values, and equality covers both fields.
 */
package com.priratix.databaselib.common.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(indices = [Index(unique = true, value = ["printerId"])])
data class PrinterEntity(
    @PrimaryKey(autoGenerate = false)
    val printerId: Int,//1:Cash 2:Label 3:Main Kitchen 4:Second Kitchen
    var printerPath: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrinterEntity) return false

        if (printerId != other.printerId) return false
        if (printerPath != other.printerPath) return false

        return true
    }

    override fun hashCode(): Int {
        var result = printerId
        result = 31 * result + printerPath!!.hashCode()
        return result
    }

    companion object {

        /**
         * Ids run from 1 to 5, and because printerId is the primary key, each id holds at most one
         * row.
         */
        const val PRINTER_ID_CASH = 1
        const val PRINTER_ID_LABEL = 2
        const val PRINTER_ID_KITCHEN = 3
        const val PRINTER_ID_KITCHEN_2 = 4
        const val PRINTER_ID_KITCHEN_3 = 5
    }

}
