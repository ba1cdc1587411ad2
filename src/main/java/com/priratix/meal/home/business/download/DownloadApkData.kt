/*
 * Holds one download snapshot: its state, its progress percent, and the file Uri on success.
 */
package com.priratix.meal.home.business.download

import android.net.Uri

data class DownloadApkData(
    val state: Int,
    val progress: Int = 0,
    val fileUri: Uri? = null
) {
    companion object {
        const val STATE_DOWNLOADING = 0
        const val STATE_FAIL = 1
        const val STATE_SUCCESS = 2
    }
}
