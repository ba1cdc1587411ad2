package com.priratix.meal.home

import android.app.DownloadManager
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.priratix.commonlib.ext.PreferencesKeys
import com.priratix.commonlib.ext.getFromDataStore
import com.priratix.commonlib.utils.MMKVUtil
import com.priratix.meal.R
import com.priratix.meal.home.business.front.StoreBannerDisplay
import com.priratix.meal.pos.AppRun
import com.youth.banner.Banner
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowDisplayManager
import org.robolectric.shadows.ShadowDownloadManager
import java.util.TimeZone

/** Home's own start: the POS registered, the time-zone tip, the customer display, the update. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class HomeStartScreenTest {
    private val zone = TimeZone.getDefault()
    private lateinit var home: AppCompatActivity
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

    private fun windows() = ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }
    private fun says(v: View, text: String) = v.all().any { it.isShown && (it as? TextView)?.text?.toString() == text }

    /** The shown dialog that says that. */
    private fun dialog(text: String) = AppRun.await { windows().firstOrNull { says(it, text) } }

    @Test
    fun startRegistersThePosTipsTheTimeZoneShowsBannersAndOffersTheUpdate() {
        MMKVUtil.saveValue("key_mac_address", "02:00:00:00:00:09")
        ShadowDisplayManager.addDisplay("w1920dp-h1080dp")
        home = AppRun.home(store = 1)

        // a new device of the store with a free licence: registered, its id kept and shown on the Other tab
        assertEquals(3, AppRun.await { io { AppRun.app.getFromDataStore(PreferencesKeys.KEY_POS_ID, 0) }.takeIf { it > 0 } })
        AppRun.tap(home, "llOther")
        AppRun.await { home.findViewById<TextView>(R.id.tvPosId)?.text?.toString()?.takeIf { it == "POS id: 003" } }

        // the store's +08:00 against the device's -05:00: the tip, whose action opens the date settings
        dialog("Golden Dragon Restaurant【+08:00】").findViewById<View>(R.id.tvDialogAction).performClick()
        assertEquals(Settings.ACTION_DATE_SETTINGS, AppRun.await { shadowOf(home).nextStartedActivity }.action)

        // the store's banners fetched by the banner dialog, kept, shown there and on the customer display
        AppRun.await { ShadowDialog.getShownDialogs().filterIsInstance<StoreBannerDisplay>().firstOrNull { it.isShowing && it.mBinding.banner.realCount == 2 } }
        AppRun.await { windows().flatMap { it.all() }.filterIsInstance<Banner<*, *>>().firstOrNull { it.realCount == 2 && it.isShown } }
        val kept = io { repo.getStoreDB().bannerDao().findByAdsenseCodeAsFlow("pos_customer_display_banner").first() }
        assertEquals(listOf("Lunch offer", "Welcome"), kept.map { it.name }.sorted())

        // the server's newer version offered; taking it downloads through the DownloadManager, then the installer opens
        val offer = dialog(home.getString(R.string.meal_find_new_version))
        assertTrue(says(offer, "Faster table sync"))
        offer.findViewById<View>(R.id.tvDialogAction).performClick()
        val downloads = shadowOf(AppRun.app.getSystemService(DownloadManager::class.java))
        val request = Shadow.extract<ShadowDownloadManager.ShadowRequest>(AppRun.await { (0L..9L).firstNotNullOfOrNull { downloads.getRequest(it) } })
        assertTrue(request.uri.toString().endsWith("/download/pos-meal-2.3.0.apk"))
        assertEquals("pos-meal-2.3.0.apk", request.destination.lastPathSegment)
        request.status = DownloadManager.STATUS_SUCCESSFUL
        val install = AppRun.await { shadowOf(home).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
    }
}
