/*
 * Sets up Hilt injection for a BaseFragment subclass. On attach it wraps the host context in a
 * component context, then runs a one-time inject step that fetches the fragment's generated
 * component and assigns no fields. A component manager is built lazily under a lock and shared by
 * generatedComponent and componentManagerAsProvider. getContext and the layout inflater both hand
 * out wrappers bound to this fragment rather than the bare host context.
 */
package com.priratix.meal.home.business.product.list;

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

/**
 * Hilt base class of {@link ProductListFragment} that wraps its context and injects it from
 * the generated component.
 */
public abstract class Hilt_ProductListFragment<T extends ViewBinding> extends BaseFragment<T> implements GeneratedComponentManagerHolder {
    /**
     * Built on the first attach and kept afterwards; onAttach(Activity) checks a later attach
     * against the activity it wraps.
     */
    private ContextWrapper componentContext;
    private final Object componentManagerLock = new Object();
    /**
     * volatile so the unlocked first null check in componentManager sees a fully constructed
     * manager published by another thread.
     */
    private volatile FragmentComponentManager componentManager;

    /**
     * Read together with componentContext from the host context; when true, getContext keeps
     * returning the wrapper after the fragment loses its host.
     */
    private boolean disableGetContextFix;
    /**
     * Lets inject run its body once even though both onAttach overloads call it.
     */
    private boolean injected = false;

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

    /** Ensures the {@code componentContext} is initialized. */
    public final void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedActivity = componentContext;
        // A wrapper left from an earlier attach must resolve to the same activity; reattaching to
        // a different one throws IllegalStateException.
        Preconditions.checkState(
                wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureComponentContext();
        inject();
    }

    // Clones the inflater with a context wrapper bound to this fragment.
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Returns the component context, or null while the fragment has no context unless the
     * get-context fix is disabled.
     */
    @Override
    public Context getContext() {
        // Example: after detach super.getContext() is null, so with the flag false this returns
        // null; with it true the old wrapper is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /** Returns the component manager, creating it lazily. */
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: only the first callers take the lock, and the inner check stops
        // two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public dagger.hilt.internal.GeneratedComponentManager componentManagerAsProvider() {
        return componentManager();
    }

    public void inject() {
        if (injected) {
            return;
        }
        // The flag is set before the lookup, so a lookup that throws is not retried on a later
        // attach.
        injected = true;
        // The cast throws ClassCastException for a component of another type, and the getClass
        // call below throws NullPointerException if the component is null.
        ProductListFragmentComponent injector = ((ProductListFragmentComponent) this.generatedComponent());
        ProductListFragment fragment = ((ProductListFragment) this);
        injector.getClass();
    }
}
