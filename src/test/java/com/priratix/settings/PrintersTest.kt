package com.priratix.settings

import com.priratix.commonbusiness.print.PrinterData
import com.priratix.commonbusiness.print.label.LabelHelper
import com.priratix.commonlib.TestApplication
import com.priratix.settings.printer.PrinterViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.server.PrinterStub
import java.nio.file.Files

/** The printer slots of the settings screen (PrinterListFragment's view model), printing to the printer stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class PrintersTest {
    private val world = SettingsWorld()
    private val viewModel = PrinterViewModel(LabelHelper(world.app, world.repository), world.repository, world.printHelper)
    private val printer = PrinterStub.start(0, Files.createTempFile("printer", ".bin"))
    private val path = "WIFI:/127.0.0.1:${printer.port()}"

    @After
    fun stop() = printer.stop()

    private fun savedPath(id: Int) = runBlocking(Dispatchers.IO) { world.repository.getCommonDB().printerDao().find(id)?.printerPath }

    private fun setPath(id: Int, path: String) {
        val before = viewModel.refreshPrinterDataLiveData.value
        viewModel.setPrinterPath(id, path)
        awaitMain { viewModel.refreshPrinterDataLiveData.value != before }
    }

    @Test
    fun aSlotSetByWifiIsSavedOpenedAndPrintsTheTestReceipt() {
        setPath(1, path)
        assertEquals(path, savedPath(1))

        viewModel.testPrinter(PrinterData(1, "cash", path, ""))
        val init = byteArrayOf(0x1B, 0x40)
        val feed3 = byteArrayOf(0x1B, 0x64, 3)
        val drawer = byteArrayOf(0x1B, 0x70, 0, 0x19, 0xFA.toByte())
        assertArrayEquals(init + feed3 + drawer, printer.awaitBytes(10, 5000))

        setPath(1, "")
        assertEquals("", savedPath(1))
    }

    @Test
    fun theLabelSlotPrintsALabelWithTheLabelSettings() {
        setPath(2, path)
        viewModel.testPrinter(PrinterData(2, "label", path, ""))
        awaitMain { String(printer.bytes(), Charsets.ISO_8859_1).contains("PRINT") }
        val text = String(printer.bytes(), Charsets.ISO_8859_1)
        val labels = runBlocking(Dispatchers.IO) { world.repository.loadLabelSettings() }
        assertTrue(text, text.startsWith("SIZE ${labels.labelWidth} mm,${labels.labelHeight} mm"))
    }

    @Test
    fun reconnectWithNoPrinterSetSaysSo() {
        viewModel.onReconnectPrinter()
        awaitMain { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(world.app.getString(R.string.commonsettings_not_config_printer), ShadowToast.getTextOfLatestToast())
    }
}
