/*
 * A two-pane settings screen with a menu fragment in one container and a content fragment in the
 * other, both chosen by the selected menu id. initView builds both panes from chooseMenuId, and
 * changeFragment swaps only the content pane while recording the new id. The id is written to the
 * instance state and read back in onCreate, before initView runs, so a recreated screen reopens
 * the same pane.
 */
package com.priratix.settings.settings

import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import com.priratix.settings.R
import com.priratix.settings.databinding.CommonsettingsFragmentSettingsBinding
import com.priratix.settings.printer.PrinterListFragment
import com.priratix.settings.settings.content.LabelSettingsFragment
import com.priratix.settings.settings.content.TicketSettingsFragment
import com.priratix.settings.settings.menu.SettingsMenusFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SettingsFragment :
    Hilt_SettingsFragment<CommonsettingsFragmentSettingsBinding>() {

    override fun bindView(inflater: LayoutInflater) = CommonsettingsFragmentSettingsBinding.inflate(inflater)


    /**
     * Maps a menu id to a new content fragment. An unknown id gives an empty plain Fragment
     * instead of failing; for example, id 3 shows a blank pane.
     */
    private fun getContentFragment(menuId: Int): Fragment {
        return when (menuId) {
            SettingsMenuData.MENU_ID_PRINT -> {
                return PrinterListFragment.newInstance()
            }
            SettingsMenuData.MENU_ID_LABEL_SETTINGS -> {
                return LabelSettingsFragment.newInstance()
            }
            SettingsMenuData.MENU_ID_TICKET_SETTINGS -> {
                return TicketSettingsFragment.newInstance()
            }
            else -> {
                return Fragment()
            }
        }
    }

    /**
     * Starts at 0, which is MENU_ID_PRINT, so the printer list is the default pane.
     */
    private var chooseMenuId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // Keeps the current value if the key is missing.
            chooseMenuId = savedInstanceState.getInt(KEY_CHOOSE_MENU_ID, chooseMenuId)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_CHOOSE_MENU_ID, chooseMenuId)
    }

    override fun initListener() {
    }

    override fun initView() {
        // Both panes are placed in one transaction, each tagged with its class name. The menu
        // fragment gets the same id as the content pane, which keeps the two in step.
        val fragmentContent = getContentFragment(chooseMenuId)
        childFragmentManager
            .beginTransaction()
            .replace(
                R.id.frameLayoutMenu,
                SettingsMenusFragment.newInstance(chooseMenuId),
                SettingsMenusFragment::class.java.name
            )
            .replace(
                R.id.frameLayoutContent,
                fragmentContent,
                fragmentContent::class.java.name
            )
            .commit()
    }


    /**
     * Updates chooseMenuId first, so a later save records the new choice. The menu pane is left as
     * it is.
     */
    fun changeFragment(menuId: Int) {
        chooseMenuId = menuId
        val fragment = getContentFragment(menuId)
        childFragmentManager
            .beginTransaction()
            .replace(
                R.id.frameLayoutContent,
                fragment,
                fragment::class.java.name
            )
            .commit()
    }

    private companion object {
        const val KEY_CHOOSE_MENU_ID = "chooseMenuId"
    }

}
