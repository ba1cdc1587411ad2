package com.priratix.meal.home.business.download

import android.app.DownloadManager
import android.content.Context
import android.os.Looper
import com.priratix.commonlib.TestApplication
import com.priratix.meal.home.StandIn
import com.priratix.meal.home.await
import com.priratix.meal.home.other.HomeOtherLocalDataSource
import com.priratix.meal.home.other.HomeOtherRemoteDataSource
import com.priratix.meal.home.other.HomeOtherRepository
import com.priratix.meal.home.other.HomeOtherViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDownloadManager
import org.robolectric.shadow.api.Shadow
import java.time.Duration

/** The update asked for on the Other tab (reinstall), through the DownloadManager. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class UpdateAndBannerTest {
    private val standIn = StandIn()
    private val app = standIn.app

    @After
    fun stop() = standIn.stop()

    @Test
    fun theServersVersionIsDownloadedAndHandedOverForInstall() {
        val model = HomeOtherViewModel(
            HomeOtherRepository(HomeOtherRemoteDataSource(standIn.netStore), HomeOtherLocalDataSource(app, standIn.repo))
        )
        model.checkVersion()
        val downloads = shadowOf(app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        val end = System.currentTimeMillis() + 10_000
        while (downloads.requestCount == 0 && System.currentTimeMillis() < end) Thread.sleep(20)
        val request = (0L..10L).firstNotNullOf { downloads.getRequest(it) }
        val shadowRequest = Shadow.extract<ShadowDownloadManager.ShadowRequest>(request)
        assertTrue(shadowRequest.uri.toString().endsWith("/download/pos-meal-2.3.0.apk"))
        assertEquals("pos-meal-2.3.0.apk", shadowRequest.destination.lastPathSegment)
        assertEquals("application/vnd.android.package-archive", shadowRequest.mimeType)

        shadowRequest.status = DownloadManager.STATUS_SUCCESSFUL
        var state = model.downloadApkLiveData.await()
        while (state.state != DownloadApkData.STATE_SUCCESS && System.currentTimeMillis() < end + 5000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
            state = model.downloadApkLiveData.value!!
        }
        assertEquals(DownloadApkData.STATE_SUCCESS, state.state)
    }
}
