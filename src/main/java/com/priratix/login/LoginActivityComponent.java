/*
 * Empty marker interface that inject casts the login activity's component to.
 */
package com.priratix.login;

public interface LoginActivityComponent {}
