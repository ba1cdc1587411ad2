/*
 * Adds Hilt attach handling to BaseChooseProductFragment. onAttach builds a context wrapper bound
 * to this fragment once and then runs a one-time inject, and getContext and the layout inflater
 * hand out that wrapper. Unlike the other Hilt fragments here, it holds no component manager of
 * its own: inject reads the component through the inherited generatedComponent().
 */
package com.priratix.meal.home.choosetable.chooseproduct;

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

public abstract class Hilt_ChooseProductFragment extends BaseChooseProductFragment {
	private ContextWrapper componentContext;

	private boolean injected = false;

	@Override
	@CallSuper
	@MainThread
	public void onAttach(Activity activity) {
	    super.onAttach(activity);
	    // Fails only when an existing wrapper belongs to a different activity than the one now
	    // attaching.
	    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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

	/**
	 * Private here, unlike its public final counterparts in the other Hilt fragments. The flag is
	 * read together with the first wrapper and is not re-read.
	 */
	private void ensureComponentContext() {
	    if (componentContext == null) {
	      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);

	      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());

	    }
	  }

	@Override
	public LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
	    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
	    // Views inflated through the cloned inflater see the fragment-bound wrapper as their
	    // context.
	    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
	  }

	private boolean disableGetContextFix;

	@Override
	public Context getContext() {
	    // Returns null while the base context is null, unless the flag was read as true, in which
	    // case the kept wrapper is returned.
	    if (super.getContext() == null && !disableGetContextFix) {
	      return null;
	    }
	    ensureComponentContext();
	    return componentContext;
	  }

	@Override
	public void inject() {
	    if (!injected) {
	      injected = true;
	      // The component has no members to inject; the casts only check the types.
	      ChooseProductComponent chooseProductComponent = ((ChooseProductComponent) generatedComponent());
	      ChooseProductFragment UnsafeCasted = ((ChooseProductFragment) this);
	    }
	  }
}
