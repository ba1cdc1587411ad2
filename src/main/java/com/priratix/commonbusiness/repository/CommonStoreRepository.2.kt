package com.priratix.commonbusiness.repository

import android.app.Application
import android.graphics.Bitmap
import androidx.activity.b
import com.priratix.commonbusiness.R
import com.priratix.commonbusiness.print.ticket.CommonLinearTicket
import com.priratix.commonbusiness.utils.CommonPriceUtils
import com.priratix.commonlib.ext.formatDate

class CommonStoreRepository constructor(
    private val app: Application
) {
    /**
     * Builds the customer recharge ticket as a bitmap from store settings, ticket settings,
     * the POS ID format and the current user.
     */
    suspend fun createTicketCustomerRecharge(): Bitmap {
        // Store settings may be null; each label below then hands previewText a null value
        // together with its default string resource.
        val storeSettings = getStoreSettings()
        val settings = loadTicketSettings()
        val posIdFormat = getPosIdFormat()
        val currentUser = getCurrentUser()
        val builder = CommonLinearTicket.Builder(
            settings.ticketWidth,
            0,
            50,
            settings.ticketPaddingBottom,
            5,
            settings.ticketFontSize
        )
        builder.addText(
            CommonPriceUtils.previewText(storeSettings?.ticketTitle, R.string.commonbusiness_preview_title),
            align = 1
        )

        // Falls back to the user name when no nickname is set
        val saler = if (currentUser.nickname.isNullOrEmpty()) {
            // An empty nickname counts as unset, so the user name is used.
            currentUser.userName
        } else {
            currentUser.nickname
        }
        // The value joins the POS ID format and the operator with a slash, e.g. "P01" and
        // "cashier1" give "P01/cashier1".
        builder.addText(
            app.getString(
                R.string.commonbusiness_preview_posid_format,
                CommonPriceUtils.previewText(
                    storeSettings?.ticketSaler,
                    R.string.commonbusiness_preview_operator
                )
            ),
            "$posIdFormat/$saler"
        )
        // The printed time is read when the bitmap is built.
        val date = System.currentTimeMillis()
        builder.addText(
            b.i(
                CommonPriceUtils.previewText(
                    storeSettings?.ticketPrint,
                    R.string.commonbusiness_customer_recharge_printer
                ),
                date.formatDate()
            ),
            align = 0
        )
        builder.addLine()
        builder.addLine()
        return builder.buildBitmap()
    }
}
