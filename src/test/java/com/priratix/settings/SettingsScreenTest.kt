/*
 * Exercises the settings screen and the printer page under Robolectric, with a PrinterStub
 * listener on a free loopback port as the Wi-Fi printer. Screens are reached from the home
 * screen's Other tab, with their intents resolved through the manifest and built by hand. A
 * printer slot is set by typing the listener's address into the Wi-Fi dialog. Each test reads the
 * stored path back from Room or MMKV, compares the bytes the listener received with the expected
 * commands, and clears the slot before teardown destroys live activities and closes the listener.
 */
package com.priratix.settings

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.priratix.commonbusiness.dialog.CommonDiscountDialog
import com.priratix.commonlib.utils.MMKVUtil
import com.priratix.meal.pos.AppRun
import com.priratix.settings.printer.PrinterActivity
import com.priratix.settings.printer.PrinterListFragment
import com.priratix.settings.settings.content.TicketSettingsFragment
import com.priratix.settings.printer.dialog.WifiDialog
import com.priratix.settings.settings.SettingsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowAlertDialog
import stubs.server.PrinterStub
import java.nio.file.Files

/** The settings screen and the older printer page from the app's start. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class SettingsScreenTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own listener, closed in
     * stop.
     */
    private val printer = PrinterStub.start(0, Files.createTempFile("printer", ".bin"))
    private val wifi = "WIFI:/127.0.0.1:${printer.port()}"

    @Before
    fun start() = AppRun.start()

    @After
    fun stop() {
        destroyLiveActivities()
        printer.stop()
        AppRun.stop()
    }

    /** The Other tab's row with that id, and the screen its intent opens (resolved through the manifest). */
    private fun fromOtherTab(row: String): AppCompatActivity {
        val home = AppRun.home()
        AppRun.tap(home, "llOther")
        AppRun.tap(home, row)
        val intent = shadowOf(home).nextStartedActivity
        // The !! fails the test at once if the manifest has no activity for the row's intent.
        val target = AppRun.app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        return open(Class.forName(target), intent)
    }

    private fun open(cls: Class<*>, intent: Intent? = null): AppCompatActivity =
        Robolectric.buildActivity(cls.asSubclass(AppCompatActivity::class.java), intent).setup().get()

    private fun rows(activity: Activity, id: Int) = AppRun.await { activity.findViewById<RecyclerView>(id) }

    private fun RecyclerView.row(position: Int): View {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the list
        // is scrolled to it first and the holder is then polled for.
        scrollToPosition(position)
        return AppRun.await { findViewHolderForAdapterPosition(position)?.itemView }
    }

    /** Types the printer stand-in's address into the Wi-Fi dialog that the slot's "Wi-Fi" item opens. */
    private fun setByWifi(activity: AppCompatActivity, slot: View) {
        slot.performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        // The dialog fragment is searched for through child fragment managers too, and the fields
        // are found in its window's decor view.
        val dialog = AppRun.await { fragments(activity).filterIsInstance<WifiDialog>().firstOrNull()?.dialog?.window?.decorView }
        dialog.findViewById<EditText>(R.id.et_wifi_ip).setText("127.0.0.1")
        dialog.findViewById<EditText>(R.id.et_wifi_port).setText(printer.port().toString())
        dialog.findViewById<View>(R.id.tvDialogAction).performClick()
    }

    private fun fragments(activity: AppCompatActivity): List<Fragment> {
        fun under(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + under(it.childFragmentManager) }
        return under(activity.supportFragmentManager)
    }

    /** The slot's path in Room, read through the store repository that the app gave the printer list. */
    private fun savedPath(activity: AppCompatActivity, id: Int) = runBlocking(Dispatchers.IO) {
        // single() fails unless exactly one PrinterListFragment is present; a slot id with no
        // stored row gives null.
        fragments(activity).filterIsInstance<PrinterListFragment>().single().storeRepository.getCommonDB().printerDao().find(id)?.printerPath
    }

    @Test
    fun settingsSetAPrinterSlotByWifiPrintATestAndResetIt() {
        val settings = fromOtherTab("llSettings")
        assertTrue(settings is SettingsActivity)
        val list = rows(settings, R.id.rvList)
        AppRun.await { list.adapter?.itemCount?.takeIf { it == 6 } }
        // Row 5 tapped before any slot is set gives only the not-configured toast checked below.
        list.row(5).performClick()
        assertEquals(settings.getString(R.string.commonsettings_not_config_printer), AppRun.await { AppRun.toast() })

        setByWifi(settings, list.row(0))
        AppRun.await { list.row(0).findViewById<TextView>(R.id.cash_path).text.toString().takeIf { it == wifi } }
        // Row 0 is stored as slot id 1, and row 1 as slot id 2.
        assertEquals(wifi, savedPath(settings, 1))
        list.row(0).findViewById<View>(R.id.cash_send).performClick()
        val escPos = byteArrayOf(0x1B, 0x40, 0x1B, 0x64, 3, 0x1B, 0x70, 0, 0x19, 0xFA.toByte()) // init, feed 3, drawer
        // Exactly these ten bytes must be in once the wait ends at ten bytes or after 5 seconds.
        assertEquals(escPos.toList(), printer.awaitBytes(10, 5000).toList())

        list.row(0).findViewById<View>(R.id.cash_conn).performClick()
        AppRun.await { savedPath(settings, 1)?.takeIf { it.isEmpty() } }

        // the label slot's test is a label in the label settings' size
        printer.clear()
        // The clear() above drops the first slot's test bytes, so the text read below holds only
        // what the label slot sends.
        setByWifi(settings, list.row(1))
        AppRun.await { savedPath(settings, 2)?.takeIf { it == wifi } }
        AppRun.await { list.row(1).findViewById<TextView>(R.id.cash_path).text.toString().takeIf { it == wifi } }
        list.row(1).findViewById<View>(R.id.cash_send).performClick()
        // Polls the received bytes until a PRINT command has come in.
        val label = AppRun.await { String(printer.bytes(), Charsets.ISO_8859_1).takeIf { it.contains("PRINT") } }
        val repository = fragments(settings).filterIsInstance<PrinterListFragment>().single().storeRepository
        val size = runBlocking(Dispatchers.IO) { repository.loadLabelSettings() }
        assertTrue(label, label.startsWith("SIZE ${size.labelWidth} mm,${size.labelHeight} mm"))
        list.row(1).findViewById<View>(R.id.cash_conn).performClick() // the store outlives the test
        AppRun.await { savedPath(settings, 2)?.takeIf { it.isEmpty() } }
    }

    @Test
    fun theMenuSwitchesToLabelSettingsWhereASizeIsSaved() {
        val settings = fromOtherTab("llSettings")
        val menu = rows(settings, R.id.rvMenuLst)
        // Menu row 2 opens the ticket settings fragment, which is awaited until resumed. Row 1
        // then switches to the label list of 15 rows.
        menu.row(2).performClick()
        AppRun.await { fragments(settings).filterIsInstance<TicketSettingsFragment>().firstOrNull()?.isResumed?.takeIf { it } }
        menu.row(1).performClick()
        val labels = AppRun.await { settings.findViewById<RecyclerView>(R.id.rvContent)?.takeIf { it.adapter?.itemCount == 15 } }
        // Tapping label row 4's value opens a CommonDiscountDialog, where the number is typed and
        // confirmed.
        labels.row(4).findViewById<View>(R.id.tvValue).performClick()
        val dialog = AppRun.await { fragments(settings).filterIsInstance<CommonDiscountDialog>().firstOrNull()?.dialog?.window?.decorView }
        dialog.findViewById<EditText>(R.id.et).setText("62")
        dialog.findViewById<View>(R.id.tvDialogAction).performClick()
        AppRun.await { labels.row(4).findViewById<TextView>(R.id.tvValue).text.toString().takeIf { it == "62" } }
    }

    @Test
    fun theOlderPrinterPageSetsTheCashPrinterOpensTheDrawerAndResets() {
        AppRun.home()
        val page = open(PrinterActivity::class.java)
        setByWifi(page, page.findViewById(R.id.printer_cash))
        assertEquals(wifi, AppRun.await { page.findViewById<TextView>(R.id.cash_path).text.toString().takeIf { it.isNotEmpty() } })
        // The page keeps the cash printer's path in MMKV under mvkey_pos_printer.
        assertEquals(wifi, MMKVUtil.getStringValue("mvkey_pos_printer", ""))
        // At least 5 bytes arrive once the slot is set, before any tap. After the tap the wait
        // runs to 15 bytes, and only the last 10 are compared with the drawer command.
        printer.awaitBytes(5, 5000)
        page.findViewById<View>(R.id.cash_send).performClick()
        val drawer = byteArrayOf(0x1B, 0x40, 0x1B, 0x64, 3, 0x1B, 0x70, 0, 0x19, 0xFA.toByte())
        assertEquals(drawer.toList(), printer.awaitBytes(15, 5000).toList().takeLast(10))
        page.findViewById<View>(R.id.cash_conn).performClick()
        // The default x makes a missing key fail the check; only a stored empty string passes.
        assertEquals("", MMKVUtil.getStringValue("mvkey_pos_printer", "x"))
    }
}
