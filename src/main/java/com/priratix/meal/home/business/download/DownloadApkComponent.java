/*
 * Empty type that Hilt_DownloadApkFragment casts its component to during injection.
 */
package com.priratix.meal.home.business.download;

public interface DownloadApkComponent {
}
