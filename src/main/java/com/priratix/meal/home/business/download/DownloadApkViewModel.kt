/*
 * Adds nothing to BaseDownloadApkViewModel; the fragment relies on its download logic.
 */
package com.priratix.meal.home.business.download

class DownloadApkViewModel : BaseDownloadApkViewModel()
