/*
 * Loads daily settlement data from the repository and publishes it to observers through LiveData
 * with postValue. It also renders a settlement report as a bitmap ticket and sends it to the print
 * helper. Each operation runs inside loadLaunch. Printing reloads the detail list itself instead
 * of reusing the detail LiveData, then fetches the POS id, current user and ticket settings before
 * building the ticket.
 */
package com.priratix.meal.home.business.dailysettlement

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.priratix.commonbusiness.data.TicketSettingsData
import com.priratix.commonbusiness.print.CommonPrintHelper
import com.priratix.commonbusiness.print.ticket.CommonLinearTicket
import com.priratix.commonlib.base.viewmodel.BaseViewModel
import com.priratix.commonlib.ext.formatDate
import com.priratix.commonlib.ext.showToast
import com.priratix.commonlib.utils.LogUtil
import com.priratix.meal.R

class DailySettlementViewModel(
    private val mRepository: DailySettlementRepository,
    private val app: Application,
    private val mPrintHelper: CommonPrintHelper
) : BaseViewModel() {

    private val _operatorListLiveData = MutableLiveData<List<DailySettlementOperator>>()
    val operatorListLiveData: LiveData<List<DailySettlementOperator>>
        get() = _operatorListLiveData

    private val _dailySettlementDetailLiveData = MutableLiveData<List<DailySettlementDetail>>()
    val dailySettlementDetailLiveData: LiveData<List<DailySettlementDetail>>
        get() = _dailySettlementDetailLiveData

    private val _dailySettlementPreviewLiveData = MutableLiveData<Bitmap>()
    val dailySettlementPreviewLiveData: LiveData<Bitmap>
        get() = _dailySettlementPreviewLiveData

    /**
     * When hasOrder is false the repository is not queried and observers receive an empty list,
     * which replaces any details shown before.
     */
    fun loadDailySettlementDetail(date: String, userId: Long, hasOrder: Boolean = true) {
        loadLaunch({
           val list = if (!hasOrder) {
               emptyList<DailySettlementDetail>()
           } else mRepository.loadDailySettlementDetail(date, userId)

            _dailySettlementDetailLiveData.postValue(list)
        })
    }

    fun loadOperatorList(date: String) {
        loadLaunch({
            val list = mRepository.loadOperatorList(date)
            LogUtil.d("date: $date, list: ${list.size}")
            _operatorListLiveData.postValue(list)
        })
    }

    fun printDailySettlementDetail(date: String, userId: Long) {
        loadLaunch({
            val list = mRepository.loadDailySettlementDetail(date, userId)
            // An empty detail list shows a toast and ends the block before anything else is
            // loaded, so nothing is printed.
            if (list.isEmpty()) {
                showToast(R.string.meal_not_data_tips)
                return@loadLaunch
            }

            val posId = mRepository.loadPosId()
            // Without a current user the block returns silently, with no toast and no ticket.
            val currentUser = mRepository.loadCurrentUser() ?: return@loadLaunch
            // Missing ticket settings fall back to a default TicketSettingsData, so printing still
            // proceeds using its width, padding and font size.
            val settings = mRepository.loadTicketSettings() ?: TicketSettingsData()

            val builder = CommonLinearTicket.Builder(
                settings.ticketWidth,
                0,
                50,
                settings.ticketPaddingBottom,
                5,
                settings.ticketFontSize
            )

            builder.addText(app.getString(R.string.meal_daily_settlement), alignment = 1)

            builder.addText(date, alignment = 1)

            builder.addText(app.getString(com.priratix.commonbusiness.R.string.commonbusiness_preview_posid_format,
                app.getString(com.priratix.commonbusiness.R.string.commonbusiness_preview_operator)), "$posId/${currentUser.userName}")

            builder.addText("${app.getString(R.string.meal_print)}:${(System.currentTimeMillis()).formatDate()}")

            // The seller line uses the nickname, or the user name when the nickname is null or
            // empty.
            builder.addText("${app.getString(R.string.meal_seller)}:${
                if (currentUser.nickname.isNullOrEmpty()) currentUser.userName
                else currentUser.nickname
            }")

            builder.addEmpty(20)

            list.forEach {
                // Groups with an empty title get no header line, but their items are still
                // printed.
                if (it.title.isNotEmpty()) {
                    builder.addText("== ${it.title} ==")
                }

                // Only items flagged isPrint appear on the ticket, and each one is followed by a
                // separator line.
                it.items.forEach { detail ->

                    if (detail.isPrint) {
                        val title = if (detail.subTitle.isNotEmpty()) detail.title + "\n" + detail.subTitle
                        else detail.title

                        builder.addText(title, formatTicketValue(detail.value, detail.orderNumber), textBold = false)
                        builder.addLine()
                    }
                }
            }

            // The finished bitmap goes straight to printCashBitmap and is not posted to the
            // preview LiveData.
            val bitmap = builder.buildBitmap()
            mPrintHelper.printCashBitmap(bitmap)
        })
    }

    /**
     * Appends the order number to the value after padding that shrinks as the number grows. For
     * example, 5 gives six spaces then 5, 42 gives four spaces then 42, and 100 or more gives two
     * spaces. Zero or a negative number gives eight spaces and no number.
     */
    private fun formatTicketValue(value: String, orderNumber: Int): String {
        val orderNum =
            if (orderNumber >= 100) "  $orderNumber"
            else if (orderNumber >= 10) "    $orderNumber"
            else if (orderNumber < 1) "        "
            else "      $orderNumber"
        return "$value$orderNum"
    }
}
