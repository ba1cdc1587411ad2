/*
 * Links SettingsContentBaseListFragment to a Hilt fragment component. Attaching wraps the base
 * context once in a component-aware ContextWrapper and then runs injection. From then on
 * getContext returns that wrapper, and the inflater is cloned with one, so inflated views resolve
 * through the same component. The component manager is built lazily under double-checked locking,
 * and the ViewModel factory is wrapped with Hilt's fragment factory.
 */
package com.priratix.settings.settings.content.base;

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

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_SettingsContentBaseListFragment<T extends ViewBinding> extends BaseFragment<T>
        implements GeneratedComponentManagerHolder {
    /**
     * Built on the first attach and kept after that; it stays null until the fragment is attached.
     */
    private ContextWrapper componentContext;

    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    /**
     * Captured when the wrapper is first built, and false before that.
     */
    private boolean disableGetContextFix;

    public final void attachComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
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

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // A null base context with the flag false yields null. In every other case the wrapper is
        // ensured and returned, so with the fix disabled the old wrapper outlives detachment.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        attachComponentContext();
        return componentContext;
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper wrappedContext = componentContext;
        // If a reattach brings an activity other than the one found in the existing wrapper, this
        // throws instead of reusing a stale context.
        Preconditions.checkState(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments" +
                        " should not be retained.");

        attachComponentContext();
        inject();
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        // This overload does the same wrap-and-inject work as the Activity one; the injected flag
        // makes a repeat of it a no-op.
        super.onAttach(context);
        attachComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries a wrapped context, so views inflated here can find the fragment's
        // component from their context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            // The flag is set before the component is read, so injection is attempted only once
            // per instance.
            injected = true;
            // The component has nothing to inject; only its type and presence are checked.
            SettingsContentBaseListComponent component = (SettingsContentBaseListComponent) this.generatedComponent();
            SettingsContentBaseListFragment fragment = (SettingsContentBaseListFragment) this;
            component.getClass();
        }
    }
}
