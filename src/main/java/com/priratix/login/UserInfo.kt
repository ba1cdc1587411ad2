/*
 * Holds one user's account record as an immutable value: identity, contact details with
 * verification flags, profile settings, last-login device details and access tokens.
 */
package com.priratix.login

/**
 * Every property is non-null and has no default, so callers must supply all 25 values, and
 * generated equality compares all of them.
 */
data class UserInfo(
    val id: Long,
    val cellphoneArea: String,
    val cellphone: String,
    val cellphoneVerified: Boolean,
    val email: String,
    val emailVerified: Boolean,
    val nickname: String,
    val role: String,
    val language: String,
    val status: String,
    val timezone: String,
    val avatarId: String,
    val superman: Boolean,
    val loginTimes: String,
    val lastLoginIp: String,
    val imei: String,
    val mac: String,
    val device: String,
    val os: String,
    val lastLoginTime: String,
    val authKey: String,
    val accessToken: String,
    val oneAccessToken: String,
    val oneUserId: Long,
    val oneId: Long
)
