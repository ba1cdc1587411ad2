package com.priratix.meal.home

import com.priratix.commonbusiness.print.MultiplePrinterManager
import com.priratix.commonlib.TestApplication
import com.priratix.commonlib.ext.PreferencesKeys
import com.priratix.commonlib.ext.getFromDataStore
import com.priratix.commonlib.utils.MMKVUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.TimeZone

/** Home start-up rules below the screen: a POS waiting for approval, no time-zone tip in the store's own zone. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class HomeTest {
    private val standIn = StandIn()
    private val app = standIn.app

    private fun viewModel() = HomeViewModel(
        app,
        HomeRepository(HomeRemoteDataStore(standIn.netStore), HomeLocalDataStore(app, standIn.repo)),
        MultiplePrinterManager(app)
    )

    @After
    fun stop() = standIn.stop()

    @Test
    fun aPosWaitingForApprovalIsMarkedAsSuch() {
        // A device of the store still waiting for approval: not authorised, marked as such.
        MMKVUtil.saveValue("key_mac_address", "02:00:00:00:00:02")
        // posId() starts the request; await() then waits up to 10 s for posLiveData to hold a
        // value.
        val waiting = viewModel().apply { posId() }.posLiveData.await()
        assertEquals(0, waiting.state)
        assertFalse(waiting.data!!.authorized)
        assertEquals(1, MMKVUtil.getIntValue("mvkey_waste_equipment", 0))
        assertEquals(2, io { app.getFromDataStore(PreferencesKeys.KEY_POS_ID, 0) })
    }

    @Test
    fun theTimeZoneTipComesOnlyWhenTheStoreZoneDiffers() {
        val zone = TimeZone.getDefault()
        // TimeZone.setDefault changes the whole JVM, so the finally block restores the original
        // zone for later tests even when an assertion fails.
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"))
            val same = viewModel().apply { checkTimeZone() }
            Thread.sleep(500)
            // await throws after 1000 ms without a value, and runCatching turns that into null.
            // The check therefore passes only if no tip is posted within about 1.5 s of
            // checkTimeZone().
            assertEquals(null, runCatching { same.timeZoneTipsLiveData.await(1000) }.getOrNull())
            TimeZone.setDefault(TimeZone.getTimeZone("GMT-5"))
            // In GMT-5 the device differs from the store's zone, and the tip carries the store's
            // offset, +08:00.
            assertEquals("+08:00", viewModel().apply { checkTimeZone() }.timeZoneTipsLiveData.await().gmt)
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}
