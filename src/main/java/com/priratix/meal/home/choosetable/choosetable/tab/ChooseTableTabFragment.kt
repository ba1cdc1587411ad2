/*
 * Shows the table-state tabs and forwards the user's actions to the enclosing ChooseTableFragment.
 * Two sources, tabListLiveData and the flow from observableTableState, both feed the same adapter,
 * so whichever emits last decides the list shown. Item events from the adapter and the text from a
 * keyboard search go to the parent, but only when the parent is a ChooseTableFragment; otherwise
 * they are dropped.
 */
package com.priratix.meal.home.choosetable.choosetable.tab

import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import com.priratix.commonlib.ext.observe
import com.priratix.meal.databinding.MealFragmentChooseTableTabBinding
import com.priratix.meal.home.choosetable.choosetable.ChooseTableFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ChooseTableTabFragment :
    Hilt_ChooseTableTabFragment<MealFragmentChooseTableTabBinding>() {

    override fun bindView(inflater: LayoutInflater): MealFragmentChooseTableTabBinding =
        MealFragmentChooseTableTabBinding.inflate(inflater)

    private val mViewModel by viewModels<ChooseTableTabViewModel>()
    /**
     * Built lazily on first use; initView attaches this same instance to the RecyclerView, and
     * both list sources submit into it.
     */
    private val mAdapter by lazy { ChooseTableTabAdapter() }

    companion object {
        fun newInstance(): ChooseTableTabFragment {
            return ChooseTableTabFragment()
        }
    }

    override fun initListener() {
        observe(mViewModel.tabListLiveData) {
            mAdapter.submitList(it)
        }
        // An item event reaches changeTableState only while this fragment sits inside a
        // ChooseTableFragment.
        observe(mAdapter.observeItemEvent()) {
            if (parentFragment is ChooseTableFragment) {
                (parentFragment as ChooseTableFragment).changeTableState(it)
            }
        }
        // Hand the entered text to the parent fragment when the keyboard's search action fires
        mBinding.etSearch.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val searchText = v.text.toString()
                if (parentFragment is ChooseTableFragment) {
                    (parentFragment as ChooseTableFragment).searchTable(searchText)
                }
                // Returning true marks the search action as handled; any other action returns
                // false so its default behaviour still runs.
                true
            } else {
                false
            }
        }
        // The collection stays active for as long as the fragment's lifecycle scope is.
        lifecycle.coroutineScope.launch {
            mViewModel.observableTableState().collect {
                mAdapter.submitList(it)
            }
        }
    }

    override fun initView() {
        mBinding.rvTableStateList.adapter = mAdapter
    }
}
