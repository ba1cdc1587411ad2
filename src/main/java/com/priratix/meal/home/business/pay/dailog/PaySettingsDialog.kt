/*
 * Lets the user toggle pay-screen options that are stored as bit flags in one MMKV integer.
 * initialize reads that integer to set the check boxes. Each toggle reads the stored value again,
 * changes one bit, saves the result and passes the whole integer to the listener set through
 * setOnSettingModifyListener.
 */
package com.priratix.meal.home.business.pay.dailog

import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import com.priratix.commonlib.base.dialog.BaseTitleDialogFragment
import com.priratix.commonlib.utils.MMKVUtil
import com.priratix.meal.R
import com.priratix.meal.databinding.MealDialogPaySettingsBinding

/**
 * 设置弹框
 */
class PaySettingsDialog :
    BaseTitleDialogFragment<MealDialogPaySettingsBinding>() {

    companion object {
        const val SETTINGS_PREVIEW: Int = 1
        const val SETTINGS_PAPER: Int = 2
        const val SETTINGS_PAYMODE: Int = 4
        /**
         * Equal to 1 or 2 or 4, so when the key is missing, preview, paper and pay mode all start
         * switched on.
         */
        const val SETTINGS_DEFAULT: Int = 7
    }

    private var mBlock: ((Int) -> Unit)? = null

    override fun bindView(inflater: LayoutInflater): MealDialogPaySettingsBinding {
        return MealDialogPaySettingsBinding.inflate(inflater)
    }

    override fun setTitle(): String = getString(R.string.meal_settings)

    override fun setActionText(): String = ""

    override fun initialize() {
        //隐藏action
        this.actionView.visibility = View.GONE
        val settingState = MMKVUtil.getIntValue("mvkey_pay_settings",SETTINGS_DEFAULT)
        mBinding.cbPreview.isChecked = (settingState and SETTINGS_PREVIEW) > 0
        mBinding.cbPaper.isChecked = (settingState and SETTINGS_PAPER) > 0
        mBinding.cbPayMode.isChecked = (settingState and SETTINGS_PAYMODE) > 0
        // The pay-mode box still gets its stored state and a listener, but it is hidden, so bit 4
        // cannot be toggled from this screen.
        mBinding.cbPayMode.visibility = View.GONE
    }

    override fun setEventAfterInit() {
        mBinding.cbPreview.setOnCheckedChangeListener(this::onCheckedChangeListener)
        mBinding.cbPaper.setOnCheckedChangeListener(this::onCheckedChangeListener)
        mBinding.cbPayMode.setOnCheckedChangeListener(this::onCheckedChangeListener)
    }

    /**
     * 设置按钮
     */
    private fun onCheckedChangeListener(button: CompoundButton, checked: Boolean) {
        // The value is read from storage instead of kept in a field, so each change builds on the
        // last saved value. For example, starting from 7, unchecking paper gives 7 xor 2 = 5, and
        // checking it again gives 5 or 2 = 7.
        var state = MMKVUtil.getIntValue("mvkey_pay_settings",SETTINGS_DEFAULT)
        when (button.id) {
            mBinding.cbPreview.id -> {
                state = if (checked) state or SETTINGS_PREVIEW else state xor SETTINGS_PREVIEW
            }

            mBinding.cbPaper.id -> {
                state = if (checked) state or SETTINGS_PAPER else state xor SETTINGS_PAPER
            }

            mBinding.cbPayMode.id -> {
                state = if (checked) state or SETTINGS_PAYMODE else state xor SETTINGS_PAYMODE
            }
        }
        MMKVUtil.saveValue("mvkey_pay_settings",state)
        // The listener receives the full saved integer, not just the bit that changed.
        this.mBlock?.invoke(state)
    }

    fun setOnSettingModifyListener(block: ((Int) -> Unit)?) {
        this.mBlock = block
    }
}
