/*
 * Hosts the horizontal settings menu list and forwards each chosen menu id to the parent settings
 * screen. initView attaches the adapter to the RecyclerView. initListener then subscribes to click
 * events and, in a coroutine, builds the three menu entries, marks the entry that matches the id
 * from the arguments, and submits the list. newInstance is how that initial id reaches the
 * fragment.
 */
package com.priratix.settings.settings.menu

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import com.priratix.commonlib.ext.addHorizontalItemDecoration
import com.priratix.commonlib.ext.observe
import com.priratix.commonlib.ext.removeAllAnimation
import com.priratix.settings.R
import com.priratix.settings.databinding.CommonsettingsFragmentSettingsMenusBinding
import com.priratix.settings.settings.SettingsFragment
import com.priratix.settings.settings.SettingsMenuData
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SettingsMenusFragment :
    Hilt_SettingsMenusFragment<CommonsettingsFragmentSettingsMenusBinding>() {

    private val mMenuAdapter by lazy { SettingsMenusAdapter() }

    override fun bindView(inflater: LayoutInflater): CommonsettingsFragmentSettingsMenusBinding =
        CommonsettingsFragmentSettingsMenusBinding.inflate(inflater)

    override fun initView() {
        mBinding.rvMenuLst.removeAllAnimation()
        mBinding.rvMenuLst.addHorizontalItemDecoration()
        mBinding.rvMenuLst.adapter = mMenuAdapter
    }

    override fun initListener() {
        // A click is acted on only when this fragment sits inside a SettingsFragment; otherwise
        // the event is dropped.
        observe(mMenuAdapter.observeItemEvent()){
            if (parentFragment is SettingsFragment){
                (parentFragment as SettingsFragment).changeFragment(it.menuId)
            }
        }
        // When the arguments or the key are missing, the id falls back to 0, which is the first
        // entry's menuId.
        val chooseMenuId = arguments?.getInt(KEY_MENU_CHOOSED_POSITION) ?: 0
        lifecycleScope.launch {
            // The default index is set before submitList so that the first bind already highlights
            // it. For example, id 2 gives index 2, and id 5 gives -1, which falls back to row 0.
            val menuData = initMenuData(requireContext())
            val defaultMenuPosition = menuData.indexOfFirst { it.menuId == chooseMenuId }
            // fall back to the first menu when the requested id is not present
            mMenuAdapter.setDefaultPosition(if (defaultMenuPosition >= 0) defaultMenuPosition else 0)
            mMenuAdapter.submitList(menuData)
        }
    }

    companion object{
        private const val KEY_MENU_CHOOSED_POSITION = "key_menu_choosed_position"

        /**
         * Builds entries with menuIds 0, 1 and 2 in display order, so each id equals its list
         * index.
         */
        private fun initMenuData(content : Context) : List<SettingsMenuData> {
            val menuItemDataList = mutableListOf<SettingsMenuData>()
            menuItemDataList.add(SettingsMenuData(content.getString(R.string.commonsettings_print_manager),0))
            menuItemDataList.add(SettingsMenuData(content.getString(R.string.commonsettings_label_settings),1))
            menuItemDataList.add(SettingsMenuData(content.getString(R.string.commonsettings_ticket_settings),2))
            return menuItemDataList
        }
        /**
         * The value is stored and later matched against menuId; it is not used directly as a list
         * index.
         */
        fun newInstance(menuPosition : Int) : SettingsMenusFragment{
            val menuFragment = SettingsMenusFragment()
            menuFragment.arguments = Bundle().apply {
                putInt(KEY_MENU_CHOOSED_POSITION,menuPosition)
            }
            return menuFragment
        }
    }

}
