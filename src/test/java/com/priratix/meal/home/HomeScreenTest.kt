package com.priratix.meal.home

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonElement
import com.priratix.commonbusiness.dialog.CommonAuthDialog
import com.priratix.commonlib.ext.PreferencesKeys
import com.priratix.commonlib.ext.putToDataStore
import com.priratix.commonlib.http.CommonlibApi
import com.priratix.commonlib.http.NetStore
import com.priratix.commonlib.http.Results
import com.priratix.commonlib.utils.MMKVUtil
import com.priratix.login.StandIn
import com.priratix.meal.R
import com.priratix.meal.home.orderdishes.HomeOrderDishesFragment
import com.priratix.meal.home.other.HomeOtherFragment
import com.priratix.meal.home.takeaway.HomeTakeAwayFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import java.time.Duration

/**
 * Home's screen jobs through the app's start (AppApplication and its Hilt wiring).
 */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun signIn() = runBlocking(Dispatchers.IO) {
        StandIn.start()
        val netStore = NetStore(OkHttpClient(), app)
        val login = mapOf("type" to "cellPhone", "area" to "86", "username" to "13800000001", "password" to "boss123")
        // A reply other than Results.Success fails the cast with a ClassCastException, so a failed
        // sign-in stops the setup; the token is read from data.data of the parsed JSON.
        val user = (netStore.post<JsonElement>("${CommonlibApi.getSSOUrl()}/api/user/login/password", login) as Results.Success).data.data.asJsonObject
        app.putToDataStore(PreferencesKeys.KEY_ACCESS_TOKEN, user["accessToken"].asString)
        app.putToDataStore(PreferencesKeys.KEY_HOST, StubServer.advertisedBase())
        // The host and store 1 are written here, before any test builds the activity, so they are
        // already in DataStore when home() runs.
        app.putToDataStore(PreferencesKeys.KEY_STORE_ID, 1L)
    }

    @After
    fun stop() = StandIn.stop()

    private fun home(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get().also { settle() }

    /**
     * Forty rounds of 50 ms advance the main looper by about 2 s and also let at least 2 s of real
     * time pass. This gives results that background threads post to the main thread time to arrive
     * before the assertions.
     */
    private fun settle() = repeat(40) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(50)
    }

    /**
     * single() throws unless exactly one HomeFragment is attached; the result is whatever child
     * fragment currently occupies R.id.frameLayout, or null.
     */
    private fun HomeActivity.tab() = supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        .childFragmentManager.findFragmentById(R.id.frameLayout)

    @Test
    fun tabsSwitchTheContentAndBackNeedsASecondPress() {
        val activity = home()
        assertTrue(activity.tab() is HomeOrderDishesFragment)
        activity.findViewById<android.view.View>(R.id.llTakeAway).performClick(); settle()
        assertTrue(activity.tab() is HomeTakeAwayFragment)
        activity.findViewById<android.view.View>(R.id.llOther).performClick(); settle()
        assertTrue(activity.tab() is HomeOtherFragment)
        // Only one back press is sent, and the test checks that this first press leaves the
        // activity open.
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aPosWaitingForApprovalIsShownTheAuthorisationDialog() {
        // The address goes into MMKV before home() builds the activity, so it is already in place
        // while the home screen starts.
        MMKVUtil.saveValue("key_mac_address", "02:00:00:00:00:02")
        val activity = home()
        val home = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        // The dialog is looked for among the HomeFragment's child fragments, not the activity's
        // own.
        assertTrue(home.childFragmentManager.fragments.any { it is CommonAuthDialog })
    }
}
