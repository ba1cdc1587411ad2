package com.priratix.meal.pos

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.priratix.commonlib.ext.PreferencesKeys
import com.priratix.commonlib.ext.getFromDataStore
import com.priratix.commonlib.utils.MMKVUtil
import android.hardware.display.DisplayManager
import com.priratix.front.LoginBannerDisplay
import com.priratix.login.LoginActivity
import com.priratix.netconfig.NetConfigActivity
import com.priratix.splash.SplashActivity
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
import org.robolectric.annotation.ConscryptMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowDisplayManager
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import com.priratix.login.StandIn
import stubs.server.StubServer
import java.time.Duration

/** The start's jobs through the app's own start: AppApplication, its Hilt wiring, the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class StartJobsTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Tests compare this with the started intent's action, not its component.
     */
    private val home = "com.priratix.meal.home.HomeActivity"

    @Before
    fun start() {
        StandIn.start()
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A new capabilities object is empty; adding the internet capability and setting it on the
        // active network makes the device count as online.
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    @After
    fun stop() = StandIn.stop()

    /** Runs the main thread until check holds (or fails after 10 s). */
    private fun <T> await(check: () -> T?): T {
        // 200 rounds of a 50 ms idle plus a 50 ms sleep give about 10 s of looper time and at
        // least 10 s of wall time.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // The first non-null result ends the wait and is returned.
            check()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }

    /**
     * Returns the login activity after the click, not the screen it opens; the caller then waits
     * for a toast or a started activity.
     */
    private fun login(user: String, pwd: String, remember: Boolean = false): Activity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Waits until the username field can be found before typing into it.
        await { activity.findViewById<EditText>(R.id.et_username) }.setText(user)
        activity.findViewById<EditText>(R.id.et_pwd).setText(pwd)
        // The remember box is set either way, so a call without remember leaves it unchecked.
        activity.findViewById<android.widget.CheckBox>(R.id.rb_remember).isChecked = remember
        activity.findViewById<android.view.View>(R.id.btn_login).performClick()
        return activity
    }

    private fun toast() = ShadowToast.getTextOfLatestToast()?.toString()

    @Test
    fun emptyAccountAndPasswordAreRefused() {
        login("", "boss123")
        assertEquals("Phone can not be empty", await { toast() })
        login("13800000001", "")
        // The earlier phone toast can still be the latest for a while, so the wait accepts only a
        // toast that starts with Password.
        assertEquals("Password can not be empty", await { toast()?.takeIf { it.startsWith("Password") } })
    }

    @Test
    fun wrongPasswordShowsTheServersMessage() {
        login("13800000001", "nope")
        assertEquals("wrong user name or password[1]", await { toast() })
    }

    @Test
    fun loginOpensTheStoreAndGoesHome() {
        val activity = login("13800000001", "boss123")
        // Home is started by its action, and the login screen finishes itself.
        assertEquals(home, await { shadowOf(activity).nextStartedActivity }.action)
        assertTrue(activity.isFinishing)
        assertEquals(StubServer.advertisedBase(), runBlocking(Dispatchers.IO) { app.getFromDataStore(PreferencesKeys.KEY_HOST, "") })
    }

    @Test
    fun splashLogsInByItselfUnlessTheDeviceIsDiscarded() {
        // Remember is checked so that the splash screen can sign in on its own; the login's
        // started activity is taken first so it is not read again later.
        val login = login("13800000001", "boss123", remember = true)
        await { shadowOf(login).nextStartedActivity }
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(home, await { shadowOf(splash).nextStartedActivity }.action)

        // With the discarded-device flag set to 1, the same remembered login must now lead the
        // splash screen to the login screen, checked by class name.
        MMKVUtil.saveValue("mvkey_waste_equipment", 1)
        val discarded = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(LoginActivity::class.java.name, await { shadowOf(discarded).nextStartedActivity }.component?.className)
        MMKVUtil.saveValue("mvkey_waste_equipment", 0) // the key-value store outlives a test
    }

    @Test
    fun loginShowsTheBannerOnASecondDisplay() {
        // Adds a second display; the banner dialog must show on the last display the
        // DisplayManager lists.
        ShadowDisplayManager.addDisplay("w640dp-h360dp")
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val banner = await { ShadowDialog.getShownDialogs().firstOrNull { it is LoginBannerDisplay && it.isShowing } }
        assertEquals(activity.getSystemService(DisplayManager::class.java).displays.last(), (banner as LoginBannerDisplay).display)
    }

    @Test
    fun netConfigSwitchesServiceAndLogsOut() {
        val login = login("13800000001", "boss123")
        await { shadowOf(login).nextStartedActivity }
        // the other service than the one in use (the app's DataStore outlives a test)
        val other = 1 - runBlocking(Dispatchers.IO) { app.getFromDataStore(PreferencesKeys.KEY_SSO_CONFIG, 0) }
        val netConfig = Robolectric.buildActivity(NetConfigActivity::class.java).setup().get()
        // Clicks the button for the other service: rbNetTest when other is 1, rbNetOffical
        // otherwise.
        netConfig.findViewById<android.view.View>(if (other == 1) R.id.rbNetTest else R.id.rbNetOffical).performClick()
        // The process ends on the main thread once the switch is saved: that task is left unrun.
        var tries = 0
        // Polls the DataStore for up to 200 × 50 ms until the token is empty; the default x makes
        // a missing token count as not yet cleared.
        while (runBlocking(Dispatchers.IO) { app.getFromDataStore(PreferencesKeys.KEY_ACCESS_TOKEN, "x") }.isNotEmpty() && tries++ < 200) Thread.sleep(50)
        // Read only after the wait: the other service must be saved and the token cleared.
        assertEquals(other, runBlocking(Dispatchers.IO) { app.getFromDataStore(PreferencesKeys.KEY_SSO_CONFIG, 0) })
        assertEquals("", runBlocking(Dispatchers.IO) { app.getFromDataStore(PreferencesKeys.KEY_ACCESS_TOKEN, "x") })
    }
}
