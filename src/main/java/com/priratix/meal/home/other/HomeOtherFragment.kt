/*
 * Builds a screen of shortcut buttons, a store switcher, account info and app-update actions, all
 * driven by HomeOtherViewModel. Click handlers either start other activities or call view-model
 * actions. Results come back through LiveData observers registered in initListener, which update
 * text, show toasts, popups or dialogs, or hand update work to HomeActivity. Install permission,
 * logout and time-zone prompts all share one CommonTipsDialog field, so only one of them can be
 * showing at a time. initView must run before initListener, because the observers read the
 * lateinit view model.
 */
package com.priratix.meal.home.other

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.priratix.commonbusiness.data.StoreLite
import com.priratix.commonlib.base.dialog.CommonTipsDialog
import com.priratix.commonlib.ext.observe
import com.priratix.commonlib.ext.showToast
import com.priratix.commonlib.utils.TimeUtil
import com.priratix.databaselib.common.entity.StoreEntity
import com.priratix.meal.R
import com.priratix.meal.databinding.MealFragmentOtherBinding
import com.priratix.meal.home.HomeActivity
import com.priratix.meal.home.business.customer.CustomerActivity
import com.priratix.meal.home.business.dailysettlement.DailySettlementActivity
import com.priratix.meal.home.business.testlist.TestListActivity
import com.priratix.meal.home.other.dialog.ChooseStorePopupwindow
import com.priratix.meal.home.other.dialog.DataSyncDialog
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HomeOtherFragment : Hilt_HomeOtherFragment<MealFragmentOtherBinding>() {

    /**
     * Assigned in initView; any access before that throws UninitializedPropertyAccessException.
     */
    private lateinit var mViewModel: HomeOtherViewModel

    /**
     * Kept so the change-store observer can dismiss the popup once the view model reports state 0
     * or 1.
     */
    private var mStoreListPopupWindow: PopupWindow? = null

    /**
     * Shared by the logout, install-permission and time-zone prompts; the isAdded guards make a
     * new prompt a no-op while another is still attached.
     */
    private var mCommonTipsDialog: CommonTipsDialog? = null

    private var mDataSyncDialog: DataSyncDialog? = null

    override fun bindView(inflater: LayoutInflater): MealFragmentOtherBinding {
        return MealFragmentOtherBinding.inflate(inflater)
    }

    private fun onDataSyncClick(v: View) {
        showDataSyncDialog()
    }

    private fun openTestListActivity(v: View) {
        val intent = Intent(requireContext(), TestListActivity::class.java)
        startActivity(intent)
    }

    private fun openDailySettlementActivity(v: View) {
        val intent = Intent(requireContext(), DailySettlementActivity::class.java)
        startActivity(intent)
    }

    private fun openCustomerActivity(v: View) {
        val intent = Intent(requireContext(), CustomerActivity::class.java)
        startActivity(intent)
    }

    /**
     * Implicit intent resolved by action string alone; if no installed activity declares this
     * action, startActivity throws ActivityNotFoundException.
     */
    private fun openSettingsActivity(v: View) {
        val intent = Intent("com.priratix.settings.settings.SettingsActivity")
        startActivity(intent)
    }

    private fun openCommonSettingsActivity(v: View) {
        val intent = Intent("com.priratix.settings.commonsettings.CommonSettingsActivity")
        startActivity(intent)
    }

    private fun onFetchStoreListClick(v: View) {
        mViewModel.fetchMyStoreList()
    }

    private fun onChangeThemeClick(v: View) {
        mViewModel.changeThemeMode()
    }

    private fun onInstallPermissionClick(v: View) {
        checkInstallApkPermission()
    }

    private fun onLogoutClick(v: View) {
        showCommonTipsDialog(getString(R.string.meal_login_out), getString(R.string.meal_are_you_login_out)) { logout() }
    }

    /**
     * Registered in a property initializer so it happens during construction, because the Activity
     * Result API rejects registration once the fragment is started.
     */
    private val mLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onInstallPermissionResult(it)
    }

    /**
     * Only RESULT_OK re-runs the check; any other result code leaves the flow stopped with no
     * version check.
     */
    private fun onInstallPermissionResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            checkInstallApkPermission()
        }
    }

    /**
     * Below Android O there is no per-app install-unknown-sources check, so the version check runs
     * at once. On O and later without the permission, the dialog is shown and the method returns,
     * so checkVersion is reached only after a later re-check passes.
     */
    private fun checkInstallApkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!requireContext().packageManager.canRequestPackageInstalls()) {
                showCommonTipsDialog(getString(R.string.meal_request_permission), getString(R.string.meal_request_install_permission_tips)) {
                    val packageURI = Uri.parse("package:${requireActivity().packageName}")
                    val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI)
                    mLauncher.launch(intent)
                }
                return
            }
        }
        mViewModel.checkVersion()
    }

    /**
     * The selection callback only forwards the store to the view model; the popup stays open until
     * changeStoreStateLiveData reports state 0 or 1.
     */
    private fun showChooseStorePopupWindow(storeList: List<StoreLite>) {
        mStoreListPopupWindow = ChooseStorePopupwindow.showPop(mBinding.n, storeList) { store ->
            mViewModel.changeStore(store)
        }
    }

    /**
     * If the shared dialog is still added, this returns early, so both the new text and the new
     * block are dropped rather than queued.
     */
    private fun showCommonTipsDialog(title: String, tips: String, block: () -> Unit) {
        mCommonTipsDialog?.let { if (it.isAdded) return }
        mCommonTipsDialog = CommonTipsDialog.newInstance(title, tips, getString(com.priratix.commonlib.R.string.commonlib_confirm))
        mCommonTipsDialog?.setActionCallback { block.invoke() }
        mCommonTipsDialog?.show(childFragmentManager, CommonTipsDialog::class.java.name)
    }

    private fun showDataSyncDialog() {
        // Same early return as the tips dialog, so repeated taps while the sync dialog is attached
        // open nothing new.
        mDataSyncDialog?.let { if (it.isAdded) return }
        mDataSyncDialog = DataSyncDialog.newInstance()

        mDataSyncDialog?.show(childFragmentManager, DataSyncDialog::class.java.name)
    }

    private fun showTimeZoneTipsDialog(store: StoreEntity) {
        mCommonTipsDialog?.let { if (it.isAdded) return }
        // For storeName "Main" and gmt "GMT+8" the title becomes "Main【GMT+8】".
        val storeName = store.storeName + "【" + store.gmt + "】"
        mCommonTipsDialog = CommonTipsDialog.newInstance(storeName, getString(com.priratix.commonbusiness.R.string.commonbusiness_pos_time_zone), getString(R.string.meal_settings), getString(com.priratix.commonbusiness.R.string.commonbusiness_ignore))
        // On M and later, if SET_TIME_ZONE is not granted, the system date settings screen opens
        // instead and the zone is left unchanged.
        mCommonTipsDialog?.setActionCallback {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val result = ContextCompat.checkSelfPermission(requireActivity(), "android.permission.SET_TIME_ZONE")
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        val intent = Intent(Settings.ACTION_DATE_SETTINGS)
                        startActivity(intent)
                        return@setActionCallback
                    }
                }
                // Reached on pre-M devices, or on M and later once SET_TIME_ZONE is granted; both
                // store.timezone and store.gmt are passed.
                TimeUtil.setTimeZone(timeZone = store.timezone, gmt = store.gmt)
            } catch (e: Exception) {
                // An exception without a message is swallowed with no feedback.
                e.message?.let { showToast(it) }
            }
        }
        mCommonTipsDialog?.show(childFragmentManager, CommonTipsDialog::class.java.name)
    }

    override fun initListener() {
        observe(mViewModel.loadState) {
            changeLoadingState(it)
        }
        observe(mViewModel.storeLiveData) { store ->
            mBinding.n.text = store.storeName
        }
        // State 0 shows the store popup, but only when storeList is non-null. State 4 shows a
        // fixed string. Every other state toasts the server message.
        observe(mViewModel.storeListLiveData) { result ->
            when (result.state) {
                0 -> {
                    result.storeList?.let {
                        showChooseStorePopupWindow(it)
                    }
                }
                4 -> {
                    showToast(R.string.meal_not_get_meal)
                }
                else -> {
                    showToast(result.msg)
                }
            }
        }
        // State 2 toasts the message, while 0 and 1 close the store popup; any other value is
        // ignored.
        observe(mViewModel.changeStoreStateLiveData) { state ->
            when (state.state) {
                2 -> {
                    showToast(state.msg)
                }
                0, 1 -> {
                    mStoreListPopupWindow?.dismiss()
                }
            }
        }
        observe(mViewModel.loginStateLiveData) { isLogout ->
            if (isLogout) {
                // Finishing the host activity removes it from the back stack after the login
                // screen starts.
                startActivity(Intent("com.priratix.login.LoginActivity"))
                requireActivity().finish()
            }
        }
        observe(mViewModel.userNameLiveData) { userName ->
            mBinding.h.text = userName
        }
        observe(mViewModel.bottomInfoLiveData) { res ->
            mBinding.k.text = getString(R.string.meal_other_bottom_mac, res.mac)
            mBinding.l.text = getString(R.string.meal_other_bottom_posid, res.posId)
            mBinding.o.text = getString(R.string.meal_other_bottom_version, res.version)
        }
        // The URL is only acted on when the host is HomeActivity; under any other host it is
        // silently dropped.
        observe(mViewModel.apkUrlLiveData) { url ->
            val activity = requireActivity()
            if (activity is HomeActivity) {
                activity.showDownloadApkDialog(url)
            }
        }
        observe(mViewModel.nightLiveData) { }
        // Only states 1 and 2 are handled; state 2 passes the downloaded file's URI to
        // HomeActivity for installation.
        observe(mViewModel.downloadApkLiveData) { result ->
            when (result.state) {
                1 -> {
                    showToast(R.string.meal_download_fail_tips)
                }
                2 -> {
                    val activity = requireActivity()
                    if (activity is HomeActivity) {
                        activity.installApk(result.fileUri)
                    }
                }
            }
        }
        observe(mViewModel.timeZoneTipsLiveData) { store ->
            showTimeZoneTipsDialog(store)
        }

        // Click wiring sits after the observers, so any result a click triggers already has a
        // registered consumer.
        mBinding.f.setOnClickListener { onDataSyncClick(it) }
        mBinding.d.setOnClickListener { openDailySettlementActivity(it) }
        mBinding.c.setOnClickListener { openCustomerActivity(it) }
        mBinding.e.setOnClickListener { openSettingsActivity(it) }
        mBinding.b.setOnClickListener { openCommonSettingsActivity(it) }
        mBinding.n.setOnClickListener { onFetchStoreListClick(it) }
        mBinding.i.setOnClickListener { onChangeThemeClick(it) }
        mBinding.m.setOnClickListener { onInstallPermissionClick(it) }
        mBinding.j.setOnClickListener { onLogoutClick(it) }
        mBinding.g.setOnClickListener { openTestListActivity(it) }
    }

    override fun initView() {
        // Scoped to this fragment, so the view model survives configuration changes for this
        // fragment only.
        mViewModel = ViewModelProvider(this)[HomeOtherViewModel::class.java]
    }

    /**
     * Reached from the logout confirmation. The actual navigation happens when loginStateLiveData
     * emits true.
     */
    fun logout() {
        mViewModel.loginOut()
    }

    companion object {
        fun newInstance() = HomeOtherFragment()
    }

}
