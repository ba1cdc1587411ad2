package com.priratix.commonlib.utils

import android.content.Context
import android.net.ConnectivityManager

/**
 * Whether the device has a connected network; the login and auto-login paths choose online or
 * offline by it.
 */
@Suppress("DEPRECATION")
fun isNetworkAvailable(context: Context): Boolean {
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    return manager?.activeNetworkInfo?.isConnected == true
}
