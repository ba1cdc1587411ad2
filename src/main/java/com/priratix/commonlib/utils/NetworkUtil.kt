/*
 * Reports whether the active network has internet capability, giving false when there is no
 * connectivity service, no active network or no capabilities.
 */
package com.priratix.commonlib.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Whether the active network can reach the internet.
 */
fun isNetworkAvailable(context: Context): Boolean {
    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
    val capabilities = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}

/**
 * Renamed for the JVM, because both functions would otherwise compile to the same static
 * signature.
 */
@JvmName("isNetworkAvailableOf")
fun Context.isNetworkAvailable(): Boolean = isNetworkAvailable(this)
