package com.priratix.meal.home.other

import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import com.priratix.commonlib.TestApplication
import com.priratix.commonlib.ext.PreferencesKeys
import com.priratix.commonlib.ext.getFromDataStore
import com.priratix.commonlib.ext.putToDataStore
import com.priratix.commonlib.utils.MMKVUtil
import com.priratix.meal.R
import com.priratix.meal.home.StandIn
import com.priratix.meal.home.await
import com.priratix.meal.home.io
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The Other tab with the retail store of the boss in use. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class HomeOtherTest {
    private val standIn = StandIn(storeId = 3)
    private val app = standIn.app

    private fun viewModel() = HomeOtherViewModel(
        HomeOtherRepository(HomeOtherRemoteDataSource(standIn.netStore), HomeOtherLocalDataSource(app, standIn.repo))
    )

    private fun storeId() = io { app.getFromDataStore(PreferencesKeys.KEY_STORE_ID, 0L) }

    @After
    fun stop() = standIn.stop()

    @Test
    fun storeAccountAndDeviceAreShown() {
        MMKVUtil.saveValue("key_mac_address", "02:00:00:00:00:09")
        io { app.putToDataStore(PreferencesKeys.KEY_POS_ID, 7) }
        val model = viewModel()
        assertEquals("Corner Shop", model.storeLiveData.await().storeName)
        assertEquals("+86 13800000001", model.userNameLiveData.await())
        assertEquals(OtherBottomInfo("02:00:00:00:00:09", "007", "V1.0"), model.bottomInfoLiveData.await())
    }

    @Test
    fun switchStoreListsRestaurantsRefusesAnExpiredOneAndOpensTheChosen() {
        val model = viewModel()
        model.fetchMyStoreList()
        val stores = model.storeListLiveData.await().storeList!!
        assertEquals(listOf("Golden Dragon Restaurant", "Sunset Grill (expired)"), stores.map { it.name }.sorted())

        model.changeStore(stores.first { it.isPackageExpires })
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.meal_store_expires_tips), ShadowToast.getTextOfLatestToast())
        assertEquals(3L, storeId())

        model.changeStore(stores.first { it.storeId == 1L })
        assertEquals(ChangeStoreState.STATE_SUCCESS, model.changeStoreStateLiveData.await().state)
        assertEquals(1L, storeId())
        assertEquals("Golden Dragon Restaurant", io { standIn.repo.getCurrentStore()!!.storeName })
    }

    @Test
    fun themeFlipsBetweenNightAndDay() {
        val model = viewModel()
        model.changeThemeMode()
        waitFor { AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES }
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, io { app.getFromDataStore(PreferencesKeys.KEY_THEME_MODE, 0) })
        model.changeThemeMode()
        waitFor { AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO }
    }

    @Test
    fun logoutClearsTheSignIn() {
        val model = viewModel()
        model.loginOut()
        assertTrue(model.loginStateLiveData.await())
        assertEquals("", io { app.getFromDataStore(PreferencesKeys.KEY_ACCESS_TOKEN, "x") })
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertTrue(condition())
    }
}
