/*
 * Holds one table's seating, customer and order links plus a mutable status string; tableStatus
 * gives a two-way numeric view over that same string, so changing either one changes both.
 */
package com.priratix.commonbusiness.data

data class SyncTableData(
    val id: Long,
    val roomId: Long,
    val name: String,
    val memo: String,
    val seatNumber: Int,
    val customerNumber: Int,
    val customerId: Long,
    var status: String,
    val buyerId: Long,
    val orderId: Long,
    val createDateTime: String,
    val order: SyncOrder?
) {
    // Numeric form of status; unknown statuses read as 0, unknown numbers are stored as "Ready".
    var tableStatus: Int
        get() {
            // Matching is exact and case-sensitive: "Urged" reads as 3, while "urged" or "Ready"
            // read as 0.
            return when (status) {
                "Paid" -> 4
                "Urged" -> 3
                "Ordered" -> 2
                "Taken" -> 1
                else -> 0
            }
        }
        set(value) {
            // Setting 9 stores "Ready", which then reads back as 0, so only values 0 to 4 survive
            // a round trip.
            status = when (value) {
                4 -> "Paid"
                3 -> "Urged"
                2 -> "Ordered"
                1 -> "Taken"
                else -> "Ready"
            }
        }
}
