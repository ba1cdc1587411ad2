/*
 * Wraps a block and an OrderDatabase as a Runnable that calls the block with that database when
 * run.
 */
package com.priratix.commonbusiness.repository

import com.priratix.databaselib.order.OrderDatabase

class OrderDbTransactionRunnable(
    private val block: (OrderDatabase) -> Unit,
    private val thisRun: OrderDatabase,
) : Runnable {
    override fun run() {
        block(thisRun)
    }
}
