/*
 * Room row describing a server host by a unique code, a display title and a server address string,
 * with value equality over all three fields.
 */
package com.priratix.databaselib.common.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Package-level default host string, though no field in this entity is initialised from it.
 */
const val SERVER_HOST_DEFAULT = "https://api.example/b"

@Entity(indices = [Index(unique = true, value = ["code"])])
data class ServerHostEntity(
    @PrimaryKey(autoGenerate = false)
    val code: String,
    val title: String,
    val server: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ServerHostEntity) return false

        if (code != other.code) return false
        if (title != other.title) return false
        if (server != other.server) return false

        return true
    }

    /**
     * Folds the fields in the same order that equals compares them, so equal hosts always get
     * equal hashes.
     */
    override fun hashCode(): Int {
        var result = code.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + server.hashCode()
        return result
    }
}
