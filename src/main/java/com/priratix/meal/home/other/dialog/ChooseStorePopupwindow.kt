/*
 * Shows the store list as a drop-down PopupWindow under an anchor view and returns the window. The
 * popup is inflated from its own layout, and its RecyclerView is fed by ChooseStoreAdapter.
 * Tapping a row only calls the caller's callback and does not close the popup, so the caller keeps
 * the returned window to dismiss it.
 */
package com.priratix.meal.home.other.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import com.priratix.commonbusiness.data.StoreLite
import com.priratix.commonlib.ext.addHorizontalItemDecoration
import com.priratix.commonlib.ext.removeAllAnimation
import com.priratix.meal.R

/**
 * 选择门店的弹窗
 */
object ChooseStorePopupwindow {

    /**
     *  显示门店列表
     *
     * @param targetView 附属的控件：门店
     * @param storeList List<StoreLite> 门店列表
     * @param block 点击门店的回调
     * @return PopupWindow
     */
    fun showPop(targetView: View, storeList: List<StoreLite>, block: (StoreLite) -> Unit): PopupWindow {
        val popupView =
            LayoutInflater.from(targetView.context).inflate(R.layout.meal_pop_choose_store, null)
        // The width matches the anchor and the height wraps the list. The last argument makes the
        // popup focusable, so it takes input away from the screen behind it.
        val popupWindow = PopupWindow(
            popupView,
            targetView.width,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        //recyclerview
        val rvList = popupView.findViewById<RecyclerView>(R.id.rvStoreList)
        rvList.removeAllAnimation()
        rvList.addHorizontalItemDecoration()
        rvList.adapter = ChooseStoreAdapter(storeList, block)

        // The popup is shown only after the adapter is set, directly below the anchor.
        popupWindow.showAsDropDown(targetView)

        return popupWindow
    }
}
