/*
 * Restyles the library calendar picker. After the base initData has built its views, it passes a
 * transparent color and the page background color to setBackgroundColor. It then gives the cancel
 * and confirm buttons their shared string labels, 18sp text and the shared text color.
 */
package com.priratix.commonbusiness.dialog

import android.app.Activity
import android.graphics.Color
import android.util.TypedValue
import com.github.gzuliyujiang.calendarpicker.CalendarPicker
import com.priratix.commonlib.R

class CommonCalendarPickerDialog constructor(activity: Activity?) : CalendarPicker(activity) {

    override fun initData() {
        // The base setup runs first, so the styling below replaces whatever it applied.
        super.initData()
        setBackgroundColor(Color.TRANSPARENT, context.resources.getColor(R.color.commonlib_page_background))
        cancelView.text = context.getString(R.string.commonlib_cancel)
        cancelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        cancelView.setTextColor(context.getResources().getColor(R.color.commonlib_color_text_0));
        okView.text = context.getString(R.string.commonlib_confirm)
        okView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        okView.setTextColor(context.getResources().getColor(R.color.commonlib_color_text_0));
    }
}
