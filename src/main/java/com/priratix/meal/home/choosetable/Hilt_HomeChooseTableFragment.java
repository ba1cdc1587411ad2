/*
 * Adds Hilt wiring to a ViewBinding-based BaseFragment. A lazily created FragmentComponentManager
 * supplies the component. onAttach first builds a context wrapper bound to this fragment and then
 * runs a one-time inject. getContext, the layout inflater and the default ViewModel factory are
 * all routed through Hilt. The wrapper is built once and kept for the life of the instance, and
 * the concrete subclass must be a HomeChooseTableFragment or the cast in inject throws.
 */
package com.priratix.meal.home.choosetable;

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


public abstract class Hilt_HomeChooseTableFragment<T extends ViewBinding> extends BaseFragment<T> implements GeneratedComponentManagerHolder {
	/**
	 * Set once by ensureComponentContext and never cleared; the onAttach(Activity) check compares
	 * a new activity against the one behind this wrapper.
	 */
	private ContextWrapper componentContext;

	private final Object componentManagerLock = new Object();

	/**
	 * Volatile so a thread that reads a non-null value also sees a fully built manager; creation
	 * happens only under componentManagerLock.
	 */
	private volatile FragmentComponentManager componentManager;

	/**
	 * Set before the casts run, so if a cast throws, a later attach does not try again.
	 */
	private boolean injected = false;

	@Override
	public final Object generatedComponent() {
	    return componentManager().generatedComponent();
	  }

	public final FragmentComponentManager componentManager() {
	    // Double-checked: the outer test skips the lock once the field is set, and the inner test
	    // stops two racing threads from each creating a manager.
	    if (componentManager == null) {
	      synchronized (componentManagerLock) {
	        if (componentManager == null) {
	          componentManager = createComponentManager();
	        }
	      }
	    }
	    return componentManager;
	  }

	public dagger.hilt.internal.GeneratedComponentManager componentProvider() {
	    return componentManager();
	  }

	public FragmentComponentManager createComponentManager() {
	    return new FragmentComponentManager(this);
	  }

	@Override
	@CallSuper
	@MainThread
	public void onAttach(Activity activity) {
	    super.onAttach(activity);
	    // Passes on a first attach or a re-attach to the same activity; fails when an earlier
	    // wrapper belongs to a different activity.
	    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
	    ensureComponentContext();
	    inject();
	  }

	@Override
	@CallSuper
	public void onAttach(Context context) {
	    super.onAttach(context);
	    ensureComponentContext();
	    // If both overloads run for one attach, the null check in ensureComponentContext and the
	    // injected flag make the second pass do nothing.
	    inject();
	  }

	/**
	 * Creates the Hilt component context if it does not exist yet.
	 */
	public final void ensureComponentContext() {
	    if (componentContext == null) {
	      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);

	      // Read only here, together with the first wrapper, and never refreshed; it decides what
	      // getContext returns once the base context is null.
	      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());

	    }
	  }

	@Override
	public LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
	    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
	    // Clones the inflater with a fragment-bound wrapper, so views inflated for this fragment
	    // get that context instead of the plain host one.
	    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
	  }

	private boolean disableGetContextFix;

	@Override
	public Context getContext() {
	    // Before attach, the base context is null and the flag is still false, so null comes back;
	    // if the flag was read as true, the stored wrapper is returned even when the base context
	    // is null.
	    if (super.getContext() == null && !disableGetContextFix) {
	      return null;
	    }
	    ensureComponentContext();
	    return componentContext;
	  }

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
	    // Hilt's factory takes the base factory as its delegate, and this result is used when a
	    // ViewModel is requested without an explicit factory.
	    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	  }

	public void inject() {
	    if (!injected) {
	      injected = true;
	      // The component has no members to inject; the casts only check the types.
	      HomeChooseTableComponent homeChooseTableComponent = ((HomeChooseTableComponent) generatedComponent());
	      HomeChooseTableFragment UnsafeCasted = ((HomeChooseTableFragment) this);
	    }
	  }
}
