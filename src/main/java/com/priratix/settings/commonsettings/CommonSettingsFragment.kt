/*
 * A settings screen that shows theme, font scale and language from the view model and sends the
 * user's choices back to it. initListener first subscribes to the load state, theme mode, font
 * scale, language and restart LiveData, then attaches click handlers. The theme buttons, the
 * language dialog and the upload-log dialog call view-model methods, and this screen changes only
 * when the view model emits new values to those observers. The latest language is kept in a field
 * so the language dialog can open with it preselected.
 */
package com.priratix.settings.commonsettings

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.viewModels
import com.priratix.commonbusiness.LanguageData
import com.priratix.commonbusiness.dialog.CommonLanguageDialog
import com.priratix.commonlib.base.dialog.CommonTipsDialog
import com.priratix.commonlib.ext.observe
import com.priratix.commonlib.utils.DisplayUtil
import com.priratix.commonlib.utils.LanguageUtil
import com.priratix.settings.R
import com.priratix.settings.databinding.CommonsettingsFragmentCommonSettingsBinding
import com.priratix.settings.font.FontSizeActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CommonSettingsFragment(
) : Hilt_CommonSettingsFragment<CommonsettingsFragmentCommonSettingsBinding>() {
    private val mViewModel: CommonSettingsViewModel by viewModels()

    /**
     * Each field holds the most recently shown dialog. The isAdded checks use them so that a
     * second tap while a dialog is attached does not open another one.
     */
    private var mLanguageDialog: CommonLanguageDialog? = null
    private var mCommonTipsDialog: CommonTipsDialog? = null

    /**
     * Holds the last value from languageLiveData. It is null until the first emission, and then
     * showLanguageDialog falls back to "zh_CN".
     */
    private var mLanguage:LanguageData ?= null

    override fun bindView(inflater: LayoutInflater): CommonsettingsFragmentCommonSettingsBinding {
        return CommonsettingsFragmentCommonSettingsBinding.inflate(inflater)
    }

    override fun initView() {

    }

    override fun initListener() {
        observe(mViewModel.loadState, ::changeLoadingState)

        observe(mViewModel.themeModeLiveData) {
            // MODE_NIGHT_NO and MODE_NIGHT_YES map to their own buttons. Any other value,
            // including the 0 sent by onThemeSystemClick, selects rbThemeSystem.
            val radioButtonId = when (it) {
                AppCompatDelegate.MODE_NIGHT_NO -> {
                    R.id.rbThemeLight
                }
                AppCompatDelegate.MODE_NIGHT_YES -> {
                    R.id.rbThemeNight
                }
                else -> {
                    R.id.rbThemeSystem
                }
            }
            // Checking a button from code does not call its OnClickListener, so this update does
            // not send changeThemeMode again.
            mBinding.rgThemeMode.check(radioButtonId)
        }

        observe(mViewModel.fontScaleLiveData) {
            mBinding.tvFontScale.text = DisplayUtil.calcFontScale(it).toString()
        }

        observe(mViewModel.languageLiveData) {
            mLanguage=it
            mBinding.tvLanguage.text=it.languageText
            mBinding.ivLanguageIcon.setImageResource(it.iconId)
        }

        // Only a true value restarts through LanguageUtil.switchLanguage with the login activity's
        // class name. A false value is ignored.
        observe(mViewModel.restartAooLiveData) {
            if(it){
                LanguageUtil.switchLanguage(requireActivity(),"com.priratix.login.LoginActivity")
            }
        }


        mBinding.rbThemeSystem.setOnClickListener(this::onThemeSystemClick)

        mBinding.rbThemeLight.setOnClickListener(this::onThemeLightClick)
        mBinding.rbThemeNight.setOnClickListener(this::onThemeNightClick)
        mBinding.llFontSize.setOnClickListener(this::onFontSizeClick)
        mBinding.llLanguage.setOnClickListener(this::onLanguageClick)

        mBinding.llClearCache.setOnClickListener(this::onPlaceholderClick)
        mBinding.llUploadLog.setOnClickListener(this::onUploadLogClick)
        mBinding.llAboutApp.setOnClickListener(this::onPlaceholderClick2)
    }

    private fun showLanguageDialog(){
        // Returns early while a previously shown language dialog is still added, so taps cannot
        // stack dialogs.
        if(mLanguageDialog?.isAdded==true){
            return
        }
        val language= mLanguage?.languageLocale ?: "zh_CN"

        mLanguageDialog= CommonLanguageDialog.newInstance(language)
        // The selected language goes only to saveLanguage. The label and icon change when the view
        // model posts to languageLiveData.
        mLanguageDialog?.setOnCallBackBlock {
            mViewModel.saveLanguage(it)
        }
        mLanguageDialog?.show(childFragmentManager,
            CommonLanguageDialog::class.java.name)
    }

    private fun showUploadLogTipsDialog(){
        if(mCommonTipsDialog?.isAdded==true){
            return
        }

        val title = getString(com.priratix.commonlib.R.string.commonlib_tips)
        val message=getString(R.string.commonsettings_confirm_upload_log)
        val confirmText=getString(com.priratix.commonlib.R.string.commonlib_confirm)


        mCommonTipsDialog= CommonTipsDialog.newInstance(title,message,confirmText)
        // uploadLog runs only from the dialog's action callback, so dismissing the dialog without
        // confirming sends nothing.
        mCommonTipsDialog?.setActionCallback {
            mViewModel.uploadLog()
        }

        mCommonTipsDialog?.show(childFragmentManager,
            CommonTipsDialog::class.java.name)
    }

    /**
     * 占位按钮
     * @param view [View]
     */
    private fun onPlaceholderClick(view: View?) {

    }

    /**
     * 语言设置
     * @param view [View]
     */
    private fun onLanguageClick(view: View?) {
        showLanguageDialog()
    }

    /**
     * 主题模式设置 -- 浅色模式
     * @param view [View]
     */
    private fun onThemeLightClick(view: View?) {
        mViewModel.changeThemeMode(AppCompatDelegate.MODE_NIGHT_NO)
    }

    /**
     * 占位按钮
     * @param view [View]
     */
    private fun onPlaceholderClick2(view: View?) {

    }

    /**
     * 主题模式设置 -- 跟随系统
     * @param view [View]
     */
    private fun onThemeSystemClick(view: View?) {
        // Passes the literal 0 rather than a named mode. The theme observer handles it through its
        // else branch.
        mViewModel.changeThemeMode(0)
    }

    /**
     * 字体大小设置
     * @param view [View]
     */
    private fun onFontSizeClick(view: View?) {
        // The font scale label is not refreshed here. It changes only when fontScaleLiveData
        // emits.
        startActivity(Intent(requireContext(),
            FontSizeActivity::class.java))
    }

    /**
     * 上传日志
     * @param view [View]
     */
    private fun onUploadLogClick(view: View?) {
        showUploadLogTipsDialog()
    }

    /**
     * 主题模式设置 -- 深色模式
     * @param view [View]
     */
    private fun onThemeNightClick(view: View?) {
        mViewModel.changeThemeMode(AppCompatDelegate.MODE_NIGHT_YES)
    }
}
