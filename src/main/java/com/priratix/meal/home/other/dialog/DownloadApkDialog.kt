/*
 * Hosts DownloadApkFragment for one URL inside a titled dialog. The URL travels in the arguments
 * Bundle, so it survives recreation of the dialog. A DownloadApkState passed to
 * receiveDownloadState is forwarded to the callback set by setDownloadStateCallBack, and then the
 * dialog closes. The action button is hidden and cancelling is off, so the dialog closes through
 * receiveDownloadState or the close button.
 */
package com.priratix.meal.home.other.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.priratix.commonlib.base.dialog.BaseTitleDialogFragment
import com.priratix.meal.R
import com.priratix.meal.databinding.MealDialogDownloadApkBinding
import com.priratix.meal.home.business.download.DownloadApkFragment
import com.priratix.meal.home.business.download.DownloadApkState

/**
 * 下载框的Dialog
 *
 */
class DownloadApkDialog : BaseTitleDialogFragment<MealDialogDownloadApkBinding>(
    heightWeight = 0f,
    widthWeight = 0.6f
) {

    companion object {

        private const val KEY_URL: String = "key_url"
        fun newInstance(url: String): DownloadApkDialog {
            val dialog = DownloadApkDialog()
            val argument = Bundle()
            argument.putString(KEY_URL, url)
            dialog.arguments = argument
            return dialog
        }
    }

    /**
     * This is a plain field, so it is not kept when the system recreates the fragment and must be
     * set again afterwards.
     */
    private var mCallback: ((DownloadApkState) -> Unit)? = null

    override fun initialize() {
        isCancelable = false
        actionView.visibility = View.GONE

        // A missing argument is passed to the fragment as an empty string rather than null.
        childFragmentManager
            .beginTransaction()
            .replace(
                R.id.frameLayout,
                DownloadApkFragment.newInstance(arguments?.getString(KEY_URL) ?: ""),
                DownloadApkFragment::class.java.name
            )
            .commit()
    }

    override fun setEventAfterInit() = Unit

    override fun bindView(inflater: LayoutInflater): MealDialogDownloadApkBinding =
        MealDialogDownloadApkBinding.inflate(inflater)

    override fun setTitle(): String = "下载"

    override fun setActionText(): String = "取消"

    fun setDownloadStateCallBack(callback: ((DownloadApkState) -> Unit)?) {
        mCallback = callback
    }

    /**
     * The callback runs before dismiss. The dialog still closes when no callback was set.
     */
    fun receiveDownloadState(state: DownloadApkState) {
        mCallback?.invoke(state)
        dismiss()
    }

}
