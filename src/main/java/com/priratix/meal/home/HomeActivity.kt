/*
 * Hosts a HomeFragment and handles back presses and in-app APK updates. A back press goes first to
 * any BaseFragment that can intercept it; otherwise it falls through to a double-back exit.
 * showDownloadApkDialog keeps at most one DownloadApkDialog added at a time. When the dialog's
 * callback reports success, it passes the file Uri to installApk, which opens the system package
 * installer; a failure shows a tips dialog instead.
 */
package com.priratix.meal.home

import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.activity.OnBackPressedCallback
import com.priratix.commonlib.base.view.BaseFragment
import com.priratix.meal.R
import com.priratix.meal.home.other.dialog.DownloadApkDialog
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HomeActivity : Hilt_HomeActivity<HomeFragment>() {

    /**
     * Kept so that a repeat call while this dialog is still added is ignored.
     */
    private var mDownloadApkDialog: DownloadApkDialog? = null

    override fun initFragment(): HomeFragment {
        return HomeFragment()
    }

    override fun initListener() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val fragments = supportFragmentManager.fragments
                // Fragments are asked in list order; the first one returning true consumes the
                // press and ends the handler.
                for (item in fragments) {
                    if (item is BaseFragment<*>) {
                        if (item.onInterceptBackPressed()) {
                            return
                        }
                    }
                }
                onDoubleBackFinish()
            }
        })
    }

    fun installApk(fileUri: Uri?) {
        // A null Uri makes this a no-op.
        fileUri?.let {
            val intent = Intent(Intent.ACTION_VIEW)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Lets the receiving installer read the Uri; the flag is added only on API 24 and
                // above.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            intent.setDataAndType(fileUri, "application/vnd.android.package-archive")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }


    fun showDownloadApkDialog(url: String) {
        if (mDownloadApkDialog != null && mDownloadApkDialog!!.isAdded) {
            return
        }
        mDownloadApkDialog = DownloadApkDialog.newInstance(url)
        mDownloadApkDialog?.setDownloadStateCallBack { state ->
            if (state.state) {
                installApk(state.fileUri)
            } else {
                val title = getString(R.string.meal_download_fail)
                val message = getString(R.string.meal_download_fail_tips)
                showCommonTipsDialog(title, message)
            }
        }
        mDownloadApkDialog?.show(supportFragmentManager, DownloadApkDialog::class.java.name)
    }
}
