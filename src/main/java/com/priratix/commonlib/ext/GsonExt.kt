/*
 * Shared Gson instance with HTML escaping turned off, so characters such as < and = are written as
 * they are.
 */
package com.priratix.commonlib.ext

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object GsonExt {
    val INSTANCE: Gson = GsonBuilder().disableHtmlEscaping().create()
}
