/*
 * A settings dialog with two text fields, an IP and a port. On the action hook it passes both
 * strings to the callback the caller registered, then dismisses itself. If no callback is
 * registered, confirming only closes the dialog.
 */
package com.priratix.settings.printer.dialog

import android.view.LayoutInflater
import com.priratix.commonlib.base.dialog.BaseTitleDialogFragment
import com.priratix.settings.R
import com.priratix.settings.databinding.CommonsettingsDialogWifiBinding

class WifiDialog :
    BaseTitleDialogFragment<CommonsettingsDialogWifiBinding>(
        widthWeight = 0.3f,
        heightWeight = 0.5f
    ) {

    private var mCallBack: ((String, String) -> Unit)? = null

    override fun bindView(inflater: LayoutInflater): CommonsettingsDialogWifiBinding {
        return CommonsettingsDialogWifiBinding.inflate(inflater)
    }

    override fun setEventAfterInit() {

    }

    override fun initialize() {

    }

    /**
     * Each call replaces the previous callback, and passing null removes it.
     */
    fun setOnCallBack(callBack: ((String, String) -> Unit)?) {
        mCallBack = callBack
    }

    /**
     * Sends the raw text of both fields, which may be empty. Nothing is validated or parsed here,
     * so the port reaches the callback as a string.
     */
    override fun onActionClick() {
        mCallBack?.invoke(
            mBinding.etWifiIp.text.toString(),
            mBinding.etWifiPort.text.toString()
        )
        dismiss()
    }

    override fun setTitle(): String = "Network"

    override fun setActionText(): String = getString(R.string.str_confirm)

    companion object {
        fun newInstance(): WifiDialog {
            return WifiDialog()
        }
    }
}
