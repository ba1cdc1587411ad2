/*
 * Holds the login outcome as a numeric state and a message.
 */
package com.priratix.login

data class LoginResultState(
    val state: Int,
    val msg: String
)
