// Stand-in for the calendar picker library's range dialog (com.github.gzuliyujiang:CalendarPicker, not served): a
// dialog with cancel/confirm and the platform CalendarView; the first tap picks the start day, the next the end day.
package com.github.gzuliyujiang.calendarpicker

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.CalendarView
import android.widget.LinearLayout
import android.widget.TextView
import com.github.gzuliyujiang.calendarpicker.core.ColorScheme
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

open class CalendarPicker(activity: Activity?) : Dialog(activity!!) {
    lateinit var cancelView: TextView
        private set
    lateinit var okView: TextView
        private set
    lateinit var rangeView: TextView
        private set
    lateinit var calendarView: CalendarView
        private set
    private lateinit var rootLayout: LinearLayout
    private var colorScheme = ColorScheme()
    private var minDate: Date? = null
    private var maxDate: Date? = null
    private var startMillis = 0L
    private var endMillis = 0L
    private var pickingEnd = false
    private var rangeListener: OnRangeDatePickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rootLayout = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val bar = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        cancelView = TextView(context).apply { setPadding(32, 24, 32, 24) }
        rangeView = TextView(context).apply { gravity = Gravity.CENTER }
        okView = TextView(context).apply { setPadding(32, 24, 32, 24) }
        bar.addView(cancelView)
        bar.addView(rangeView, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        bar.addView(okView)
        calendarView = CalendarView(context)
        rootLayout.addView(bar)
        rootLayout.addView(calendarView)
        setContentView(rootLayout)
        cancelView.setOnClickListener { dismiss() }
        okView.setOnClickListener {
            rangeListener?.onRangeDatePicked(Date(minOf(startMillis, endMillis)), Date(maxOf(startMillis, endMillis)))
            dismiss()
        }
        calendarView.setOnDateChangeListener { _, year, month, day ->
            val millis = Calendar.getInstance().apply { clear(); set(year, month, day) }.timeInMillis
            if (pickingEnd) endMillis = millis else {
                startMillis = millis
                endMillis = millis
            }
            pickingEnd = !pickingEnd
            showRange()
        }
        initData()
    }

    open fun initData() {
        minDate?.let { calendarView.minDate = it.time }
        maxDate?.let { calendarView.maxDate = it.time }
        if (startMillis == 0L) startMillis = System.currentTimeMillis()
        if (endMillis == 0L) endMillis = startMillis
        calendarView.date = startMillis
        // Only three scheme colours are used, on the bar's texts and the range label. The day text
        // colours are never read, because the platform CalendarView draws its own days, whereas
        // the library colours its day cells with them.
        cancelView.setTextColor(colorScheme.weekTextColor)
        okView.setTextColor(colorScheme.weekTextColor)
        rangeView.setTextColor(colorScheme.monthTitleTextColor)
        rangeView.setBackgroundColor(colorScheme.daySelectBackgroundColor)
        showRange()
    }

    fun setBackgroundColor(windowColor: Int, contentColor: Int) {
        window?.setBackgroundDrawable(ColorDrawable(windowColor))
        rootLayout.setBackgroundColor(contentColor)
    }

    fun setColorScheme(scheme: ColorScheme) {
        colorScheme = scheme
    }

    fun setRangeDate(min: Date, max: Date) {
        minDate = min
        maxDate = max
    }

    fun setSelectedDate(start: Long, end: Long) {
        startMillis = start
        endMillis = end
    }

    fun setOnRangeDatePickListener(listener: OnRangeDatePickListener) {
        rangeListener = listener
    }

    private fun showRange() {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        rangeView.text = "${format.format(Date(minOf(startMillis, endMillis)))} ~ ${format.format(Date(maxOf(startMillis, endMillis)))}"
    }
}
