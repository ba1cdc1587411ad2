/*
 * Hosts the meal home screen, where five tab buttons swap a fixed set of child fragments in one
 * frame and the selected tab is tracked in chooseIndex. At setup it also starts several checks on
 * HomeViewModel: POS authorization, new app version, store banners and time zone. Their results
 * arrive through LiveData observers, and each result opens a dialog, shows a toast, or fills a
 * banner presentation on a second display. The dialog fields hold the dialog now open, so a
 * repeated result does not stack a second copy.
 */
package com.priratix.meal.home

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.display.DisplayManager
import android.os.Build
import android.provider.Settings
import android.view.Display
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import androidx.viewbinding.ViewBinding
import com.priratix.commonbusiness.R as CR
import com.priratix.commonbusiness.data.PosData
import com.priratix.commonbusiness.data.PosResultState
import com.priratix.commonbusiness.dialog.CommonAuthDialog
import com.priratix.commonlib.base.dialog.CommonTipsDialog
import com.priratix.commonlib.base.view.BaseFragment
import com.priratix.commonlib.ext.observe
import com.priratix.commonlib.ext.showToast
import com.priratix.commonlib.utils.TimeUtil
import com.priratix.databaselib.common.entity.StoreEntity
import com.priratix.databaselib.store.entity.BannerEntity
import com.priratix.meal.R
import com.priratix.meal.databinding.MealFragmentHomeBinding
import com.priratix.meal.home.business.banner.BannerDialog
import com.priratix.meal.home.business.front.StoreBannerDisplay
import com.priratix.meal.home.choosetable.HomeChooseTableFragment
import com.priratix.meal.home.order.HomeOrderFragment
import com.priratix.meal.home.order.list.OrderToOrderPlaced
import com.priratix.meal.home.orderdishes.HomeOrderDishesFragment
import com.priratix.meal.home.other.HomeOtherFragment
import com.priratix.meal.home.takeaway.HomeTakeAwayFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class HomeFragment :
    Hilt_HomeFragment<MealFragmentHomeBinding>() {

    companion object {

        /**
         * The tab indices are positions in fragmentList, so the two must stay in the same order.
         */
        private const val INDEX_CHOOSE_TABLE = 0
        private const val INDEX_CHOOSE_PRODUCT = 1
        private const val INDEX_ORDER = 2
        private const val INDEX_OTHER = 3
        /**
         * Its own index, after the others, so the take-away tab opens HomeTakeAwayFragment and is
         * highlighted alone.
         */
        private const val INDEX_TAKE_AWAY = 4

    }

    /**
     * The ViewModel is scoped to this fragment and feeds every observer registered in
     * initListener.
     */
    private val mViewModel: HomeViewModel by viewModels()

    private var mBannerDialog: BannerDialog? = null
    private var mAuthDialog: CommonAuthDialog? = null
    private var mCommonTipsDialog: CommonTipsDialog? = null
    private var mStoreBannerDisplay: StoreBannerDisplay? = null

    override fun bindView(inflater: LayoutInflater): MealFragmentHomeBinding {
        return MealFragmentHomeBinding.inflate(inflater)
    }

    /**
     * Asks each child BaseFragment in turn and stops at the first that consumes back. Returns
     * false when none does, so the host handles the press.
     */
    override fun onInterceptBackPressed(): Boolean {
        childFragmentManager.fragments.forEach {
            if (it is BaseFragment<*> && it.onInterceptBackPressed()) {
                return true
            }
        }
        return false
    }

    fun showStoreBanner(data: List<BannerEntity>) {
        // Each call builds and shows a new presentation in place of the previous one.
        showDisplay()?.let { display ->
            mStoreBannerDisplay?.dismiss()
            // The presentation is built on the display picked by showDisplay, not on the main
            // screen.
            val presentation = StoreBannerDisplay(context, display)
            presentation.setData(data)
            presentation.show()
            mStoreBannerDisplay = presentation
        }
    }

    override fun onDestroy() {
        // Dismissing here stops the banner presentation from staying on the second display after
        // this fragment is destroyed.
        mStoreBannerDisplay?.dismiss()
        mStoreBannerDisplay = null
        super.onDestroy()
    }

    /**
     * Puts the order data on the cached choose-table fragment before switching to it. If that tab
     * is already selected, changeTab starts no new transaction and calls onInterceptBackPressed on
     * it instead.
     */
    fun jumpToOrderPlaced(data: OrderToOrderPlaced) {
        fragmentList[INDEX_CHOOSE_TABLE].arguments =
            HomeChooseTableFragment.createBundle(data)
        changeTab(INDEX_CHOOSE_TABLE)
    }

    /**
     * Built once and reused, so going back to a tab shows the same fragment instance rather than a
     * new one.
     */
    private val fragmentList: List<BaseFragment<out ViewBinding>> by lazy {
        listOf(
            HomeChooseTableFragment.newInstance(),
            HomeOrderDishesFragment.newInstance(),
            HomeOrderFragment.newInstance(),
            HomeOtherFragment.newInstance(),
            HomeTakeAwayFragment.newInstance()
        )
    }

    /**
     * Starts at -1, which matches no index, so the first changeTab always replaces the frame.
     */
    private var chooseIndex = -1

    override fun initView() {
        // Only the printer is set up here; the tab state and data checks start in initListener.
        mViewModel.initPrinter()
    }

    override fun initListener() {
        mBinding.llChooseTable.setOnClickListener { changeTab(INDEX_CHOOSE_TABLE) }
        mBinding.llTakeAway.setOnClickListener { changeTab(INDEX_TAKE_AWAY) }
        mBinding.llOrderDishes.setOnClickListener {
            changeTab(
                INDEX_CHOOSE_PRODUCT
            )
        }
        mBinding.llOrder.setOnClickListener { changeTab(INDEX_ORDER) }
        mBinding.llOther.setOnClickListener { changeTab(INDEX_OTHER) }

        // Opens on the order-dishes tab. With chooseIndex at -1, this replaces the frame with
        // HomeOrderDishesFragment and highlights llOrderDishes.
        changeTab(INDEX_CHOOSE_PRODUCT)

        observe(mViewModel.posLiveData) { state -> posAuth(state) }
        observe(mViewModel.newVersionLiveData) { state ->
            showNewVersionDialog(state)
        }
        // The LiveData carries a flow. It is collected in a coroutine tied to this fragment's
        // lifecycle, and each banner list it yields rebuilds the presentation.
        observe(mViewModel.storeBannerLiveData) { flow ->
            lifecycle.coroutineScope.launch {
                flow.collect { state ->
                    showStoreBanner(state)
                }
            }
        }
        observe(mViewModel.timeZoneTipsLiveData) { state ->
            showTimeZoneTipsDialog(state)
        }

        // The requests are started after the observers are attached, so each result has a
        // subscriber.
        mViewModel.posId()
        mViewModel.checkNewVersion()
        mViewModel.storeBanner()
        // With a customer display, the banner dialog fetches the store's banners, which the
        // display then shows through storeBannerLiveData.
        if (showDisplay() != null) showBannerDialog()
        mViewModel.checkTimeZone()
    }

    /**
     * Tapping the selected tab again does nothing, except on choose-table, where it runs that
     * fragment's back handling; the boolean it returns is ignored.
     */
    private fun changeTab(index: Int) {
        if (chooseIndex != index) {
            chooseIndex = index
            changeFragment(fragmentList[index])
        } else {
            if (index == INDEX_CHOOSE_TABLE) {
                fragmentList[INDEX_CHOOSE_TABLE].onInterceptBackPressed()
            }
        }
    }

    private fun changeFragment(newFragment: Fragment) {
        // replace removes the fragment now in the frame and adds the new one in one step.
        childFragmentManager.beginTransaction()
            .replace(mBinding.frameLayout.id, newFragment)
            .commit()
        refreshTabState()
    }

    /**
     * Exactly one tab gets the _t background: the one whose index equals chooseIndex. All the
     * others get _f.
     */
    private fun refreshTabState() {
        mBinding.llChooseTable.setBackgroundResource(
            if (chooseIndex == INDEX_CHOOSE_TABLE)
                R.drawable.meal_shape_home_tab_item_bg_t
            else
                R.drawable.meal_shape_home_tab_item_bg_f
        )
        mBinding.llOrderDishes.setBackgroundResource(
            if (chooseIndex == INDEX_CHOOSE_PRODUCT)
                R.drawable.meal_shape_home_tab_item_bg_t
            else
                R.drawable.meal_shape_home_tab_item_bg_f
        )
        mBinding.llTakeAway.setBackgroundResource(
            if (chooseIndex == INDEX_TAKE_AWAY)
                R.drawable.meal_shape_home_tab_item_bg_t
            else
                R.drawable.meal_shape_home_tab_item_bg_f
        )
        mBinding.llOrder.setBackgroundResource(
            if (chooseIndex == INDEX_ORDER)
                R.drawable.meal_shape_home_tab_item_bg_t
            else
                R.drawable.meal_shape_home_tab_item_bg_f
        )
        mBinding.llOther.setBackgroundResource(
            if (chooseIndex == INDEX_OTHER)
                R.drawable.meal_shape_home_tab_item_bg_t
            else
                R.drawable.meal_shape_home_tab_item_bg_f
        )
    }

    private fun showAuthDialog(data: PosData?) {
        // A new dialog is made only when none exists or the last one is no longer added, so
        // repeated emissions do not stack dialogs.
        if (mAuthDialog == null || !mAuthDialog!!.isAdded) {
            mAuthDialog = CommonAuthDialog.newInstance(data)
            mAuthDialog?.setActionCallback {
                (fragmentList[INDEX_OTHER] as HomeOtherFragment).logout()
            }
            mAuthDialog?.show(
                childFragmentManager,
                CommonAuthDialog::class.java.name
            )
        }
    }

    private fun showBannerDialog() {
        if (mBannerDialog == null || !mBannerDialog!!.isAdded) {
            mBannerDialog = BannerDialog()
            mBannerDialog?.show(
                childFragmentManager,
                BannerDialog::class.java.name
            )
        }
    }

    /**
     * Picks the last display when there is more than one. For example, a main screen plus a
     * customer screen gives size 2 and returns index 1. With a single display it returns null,
     * which skips the banner dialog and the presentation.
     */
    private fun showDisplay(): Display? {
        val displayManager = activity?.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        val displayArray = displayManager.displays
        var presentationDisplay: Display? = null
        if (displayArray.size > 1) {
            presentationDisplay = displayArray[displayArray.size - 1]
        }
        return presentationDisplay
    }

    private fun posAuth(state: PosResultState) {
        // State 0 means the request succeeded. The auth dialog opens only when authorized is
        // explicitly false, so null data or a null flag shows nothing.
        if (state.state == 0) {
            if (state.data?.authorized == false) {
                showAuthDialog(state.data)
            }
        } else {
            // Any other state shows the message with its code. For example, message "Timeout" with
            // state 500 shows "Timeout[500]".
            showToast("${state.msg}[${state.state}]")
        }
    }

    private fun showNewVersionDialog(version: AppVersion) {
        val title = getString(R.string.meal_find_new_version)
        showCommonTipsDialog(title, version.memo) {
            val activity = requireActivity()
            // The download dialog opens only when the host is HomeActivity; in any other activity
            // the confirm action does nothing.
            if (activity is HomeActivity) {
                activity.showDownloadApkDialog(version.download)
            }
        }
    }

    private fun showTimeZoneTipsDialog(store: StoreEntity) {
        if (mCommonTipsDialog == null || !mCommonTipsDialog!!.isAdded) {
            // The title joins store name and GMT; for example, "Central" and "GMT+08:00" give
            // "Central【GMT+08:00】".
            val title = StringBuilder("${store.storeName}【${store.gmt}】").toString()
            val subTitle = getString(CR.string.commonbusiness_pos_time_zone)
            val actionTr = getString(R.string.meal_settings)
            val actionFl = getString(CR.string.commonbusiness_ignore)
            mCommonTipsDialog = CommonTipsDialog.newInstance(title, subTitle, actionTr, actionFl)
            mCommonTipsDialog?.setActionCallback {
                try {
                    // On API 23 and above without SET_TIME_ZONE, the system date settings screen
                    // is opened and the zone is not changed here. Below API 23 the check is
                    // skipped.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(
                                requireActivity(),
                                Manifest.permission.SET_TIME_ZONE
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            //没有权限
                            val intent = Intent(Settings.ACTION_DATE_SETTINGS)
                            startActivity(intent)
                            return@setActionCallback
                        }
                    }
                    // Applies the store's time zone and GMT offset directly once the permission
                    // check passes.
                    TimeUtil.setTimeZone(timeZone = store.timezone, gmt = store.gmt)
                } catch (e: Exception) {
                    // A failure is shown as a toast only when the exception has a message;
                    // otherwise nothing is shown.
                    e.message?.let { showToast(it) }
                }
            }
            mCommonTipsDialog?.show(
                childFragmentManager,
                CommonTipsDialog::class.java.name
            )
        }
    }

}
