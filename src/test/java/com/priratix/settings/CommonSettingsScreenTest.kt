/*
 * Tests the common settings screen as a user reaches it. AppRun signs in and opens home, the test
 * taps the Other tab and the common settings entry, and each later screen is built from the intent
 * the previous screen started. The key-value store values are read when each test's instance is
 * built, then written back in stop() along with the theme, once the live activities are gone.
 * dialog() searches the whole fragment tree, child fragments included, for a shown DialogFragment
 * of the wanted type.
 */
package com.priratix.settings

import android.view.MotionEvent
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.priratix.commonbusiness.CommonConstants
import com.priratix.commonbusiness.dialog.CommonLanguageDialog
import com.priratix.commonlib.base.dialog.CommonTipsDialog
import com.priratix.commonlib.ext.PreferencesKeys
import com.priratix.commonlib.ext.getFromDataStore
import com.priratix.commonlib.ext.putToDataStore
import com.priratix.commonlib.utils.LogUtil
import com.priratix.commonlib.utils.MMKVUtil
import com.priratix.meal.home.io
import com.priratix.meal.pos.AppRun
import com.priratix.settings.font.FontSizeActivity
import com.priratix.settings.weiget.FontSizeView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import stubs.server.UploadedLogs
import java.io.File

/** Common settings and the font size screen, opened from the Other tab of the app's home. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class CommonSettingsScreenTest {
    /**
     * JUnit builds a new instance for each test method, so each test restores the values that were
     * there before it ran.
     */
    private val language = MMKVUtil.getStringValue("mvkey_language", "")
    private val fontScale = MMKVUtil.getIntValue("mvkey_font_scale", 1)

    @Before
    fun start() = AppRun.start()

    /** The key-value store and the DataStore outlive a test: what the screens changed is put back. */
    @After
    fun stop() {
        destroyLiveActivities()
        // AppCompat's night mode is process-wide, so it is set back to follow the system, and the
        // saved theme is set back to 0.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        runBlocking(Dispatchers.IO) { AppRun.app.putToDataStore(PreferencesKeys.KEY_THEME_MODE, 0) }
        MMKVUtil.saveValue("mvkey_language", language)
        MMKVUtil.saveValue("mvkey_font_scale", fontScale)
        AppRun.stop()
    }

    /**
     * Signs in, opens home and taps through to common settings; the returned activity is built
     * from the intent home started.
     */
    private fun commonSettings(): AppCompatActivity {
        val home = AppRun.home()
        AppRun.tap(home, "llOther")
        AppRun.tap(home, "llCommonSettings")
        return open(shadowOf(home).nextStartedActivity)
    }

    private fun open(intent: android.content.Intent): AppCompatActivity {
        // Resolves the intent to its activity class through the package manager; the !! fails the
        // test when no activity answers.
        val cls = Class.forName(AppRun.app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        return Robolectric.buildActivity(cls.asSubclass(AppCompatActivity::class.java), intent).setup().get()
    }

    /**
     * Lists fragments depth first, each followed by its children, so dialogs shown from nested
     * fragments are found too.
     */
    private fun under(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + under(it.childFragmentManager) }

    /**
     * Waits for the first fragment of type T that has a dialog window and returns the window's
     * decor view, the root to search that dialog's views in.
     */
    private inline fun <reified T : DialogFragment> dialog(activity: AppCompatActivity): View =
        AppRun.await { under(activity.supportFragmentManager).filterIsInstance<T>().firstOrNull()?.dialog?.window?.decorView }


    @Test
    fun theFontSizeScreenSavesTheStepAndTheNightThemeIsSaved() {
        val settings = commonSettings()
        // Waits until the theme group shows the system choice, the state that stop() restores.
        AppRun.await { settings.findViewById<RadioGroup>(R.id.rgThemeMode).checkedRadioButtonId.takeIf { it == R.id.rbThemeSystem } }

        AppRun.tap(settings, "llFontSize")
        val font = open(shadowOf(settings).nextStartedActivity)
        assertTrue(font is FontSizeActivity)
        // Waits until the slider has laid out its eight stops.
        val slider = AppRun.await { font.findViewById<FontSizeView>(R.id.fsvScale)?.takeIf { it.pointList.size == 8 } }
        // A press and release at the x of stop index 4 picks that step.
        val x = slider.pointList[4].x.toFloat()
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10f, 0))
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 1, MotionEvent.ACTION_UP, x, 10f, 0))
        // The picked index is saved under mvkey_font_scale, so it must become 4.
        AppRun.await { MMKVUtil.getIntValue("mvkey_font_scale", 1).takeIf { it == 4 } }
        val standard = font.resources.getDimensionPixelSize(R.dimen.sp_stander)
        val preview = font.findViewById<TextView>(R.id.tvPreview2)
        // The preview's text size must reach 1.375 times the standard size, within one pixel; for
        // example, a standard of 32 px gives 44 px.
        AppRun.await { preview.textSize.takeIf { Math.abs(it - 1.375f * standard) < 1f } }

        settings.findViewById<View>(R.id.rbThemeNight).performClick()
        // Picking night sets AppCompat's default mode; after that, the DataStore must hold
        // MODE_NIGHT_YES as the theme.
        AppRun.await { AppCompatDelegate.getDefaultNightMode().takeIf { it == AppCompatDelegate.MODE_NIGHT_YES } }
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, io { AppRun.app.getFromDataStore(PreferencesKeys.KEY_THEME_MODE, 0) })
    }

    @Test
    fun aNewLanguageIsSavedAndRestartsAtLogin() {
        val settings = commonSettings()
        AppRun.tap(settings, "llLanguage")
        val list = dialog<CommonLanguageDialog>(settings).findViewById<RecyclerView>(R.id.rvLanguageList)
        val english = CommonConstants.languageList.indexOfFirst { it.languageLocale == "en" }
        // Scrolls to the English row so it gets a view holder before it is clicked.
        list.scrollToPosition(english)
        AppRun.await { list.findViewHolderForAdapterPosition(english)?.itemView }.performClick()

        // A new language starts login by its action and finishes settings; the language is saved
        // as en and the access token is cleared.
        val login = AppRun.await { shadowOf(settings).nextStartedActivity }
        assertEquals("com.priratix.login.LoginActivity", login.action)
        assertTrue(settings.isFinishing)
        assertEquals("en", MMKVUtil.getStringValue("mvkey_language", ""))
        assertEquals("", io { AppRun.app.getFromDataStore(PreferencesKeys.KEY_ACCESS_TOKEN, "x") })
    }

    @Test
    fun logFilesAreUploadedAndDeletedAndTheResultShown() {
        val settings = commonSettings()
        // The log folder is made if missing, and one log file is written for the upload.
        val dir = File(LogUtil.getLogPath(AppRun.app)).apply { mkdirs() }
        val log = File(dir, "2026-12-17.txt").apply { writeText("opened the drawer") }
        AppRun.tap(settings, "llUploadLog")
        // Confirms the upload in the tips dialog.
        dialog<CommonTipsDialog>(settings).findViewById<View>(R.id.tvDialogAction).performClick()

        assertEquals(settings.getString(R.string.commonsettings_success), AppRun.await { AppRun.toast() })
        assertFalse(log.exists())
        assertEquals("2026-12-17.txt\n\nopened the drawer", UploadedLogs.all().single()["content"].asString)

        // a POS id the service doesn't know: the file stays for the next upload, the service's answer is shown
        val posId = io { AppRun.app.getFromDataStore(PreferencesKeys.KEY_POS_ID, 0) }
        // Saves 99 as the POS id after keeping the old one; the finally block puts the old one
        // back.
        io { AppRun.app.putToDataStore(PreferencesKeys.KEY_POS_ID, 99) }
        try {
            log.writeText("again")
            AppRun.tap(settings, "llUploadLog")
            dialog<CommonTipsDialog>(settings).findViewById<View>(R.id.tvDialogAction).performClick()
            // Waits for a toast that mentions 99, because the earlier success toast stays the
            // latest until the answer arrives.
            assertTrue(AppRun.await { AppRun.toast()?.takeIf { it.contains("99") } }.isNotEmpty())
            assertTrue(log.exists())
        } finally {
            io { AppRun.app.putToDataStore(PreferencesKeys.KEY_POS_ID, posId) }
        }
    }
}
