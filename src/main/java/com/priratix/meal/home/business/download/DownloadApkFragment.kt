/*
 * Shows the download progress of an APK from a URL and reports the result to an enclosing
 * DownloadApkDialog. The URL goes in through the arguments bundle and is read back once the view
 * is set up. initListener registers the observer on the view model's live data first and only then
 * starts the download. Each update is routed by its numeric state: progress moves the bar, while
 * failure and finish are passed up to the parent dialog as a DownloadApkState.
 */
package com.priratix.meal.home.business.download

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.viewModels
import com.priratix.commonlib.ext.observe
import com.priratix.meal.databinding.MealFragmentDownloadApkBinding
import com.priratix.meal.home.other.dialog.DownloadApkDialog
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DownloadApkFragment : Hilt_DownloadApkFragment<MealFragmentDownloadApkBinding>() {
    companion object {
        private const val KEY_URL = "key_url"

        /**
         * Puts the URL in the arguments bundle, which the framework restores if the fragment is
         * recreated.
         */
        fun newInstance(url: String): DownloadApkFragment {
            val args = Bundle()
            args.putString(KEY_URL, url)
            val fragment = DownloadApkFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private val mViewModel: DownloadApkViewModel by viewModels()

    override fun bindView(inflater: LayoutInflater): MealFragmentDownloadApkBinding {
        return MealFragmentDownloadApkBinding.inflate(inflater)
    }

    override fun initView() {
    }

    override fun initListener() {
        observe(mViewModel.downloadApkLiveData) { it ->
            // 0: downloading, 1: failed, 2: finished
            when (it.state) {
                0 -> {
                    // The animated setProgress overload exists only from API 24, so older devices
                    // set the value directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        mBinding.pbProgress.setProgress(it.progress, true)
                    } else {
                        mBinding.pbProgress.progress = it.progress
                    }
                }
                1 -> {
                    // Only a DownloadApkDialog parent is told about the result; under any other
                    // parent a failure is not reported anywhere.
                    if (parentFragment is DownloadApkDialog) {
                        (parentFragment as DownloadApkDialog).receiveDownloadState(
                            DownloadApkState(false)
                        )
                    }
                }
                2 -> {
                    // Forces the bar full on finish, whatever progress value was last received.
                    mBinding.pbProgress.progress = 100
                    if (parentFragment is DownloadApkDialog) {
                        (parentFragment as DownloadApkDialog).receiveDownloadState(
                            DownloadApkState(true, it.fileUri)
                        )
                    }
                }
            }
        }

        // If no URL argument was set, an empty string is passed to downloadApk.
        val url = arguments?.getString(KEY_URL) ?: ""
        mViewModel.downloadApk(url)
    }
}
