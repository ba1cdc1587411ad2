/*
 * Tests the Bluetooth and serial printer pickers as they are launched for a slot. start() builds
 * each picker with request code 3 and a request type and records its controller; finish() tears
 * down every started picker after the test. Each test then checks the result intent the picker
 * sets, which echoes the request code and carries the chosen address, or the port and baud rate.
 */
package com.priratix.settings

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.widget.Button
import android.widget.ListView
import android.widget.Spinner
import com.priratix.commonlib.TestApplication
import com.priratix.commonlib.base.BaseApplication
import com.priratix.settings.printer.BTDevicesActivity
import com.priratix.settings.printer.SerialDevicesActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController

/** The Bluetooth and serial pickers that PrinterListFragment opens for a slot (USB: PrinterSlotScreenTest). */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class PrinterPickersTest {

    /**
     * Every controller started during a test, each of which finish() destroys.
     */
    private val started = mutableListOf<ActivityController<*>>()

    /** Starts the picker as PrinterListFragment does; the test ends it (a live AppCompat activity outlives its test). */
    private fun <A : Activity> start(cls: Class<A>, type: Int): A =
        Robolectric.buildActivity(cls, launching(cls, type)).also { started.add(it) }.setup().get()

    @After
    fun finish() = started.forEach { it.pause().stop().destroy() }

    private fun launching(cls: Class<*>, type: Int) =
        Intent(BaseApplication.INSTANCE, cls).putExtra("request_code", 3).putExtra("request_type", type)

    private fun ListView.click(position: Int) {
        // Clicks a row the way the list would, passing a view from the adapter, so the item click
        // listener gets matching position and id.
        performItemClick(adapter.getView(position, null, this), position, position.toLong())
    }

    @Test
    fun bluetoothPickerListsBondedAndFoundDevicesAndReturnsTheAddress() {
        shadowOf(BaseApplication.INSTANCE).grantPermissions(
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN
        )
        // An adapter that is switched on, with one bonded device named Kitchen.
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        val bonded = adapter.getRemoteDevice("00:11:22:33:44:55")
        shadowOf(bonded).setName("Kitchen")
        shadowOf(adapter).setBondedDevices(setOf(bonded))

        val activity = start(BTDevicesActivity::class.java, 1)
        val list = (activity as Activity).findViewById<ListView>(R.id.lvPairedDevices)
        // One bonded device gives two rows; after the scan, row 2 is the new-devices title and row
        // 3 is the found device.
        assertEquals(2, list.adapter.count)

        (activity as Activity).findViewById<Button>(R.id.btBluetoothScan).performClick()
        val found = adapter.getRemoteDevice("66:77:88:99:AA:BB")
        shadowOf(found).setName("Bar")
        // The found device arrives as an ACTION_FOUND broadcast, and the looper is idled so the
        // receiver can update the list.
        activity.sendBroadcast(Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, found))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.str_title_newdev), list.adapter.getItem(2))
        assertEquals("Bar\n66:77:88:99:AA:BB", list.adapter.getItem(3))

        // Clicking the found row sets RESULT_OK with its address and echoes the request code and
        // type given at start.
        list.click(3)
        val result = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("66:77:88:99:AA:BB", result.getStringExtra("address"))
        assertEquals(3, result.getIntExtra("request_code", 0))
        assertEquals(1, result.getIntExtra("request_type", 0))
    }

    @Test
    fun serialPickerReturnsThePortAndBaudRate() {
        val activity = start(SerialDevicesActivity::class.java, 3)
        (activity as Activity).findViewById<Spinner>(R.id.sp_baudrate).setSelection(4)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        (activity as Activity).findViewById<Button>(R.id.btn_confirm).performClick()
        val result = shadowOf(activity).resultIntent
        assertEquals(115200, result.getIntExtra("baudrate", 0))
        // The path is the first serial port path the activity lists; both sides are null when
        // there are none.
        assertEquals(activity.serialPortPaths.firstOrNull(), result.getStringExtra("path"))
        assertEquals(3, result.getIntExtra("request_code", 0))
    }
}
