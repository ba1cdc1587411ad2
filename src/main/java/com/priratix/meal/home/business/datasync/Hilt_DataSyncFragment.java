/*
 * Ties a BaseFragment subclass to its Hilt component. On attach it wraps the host context once,
 * then obtains a DataSyncComponent through a lazily built FragmentComponentManager, and the
 * injected flag keeps that to one pass. getContext and the layout inflater hand out the wrapped
 * context, and ViewModels are created through Hilt's fragment factory.
 */
package com.priratix.meal.home.business.datasync;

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

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_DataSyncFragment<T extends ViewBinding> extends BaseFragment<T> implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;
    /**
     * Stays false until ensureComponentContext reads it, so before the first attach getContext
     * returns null whenever the host context is null.
     */
    private boolean disableGetContextFix;
    /**
     * Volatile so the unlocked null check in componentManager never sees a manager that another
     * thread has only partly published.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public final void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Uses double-checked locking. The first caller builds the manager under the lock, and later
     * callers take the unlocked path.
     */
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public void inject() {
        // Either onAttach overload calls inject, and a fragment can be attached more than once, so
        // this flag stops the component lookup from repeating.
        if (!injected) {
            injected = true;
            DataSyncComponent component = (DataSyncComponent) generatedComponent();
            DataSyncFragment dataSyncFragment = (DataSyncFragment) this;
            // Fails fast if the generated component is missing.
            component.getClass();
        }
    }

    @Override
    @MainThread
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // A retained fragment attached again to a different activity fails here, because its first
        // wrapper still resolves to the old activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
        // Views inflated through this clone get a context wrapping this fragment, so they can
        // reach its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public Context getContext() {
        // When detached, this returns null unless the host disabled the fix, in which case the
        // earlier wrapper is still returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so Hilt can supply ViewModels for this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
