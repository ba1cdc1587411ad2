package com.priratix.splash;

// Generated component type the splash activity is injected through.
public interface SplashActivityComponent {}
