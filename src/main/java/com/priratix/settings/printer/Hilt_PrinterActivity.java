/*
 * Hilt base class for PrinterActivity. It lazily creates one ActivityComponentManager, injects
 * once when the activity's context becomes available, and routes the default ViewModel factory
 * through Hilt.
 */
package com.priratix.settings.printer;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.priratix.commonlib.base.view.BaseFragmentActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_PrinterActivity<T extends Fragment> extends BaseFragmentActivity<T> implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;

  public Hilt_PrinterActivity() {
    // Injection is tied to the context-available callback instead of to a lifecycle override.
    addOnContextAvailableListener(context -> inject());
  }

  public final ActivityComponentManager componentManager() {
    // Double-checked locking on a volatile field: the lock is taken only while the manager is
    // still null, so createComponentManager runs at most once.
    if (componentManager == null) { synchronized (componentManagerLock) { if (componentManager == null) { componentManager = createComponentManager(); } } }
    return componentManager;
  }

  public ActivityComponentManager createComponentManager() { return new ActivityComponentManager(this); }

  @Override
  public final Object generatedComponent() { return componentManager().generatedComponent(); }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    // The flag turns any repeat call into a no-op.
    if (!injected) {
      injected = true;
      PrinterActivityComponent component = ((PrinterActivityComponent) (generatedComponent()));
      PrinterActivity activity = ((PrinterActivity) (this));
      // the component has nothing to inject into the activity
      component.getClass();
    }
  }
}
