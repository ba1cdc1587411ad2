/*
 * Wires HomeActivity into Hilt dependency injection. The constructor registers a context-available
 * listener that calls inject, and inject asks componentManager for the activity's generated
 * component. componentManager builds one ActivityComponentManager on first use and returns that
 * same instance from then on. The ViewModel factory is also replaced with Hilt's activity factory,
 * which wraps the inherited one.
 */
package com.priratix.meal.home;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.priratix.commonbusiness.CommonBusinessActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_HomeActivity<T extends Fragment> extends CommonBusinessActivity<T> implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that a manager built under the lock by one thread is seen fully built by threads
   * reading this field outside the lock.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_HomeActivity() {
    // Injection runs as soon as the activity has a context, before subclass code could need
    // injected members; the injected flag turns any later call into a no-op.
    addOnContextAvailableListener(context -> inject());
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    // The outer null check skips locking once the manager exists; the inner check stops two
    // threads that both saw null from each building a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public dagger.hilt.internal.GeneratedComponentManager componentManager_2() {
    return componentManager();
  }

  public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory gets the inherited factory as its fallback, so ViewModels that Hilt does not
    // handle still come from the default provider.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      // The flag is set before the component lookup, so even if that lookup throws, a repeated
      // call does not try again.
      injected = true;
      HomeActivityComponent component = (HomeActivityComponent) generatedComponent();
      HomeActivity activity = (HomeActivity) this;
      // Throws if the generated component is null
      component.getClass();
    }
  }
}
