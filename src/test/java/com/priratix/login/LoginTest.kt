/*
 * Robolectric tests of login, splash auto-login and the sign-in server switch against StubServer,
 * started through StandIn before each test and stopped after it. View models and repositories are
 * wired by hand from NetModule, DatabaseModule and CommonBusinessModule, all sharing one store
 * repository. Before each test the shadow connectivity manager reports internet on the active
 * network, and offline() then removes the active network info. View-model results arrive as
 * LiveData values, which await polls while advancing the main looper.
 */
package com.priratix.login

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import com.priratix.commonbusiness.CommonBusinessModule
import com.priratix.commonlib.TestApplication
import com.priratix.commonlib.ext.PreferencesKeys
import com.priratix.commonlib.ext.getFromDataStore
import com.priratix.commonlib.http.NetModule
import com.priratix.commonlib.utils.MMKVUtil
import com.priratix.databaselib.DatabaseModule
import com.priratix.netconfig.NetConfigLocalDataSource
import com.priratix.netconfig.NetConfigRepository
import com.priratix.splash.SplashLocalDataStore
import com.priratix.splash.SplashRepository
import com.priratix.splash.SplashViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import stubs.server.StubServer
import java.time.Duration

/**
 * Sign-in, auto-login and net config against the stand-in server, through the view models and
 * repositories built as app/di builds them (the app's start itself: StartApp and, once app/di
 * compiles, the activities).
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(application = TestApplication::class)
class LoginTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val netStore by lazy { NetModule.provideNetStore(NetModule.provideOkHttpClient(), app) }
    /**
     * One repository serves every view model and repository in a test, so they all see the same
     * databases.
     */
    private val storeRepository = DatabaseModule().let { db ->
        CommonBusinessModule().provideCommonStoreRepository(app, db.provideDatabaseHelper(app, db.provideCommonDatabase(app)))
    }

    private val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    @Before
    fun start() {
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Gives the active network the internet capability, so code checking capabilities sees the
        // device as online.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        StandIn.start()
    }

    @After
    fun stop() = StandIn.stop()

    /**
     * Tries up to 200 rounds. Each round advances the main looper by 50 ms of simulated time,
     * returns the first non-null result, then sleeps 50 ms of real time. Null means not ready yet,
     * so this cannot wait for a null value.
     */
    private fun <T> await(check: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            check()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }

    /**
     * Reads the LiveData's current value directly; no observer is attached.
     */
    private fun <T> await(live: LiveData<T>): T = await { live.value }

    private fun loginViewModel() =
        LoginViewModel(LoginRepository(app, LoginRemoteDataStore(netStore), LoginLocalDataStore(app, storeRepository)), app)

    /**
     * Account and account type are fixed. The password and the remember flag default to the ones
     * the tests sign in with.
     */
    private fun login(pwd: String = "boss123", remember: Boolean = true): LoginResultState {
        val viewModel = loginViewModel()
        viewModel.toLogin("13800000001", pwd, remember, "cellPhone")
        return await(viewModel.loginStateLiveData)
    }

    /**
     * Calls the repository directly on IO, without the splash view model, and returns its state.
     */
    private fun splashState() =
        runBlocking(Dispatchers.IO) { SplashRepository(app, SplashLocalDataStore(app, storeRepository)).getLoginState() }

    /**
     * With no active network info the device counts as offline.
     */
    private fun offline() = shadowOf(connectivity).setActiveNetworkInfo(null)

    @Test
    fun emptyAccountOrPasswordIsRefused() {
        val viewModel = loginViewModel()
        viewModel.toLogin("", "boss123", false, "cellPhone")
        assertEquals("Phone can not be empty", await { ShadowToast.getTextOfLatestToast()?.toString() })
        viewModel.toLogin("13800000001", "", false, "cellEmail")
        // The filter skips the earlier phone toast, so only the password message is accepted.
        assertEquals("Password can not be empty", await { ShadowToast.getTextOfLatestToast()?.toString()?.takeIf { it.startsWith("Password") } })
        // Neither refused attempt posts a login state.
        assertNull(viewModel.loginStateLiveData.value)
    }

    @Test
    fun screenLoadShowsTheAppAndPrefillsTheLastUser() {
        // Signing in with remember on stores the user, so a new view model prefills both the
        // account and the password.
        login(remember = true)
        val viewModel = loginViewModel()
        assertEquals("company", await(viewModel.appInfoLiveData).companyName)
        val last = await(viewModel.lastLoginUserLiveData)
        assertEquals("13800000001" to "boss123", last.userName to last.password)
        assertEquals("86", viewModel.areaLiveData.value)
    }

    @Test
    fun areasComeFromTheServerSortedByCode() {
        val viewModel = loginViewModel()
        viewModel.fetchArea()
        // Codes are parsed to Int so order is numeric: 86 sorts before 852, though as strings
        // "852" comes before "86".
        val codes = await(viewModel.areaDailogStateLiveData).list!!.map { it.code.toInt() }
        assertEquals(codes.sorted(), codes)
        assertTrue(codes.size > 1)
    }

    @Test
    fun aChosenLanguageIsSavedAndRestartsTheApp() {
        val viewModel = loginViewModel()
        val english = com.priratix.commonbusiness.CommonConstants.languageList.first { it.languageLocale == "en" }
        viewModel.saveLanguage(english)
        assertTrue(await(viewModel.restartAooLiveData))
        // The chosen language's locale is saved under the MMKV language key.
        assertEquals("en", MMKVUtil.getStringValue("mvkey_language", ""))
    }

    @Test
    fun wrongPasswordGivesTheServersMessage() {
        val state = login(pwd = "nope")
        assertEquals(1, state.state)
        assertEquals("wrong user name or password", state.msg)
    }

    @Test
    fun loginOpensTheFirstRestaurantStoreOnItsServer() {
        // State 0 means signed in. The saved host must equal the base that the server advertises.
        assertEquals(0, login().state)
        assertEquals(StubServer.advertisedBase(), runBlocking(Dispatchers.IO) { app.getFromDataStore(PreferencesKeys.KEY_HOST, "") })
        assertTrue(runBlocking(Dispatchers.IO) { app.getFromDataStore(PreferencesKeys.KEY_ACCESS_TOKEN, "") }.isNotEmpty())
    }

    @Test
    fun autoLoginOnlineThenCountsOfflineStartsUpToTen() {
        login()
        // Online, the stored login gives state 2. Offline, the first ten starts give 3, the
        // eleventh gives 4, and the one after that gives 1.
        assertEquals(2, splashState().state)
        offline()
        repeat(10) { assertEquals(3, splashState().state) }
        assertEquals(4, splashState().state)
        assertEquals(1, splashState().state)
    }

    @Test
    fun aDiscardedDeviceNeverLogsInByItself() {
        login()
        // With this flag set to 1, the splash view model reports state 0 even after a stored
        // login.
        MMKVUtil.saveValue("mvkey_waste_equipment", 1)
        val viewModel = SplashViewModel(SplashRepository(app, SplashLocalDataStore(app, storeRepository)))
        assertEquals(0, await(viewModel.loginStateLiveData).state)
        MMKVUtil.saveValue("mvkey_waste_equipment", 0) // the key-value store outlives a test
    }

    @Test
    fun offlineLoginNeedsASavedUserAndCounts() {
        login()
        offline()
        // Offline, the saved user and password give state 7, while a different password gives 1.
        assertEquals(7, login().state)
        assertEquals(1, login(pwd = "other").state)
    }

    @Test
    fun netConfigSwitchClearsServersAndLogsOut() {
        val repository = NetConfigRepository(NetConfigLocalDataSource(app, storeRepository))
        // Flips between 0 and 1: `other` is always the config not currently saved.
        val other = 1 - runBlocking(Dispatchers.IO) { repository.getSSOConfig() }
        // before any login, with no user stored: the switch is saved all the same
        runBlocking(Dispatchers.IO) { repository.saveSSOConfig(other) }
        assertEquals(other, runBlocking(Dispatchers.IO) { repository.getSSOConfig() })
        login()
        // Switching after a login clears the access token to "" and empties the saved server
        // hosts. The splash then reports state 1.
        runBlocking(Dispatchers.IO) { repository.saveSSOConfig(1 - other) }
        assertEquals(1 - other, runBlocking(Dispatchers.IO) { repository.getSSOConfig() })
        assertEquals("", runBlocking(Dispatchers.IO) { app.getFromDataStore(PreferencesKeys.KEY_ACCESS_TOKEN, "x") })
        assertTrue(runBlocking(Dispatchers.IO) { storeRepository.getCommonDB().serverHostDao().findAll() }.isNullOrEmpty())
        assertEquals(1, splashState().state)
    }
}
