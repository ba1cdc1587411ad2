/*
 * Pairs a table's id, name, people counts and snapshot JSON with its room's id, name and snapshot
 * JSON.
 */
package com.priratix.databaselib.data

data class TableWithRoom(

    val tableId : Long,

    val tableName : String,

    val tablePeopleNum : Int,

    var tablePeopleRealNum : Int,

    var tableSnapshotJson : String,

    val roomId : Long,

    val roomName: String,

    var roomSnapshotJson: String
)
