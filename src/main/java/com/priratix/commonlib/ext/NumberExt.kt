/*
 * Rounds doubles half-up to a given number of decimals and formats them as strings without
 * trailing zeros.
 */
package com.priratix.commonlib.ext

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

fun Double.formatMoney(digit: Int): Double {
    return try {
        // Building from toString uses the printed decimal, so 2.675 at two digits rounds to 2.68.
        var r = BigDecimal(this.toString())
        r = r.setScale(digit, RoundingMode.HALF_UP)
        var str = r.toString()
        if (str.contains(",")) {
            str = str.replace(",", ".")
        }
        str.toDouble()
    } catch (e: Exception) {
        this
    }
}

fun Double.formatMoneyStr(digit: Int): String {
    val amount = this.formatMoney(digit)
    return when {
        // DecimalFormat drops trailing zeros, so 1.50 becomes "1.5"; the comma swap covers locales
        // that use a decimal comma.
        amount == 0.0 -> "0"
        else -> DecimalFormat("##########.##########").format(amount).replace(",", ".")
    }
}
