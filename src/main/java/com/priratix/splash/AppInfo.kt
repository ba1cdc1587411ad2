/*
 * Carries the app name and version; company fields default to empty strings.
 */
package com.priratix.splash

data class AppInfo(val appName: String, val appVersion: String, val companyName: String="", val companyUrl: String="")
