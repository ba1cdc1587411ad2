/*
 * Hilt base layer for the common settings fragment: it swaps the fragment's context for a wrapper
 * built from the attached context and this fragment, lazily creates one fragment component
 * manager, and routes view models and layout inflation through Hilt. Each onAttach overload builds
 * the wrapper before calling inject(); getContext() depends on both the wrapper and the
 * get-context flag.
 */
package com.priratix.settings.commonsettings;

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

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.internal.Preconditions;

public abstract class Hilt_CommonSettingsFragment<T extends ViewBinding> extends BaseFragment<T> implements GeneratedComponentManagerHolder {
    /**
     * Built once on first attach and kept afterward; onAttach(Activity) compares any later host
     * activity with it.
     */
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    /**
     * Stays false until ensureComponentContext() reads it, so before the first attach getContext()
     * returns null.
     */
    private boolean disableGetContextFix;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public final void ensureComponentContext() {
        // Only the first call does work; later calls keep the existing wrapper even if
        // super.getContext() has changed.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before attach there is no context, unless the get-context fix is disabled.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        // Reached when attached or when the fix is disabled; the flag turns true only together
        // with the wrapper, so after a detach with the fix disabled this returns the old wrapper
        // instead of null.
        this.ensureComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        // The base attach runs first; the injected flag stops a second injection if the other
        // overload also runs.
        super.onAttach(context);
        this.ensureComponentContext();
        this.inject();
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean b = true;
        boolean b2;
        // Passes on first attach, or when FragmentComponentManager.b on the existing wrapper is this same activity.
        if (this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity) {
            b2 = b;
        } else {
            b2 = false;
        }

        // Fails with IllegalStateException when the fragment attaches to a different activity than
        // its wrapper was built for, because the wrapper is never rebuilt.
        Preconditions.checkState(b2, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentContext();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inf = super.onGetLayoutInflater(savedInstanceState);
        // Clones the base inflater with a wrapper tied to this fragment, so inflated views see
        // that wrapper rather than the plain host context.
        return inf.cloneInContext(FragmentComponentManager.createContextWrapper(inf, this));
    }

    public void inject() {
        // Only the first call fetches the generated component, which also creates the component
        // manager.
        if (!this.injected) {
            this.injected = true;

            // Nothing is injected; the casts only check the component and fragment types.
            final CommonSettingsFragment fragment = (CommonSettingsFragment) this;
            ((CommonSettingsFragmentComponent) this.generatedComponent()).getClass();
        }
    }
}
