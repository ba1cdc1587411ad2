/*
 * Immutable data class grouping six values that describe an app version, compared and copied by
 * value.
 */
package com.priratix.meal.home

data class AppVersion(val os: String,
                      val type: String,
                      val download: String,
                      val version: Int,
                      val versionName: String,
                      val memo: String)
