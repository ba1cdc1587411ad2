/*
 * Room row holding an optional byte blob under a string primary key, with equality and hashing
 * based on the array contents rather than on array identity.
 */
package com.priratix.databaselib.common.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class NoSqlEntity(
    @PrimaryKey(autoGenerate = false)
    val key: String,
    var data: ByteArray? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NoSqlEntity) return false

        if (key != other.key) return false
        // Two null blobs count as equal, but a null blob against a non-null one does not.
        if (!(data contentEquals other.data)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + (data?.contentHashCode() ?: 0)
        return result
    }

}
