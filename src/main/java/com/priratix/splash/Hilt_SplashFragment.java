/*
 * Base splash fragment that gives itself a component-aware context and injects itself on attach.
 * initContext wraps the host context once, and getContext and layout inflation hand out wrapped
 * contexts. componentManager lazily builds the FragmentComponentManager behind generatedComponent.
 * Both onAttach overloads check the host, set up the context and call inject, whose flag limits
 * injection to a single run.
 */
package com.priratix.splash;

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

public abstract class Hilt_SplashFragment<T extends ViewBinding> extends BaseFragment<T> implements GeneratedComponentManagerHolder {

    private ContextWrapper componentContext;
    private boolean disableGetContextFix;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public final void initContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read once, together with the wrapper; it decides whether getContext may return the
            // stored wrapper after the fragment loses its host.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Empty branch: a manager created by another thread while this one waited on the
                // lock is kept.
                if (componentManager != null) {
                } else {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean flag;
        // Attaching again to the same activity is allowed; a different activity fails the check,
        // because componentContext still wraps the first host.
        if (componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity) {
            flag = true;
        } else {
            flag = false;
        }
        Preconditions.checkState(flag,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated by this fragment get a context wrapping the inflater, so they can reach
        // the fragment's component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        // AndroidX calls this overload and, when the host is an activity, the Activity overload
        // from super as well; initContext and the injected flag turn the repeated steps into
        // no-ops.
        initContext();
        inject();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // With the fix enabled, a fragment without a host returns null like a plain fragment; with
        // it disabled, the wrapper is returned instead.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            injected = true;
            SplashFragmentComponent splashComponent = ((SplashFragmentComponent) generatedComponent());
            // Fails fast if this is not a SplashFragment or the component is missing
            SplashFragment fragment = (SplashFragment) this;
            splashComponent.getClass();
        }
    }
}
