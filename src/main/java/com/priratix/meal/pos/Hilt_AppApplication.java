/*
 * Base application that owns the dependency-injection component manager and runs a one-time
 * injection step in onCreate, before the superclass's own startup. generatedComponent hands out
 * the manager's component, which hiltInternalInject casts to ApplicationComponent.
 */
package com.priratix.meal.pos;

import androidx.annotation.CallSuper;

import com.bumptech.glide.AppComponentSupplier;
import com.priratix.commonbusiness.CommonBusinessApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import di.ApplicationComponent;

public abstract class Hilt_AppApplication extends CommonBusinessApplication implements GeneratedComponentManagerHolder {
  private boolean injected = false;
  /**
   * Created together with the instance, so componentManager never returns null. The supplier is
   * given this application.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
      new AppComponentSupplier(this, 15));

  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public void hiltInternalInject() {
    if (!injected) {
      injected = true;
      // The component declares nothing to inject; only its type is checked.
      ApplicationComponent component = (ApplicationComponent) this.generatedComponent();
      AppApplication application = (AppApplication) this;
      component.getClass();
    }
  }

  @Override
  @CallSuper
  public void onCreate() {
    // Runs before super.onCreate, so the component has been requested and type-checked before the
    // parent's startup code runs.
    hiltInternalInject();
    super.onCreate();
  }
}
