/*
 * Runs the login screen: user input goes to LoginViewModel, and LiveData from that view model
 * drives the screen and its dialogs. Tabs switch between phone and email login, and the selected
 * tab decides which account field and type string the login button sends. Area, language and
 * developer dialogs are kept in fields so a repeat request is ignored while one is still added.
 * Login results either show a toast or open the home screen and finish this activity.
 */
package com.priratix.login

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import com.google.android.material.tabs.TabLayout
import com.priratix.commonbusiness.LanguageData
import com.priratix.commonbusiness.data.AreaData
import com.priratix.commonbusiness.dialog.CommonAreaDialog
import com.priratix.commonbusiness.dialog.CommonDiscountDialog
import com.priratix.commonbusiness.dialog.CommonLanguageDialog
import com.priratix.commonlib.base.BaseApplication
import com.priratix.commonlib.ext.observe
import com.priratix.commonlib.ext.showToast
import com.priratix.commonlib.utils.LanguageUtil
import com.priratix.login.databinding.LoginFragmentLoginBinding
import com.priratix.netconfig.NetConfigActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LoginFragment : Hilt_LoginFragment<LoginFragmentLoginBinding>() {

    /**
     * Scoped to this fragment; every click is forwarded here and each observed LiveData comes from
     * it.
     */
    private val mViewModel by viewModels<LoginViewModel>()

    /**
     * Counts taps on the app name and resets to zero when the developer dialog opens.
     */
    private var mClickCount = 0

    /**
     * Kept so a later hide state dismisses the same instance and a second show request is skipped
     * while it is added.
     */
    private var mAreaDialog: CommonAreaDialog? = null

    //商家语种
    private var mLanguage: LanguageData? = null
    private var mLanguageDialog: CommonLanguageDialog? = null
    private var mCommonDiscountDialog: CommonDiscountDialog? = null

    override fun bindView(inflater: LayoutInflater): LoginFragmentLoginBinding {
        return LoginFragmentLoginBinding.inflate(inflater)
    }

    /**
     * Driven by areaDailogStateLiveData. If show is true but list is null, nothing happens; if the
     * dialog is already added, the call returns early. If show is false, any held dialog is
     * dismissed.
     */
    private fun showAreaDialog(state: AreaDialogState) {
        if (state.show) {
            val regions = state.list
            if (mAreaDialog?.isAdded == true) return
            regions?.let { ls ->
                val clickR: (AreaData) -> Unit = {
                    mViewModel.setArea(it)
                }
                // A new dialog is built on each show; the chosen AreaData goes to setArea.
                mAreaDialog = CommonAreaDialog.newInstance(ls)
                mAreaDialog?.setOnCallBackBlock(clickR)
                mAreaDialog?.show(childFragmentManager, CommonAreaDialog::class.java.name)
            }
        } else {
            mAreaDialog?.dismiss()
        }
    }
    /**
     * Preselects the language last received from languageLiveData, or "zh_CN" if none has arrived
     * yet; the choice goes to saveLanguage.
     */
    private fun showLanguageDialog() {
        if (mLanguageDialog?.isAdded == true) return
        val language = mLanguage?.languageLocale ?: "zh_CN"
        mLanguageDialog = CommonLanguageDialog.newInstance(language)
        mLanguageDialog?.setOnCallBackBlock { mViewModel.saveLanguage(it) }
        mLanguageDialog?.show(childFragmentManager, CommonLanguageDialog::class.java.name)
    }

    private fun showModifyNetTipDialog() {
        if (mCommonDiscountDialog?.isAdded == true) return
        val title = "开发者密令(仅测试人员使用！)"
        // Numeric input limited to the range 0 to 9999.
        mCommonDiscountDialog = CommonDiscountDialog.newInstance(title, 0.0, 9999.0, "", false)
        mCommonDiscountDialog?.setOnValueChangeListener {
            // The value is truncated by toInt, so only an entry that becomes 2050 opens
            // NetConfigActivity; any other value does nothing.
            if (it.toInt() == 2050) {
                startActivity(Intent(requireContext(), NetConfigActivity::class.java))
            }
        }
        mCommonDiscountDialog?.show(childFragmentManager, CommonDiscountDialog::class.java.name)
    }

    /**
     * Held as a field so onDestroyView can remove the same instance; only a new selection changes
     * the form.
     */
    private val mTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?.let {
                switchLoginType(it.position)
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {

        }

        override fun onTabReselected(tab: TabLayout.Tab?) {

        }

    }
    override fun initView() {
        mBinding.tvCompanyInfo.visibility = if (BaseApplication.INSTANCE.projectType == 0) View.VISIBLE else View.GONE
    }

    override fun initListener() {

        observe(mViewModel.loadState) {
            changeLoadingState(it)
        }

        observe(mViewModel.appInfoLiveData) {
            mBinding.tvAppName.text = it.appName
            mBinding.tvVersion.text = it.appVersion
            mBinding.tvAppUrl.text = it.companyUrl
            mBinding.tvCompanyInfo.text = getString(R.string.login_str_copyright, it.companyName)
        }

        observe(mViewModel.areaLiveData) {
            mBinding.tvArea.text = "+$it"
        }

        observe(mViewModel.loginStateLiveData, ::revLoginState)
        observe(mViewModel.lastLoginUserLiveData) {
            // The type strings match those the login button sends; any other type leaves the
            // fields and tab unchanged.
            when (it.type) {
                "cellPhone" -> {
                    mBinding.etUsername.setText(it.userName)
                    mBinding.etPwd.setText(it.password)
                    mBinding.tlType.getTabAt(0)?.select()
                }
                "cellEmail" -> {
                    mBinding.etEmail.setText(it.userName)
                    mBinding.etPwd.setText(it.password)
                    mBinding.tlType.getTabAt(1)?.select()
                }
            }
            // Ticked only when both the saved user name and password are non-empty.
            mBinding.rbRemember.isChecked = it.userName.isNotEmpty() && it.password.isNotEmpty()
        }
        observe(mViewModel.areaDailogStateLiveData, ::showAreaDialog)
        observe(mViewModel.languageLiveData){
            mLanguage = it
            mBinding.ivLang.setImageResource(it.iconId)
        }
        observe(mViewModel.restartAooLiveData){
            // On true, LanguageUtil relaunches the named login activity so the new language
            // applies.
            if (it) {
                LanguageUtil.switchLanguage(requireActivity(), "com.priratix.login.LoginActivity")
            }
        }

        mBinding.ivLang.setOnClickListener {
            showLanguageDialog()
        }
        mBinding.btnLogin.setOnClickListener {
            val account: String
            val type: String
            // Tab 0 reads the phone field and any other tab reads the email field; both share the
            // password field.
            if (mBinding.tlType.selectedTabPosition == 0) {
                account = mBinding.etUsername.text.toString()
                type = "cellPhone"
            } else {
                account = mBinding.etEmail.text.toString()
                type = "cellEmail"
            }
            mViewModel.toLogin(account, mBinding.etPwd.text.toString(), mBinding.rbRemember.isChecked, type)
        }
        mBinding.tvArea.setOnClickListener {
            mViewModel.fetchArea()
        }
        // Tapping the app name more than five times opens the developer dialog
        mBinding.tvAppName.setOnClickListener {
            mClickCount++
            if (mClickCount > 5) {
                // Resetting means the next dialog needs another six taps.
                mClickCount = 0
                showModifyNetTipDialog()
            }
        }
        mBinding.ivDesktop.setOnClickListener {
            requireActivity().finish()
        }

        mBinding.tlType.addOnTabSelectedListener(mTabSelectedListener)
    }

    /**
     * Position 0 shows the area code, user name and divider and hides email; position 1 does the
     * reverse; other positions change nothing.
     */
    private fun switchLoginType(type: Int) {
        when (type){
            0 -> {
                mBinding.tvArea.visibility = View.VISIBLE
                mBinding.etUsername.visibility = View.VISIBLE
                mBinding.vDivider.visibility = View.VISIBLE

                mBinding.etEmail.visibility = View.GONE
            }
            1 -> {
                mBinding.tvArea.visibility = View.GONE
                mBinding.etUsername.visibility = View.GONE
                mBinding.vDivider.visibility = View.GONE

                mBinding.etEmail.visibility = View.VISIBLE
            }
        }
    }
    //处理登录状态
    private fun revLoginState(state: LoginResultState){
        // Codes 0 and 7 count as success; 4 shows the message as given; 6 shows a fixed string;
        // any other code shows the message with the code appended, e.g. code 3 gives "msg[3]".
        val stateCode = state.state
        when (stateCode) {
            4 -> {
                showToast(state.msg)
            }
            6 -> {
                showToast(R.string.login_not_valid_store)
            }
            0, 7 -> {
                // Home is opened by an action string, so this module does not need to reference
                // that class; finishing keeps Back from returning to login.
                startActivity(Intent("com.priratix.meal.home.HomeActivity"))
                requireActivity().finish()
            }
            else -> {
                showToast(state.msg + "[${state.state}]")
            }
        }
    }
    private fun switchLangRestartApp(data: LanguageData){
        requireActivity().finish()
    }

    override fun onDestroyView() {
        // Removed before super so the binding is still available.
        mBinding.tlType.removeOnTabSelectedListener(mTabSelectedListener)
        super.onDestroyView()
    }
}
