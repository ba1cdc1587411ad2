/*
 * Drives the settings view model with no activity, over the repository and print helper that
 * SettingsWorld builds on the test application. It loads the label list (type 0) and the ticket
 * list (type 1), changes items through the view model and polls the repository until each change
 * is stored. For labels it then prints a bitmap to a PrinterStub listener and checks the saved
 * width in the command sent.
 */
package com.priratix.settings

import android.graphics.Bitmap
import com.priratix.commonlib.TestApplication
import com.priratix.meal.home.io
import com.priratix.settings.settings.content.base.SettingsContentBaseItem
import com.priratix.settings.settings.content.base.SettingsContentBaseListLocalDataSource
import com.priratix.settings.settings.content.base.SettingsContentBaseListRepository
import com.priratix.settings.settings.content.base.SettingsContentBaseListViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.PrinterStub
import java.nio.file.Files

/** Label and ticket settings (the settings screen's two lists): each change saved and read by the next print. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class SettingsListsTest {
    private val world = SettingsWorld()
    private val viewModel = SettingsContentBaseListViewModel(
        SettingsContentBaseListRepository(SettingsContentBaseListLocalDataSource(world.app, world.repository))
    )


    /**
     * Waits for a list object other than the one held before initData, so a list from an earlier
     * load is not taken as the new one; the wait also rules out null, which the !! relies on.
     */
    private fun items(type: Int): List<SettingsContentBaseItem> {
        val before = viewModel.settingsItemListLiveData.value
        viewModel.initData(type)
        awaitMain { viewModel.settingsItemListLiveData.value.let { it != null && it !== before } }
        return viewModel.settingsItemListLiveData.value!!
    }

    /**
     * The repository loads are suspend calls, so each check runs through io inside the awaited
     * condition.
     */
    private fun settle(done: suspend () -> Boolean) = awaitMain { io { done() } }

    @Test
    fun labelChangesAreSavedAndTheNextLabelPrintUsesThem() {
        val list = items(0)
        // Fifteen label items, ids 100 to 114 in this order.
        assertEquals((100..114).toList(), list.map { it.id })
        assertEquals(world.app.getString(R.string.commonsettings_currency_prefix), list.first { it.id == 111 }.name)

        // one change at a time, as a user makes them: each one loads, changes and saves the whole settings
        viewModel.changeIntSetting(0, 104, 70)
        settle { world.repository.loadLabelSettings().labelWidth == 70 }
        viewModel.changeStringSetting(0, 111, "EUR ")
        settle { world.repository.loadLabelSettings().labelMoneyHeadUnit == "EUR " }
        viewModel.changeSpinner(0, 102, 2)
        settle { world.repository.loadLabelSettings().labelPaperType == 2 }
        viewModel.changeStringSetting(0, 112, " net")
        settle { world.repository.loadLabelSettings().labelMoneyFootUnit == " net" }
        val saved = io { world.repository.loadLabelSettings() }
        assertEquals(70, saved.labelWidth)

        // Port 0 lets the system pick a free port, read back through port().
        val printer = PrinterStub.start(0, Files.createTempFile("label", ".bin"))
        try {
            io { world.printHelper.openPrinter(2, "WIFI:/127.0.0.1:${printer.port()}") }
            io { world.printHelper.printBitmap(2, Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888)) }
            // awaitBytes returns whatever has arrived once 40 bytes are in or 5 seconds pass, so a
            // short or missing print fails the assertion below, which shows the text; ISO-8859-1
            // turns each byte into one character.
            val text = String(printer.awaitBytes(40, 5000), Charsets.ISO_8859_1)
            assertTrue(text, text.startsWith("SIZE 70 mm,${saved.labelHeight} mm\r\nBLINE "))
        } finally {
            printer.stop()
        }
    }

    @Test
    fun ticketChangesAreSaved() {
        assertEquals((200..209).toList(), items(1).map { it.id })
        viewModel.changeSpinner(1, 201, 1)
        // Spinner position 1 of item 201 is stored as a ticket width of 380.
        settle { world.repository.loadTicketSettings().ticketWidth == 380 }
        viewModel.changeSwitch(1, 206, false)
        settle { !world.repository.loadTicketSettings().ticketAutoDrawer }
        viewModel.changeIntSetting(1, 203, 2)
        settle { world.repository.loadTicketSettings().ticketCopyCount == 2 }
        val saved = io { world.repository.loadTicketSettings() }
        assertEquals(380, saved.ticketWidth)
        assertFalse(saved.ticketAutoDrawer)
    }
}
