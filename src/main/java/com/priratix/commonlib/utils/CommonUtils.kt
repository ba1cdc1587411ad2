/*
 * Stateless helpers for formatting prices, resolving resources and package version data, reading
 * assets, and describing the device. Context parameters default to BaseApplication.INSTANCE, so
 * calls that rely on the default need it initialised. getVersionCode, getVersionName and
 * loadFromAssets force-unwrap the context, so a passed null throws instead of being handled.
 */
package com.priratix.commonlib.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.priratix.commonlib.base.BaseApplication
import com.priratix.commonlib.ext.formatMoneyStr
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

object CommonUtils {

    /***********
     * @param moneyHead true->货币符号在前, false-> 货币符号在后
     */
    fun showPrice(price: Double, moneyName: String = "", moneyHead: Boolean = false, productCount: Int = 1, digit: Int): String {
        // The price is multiplied before formatting, so price 2.5 with productCount 3 formats 7.5
        // to the given digit count.
        val totalPrice = (price * productCount).formatMoneyStr(digit)
        // With moneyName "$", true gives "$" followed by the total, and false appends the symbol
        // after it.
        return if (moneyHead) {
            "$moneyName$totalPrice"
        } else {
            "$totalPrice$moneyName"
        }
    }

    fun getMipmapId(context: Context = BaseApplication.INSTANCE, mipmapName: String): Int {
        return try {
            // getIdentifier returns 0 when no mipmap has that name, the same value the catch
            // returns, so callers must treat 0 as not found.
            context.resources.getIdentifier(mipmapName, "mipmap", context.packageName)
        } catch (e: Exception) {
            0
        }
    }
    /************************* 获取版本 *************************/
    fun getVersion(context: Context? = BaseApplication.INSTANCE): String {
        // Delegates to getVersionName, so the result keeps the "V" prefix.
        return getVersionName(context)
    }

    fun getVersionCode(context: Context? = BaseApplication.INSTANCE): Int {
        return try {
            context!!.packageManager.getPackageInfo(context.packageName, 0).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            0
        }

    }

    fun getVersionName(context: Context? = BaseApplication.INSTANCE): String {
        return try {
            "V" + context!!.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            "V1.0"
        }

    }

    fun loadFromAssets(context: Context? = BaseApplication.INSTANCE, path: String): String {
        val builder = StringBuilder()
        // A null context throws here, outside the try. Only an IOException from opening or reading
        // turns into an empty string.
        val assetManager = context!!.assets
        try {
            val rd = BufferedReader(InputStreamReader(assetManager.open(path)))
            rd.use { reader ->
                var line = reader.readLine()
                while (line != null) {
                    // readLine strips line endings and nothing re-adds them, so lines join with no
                    // separator: "a\nb" becomes "ab".
                    builder.append(line)
                    line = reader.readLine()
                }
            }
        } catch (e: IOException) {
            return ""
        }

        return String(builder)
    }

    fun phoneInfo(): String {
        val b = StringBuffer()
        // The result looks like Android_[release]_[board]_[brand]_[product]_[device]_[model]_V1.0.
        // If any step throws, the catch returns whatever was appended so far.
        return try {
            b.append("Android")
            b.append("_[" + Build.VERSION.RELEASE + "]")
            b.append("_[" + Build.BOARD + "]")
            b.append("_[" + Build.BRAND + "]")
            b.append("_[" + Build.PRODUCT + "]")
            b.append("_[" + Build.DEVICE + "]")
            b.append("_[" + Build.MODEL + "]")
            b.append("_" + getVersionName())
            b.toString()
        } catch (ignore: Exception) {
            b.toString()
        }
    }

}
