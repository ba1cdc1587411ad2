/*
 * Starts the app with AppRun under Robolectric and walks the Other tab in one test: store details,
 * the store switch, each settings entry, reinstalling, logging out and the theme. start sets the
 * default time zone to GMT-5 and stop restores it, so the store switched to has an offset that
 * differs from the device's and shows its time-zone tip. The helpers find showing dialogs by their
 * text, read TextViews, and resolve which activity a click starts. Each AppRun.await block returns
 * null until the state it wants is reached, and the test uses its result as the found value.
 */
package com.priratix.meal.home.other

import android.app.DownloadManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import com.priratix.commonlib.ext.PreferencesKeys
import com.priratix.commonlib.ext.getFromDataStore
import com.priratix.commonlib.utils.MMKVUtil
import com.priratix.meal.R
import com.priratix.meal.home.all
import com.priratix.meal.home.business.customer.CustomerActivity
import com.priratix.meal.home.business.dailysettlement.DailySettlementActivity
import com.priratix.meal.home.business.testlist.TestListActivity
import com.priratix.meal.home.io
import com.priratix.meal.pos.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowDownloadManager
import java.util.TimeZone

/** The Other tab from the app's start, the POS last used in the expired store 2. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class OtherScreenTest {
    /**
     * Captured when the test instance is built, before start replaces the default, so stop can put
     * the device zone back.
     */
    private val zone = TimeZone.getDefault()
    /**
     * Set only inside the test; stop checks isInitialized because a failure before AppRun.home()
     * leaves it unset.
     */
    private lateinit var home: AppCompatActivity
    /**
     * A getter, so it reads AppRun.repo at each use, after AppRun.start has run.
     */
    private val repo get() = AppRun.repo

    @Before
    fun start() {
        AppRun.start()
        TimeZone.setDefault(TimeZone.getTimeZone("GMT-5"))
    }

    @After
    fun stop() {
        if (::home.isInitialized) home.finish()
        TimeZone.setDefault(zone)
        AppRun.stop()
    }

    /**
     * Matches only dialogs that are still showing and that contain a shown TextView with exactly
     * this text.
     */
    private fun dialogs(text: String) = ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }
        .filter { w -> w.all().any { it.isShown && (it as? TextView)?.text?.toString() == text } }
    /**
     * Waits until such a dialog is showing and returns its decor view.
     */
    private fun dialog(text: String) = AppRun.await { dialogs(text).firstOrNull() }
    private fun text(id: Int) = home.findViewById<TextView>(id).text.toString()
    /**
     * Waits because the tab fills in its texts after loading, not when it first opens.
     */
    private fun shows(id: Int, want: String) = AppRun.await { text(id).takeIf { it == want } }
    private fun opened(id: Int): String {
        home.findViewById<View>(id).performClick()
        // Resolves the next started intent to its activity's class name; the !! fails if no
        // activity matches it.
        return home.packageManager.resolveActivity(AppRun.await { shadowOf(home).nextStartedActivity }, 0)!!.activityInfo.name
    }

    @Test
    fun showsTheStoreSwitchesItOpensScreensLogsOutAndFlipsTheTheme() {
        // Saved before the home screen opens, so the tab can show this MAC address.
        MMKVUtil.saveValue("key_mac_address", "02:00:00:00:00:09")
        home = AppRun.home()
        // Waits until a POS id above 0 is stored before the tab opens, so that its POS id line is
        // filled in.
        AppRun.await { io { AppRun.app.getFromDataStore(PreferencesKeys.KEY_POS_ID, 0) }.takeIf { it > 0 } }
        AppRun.tap(home, "llOther")
        shows(R.id.tvStore, "Sunset Grill (expired)")
        assertEquals("+86 13800000001", text(R.id.tvAccount))
        assertEquals("MAC: 02:00:00:00:00:09", text(R.id.tvMacAddr))
        assertEquals("POS id: 003", text(R.id.tvPosId))
        assertEquals("Version: V1.0", text(R.id.tvVersion))

        // the server's restaurants to choose from; the expired one refused, the other one opened
        home.findViewById<View>(R.id.tvStore).performClick()
        val pop = AppRun.await { shadowOf(AppRun.app).latestPopupWindow?.takeIf { it.isShowing } }
        val list = pop.contentView.findViewById<RecyclerView>(R.id.rvStoreList)
        // Waits for the popup's list to lay out at least one row before reading the rows.
        val rows = AppRun.await { (0 until list.childCount).map { list.getChildAt(it) }.takeIf { it.isNotEmpty() } }
        // Keyed by store name; the keys are sorted below, so the assertion does not depend on row
        // order.
        val row = rows.associateBy { it.findViewById<TextView>(R.id.tvStore).text.toString() }
        assertEquals(listOf("Golden Dragon Restaurant", "Sunset Grill (expired)"), row.keys.sorted())
        row.getValue("Sunset Grill (expired)").performClick()
        // The expired store is refused with this toast and the popup stays open, so the other row
        // can still be clicked.
        AppRun.await { AppRun.toast()?.takeIf { it == home.getString(R.string.meal_store_expires_tips) } }
        row.getValue("Golden Dragon Restaurant").performClick()
        shows(R.id.tvStore, "Golden Dragon Restaurant")
        // A successful choice closes the popup and saves the store under id 1.
        assertFalse(pop.isShowing)
        assertEquals(1L, io { AppRun.app.getFromDataStore(PreferencesKeys.KEY_STORE_ID, 0L) })
        assertEquals("Golden Dragon Restaurant", io { repo.getCurrentStore()!!.storeName })
        // its time zone differs from the device's: the tip, put aside
        val tip = "Golden Dragon Restaurant【+08:00】"
        // Closes the tip, then waits until no showing dialog has that text.
        dialog(tip).findViewById<View>(R.id.ivDialogClose).performClick()
        AppRun.await { dialogs(tip).isEmpty().takeIf { it } }

        assertEquals(DailySettlementActivity::class.java.name, opened(R.id.llDailySettlement))
        assertEquals(CustomerActivity::class.java.name, opened(R.id.llCustomer))
        assertEquals("com.priratix.settings.settings.SettingsActivity", opened(R.id.llSettings))
        assertEquals("com.priratix.settings.commonsettings.CommonSettingsActivity", opened(R.id.llCommonSettings))
        assertEquals(TestListActivity::class.java.name, opened(R.id.llTest))

        // reinstall, the install permission granted: the server's version downloaded, then the installer opens
        shadowOf(home.packageManager).setCanRequestPackageInstalls(true)
        home.findViewById<View>(R.id.tvReinstallSystem).performClick()
        val downloads = shadowOf(AppRun.app.getSystemService(DownloadManager::class.java))
        // DownloadManager's id is not available here, so ids 0 to 9 are polled until one holds the
        // request.
        val request = Shadow.extract<ShadowDownloadManager.ShadowRequest>(AppRun.await { (0L..9L).firstNotNullOfOrNull { downloads.getRequest(it) } })
        assertTrue(request.uri.toString().endsWith("/download/pos-meal-2.3.0.apk"))
        // Marking the download successful is what leads to the installer intent with the APK MIME
        // type asserted next.
        request.status = DownloadManager.STATUS_SUCCESSFUL
        assertEquals("application/vnd.android.package-archive", AppRun.await { shadowOf(home).nextStartedActivity }.type)

        // log out after confirming: back to login, signed out
        home.findViewById<View>(R.id.tvLoginOut).performClick()
        // Logging out happens only after this confirm action is clicked.
        dialog(home.getString(R.string.meal_are_you_login_out)).findViewById<View>(R.id.tvDialogAction).performClick()
        assertEquals("com.priratix.login.LoginActivity", AppRun.await { shadowOf(home).nextStartedActivity }.action)
        assertTrue(home.isFinishing)
        // The default "x" tells a missing key apart from the empty token that logout stores.
        assertEquals("", io { AppRun.app.getFromDataStore(PreferencesKeys.KEY_ACCESS_TOKEN, "x") })

        // day to night, kept for the next start
        home.findViewById<View>(R.id.tvChangeTheme).performClick()
        AppRun.await { AppCompatDelegate.getDefaultNightMode().takeIf { it == AppCompatDelegate.MODE_NIGHT_YES } }
        // The night mode is also stored in DataStore, which is where the next start reads it from.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, io { AppRun.app.getFromDataStore(PreferencesKeys.KEY_THEME_MODE, 0) })
    }
}
