package com.priratix.settings

import android.os.Looper
import android.view.MotionEvent
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.priratix.settings.font.FontSizeFragment
import com.priratix.settings.printer.PrinterListFragment
import com.priratix.settings.settings.SettingsFragment
import com.priratix.settings.settings.content.LabelSettingsFragment
import com.priratix.settings.settings.content.TicketSettingsFragment
import com.priratix.settings.weiget.FontSizeView
import com.priratix.commonlib.utils.MMKVUtil
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.priratix.settings.printer.dialog.WifiDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.datastore.preferences.core.edit
import com.priratix.commonlib.ext.PreferencesKeys
import com.priratix.commonlib.ext.dataStore
import com.priratix.commonlib.ext.getFromDataStore
import com.priratix.settings.commonsettings.CommonSettingsFragment
import com.priratix.settings.font.FontSizeActivity
import com.priratix.commonbusiness.dialog.CommonDiscountDialog
import com.priratix.settings.printer.PrinterFragment
import stubs.server.PrinterStub
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

/** The settings screens on their Hilt bases, hosted by [ScreenHostActivity]. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenTestApplication::class)
class SettingsScreenTest {

    private var host: ActivityController<ScreenHostActivity>? = null

    /** A live AppCompat activity outlives its test (a theme change recreates it), so each test ends its host. */
    @After
    fun finish() {
        host?.pause()?.stop()?.destroy()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        runBlocking(Dispatchers.IO) { ScreenHostActivity.component.world.app.dataStore.edit { it.clear() } }
    }

    private fun show(fragment: Fragment): ScreenHostActivity {
        ScreenHostActivity.component = SettingsFragmentComponent(SettingsWorld())
        val host = Robolectric.buildActivity(ScreenHostActivity::class.java).also { this.host = it }.setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return host
    }

    @Test
    fun theMenuSwitchesTheRightPane() {
        val settings = SettingsFragment()
        show(settings)
        val content = { settings.childFragmentManager.findFragmentById(R.id.frameLayoutContent) }
        assertTrue(content() is PrinterListFragment)

        val menu = settings.requireView().findViewById<RecyclerView>(R.id.rvMenuLst)
        for ((row, pane) in listOf(1 to LabelSettingsFragment::class.java, 2 to TicketSettingsFragment::class.java)) {
            menu.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
            awaitMain { pane.isInstance(content()) }
        }
        assertTrue(menu.findViewHolderForAdapterPosition(2)!!.itemView.isSelected)
    }

    @Test
    fun theFontSizeSliderSavesTheStepAndThePreviewsFollow() {
        val fragment = FontSizeFragment()
        show(fragment)
        val slider = fragment.requireView().findViewById<FontSizeView>(R.id.fsvScale)
        val x = slider.pointList[4].x.toFloat()
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10f, 0))
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 1, MotionEvent.ACTION_UP, x, 10f, 0))
        awaitMain { MMKVUtil.getIntValue("mvkey_font_scale", 1) == 4 }

        val standard = fragment.resources.getDimensionPixelSize(R.dimen.sp_stander)
        val preview = fragment.requireView().findViewById<android.widget.TextView>(R.id.tvPreview2)
        awaitMain { Math.abs(preview.textSize - 1.375f * standard) < 1f }
    }

    @Test
    fun aPrinterSlotIsSetByWifiFromTheList() {
        val list = PrinterListFragment()
        show(list)
        val rows = list.requireView().findViewById<RecyclerView>(R.id.rvList)
        awaitMain { rows.adapter?.itemCount == 6 }
        val kitchen = rows.findViewHolderForAdapterPosition(2)!!.itemView
        assertEquals(list.getString(R.string.commonsettings_printer_kitchen), kitchen.findViewById<TextView>(R.id.tvPrinterName).text)

        kitchen.performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        shadowOf(Looper.getMainLooper()).idle()
        val wifi = list.childFragmentManager.findFragmentByTag(WifiDialog::class.java.name) as WifiDialog
        val dialogView = wifi.dialog!!.window!!.decorView
        dialogView.findViewById<EditText>(R.id.et_wifi_ip).setText("127.0.0.1")
        dialogView.findViewById<EditText>(R.id.et_wifi_port).setText("9")
        dialogView.findViewById<View>(R.id.tvDialogAction).performClick()

        awaitMain {
            rows.findViewHolderForAdapterPosition(2)?.itemView?.findViewById<TextView>(R.id.cash_path)?.text == "WIFI:/127.0.0.1:9"
        }
        val saved = runBlocking(Dispatchers.IO) {
            ScreenHostActivity.component.world.repository.getCommonDB().printerDao().find(3)?.printerPath
        }
        assertEquals("WIFI:/127.0.0.1:9", saved)
    }

    @Test
    fun commonSettingsSwitchTheThemeAndOpenTheFontSizeScreen() {
        val fragment = CommonSettingsFragment()
        val host = show(fragment)
        val view = fragment.requireView()
        awaitMain { view.findViewById<RadioGroup>(R.id.rgThemeMode).checkedRadioButtonId == R.id.rbThemeSystem }

        view.findViewById<View>(R.id.llFontSize).performClick()
        assertEquals(FontSizeActivity::class.java.name, shadowOf(host).nextStartedActivity.component?.className)

        // the new theme recreates the activity, as in the app (and every live AppCompat activity: other
        // test classes' activities are left out)
        keepOnlyDelegateOf(host)
        view.findViewById<View>(R.id.rbThemeNight).performClick()
        awaitMain { AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES }
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, runBlocking(Dispatchers.IO) {
            host.getFromDataStore(PreferencesKeys.KEY_THEME_MODE, 0)
        })
    }

    @Test
    fun aLabelSizeTypedInItsDialogIsSavedAndShown() {
        val labels = LabelSettingsFragment()
        show(labels)
        val rows = labels.requireView().findViewById<RecyclerView>(R.id.rvContent)
        awaitMain { rows.adapter?.itemCount == 15 }
        val width = { rows.findViewHolderForAdapterPosition(4)!!.itemView.findViewById<TextView>(R.id.tvValue) }
        width().performClick()
        awaitMain { labels.childFragmentManager.findFragmentByTag(CommonDiscountDialog::class.java.name)?.isResumed == true }

        val dialog = labels.childFragmentManager.findFragmentByTag(CommonDiscountDialog::class.java.name) as CommonDiscountDialog
        val dialogView = dialog.dialog!!.window!!.decorView
        dialogView.findViewById<EditText>(R.id.et).setText("62")
        dialogView.findViewById<View>(R.id.tvDialogAction).performClick()

        awaitMain { rows.findViewHolderForAdapterPosition(4)?.itemView?.findViewById<TextView>(R.id.tvValue)?.text.toString() == "62" }
        awaitMain { runBlocking(Dispatchers.IO) { ScreenHostActivity.component.world.repository.loadLabelSettings().labelWidth } == 62 }
    }

    @Test
    fun theOlderPrinterPageSetsTheCashPrinterAndOpensTheDrawer() {
        val printer = PrinterStub.start(0, Files.createTempFile("cash", ".bin"))
        try {
            val page = PrinterFragment()
            show(page)
            val view = page.requireView()
            view.findViewById<View>(R.id.printer_cash).performClick()
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
            shadowOf(Looper.getMainLooper()).idle()
            val wifi = page.childFragmentManager.findFragmentByTag(WifiDialog::class.java.name) as WifiDialog
            val dialogView = wifi.dialog!!.window!!.decorView
            dialogView.findViewById<EditText>(R.id.et_wifi_ip).setText("127.0.0.1")
            dialogView.findViewById<EditText>(R.id.et_wifi_port).setText(printer.port().toString())
            dialogView.findViewById<View>(R.id.tvDialogAction).performClick()

            val path = "WIFI:/127.0.0.1:${printer.port()}"
            assertEquals(path, view.findViewById<TextView>(R.id.cash_path).text.toString())
            assertEquals(path, MMKVUtil.getStringValue("mvkey_pos_printer", ""))
            printer.awaitBytes(5, 5000)
            view.findViewById<View>(R.id.cash_send).performClick()
            val drawer = byteArrayOf(0x1B, 0x40, 0x1B, 0x64, 3, 0x1B, 0x70, 0, 0x19, 0xFA.toByte())
            assertTrue(printer.awaitBytes(15, 5000).toList().takeLast(10) == drawer.toList())

            view.findViewById<View>(R.id.cash_conn).performClick()
            assertEquals("", MMKVUtil.getStringValue("mvkey_pos_printer", "x"))
        } finally {
            printer.stop()
        }
    }

    private fun keepOnlyDelegateOf(host: ScreenHostActivity) {
        val field = AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        (field.get(null) as MutableCollection<java.lang.ref.WeakReference<AppCompatDelegate>>)
            .removeAll { it.get() !== host.delegate }
    }
}
