/*
 * Hosts an order list child fragment and gathers search criteria into fields: search type,
 * keyword, date range and online flag. Each keyword submit, date pick or online toggle bundles the
 * current fields into an OrderListSearch and passes it to that child, which is looked up by its
 * class-name tag. A change of search type alone only records the value, which takes effect on the
 * next search. The fragment also opens a range calendar dialog and a new-order popup, and it
 * guards each against being shown twice.
 */
package com.priratix.meal.home.order

import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.PopupWindow
import android.widget.Switch

import com.github.gzuliyujiang.calendarpicker.core.ColorScheme
import com.priratix.commonbusiness.dialog.CommonCalendarPickerDialog
import com.priratix.commonlib.ext.formatDate
import com.priratix.commonlib.utils.LogUtil
import com.priratix.commonlib.utils.TimeUtil
import com.priratix.meal.R
import com.priratix.meal.databinding.MealFragmentOrderBinding
import com.priratix.meal.home.HomeFragment
import com.priratix.meal.home.order.list.OrderListFragment
import com.priratix.meal.home.order.list.OrderListSearch
import com.priratix.meal.home.order.list.OrderToOrderPlaced

import dagger.hilt.android.AndroidEntryPoint

import java.util.Date

import com.priratix.commonlib.R as CommonR

@AndroidEntryPoint
class HomeOrderFragment : Hilt_HomeOrderFragment<MealFragmentOrderBinding>() {

    /**
     * Holds the selected position from e. Changing it does not trigger a search.
     */
    private var mSearchType = 0
    private var mSearchKeyword = ""
    /**
     * Both dates are epoch millis, and 0 means unset: refreshDate then shows blank text and the
     * picker preselects the current time.
     */
    private var mStartDate: Long = 0
    private var mEndDate: Long = 0
    private var mOnline = false
    private var mCalendarDialog: CommonCalendarPickerDialog? = null
    private var mNewOrderReminderPopupWindow: PopupWindow? = null

    override fun bindView(inflater: LayoutInflater): MealFragmentOrderBinding {
        return MealFragmentOrderBinding.inflate(inflater)
    }

    override fun initView() {
        // The class-name tag is what findOrderListFragment looks up. commit() is asynchronous, so
        // the child is found only after the transaction runs.
        childFragmentManager.beginTransaction().replace(
            R.id.frameOrderList, OrderListFragment.newInstance(), OrderListFragment::class.java.name
        ).commit()

        val typeArray = resources.getStringArray(R.array.meal_array_search_type)
        val adapter = ArrayAdapter(requireContext(), R.layout.meal_item_spinner_title_nor, typeArray)
        adapter.setDropDownViewResource(R.layout.meal_item_spinner_title_sel)
        mBinding.e.adapter = adapter

        mBinding.e.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // This only records the choice, and the list refreshes on the next search event.
                if (mSearchType != position) {
                    mSearchType = position
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }

        refreshDate()
    }

    override fun initListener() {
        // Only the IME search action is consumed by returning true. Other actions return false so
        // that default editor handling continues.
        mBinding.c.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                mSearchKeyword = v.text.toString()
                onSearch()
                true
            } else {
                false
            }
        }
        mBinding.d.setOnClickListener {
            showDatePickerDialog()
        }
        mBinding.f.setOnClickListener {
            // The click listener runs after the toggle, so isChecked already holds the new state.
            if (it is Switch) {
                mOnline = it.isChecked
                onSearch()
            }
        }
    }

    private fun findOrderListFragment(): OrderListFragment? {
        return childFragmentManager.findFragmentByTag(OrderListFragment::class.java.name) as OrderListFragment?
    }

    fun initOnlineState(isOnline: Boolean) {
        mOnline = isOnline
        // Setting isChecked from code does not fire the click listener, so only the explicit
        // onSearch below runs a search.
        mBinding.f.isChecked = isOnline
        onSearch()
    }

    private fun onSearch() {
        LogUtil.d("onSearch")
        // If the child transaction has not executed yet, the lookup returns null and this search
        // is dropped.
        findOrderListFragment()?.searchOrder(
            OrderListSearch(
                mSearchType, mSearchKeyword, mStartDate, mEndDate, mOnline
            )
        )
    }

    fun jumpToOrderPlaced(data: OrderToOrderPlaced) {
        // The call is forwarded only when the parent is a HomeFragment. Otherwise it does nothing.
        if (parentFragment is HomeFragment) {
            (parentFragment as HomeFragment).jumpToOrderPlaced(data)
        }
    }

    private fun refreshDate() {
        mBinding.h.text = if (mStartDate > 0) mStartDate.formatDate("yyyy-MM-dd") else ""
        mBinding.g.text = if (mEndDate > 0) mEndDate.formatDate("yyyy-MM-dd") else ""
    }

    private fun showDatePickerDialog() {
        // This avoids stacking dialogs. Once the dialog is dismissed, a new one is built on each
        // call.
        if (mCalendarDialog != null && mCalendarDialog!!.isShowing) {
            return
        }
        mCalendarDialog = CommonCalendarPickerDialog(requireActivity()).apply {
            setColorScheme(
                ColorScheme().dayNormalTextColor(this@HomeOrderFragment.resources.getColor(CommonR.color.commonlib_color_text_0))
                    .dayInvalidTextColor(this@HomeOrderFragment.resources.getColor(CommonR.color.commonlib_color_text_6))
                    .daySelectBackgroundColor(this@HomeOrderFragment.resources.getColor(CommonR.color.commonlib_color_main))
                    .weekTextColor(this@HomeOrderFragment.resources.getColor(CommonR.color.commonlib_color_text_0))
                    .monthTitleTextColor(this@HomeOrderFragment.resources.getColor(CommonR.color.commonlib_color_text_0))
            )
        }
        val date2023 = TimeUtil.getTimeMillisForDayStart(2023, 1, 1)
        mCalendarDialog?.setRangeDate(Date(date2023), Date())
        // The picker preselects the stored range, with each unset end defaulting to now.
        mCalendarDialog?.setSelectedDate(
            if (mStartDate > 0) mStartDate else Date().time, if (mEndDate > 0) mEndDate else Date().time
        )
        mCalendarDialog?.apply {
            setOnRangeDatePickListener { startDate, endDate ->
                mStartDate = startDate.time
                // The end is moved to the end of its day so the whole final day falls in range,
                // while the start is kept as picked.
                mEndDate = TimeUtil.getTimeMillisForDayEnd(endDate)
                refreshDate()
                onSearch()
            }
        }
        mCalendarDialog?.show()
    }

    companion object {
        fun newInstance() = HomeOrderFragment()
    }

    fun showNewOrderReminderPop() {
        if (mNewOrderReminderPopupWindow != null && mNewOrderReminderPopupWindow!!.isShowing) {
            return
        }
        val contentView = LayoutInflater.from(requireContext()).inflate(R.layout.meal_pop_new_order_reminder, null)
        mNewOrderReminderPopupWindow = PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true)

        // Measuring with UNSPECIFIED gives the popup's natural size before it is shown, and that
        // width is needed for the offset.
        contentView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val popupWidth = contentView.measuredWidth
        val popupHeight = contentView.measuredHeight


        // 在目标控件下方居中显示popupWindow
        mNewOrderReminderPopupWindow?.showAsDropDown(
            mBinding.b, mBinding.b.width / 2 - popupWidth / 2, 10
        )

        LogUtil.d("has new order")
    }
}
