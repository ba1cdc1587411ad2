/*
 * Hilt base class for PrinterFragment. On first need it wraps the fragment's host context in a
 * Hilt context wrapper. It hands out that wrapper from getContext and inside the layout inflater,
 * so views inflated by the fragment can reach the fragment's component. Either onAttach overload
 * injects, but only once. componentManager is created lazily under a lock and backs
 * generatedComponent.
 */
package com.priratix.settings.printer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.priratix.commonlib.base.view.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_PrinterFragment<T extends ViewBinding> extends BaseFragment<T> implements GeneratedComponentManagerHolder {
  /**
   * Created once by ensureComponentContext and kept afterwards; onAttach(Activity) relies on it
   * pointing at the first host activity.
   */
  private ContextWrapper componentContext;

  /**
   * Read from the Hilt flag when the wrapper is built; it decides whether getContext reports null
   * while the fragment has no host context.
   */
  private boolean disableGetContextFix;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public final void ensureComponentContext() {
    // Only the first call builds the wrapper; later calls keep it even if the host context has
    // changed.
    if (componentContext == null) {
      Context baseContext = super.getContext();
      componentContext = FragmentComponentManager.createContextWrapper(baseContext, this);
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) { synchronized (componentManagerLock) { if (componentManager == null) { componentManager = createComponentManager(); } } }
    return componentManager;
  }

  public FragmentComponentManager createComponentManager() { return new FragmentComponentManager(this); }

  @Override
  public final Object generatedComponent() { return componentManager().generatedComponent(); }

  @Override
  public Context getContext() {
    // With a null host context and the fix on, null is returned instead of a wrapper around a
    // missing context.
    if (super.getContext() == null && !disableGetContextFix) { return null; }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedThemeContext = componentContext;
    // Fails if a wrapper already exists for a different activity, since the kept wrapper would
    // still point at the old host.
    Preconditions.checkState(wrappedThemeContext == null || FragmentComponentManager.findActivity(wrappedThemeContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    inject();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a Hilt wrapper, so views inflated through it can resolve the
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    // Both onAttach overloads call inject; the flag keeps it to one run.
    if (!injected) {
      injected = true;
      PrinterFragmentComponent component = ((PrinterFragmentComponent) (generatedComponent()));
      PrinterFragment fragment = ((PrinterFragment) (this));
      // the component has nothing to inject into the fragment
      component.getClass();
    }
  }
}
