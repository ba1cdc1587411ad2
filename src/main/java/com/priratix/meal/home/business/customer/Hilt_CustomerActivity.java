/*
 * Wires CustomerActivity into Hilt dependency injection. The constructor registers a
 * context-available listener that calls inject, and inject obtains the activity's generated
 * component through componentManager. componentManager builds one ActivityComponentManager on
 * first use and returns that instance from then on. The default ViewModel factory is replaced by
 * Hilt's activity factory, which wraps the one inherited from BaseFragmentActivity.
 */
package com.priratix.meal.home.business.customer;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.priratix.commonlib.base.view.BaseFragmentActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManagerHolder;


public abstract class Hilt_CustomerActivity<T extends Fragment> extends BaseFragmentActivity<T> implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that threads reading outside the lock see a manager that was fully built under it.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_CustomerActivity() {
    // Injection is triggered as soon as a context is available; because of the injected flag,
    // later calls do nothing.
    addOnContextAvailableListener(context -> inject());
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    // The unlocked check skips synchronization after creation; the locked recheck stops two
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
    // The inherited factory is passed as Hilt's fallback, so ViewModels without Hilt bindings are
    // still created the default way.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      // Marked before the lookup, so a throwing lookup is not retried by a second call.
      injected = true;
      CustomerActivityComponent component = (CustomerActivityComponent) generatedComponent();
      CustomerActivity activity = (CustomerActivity) this;
      // Throws if the generated component is null
      component.getClass();
    }
  }
}
