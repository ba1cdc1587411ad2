package com.priratix.meal.pos

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.di.SingletonCImpl
import com.priratix.databaselib.common.entity.UserEntity
import com.priratix.login.LoginActivity
import com.priratix.login.StandIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The app from its start for screen-level tests: the stand-in server, an online network, storage
 * granted, then the seeded boss signed in through the login screen and the home screen it opens.
 * Use from a test class run with `@ConscryptMode(ConscryptMode.Mode.OFF)`; call [stop] in `@After`.
 */
object AppRun {
    val app: Application get() = ApplicationProvider.getApplicationContext()
    /** The app's own singleton component, as its Hilt wiring built it. */
    val hilt get() = (app as Hilt_AppApplication).generatedComponent() as SingletonCImpl
    val repo get() = hilt.commonStoreRepositoryProvider.get()

    fun start() {
        StandIn.start()
        online(true)
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    fun stop() = StandIn.stop()

    fun online(on: Boolean) {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        if (on) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, caps)
    }

    /** Runs the main thread until check gives a value (or fails after 10 s). */
    fun <T> await(check: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            check()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    /**
     * Signs in as the seeded boss and returns the home screen that the login opens. With [store],
     * the POS was last used in that store (the server lists the expired store first).
     */
    fun home(user: String = "13800000001", pwd: String = "boss123", store: Long = 0): AppCompatActivity {
        if (store > 0) runBlocking(Dispatchers.IO) {
            repo.getCommonDB().userDao().insert(UserEntity(1001, "Boss", "cellPhone", "86", user, "", "Boss", "en", "", false, "", "", 0, store, "CN"))
        }
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        await { login.findViewById<EditText>(R.id.et_username) }.setText(user)
        login.findViewById<EditText>(R.id.et_pwd).setText(pwd)
        login.findViewById<View>(R.id.btn_login).performClick()
        val intent = await { shadowOf(login).nextStartedActivity }
        val home = Robolectric.buildActivity(Class.forName(intent.component?.className
            ?: "com.priratix.meal.home.HomeActivity").asSubclass(AppCompatActivity::class.java), intent).setup().get()
        await { home.supportFragmentManager.fragments.firstOrNull() }
        return home
    }

    /** Taps the view with that id name in the activity, when it is there. */
    fun tap(activity: Activity, id: String) {
        val res = activity.resources.getIdentifier(id, "id", activity.packageName)
        await { activity.findViewById<View>(res) }.performClick()
    }
}
