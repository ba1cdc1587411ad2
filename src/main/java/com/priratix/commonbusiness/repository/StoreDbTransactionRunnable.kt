/*
 * Wraps a block and a StoreDatabase as a Runnable that calls the block with that database when
 * run.
 */
package com.priratix.commonbusiness.repository

import com.priratix.databaselib.store.StoreDatabase

class StoreDbTransactionRunnable(
    private val block: (StoreDatabase) -> Unit,
    private val thisRun: StoreDatabase,
) : Runnable {
    override fun run() {
        block(thisRun)
    }
}
