package com.priratix.netconfig;

import android.app.Application;

import com.bumptech.glide.e_2;

import appcontext.ContextHolder;

import provider.Provider;

public abstract class ApplicationProvider implements Provider {
  /**
   * Static, so no instance is needed; the application comes from contextHolder.context.
   */
  public static Application provideApplication(ContextHolder contextHolder) {
    Application application = e_2.n(contextHolder.context);
    e_2.g(application);
    return application;
  }
}
