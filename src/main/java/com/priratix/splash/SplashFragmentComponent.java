package com.priratix.splash;

// Generated component type the splash fragment is injected through.
public interface SplashFragmentComponent {}
