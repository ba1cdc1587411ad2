/*
 * Downloads an APK through the system DownloadManager and reports its progress to observers of
 * downloadApkLiveData. downloadApk posts a downloading state at 0, then inside ioLaunch queues a
 * request that saves the file to the external cache directory. It then polls the download's row
 * once per second and turns the status column into a new DownloadApkData. A success or failure
 * posts a final state and ends the loop. Only setDownloadState writes to the LiveData.
 */
package com.priratix.meal.home.business.download

import android.app.DownloadManager
import android.content.Context
import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.priratix.commonlib.base.BaseApplication
import com.priratix.commonlib.base.viewmodel.BaseViewModel
import com.priratix.commonlib.utils.LogUtil
import com.priratix.meal.R
import com.priratix.meal.home.business.download.DownloadApkData.Companion.STATE_DOWNLOADING
import com.priratix.meal.home.business.download.DownloadApkData.Companion.STATE_FAIL
import com.priratix.meal.home.business.download.DownloadApkData.Companion.STATE_SUCCESS

import java.io.File

import kotlinx.coroutines.delay

open class BaseDownloadApkViewModel : BaseViewModel() {

    private val _downloadApkLiveData = MutableLiveData<DownloadApkData>()
    val downloadApkLiveData: LiveData<DownloadApkData> = _downloadApkLiveData

    /**
     * Uses postValue so the polling coroutine can call it off the main thread; values posted in
     * quick succession may be merged, so observers can see only the latest.
     */
    private fun setDownloadState(state: Int, progress: Int, fileUri: Uri? = null) {
        _downloadApkLiveData.postValue(DownloadApkData(state, progress, fileUri))
    }

    fun downloadApk(url: String) {
        // Posted before the coroutine starts, so observers see a downloading state at 0 right
        // away.
        setDownloadState(STATE_DOWNLOADING, 0)
        ioLaunch {
            val context = BaseApplication.INSTANCE
            var downloadId: Long = 0
            //创建下载任务
            val request = DownloadManager.Request(Uri.parse(url)).apply {
                //移动网络情况下是否允许漫游
                setAllowedOverRoaming(false)
                //在通知栏中显示，默认就是显示的
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                setTitle(context.appName)
                setDescription(context.getString(R.string.meal_download_apk_desc))
                setMimeType("application/vnd.android.package-archive")
                // The file name comes from the URL via G, and the file's Uri becomes the download
                // destination.
                val fileName = url.G()
                val file = File(context.externalCacheDir, fileName)
                LogUtil.d("file path :${file.absoluteFile}, isExist: ${file.exists()}")
                setDestinationUri(Uri.fromFile(file))
            }
            //获取DownloadManager
            val dm = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            //将请求加入请求队列，会返回一个downloadId，根据这个id可以获取下载任务，比如下载状态、下载进度，下载文件的文件名和URI
            downloadId = dm.enqueue(request)
            //每秒轮询一次下载状态
            var isAlive = true
            // Ends only on success, on failure or when the row is gone; a null cursor skips the
            // checks and the loop polls again.
            while (isAlive) {
                val query = DownloadManager.Query().setFilterById(downloadId)
                val dm = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                dm.query(query)?.apply {
                    // No row for the id is handled as a failure in the else branch.
                    if (moveToFirst()) {
                        val columnIndex = getColumnIndex(DownloadManager.COLUMN_STATUS)
                        // getColumnIndex returns -1 for an unknown column, so this poll then
                        // leaves the state unchanged.
                        if (columnIndex >= 0) {
                            when (getInt(columnIndex)) {
                                DownloadManager.STATUS_PAUSED -> LogUtil.d("下载暂停")
                                DownloadManager.STATUS_PENDING -> LogUtil.d("下载开始")
                                DownloadManager.STATUS_SUCCESSFUL -> {
                                    LogUtil.d("下载完成")
                                    // Observers get the Uri that DownloadManager reports for the
                                    // finished file, not the destination Uri set on the request.
                                    val fileUri = dm.getUriForDownloadedFile(downloadId)
                                    setDownloadState(STATE_SUCCESS, 100, fileUri)
                                    isAlive = false
                                }
                                DownloadManager.STATUS_FAILED -> {
                                    LogUtil.d("下载失败")
                                    // Failure also posts progress 100, so observers must tell it
                                    // from success by state.
                                    setDownloadState(STATE_FAIL, 100)
                                    isAlive = false
                                }
                                DownloadManager.STATUS_RUNNING -> {
                                    val columnIndexWritten = getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)
                                    val columnIndexTotal = getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)
                                    if (columnIndexWritten >= 0 && columnIndexTotal >= 0) {
                                        val written = getInt(columnIndexWritten)
                                        val total = getInt(columnIndexTotal)
                                        // Skips the update until the total is positive, which
                                        // avoids dividing by zero; 512 of 2048 bytes gives 512 /
                                        // 2048 * 100 = 25.
                                        if (total > 0) {
                                            val progress = (written.toFloat() / total * 100).toInt()
                                            LogUtil.d("下载中..." + progress)
                                            setDownloadState(STATE_DOWNLOADING, progress)
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        LogUtil.d("下载失败")
                        setDownloadState(STATE_FAIL, 100)
                        isAlive = false
                    }
                    // The cursor is closed on every poll, before the delay.
                    close()
                }
                delay(1000)
            }
        }
    }
}
