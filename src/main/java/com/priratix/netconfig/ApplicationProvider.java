package com.priratix.netconfig;

import android.app.Application;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.Factory;

public abstract class ApplicationProvider implements Factory<Application> {
  /**
   * Static, so no instance is needed; the application comes from the module's context.
   */
  public static Application provideApplication(ApplicationContextModule contextHolder) {
    return ApplicationContextModule_ProvideApplicationFactory.provideApplication(contextHolder);
  }
}
