/*
 * Wires BaseChooseProductFragment into Hilt dependency injection. On attach the host context is
 * wrapped once and kept in componentContext, and inject then fetches the fragment's generated
 * component through a FragmentComponentManager created on first use. getContext and the layout
 * inflater both return wrapped contexts, so consumers resolve dependencies against this fragment's
 * component. The wrapper must exist before inject runs, and reattaching to a different activity is
 * rejected.
 */
package com.priratix.meal.home.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import com.priratix.commonlib.base.view.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.internal.Preconditions;

public abstract class Hilt_BaseChooseProductFragment<T extends ViewBinding> extends BaseFragment<T> implements GeneratedComponentManagerHolder {
  private ContextWrapper componentContext;

  /**
   * Taken from the Hilt flag when the wrapper is first built; while it stays false, getContext
   * reports null whenever the platform context is null.
   */
  private boolean disableGetContextFix;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public Context getContext() {
    // Returns null before attach, or after detach while the fix is active; when the flag disables
    // the fix, an already built wrapper keeps being returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    attachComponentContext();
    return componentContext;
  }

  public final void attachComponentContext() {
    // Built once, so later attaches reuse the first wrapper; the flag comes from that same
    // context.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final FragmentComponentManager componentManager() {
    // The unlocked check is the fast path once the manager exists; the locked recheck keeps two
    // racing threads from creating two managers.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public dagger.hilt.internal.GeneratedComponentManager componentManager_2() {
    return componentManager();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Wrapping happens before inject, so getContext already yields the component context while
    // injection runs.
    attachComponentContext();
    inject();
  }

  @MainThread
  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Fails with the given message when an earlier wrapper's activity differs from this one; the
    // check precedes attachComponentContext, which never replaces an existing wrapper.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    attachComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a wrapper tied to this fragment, so views inflated through it
    // see the fragment's Hilt context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public void inject() {
    if (!injected) {
      // Set first so that repeated attach callbacks, or a throwing lookup, never inject twice.
      injected = true;
      BaseChooseProductFragmentComponent component = (BaseChooseProductFragmentComponent) generatedComponent();
      BaseChooseProductFragment fragment = (BaseChooseProductFragment) this;
      // Throws if the generated component is null
      component.getClass();
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory uses the inherited factory as a fallback for ViewModels it does not
    // provide.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
