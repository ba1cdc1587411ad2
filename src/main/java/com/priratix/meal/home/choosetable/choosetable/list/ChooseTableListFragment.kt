/*
 * Shows a row of rooms and a grid of dining tables, and passes the table the user picks to the
 * hosting parent fragment. Loading starts at the end of initListener. When the room result
 * arrives, the room adapter picks the current room id. That id, the table state filter and the
 * search keyword feed findTableList on the view model. A table tap goes to the view model, which
 * answers through tableLivaData, and the fragment forwards that table to a ChooseTableFragment or
 * ChangeTableDialog parent. Parents adjust the filter, the keyword or one table's state through
 * the public methods.
 */
package com.priratix.meal.home.choosetable.choosetable.list

import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.priratix.commonlib.ext.observe
import com.priratix.commonlib.ext.removeAllAnimation
import com.priratix.commonlib.ext.setDefaultColorSchemeColors
import com.priratix.commonlib.ext.showToast
import com.priratix.databaselib.store.entity.DiningTableEntity
import com.priratix.meal.R
import com.priratix.meal.databinding.MealFragmentChooseTableListBinding
import com.priratix.meal.home.choosetable.choosetable.ChooseTableFragment
import com.priratix.meal.home.choosetable.orderplaced.dialog.ChangeTableDialog

class ChooseTableListFragment :
    Hilt_ChooseTableListFragment<MealFragmentChooseTableListBinding>() {

    private var mShowTakeAway = false
    private var mChangeTable = false
    private var mKeyword = ""
    private val mViewModel by viewModels<ChooseTableListViewModel>()
    private val mRoomAdapter by lazy { ChooseTableListRoomAdapter() }
    private val mTableAdapter by lazy { ChooseTableListTableAdapter() }
    /**
     * Stays -1 until the room adapter reports a selection.
     */
    private var mRoomId = -1L
    /**
     * Set in initListener to -1 normally or 0 in change-table mode, and later replaced by
     * changeTableState.
     */
    private var mTableState = -1

    override fun bindView(inflater: LayoutInflater): MealFragmentChooseTableListBinding {
        return MealFragmentChooseTableListBinding.inflate(inflater)
    }

    override fun initView() {
        mBinding.refreshLayout.setDefaultColorSchemeColors()
        // The room area shows loading until the first room result arrives, while the table area
        // starts as content.
        mBinding.loadLayout.showLoading()
        mBinding.loadTableLayout.showContent()
        mBinding.rvRoomList.removeAllAnimation()
        mBinding.rvRoomList.adapter = mRoomAdapter
        mBinding.rvTableList.removeAllAnimation()
        // newInstance always stores a span count, so DEFAULT_SPAN_COUNT applies only when the
        // fragment has no arguments at all.
        mBinding.rvTableList.layoutManager = GridLayoutManager(requireContext(),
            arguments?.getInt(KEY_SPAN_COUNT) ?: DEFAULT_SPAN_COUNT)
        mBinding.rvTableList.adapter = mTableAdapter
        val showTakeAway = arguments?.getBoolean(KEY_SHOW_TAKEAWAY) ?: false
        mBinding.tvTakeAway.isVisible = showTakeAway
    }

    override fun initListener() {
        observe(mRoomAdapter.observeItemEvent()) {
            // Room items whose id is -1 are ignored, so the current room and its tables stay as
            // they are.
            if (it.roomId != -1L) {
                mRoomId = it.roomId
                findTableList()
            }
        }
        observe(mTableAdapter.observeItemEvent()) {
            mViewModel.choosedTable(it, mChangeTable)
        }
        observe(mViewModel.roomListLiveData) {
            if (it.state) {
                if (it.list.isEmpty()) {
                    mBinding.loadLayout.showEmpty()
                } else {
                    mBinding.loadLayout.showContent()
                }
                // setRoomList returns the room id to show, so every room reload, forced or not, is
                // followed by a fresh table query for that room.
                mRoomId = mRoomAdapter.setRoomList(it.list)
                findTableList()
            } else {
                mBinding.loadLayout.showError()
                showToast(it.msg)
            }
            // Clears the pull-to-refresh spinner on both success and failure.
            mBinding.refreshLayout.isRefreshing = false
        }
        observe(mViewModel.tableListLivaData) {
            mTableAdapter.submitList(it)
            if (it.isEmpty()) {
                mBinding.loadTableLayout.showEmpty()
            } else {
                mBinding.loadTableLayout.showContent()
            }
        }
        observe(mViewModel.tableLivaData) {
            choosedTable(it)
        }
        observe(mViewModel.notifyItemLiveData) {
            mTableAdapter.notifyItemChanged(it)
        }
        mBinding.refreshLayout.setOnRefreshListener { loadRoomList(true) }
        mBinding.loadLayout.setOnClickLayoutListener { loadRoomList(true) }
        mBinding.tvTakeAway.setOnClickListener {
            val parent = parentFragment
            // Takeaway is reported only to a ChangeTableDialog parent, using -1 as the table id
            // and the takeaway label as the name.
            if (parent is ChangeTableDialog) {
                parent.choosedTable(-1L, getString(R.string.meal_takeaway))
            }
        }
        mShowTakeAway = arguments?.getBoolean(KEY_SHOW_TAKEAWAY) ?: false
        mChangeTable = arguments?.getBoolean(KEY_CHANGE_TABLE) ?: false
        // Both the room and table queries receive this state, so change-table mode queries with 0
        // from the start.
        mTableState = if (!mChangeTable) {
            -1
        } else {
            0
        }
        // Runs after the arguments are read, so the first forced load already uses the right mode
        // and state.
        loadRoomList(true)
    }

    private fun findTableList() {
        mViewModel.findTableList(mRoomId, mTableState, mKeyword)
    }

    // Hands the chosen table to whichever parent hosts this list.
    private fun choosedTable(table: TableData) {
        val parent = parentFragment
        if (parent is ChooseTableFragment) {
            parent.choosedTable(table.tableData)
        } else if (parent is ChangeTableDialog) {
            parent.choosedTable(table.tableData)
        }
    }

    /**
     * The default isForce is false, so changeTableState reloads without forcing, while
     * pull-to-refresh and the error-layout click force a reload.
     */
    private fun loadRoomList(isForce: Boolean = false) {
        mViewModel.loadRoomList(mTableState, isForce, mChangeTable)
    }

    fun changeTableState(state: Int) {
        mTableState = state
        loadRoomList()
    }

    override fun onDestroyView() {
        // Stops the view model's timer before the view goes away, because the view model outlives
        // this view.
        mViewModel.stopTimer()
        super.onDestroyView()
    }

    fun refreshTableState(table: DiningTableEntity) {
        // Searches only the list the adapter currently holds, so a table that is not on screen is
        // ignored.
        val index = mTableAdapter.currentList.indexOfFirst { it.tableData.id == table.id }
        if (index >= 0) {
            mTableAdapter.refreshItemState(index, table.useState)
        }
    }

    /**
     * The new keyword replaces the old one, and the query keeps the current room and state.
     */
    fun searchTable(keyword: String) {
        mKeyword = keyword
        findTableList()
    }

    companion object {

        private const val KEY_SPAN_COUNT = "key_span_count"
        private const val KEY_CHANGE_TABLE = "key_change_table"
        private const val KEY_SHOW_TAKEAWAY = "key_show_takeaway"
        private const val DEFAULT_SPAN_COUNT = 4

        /**
         * The options are stored in the arguments Bundle, so they are available again when the
         * fragment is recreated.
         */
        fun newInstance(
            tableSpanCount: Int = DEFAULT_SPAN_COUNT,
            isChangeTable: Boolean = false,
            showTakeAway: Boolean = false,
        ): ChooseTableListFragment {
            val fragment = ChooseTableListFragment()
            val args = Bundle()
            args.putInt(KEY_SPAN_COUNT, tableSpanCount)
            args.putBoolean(KEY_CHANGE_TABLE, isChangeTable)
            args.putBoolean(KEY_SHOW_TAKEAWAY, showTakeAway)
            fragment.arguments = args
            return fragment
        }
    }
}
