/*
 * Base activity that lazily builds a dependency-injection component manager and runs a one-time
 * injection step once a context is available. The constructor registers a listener that calls
 * inject, which reads generatedComponent through componentManager. The default view-model factory
 * is also routed through the injection library, with the superclass factory passed in.
 */
package com.priratix.netconfig;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.priratix.commonlib.base.view.BaseFragmentActivity;


import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_NetConfigActivity<T extends Fragment> extends BaseFragmentActivity<T> implements GeneratedComponentManagerHolder {
  /**
   * Volatile, paired with the lock below, so every thread sees either null or a fully constructed
   * manager.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_NetConfigActivity() {
    super();
    // inject runs from this listener rather than in the constructor. Because of the injected flag,
    // any later firing or direct call does nothing.
    addOnContextAvailableListener(context -> inject());
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    // Double-checked locking: the outer check skips the lock once set, and the inner check keeps
    // two racing threads from both calling createComponentManager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    // Not volatile; it only guards repeat calls, which happen on the thread that delivers the
    // context.
    if (!injected) {
      injected = true;
      // The component declares nothing to inject; only its type is checked.
      NetConfigActivityComponent component = (NetConfigActivityComponent) this.generatedComponent();
      NetConfigActivity activity = (NetConfigActivity) this;
      component.getClass();
    }
  }
}
