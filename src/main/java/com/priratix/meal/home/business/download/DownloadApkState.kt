/*
 * Download outcome: a success flag, plus the file URI on success.
 */
package com.priratix.meal.home.business.download

import android.net.Uri

data class DownloadApkState(val state: Boolean, val fileUri: Uri? = null)
