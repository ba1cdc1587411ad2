/*
 * Sets the printer slot in row 1 of the settings list by USB. A device is added to Robolectric's
 * shadow UsbManager, and the home screen's Other tab leads to settings. The connection menu starts
 * the USB picker for a result, the picker's only row is clicked and its result handed back, and
 * the row must then show the device's path. Started intents are read from shadows and their
 * activities built by hand, and every activity still alive is destroyed before AppRun stops.
 */
package com.priratix.settings

import android.app.Activity
import android.content.Context
import android.hardware.usb.UsbConfiguration
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.priratix.meal.pos.AppRun
import com.priratix.settings.printer.UsbDevicesNewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowAlertDialog

/**
 * Ends every activity still alive (the home and login screens that AppRun opens too): a live AppCompat
 * activity outlives its test, and a later theme change would recreate it.
 */
fun destroyLiveActivities() {
    val instrumentation = InstrumentationRegistry.getInstrumentation()
    val monitor = ActivityLifecycleMonitorRegistry.getInstance()
    // Stages run from RESUMED down to CREATED, so each activity gets only the calls it still
    // lacks. A resumed one is paused, stopped and destroyed; a paused or started one is stopped
    // and destroyed; a stopped or created one is only destroyed.
    for (stage in listOf(Stage.RESUMED, Stage.PAUSED, Stage.STARTED, Stage.STOPPED, Stage.CREATED)) {
        // The stage's activities are copied first, because the calls below move them to other
        // stages while the loop runs.
        for (activity in monitor.getActivitiesInStage(stage).toList()) {
            if (stage == Stage.RESUMED) instrumentation.callActivityOnPause(activity)
            if (stage in listOf(Stage.RESUMED, Stage.PAUSED, Stage.STARTED)) instrumentation.callActivityOnStop(activity)
            instrumentation.callActivityOnDestroy(activity)
        }
    }
}

/** A printer slot set by a picker that the settings screen opens (USB: the devices from the USB manager). */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class PrinterSlotScreenTest {
    @Before
    fun start() = AppRun.start()

    @After
    fun stop() {
        destroyLiveActivities()
        AppRun.stop()
    }

    /** A USB printer as the USB manager lists it (the device's builder is hidden API). */
    private fun plugInUsbPrinter(name: String) {
        val builder = Class.forName("android.hardware.usb.UsbDevice\$Builder").getConstructor(
            String::class.java, Int::class.java, Int::class.java, Int::class.java, Int::class.java, Int::class.java,
            String::class.java, String::class.java, String::class.java, Array<UsbConfiguration>::class.java,
            String::class.java, Boolean::class.java, Boolean::class.java, Boolean::class.java, Boolean::class.java, Boolean::class.java
        ).newInstance(name, 1155, 8, 7, 1, 2, "maker", "printer", "1.0", arrayOf<UsbConfiguration>(), "s1",
            false, false, false, false, false)
        val readerClass = Class.forName("android.hardware.usb.IUsbSerialReader")
        val reader = java.lang.reflect.Proxy.newProxyInstance(readerClass.classLoader, arrayOf(readerClass)) { _, _, _ -> null }
        val device = builder.javaClass.getMethod("build", readerClass).invoke(builder, reader) as UsbDevice
        // The true marks the app as holding permission for the device.
        shadowOf(AppRun.app.getSystemService(Context.USB_SERVICE) as UsbManager).addOrUpdateUsbDevice(device, true)
    }

    @Test
    fun theLabelSlotIsSetByUsb() {
        plugInUsbPrinter("/dev/bus/usb/001/002")
        val home = AppRun.home()
        AppRun.tap(home, "llOther")
        AppRun.tap(home, "llSettings")
        // Robolectric records the started intent instead of launching it, so the intent is
        // resolved through the manifest to its activity class, which is then built and set up with
        // that intent.
        val opening = shadowOf(home).nextStartedActivity
        val settings = Robolectric.buildActivity(Class.forName(AppRun.app.packageManager.resolveActivity(opening, 0)!!
            .activityInfo.name).asSubclass(Activity::class.java), opening).setup().get()
        val list = AppRun.await { settings.findViewById<RecyclerView>(R.id.rvList)?.takeIf { it.adapter?.itemCount == 6 } }
        AppRun.await { list.findViewHolderForAdapterPosition(1)?.itemView }.performClick()
        // Item 2 of the connection menu is the choice that starts the USB picker caught below.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2)

        // The same request intent goes to receiveResult below, which matches it to the request
        // code the settings screen used.
        val pick = AppRun.await { shadowOf(settings).nextStartedActivityForResult }
        val picker = Robolectric.buildActivity(UsbDevicesNewActivity::class.java, pick.intent).setup().get()
        val devices = AppRun.await { picker.findViewById<ListView>(R.id.lvUsbDevices)?.takeIf { it.adapter?.count == 1 } }
        // performItemClick needs a view, so one is made from the adapter for the single row; the
        // result code and intent the picker then sets are read from its shadow.
        devices.performItemClick(devices.adapter.getView(0, null, devices), 0, 0)
        shadowOf(settings).receiveResult(pick.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)

        // The row is looked up again on each call, so a view holder rebound after the result is
        // never read stale.
        val row = { AppRun.await { list.findViewHolderForAdapterPosition(1)?.itemView } }
        val path = { row().findViewById<TextView>(R.id.cash_path).text.toString() }
        assertEquals("USB://dev/bus/usb/001/002", AppRun.await { path().takeIf { it.startsWith("USB") } })
        row().findViewById<View>(R.id.cash_conn).performClick() // reset: the store outlives the test
        AppRun.await { path().takeIf { it.isEmpty() } }
    }
}
