package com.priratix.meal.home

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.gson.JsonElement
import com.priratix.commonbusiness.data.StoreInfo
import com.priratix.commonbusiness.repository.CommonStoreRepository
import com.priratix.commonlib.ext.PreferencesKeys
import com.priratix.commonlib.ext.putToDataStore
import com.priratix.commonlib.http.CommonlibApi
import com.priratix.commonlib.http.NetStore
import com.priratix.commonlib.http.Results
import com.priratix.databaselib.DatabaseModule
import com.priratix.databaselib.common.entity.UserEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import stubs.server.Tunnel
import java.net.InetSocketAddress
import java.io.IOException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.security.KeyStore
import java.time.Duration
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * The stand-in server reached as the app reaches its hosts (the sign-in and update hosts over TLS
 * through the tunnel), the boss signed in, and the app's store repository on fresh databases with
 * the chosen store in use.
 */
class StandIn(storeId: Long = 1) {
    val app: Application = RuntimeEnvironment.getApplication()
    val netStore: NetStore
    val repo: CommonStoreRepository

    init {
        StubServer.stop()
        Tunnel.stop()
        StubServer.start(0, 0, null)
        val tunnel = Tunnel.start(StubServer.httpsPort())
        val trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply {
            init(KeyStore.getInstance("PKCS12").apply {
                StubServer.trustStore().toFile().inputStream().use { load(it, "changeit".toCharArray()) }
            })
        }.trustManagers[0] as X509TrustManager
        val ssl = SSLContext.getInstance("TLS").apply { init(null, arrayOf(trust), null) }
        val client = OkHttpClient.Builder()
            .proxySelector(object : ProxySelector() {
                override fun select(uri: URI) = listOf(
                    if (uri.scheme == "https") Proxy(Proxy.Type.HTTP, InetSocketAddress("127.0.0.1", tunnel)) else Proxy.NO_PROXY
                )

                override fun connectFailed(uri: URI, sa: SocketAddress, ioe: IOException) = Unit
            })
            .sslSocketFactory(ssl.socketFactory, trust)
            .build()
        netStore = NetStore(client, app)
        val common = DatabaseModule().provideCommonDatabase(app)
        repo = CommonStoreRepository(app, DatabaseModule().provideDatabaseHelper(app, common))
        io {
            // DataStore outlives a test in this JVM: the settings these tests rest on start afresh.
            app.putToDataStore(PreferencesKeys.KEY_SSO_CONFIG, 0)
            app.putToDataStore(PreferencesKeys.KEY_POS_ID, -1)
            app.putToDataStore(PreferencesKeys.KEY_THEME_MODE, 0)
            app.putToDataStore(PreferencesKeys.KEY_WORK_MODE, true)
            val login = mapOf("type" to "cellPhone", "area" to "86", "username" to "13800000001", "password" to "boss123")
            val reply = netStore.post<JsonElement>("${CommonlibApi.getSSOUrl()}/api/user/login/password", login)
            val user = ((reply as? Results.Success) ?: error("sign-in: $reply")).data.data.asJsonObject
            app.putToDataStore(PreferencesKeys.KEY_ACCESS_TOKEN, user["accessToken"].asString)
            app.putToDataStore(PreferencesKeys.KEY_HOST, StubServer.advertisedBase())
            common.userDao().insert(
                UserEntity(1001, "Boss", "cellPhone", "86", "13800000001", "", "Boss", "en", "Active", false, "", "", 0, -1, "CN")
            )
            app.putToDataStore(PreferencesKeys.KEY_LAST_USER_ID, 1001L)
            useStore(storeId)
        }
    }

    /** Opens the store as signing in does: its info from the store host, saved and in use. */
    suspend fun useStore(storeId: Long) {
        app.putToDataStore(PreferencesKeys.KEY_STORE_ID, storeId)
        val reply = netStore.get<StoreInfo>("/api/my/store")
        val info = ((reply as? Results.Success) ?: error("store: $reply")).data.data
        repo.saveAndUseStore(1001, info, StubServer.advertisedBase(), info.server)
    }

    fun stop() {
        Tunnel.stop()
        StubServer.stop()
    }
}

/** The view and every view under it. */
fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

/** Room's blocking DAOs refuse the main thread; the app's sources run on IO. */
fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

/** Runs the main looper until the live data holds a value (view models post from IO). */
fun <T> LiveData<T>.await(timeoutMs: Long = 10_000): T {
    var value: T? = null
    val observer = Observer<T> { value = it }
    observeForever(observer)
    val end = System.currentTimeMillis() + timeoutMs
    while (value == null && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(20)
    }
    removeObserver(observer)
    return value ?: error("no value within $timeoutMs ms")
}

/** Like [io], while the main looper runs (for code that hops to the main dispatcher, as paging sources do). */
@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
fun <T> ioOnMainLooper(block: suspend () -> T): T {
    val job = kotlinx.coroutines.GlobalScope.async(Dispatchers.IO) { block() }
    val end = System.currentTimeMillis() + 15_000
    while (!job.isCompleted && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        Thread.sleep(10)
    }
    return runBlocking { job.await() }
}
