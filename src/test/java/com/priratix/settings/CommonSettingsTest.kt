package com.priratix.settings

import com.google.gson.JsonParser
import com.priratix.commonbusiness.CommonConstants
import com.priratix.commonlib.TestApplication
import com.priratix.commonlib.ext.PreferencesKeys
import com.priratix.commonlib.ext.dataStore
import androidx.datastore.preferences.core.edit
import com.priratix.commonlib.ext.getFromDataStore
import com.priratix.commonlib.ext.putToDataStore
import com.priratix.commonlib.http.NetStore
import com.priratix.commonlib.utils.LogUtil
import com.priratix.commonlib.utils.MMKVUtil
import com.priratix.databaselib.common.entity.UserEntity
import com.priratix.settings.commonsettings.CommonSettingsLocalDataSource
import com.priratix.settings.commonsettings.CommonSettingsRemoteDataSource
import com.priratix.settings.commonsettings.CommonSettingsRepository
import com.priratix.settings.commonsettings.CommonSettingsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.server.StubServer
import stubs.server.UploadedLogs
import java.io.File

/** Common settings: language, and the log upload to the sign-in service (its stand-in). */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class CommonSettingsTest {
    private val world = SettingsWorld()
    private val app = world.app

    /** The app's hosts, answered by the stand-in server on 127.0.0.1. */
    private val client by lazy {
        StubServer.start()
        OkHttpClient.Builder().addInterceptor { chain ->
            val url = chain.request().url.newBuilder().scheme("http").host("127.0.0.1").port(StubServer.httpPort()).build()
            chain.proceed(chain.request().newBuilder().url(url).build())
        }.build()
    }

    private val repository by lazy {
        CommonSettingsRepository(
            CommonSettingsRemoteDataSource(NetStore(client, app)),
            CommonSettingsLocalDataSource(app, world.repository)
        )
    }
    private val viewModel by lazy { CommonSettingsViewModel(repository) }

    private fun <T> io(block: suspend () -> T) = runBlocking(Dispatchers.IO) { block() }

    @After
    fun stop() {
        StubServer.stop()
        // the DataStore outlives the test's application
        io { app.dataStore.edit { it.clear() } }
    }

    @Test
    fun aNewLanguageIsSavedAndLogsOut() {
        io {
            world.repository.getCommonDB().userDao().insert(
                UserEntity(7, "boss", "cellEmail", "", "boss@demo-restaurant.test", "boss123", "Boss", "zh_CN",
                    "Active", false, "key", "token-7", 0, 1, "CN")
            )
            app.putToDataStore(PreferencesKeys.KEY_LAST_USER_ID, 7L)
            app.putToDataStore(PreferencesKeys.KEY_ACCESS_TOKEN, "token-7")
        }
        viewModel.saveLanguage(CommonConstants.languageList.first { it.languageLocale == "en" })
        awaitMain { viewModel.restartAooLiveData.value == true }
        assertEquals("en", MMKVUtil.getStringValue("mvkey_language", ""))
        assertEquals("", io { app.getFromDataStore(PreferencesKeys.KEY_ACCESS_TOKEN, "") })
        assertEquals("", io { world.repository.getCurrentUser().password })
    }

    @Test
    fun logFilesAreUploadedAndDeletedAndTheResultShown() {
        val login = client.newCall(
            Request.Builder().url("https://sso.posvendor.example/api/user/login/password").post(
                """{"type":"cellEmail","username":"boss@demo-restaurant.test","password":"boss123"}"""
                    .toRequestBody("application/json".toMediaType())
            ).build()
        ).execute().body!!.string()
        val token = JsonParser.parseString(login).asJsonObject["data"].asJsonObject["accessToken"].asString
        io {
            app.putToDataStore(PreferencesKeys.KEY_ACCESS_TOKEN, token)
            app.putToDataStore(PreferencesKeys.KEY_POS_ID, 1)
        }
        val dir = File(LogUtil.getLogPath(app)).apply { mkdirs() }
        val log = File(dir, "2026-12-17.txt").apply { writeText("opened the drawer") }
        val other = File(dir, "crash.bin").apply { writeText("x") }

        viewModel.uploadLog()
        awaitMain { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.commonsettings_success), ShadowToast.getTextOfLatestToast())
        assertFalse(log.exists())
        assertTrue(other.exists())
        val sent = UploadedLogs.all().single()
        assertEquals("2026-12-17.txt\n\nopened the drawer", sent["content"].asString)

        // a POS id the service doesn't know: the file stays for the next upload, the service's answer is shown
        io { app.putToDataStore(PreferencesKeys.KEY_POS_ID, 99) }
        log.writeText("again")
        val failed = io { repository.uploadLog() }
        assertFalse(failed.state)
        assertTrue(failed.msg, failed.msg.contains("99"))
        assertTrue(log.exists())
    }
}
