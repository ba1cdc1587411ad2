/*
 * Empty marker interface that inject casts the login fragment's component to.
 */
package com.priratix.login;

public interface LoginFragmentComponent {}
