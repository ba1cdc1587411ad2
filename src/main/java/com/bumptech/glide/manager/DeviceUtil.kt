package com.bumptech.glide.manager

import android.content.Context
import java.net.NetworkInterface

/**
 * Device helpers the app keeps under this name.
 */
object DeviceUtil {

    /**
     * The device's MAC address as "AA:BB:CC:DD:EE:FF": the wired interface first, then Wi-Fi, then
     * any other interface with a hardware address; "" when none has one.
     */
    @JvmStatic
    fun getMacAddress(context: Context): String {
        val interfaces = try {
            NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
        } catch (e: Exception) {
            emptyList()
        }
        val withAddress = interfaces.filter { (it.hardwareAddress?.size ?: 0) > 0 }
        val chosen = withAddress.firstOrNull { it.name == "eth0" }
            ?: withAddress.firstOrNull { it.name == "wlan0" }
            ?: withAddress.firstOrNull()
            ?: return ""
        return chosen.hardwareAddress.joinToString(":") { "%02X".format(it) }
    }
}
