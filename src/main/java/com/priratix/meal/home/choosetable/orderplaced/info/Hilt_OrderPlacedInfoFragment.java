/*
 * Adds Hilt support to OrderPlacedInfoFragment on top of BaseFragment. Each attach makes sure a
 * fragment-bound context wrapper exists and then runs inject, which asks a lazily created manager
 * for the fragment component. The wrapper is kept for later attaches and is also what getContext()
 * and the layout inflater hand out. View models default to a factory built around the base class's
 * one.
 */
package com.priratix.meal.home.choosetable.orderplaced.info;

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

public abstract class Hilt_OrderPlacedInfoFragment<T extends ViewBinding> extends BaseFragment<T>
        implements GeneratedComponentManagerHolder {
    /**
     * Stays set after a detach because nothing here clears it; that is what lets onAttach compare
     * the old activity with the new one.
     */
    private ContextWrapper componentContext;

    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * No code here resets it, so the inject step runs once per instance no matter how often the
     * fragment attaches.
     */
    private boolean injected = false;

    // Initializes the componentContext lazily.
    public final void initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Returns the component manager, creating it on first use.
     */
    public final FragmentComponentManager componentManager() {
        // Fast path without the lock; only when the manager is still null is the lock taken and
        // the test repeated, so at most one manager is ever stored.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public dagger.hilt.internal.GeneratedComponentManager generatedComponentManager() {
        return componentManager();
    }

    /**
     * Creates a new component manager for this fragment.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    // When set, getContext() returns the component context even without a host context.
    private boolean disableGetContextFix;

    @Override
    public Context getContext() {
        // Both conditions must hold to return null: a null host context alone is not enough once
        // the flag has been read as true, and the call then falls through to the wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Captured before initComponentContext runs, because afterwards the field is never null
        // and every attach would look like a reattach.
        ContextWrapper contextWrapper = componentContext;
        // Passes on first attach, or when the kept context leads back through FragmentComponentManager.b to this same
        // activity; reattaching to another activity fails it.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        // With an activity host, this androidx call itself invokes onAttach(Activity), so the
        // check there runs and the lines below repeat nothing.
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    /**
     * Injects the fragment once, on its first attach.
     */
    @SuppressWarnings("MemberName")
    public void inject() {
        if (!injected) {
            injected = true;
            // The casts check the types of the component and of this fragment.
            OrderPlacedInfoComponent component = (OrderPlacedInfoComponent) generatedComponent();
            OrderPlacedInfoFragment fragment = (OrderPlacedInfoFragment) this;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
