/*
 * Shows the daily settlement screen: a fragment built for the selected date, with that date shown
 * in the title bar's calendar view. Tapping the calendar opens a date picker, and a picked date
 * goes to the fragment through changeDate. The print menu item forwards to the fragment's
 * printDailySettlement. mDate is the shared state and must be set before initFragment reads it.
 */
package com.priratix.meal.home.business.dailysettlement

import android.app.DatePickerDialog
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.DatePicker
import com.priratix.commonlib.ext.formatDate
import com.priratix.commonlib.utils.TimeUtil
import com.priratix.meal.R
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar

/**
 * 日结界面
 */
@AndroidEntryPoint
class DailySettlementActivity : Hilt_DailySettlementActivity<DailySettlementFragment>() {

    /**
     * Selected date as yyyy-MM-dd text, used for the calendar label, the picker's starting date
     * and the fragment's query.
     */
    private lateinit var mDate: String
    private var mCalendar: DatePickerDialog? = null

    override fun initFragment(): DailySettlementFragment {
        return DailySettlementFragment.newInstance(mDate)
    }

    override fun setTitleContent(): String {
        return getString(R.string.meal_daily_settlement)
    }

    override fun showTitleBar(): Boolean {
        return true
    }

    //初始化事件
    override fun initListener() {
        getCalendarView().setOnClickListener {
            showCalendarDialog()
        }
    }

    override fun initView() {
        // Assigned before super.initView, because initFragment reads this lateinit field and would
        // throw if it were still unset.
        mDate = System.currentTimeMillis().formatDate("yyyy-MM-dd")
        refreshCalendar()
        super.initView()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.meal_menu_daily_settlement, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_action_print -> {
                // If the container holds no fragment, the lookup gives null and printing is
                // skipped.
                supportFragmentManager.findFragmentById(bindView().flContainer.id)
                    ?.run { this as DailySettlementFragment }
                    ?.printDailySettlement()
            }
        }
        // Returns true for every item, including items not handled above.
        return true
    }

    //刷新数据
    private fun refreshCalendar() {
        getCalendarView().text = mDate
        getCalendarView().visibility = View.VISIBLE
    }

    //日期选择对话框
    private fun showCalendarDialog() {
        //正在显示日历
        if (mCalendar?.isShowing == true) {
            // Keeps taps from stacking a second picker over an open one.
            return
        }
        val calendar = Calendar.getInstance()
        val date = TimeUtil.getDateForStringData(mDate, "yyyy-MM-dd")
        // If mDate fails to parse, the calendar keeps the current date.
        date?.run { calendar.time = this }
        // Calendar.MONTH is zero-based, as is the callback's month, which formatPickerDate
        // receives unchanged.
        val dialog = DatePickerDialog(
            this,
            { _: DatePicker, year: Int, month: Int, dayOfMonth: Int ->
                mDate = TimeUtil.formatPickerDate(year, month, dayOfMonth)
                refreshCalendar()
                //重新改变日结查询条件
                supportFragmentManager.findFragmentById(bindView().flContainer.id)?.run {
                    this as DailySettlementFragment
                    this.changeDate(mDate)
                }
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DATE)
        )
        // Kept so that the isShowing check can see this dialog on later taps.
        mCalendar = dialog
        dialog.show()
    }
}
