/*
 * Hooks a product-choosing fragment into Hilt without holding its own component manager; the
 * component lookup comes from the inherited generatedComponent(). Either onAttach overload wraps
 * the host context once and then runs the overridden inject(), whose flag makes the cast to
 * HomeOrderDishesComponent happen once per instance. getContext() and the layout inflater hand out
 * wrapped contexts, so code and inflated views see the fragment's component.
 */
package com.priratix.meal.home.orderdishes;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import dagger.hilt.android.flags.FragmentGetContextFix;
import com.priratix.meal.home.base.BaseChooseProductFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.Preconditions;

public abstract class Hilt_HomeOrderDishesFragment extends BaseChooseProductFragment {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private boolean injected = false;

  /**
   * Private here, so only this class's attach and getContext paths build the wrapper, which is
   * built once and then kept.
   */
  private void ensureComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // A second attach must come from the activity the stored wrapper resolves to, or the state
    // check fails.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
        + " should not be retained.");
    ensureComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Wrap the inflater so inflated views see the fragment's component context.
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    inject();
  }

  @Override
  public Context getContext() {
    // Before attachment there is no context to wrap; return null unless the fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // After attachment, this returns the one stored wrapper, not the raw host context.
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public void inject() {
    if (!injected) {
      injected = true;
      // The component has nothing to inject into this fragment.
      HomeOrderDishesComponent component = (HomeOrderDishesComponent) this.generatedComponent();
      HomeOrderDishesFragment fragment = (HomeOrderDishesFragment) (this);
    }
  }
}
