/*
 * Shows a non-cancelable prompt with a device's authorization details, taken from a PosData passed
 * through the arguments Bundle. initialize reads that PosData, and showPos fills the remaining
 * login times, version, id, server-store code and MAC address. When checkAuth holds, showPos hides
 * the action view. Closing then runs the registered callback before the base close handling; when
 * checkAuth is false, only the base handling runs.
 */
package com.priratix.commonbusiness.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.priratix.commonbusiness.R
import com.priratix.commonbusiness.data.PosData
import com.priratix.commonbusiness.databinding.CommonbusinessAuthBinding
import com.priratix.commonlib.base.dialog.BaseTitleDialogFragment
import com.priratix.commonlib.utils.MMKVUtil

/**
 * Instances should come from newInstance, so the PosData travels in the
 * arguments Bundle.
 */
class CommonAuthDialog : BaseTitleDialogFragment<CommonbusinessAuthBinding>(widthWeight = 0.3f) {

    companion object{
        private const val KEY_POS = "key_pos"
        /**
         * The PosData is serialized under KEY_POS only when it is non-null, and the Bundle is
         * always attached.
         */
        fun newInstance(pos: PosData?): CommonAuthDialog {
            val d = CommonAuthDialog()
            val b = Bundle()
            if (pos != null){
                b.putSerializable(KEY_POS, pos)
            }
            d.arguments = b
            return d
        }
    }

    override fun bindView(inflater: LayoutInflater): CommonbusinessAuthBinding {
        return CommonbusinessAuthBinding.inflate(inflater)
    }

    override fun setTitle(): String {
        return "提示"
    }

    /**
     * checkAuth and showPos both read mPos, so initialize must assign it before either one runs.
     */
    private lateinit var mPos: PosData

    override fun initialize() {
        isCancelable = false
        mPos = arguments?.getSerializable(KEY_POS) as PosData
        showPos()
    }

    override fun onActionClick() {
        super.onActionClick()
    }

    // True when the device is marked as waste equipment, or is unauthorized with no login times left.
    private fun checkAuth(): Boolean {
        val waste = MMKVUtil.getIntValue("mvkey_waste_equipment", 0)
        if (waste == 1){
            return true
        }
        // For example, authorized false with loginTimesExtend 0 gives true, while the same device
        // with loginTimesExtend 3 gives false.
        return !mPos.authorized && mPos.loginTimesExtend <= 0
    }
    /**
     * The callback is re-checked at close time, so it fires only for a device that checkAuth still
     * flags.
     */
    override fun onCLoseClick() {
        if (checkAuth()){
            mCallbackBlock?.invoke()
        }
        super.onCLoseClick()
    }

    private fun showPos() {
        mBinding.tvTimes.text = getString(R.string.commonbusiness_unauth_times, mPos.loginTimesExtend)
        // The third format argument joins serverCode and storeId with a hyphen.
        mBinding.tvAppName.text = getString(R.string.commonbusiness_auth_info, mPos.versionName, mPos.id, mPos.serverCode+"-"+mPos.storeId, mPos.macAddress)

        if (checkAuth()){
            actionView.visibility = View.GONE
        }
    }

    override fun setEventAfterInit() {

    }

    override fun setActionText(): String {
        return "确定"
    }

    /**
     * This stays null until setActionCallback is called, and then closing skips the callback.
     */
    private var mCallbackBlock :(()->Unit)? = null
    fun setActionCallback(callback: (()->Unit)?){
        mCallbackBlock = callback
    }
}
