/*
 * Base take-away fragment that wraps its context and runs a one-time injection step when attached.
 * Each onAttach overload builds the wrapper via initComponentContext and then calls inject. inject
 * casts generatedComponent, which is inherited from the parent class, to TakeAwayComponent.
 * getContext and onGetLayoutInflater hand out contexts wrapped for this fragment.
 */
package com.priratix.meal.home.takeaway;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dagger.hilt.android.flags.FragmentGetContextFix;
import com.priratix.meal.home.base.BaseChooseProductFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.Preconditions;

/**
 * 首页-外卖
 */
public abstract class Hilt_HomeTakeAwayFragment extends BaseChooseProductFragment {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;
  private boolean injected = false;

  public Hilt_HomeTakeAwayFragment() {
    super();
  }

  private void initComponentContext() {
    // Only the first context is wrapped, and the get-context fix flag is fixed at that moment too.
    // Later attaches reuse both.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // A repeated attach must come from the same activity as the stored wrapper; otherwise this
    // check fails with the message.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    inject();
  }

  @Override
  @CallSuper
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    initComponentContext();
    inject();
  }

  @Override
  public Context getContext() {
    // Returns null while the host context is missing, unless the fix is disabled, in which case an
    // earlier wrapper is handed back.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @NonNull
  @Override
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call wraps a clone, so the superclass inflater keeps its own context.
    inflater = inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    return inflater;
  }


  @Override
  public void inject() {
    // Keeps repeated calls from either attach overload from redoing the cast.
    if (!injected) {
      injected = true;
      // The component declares nothing to inject; only its type is checked.
      TakeAwayComponent component = (TakeAwayComponent) this.generatedComponent();
      HomeTakeAwayFragment fragment = (HomeTakeAwayFragment) this;
      component.getClass();
    }
  }
}
