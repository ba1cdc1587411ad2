/*
 * Base for the login fragment that hooks it into Hilt: it wraps the host context in a component
 * context, lazily builds one FragmentComponentManager, and injects on attach. Both onAttach
 * overloads call the superclass first, then ensureComponentContext, then inject, and inject runs
 * its body only once per instance. getContext and onGetLayoutInflater hand out wrapped contexts so
 * lookups and inflated views see the fragment's component, and the default ViewModel factory is
 * wrapped by Hilt's fragment factory.
 */
package com.priratix.login;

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

public abstract class Hilt_LoginFragment<T extends ViewBinding> extends BaseFragment<T> implements GeneratedComponentManagerHolder {

    /**
     * Null until the first attach, then kept and reused for the fragment's lifetime.
     */
    private ContextWrapper componentContext;

    /**
     * Read once, when the wrapper is created; while false, getContext returns null whenever the
     * fragment is detached.
     */
    private boolean disableGetContextFix;

    private volatile FragmentComponentManager componentManager;

    /**
     * Does work only while no wrapper exists, so the wrapper and the flag are fixed by the first
     * attach.
     */
    public final void ensureComponentContext() {
        if (componentContext == null) {
            Context context=super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(context, this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        // Same double-checked locking as the activity base: the outer check avoids the lock, the
        // inner one stops a second manager being built.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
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
        ContextWrapper contextWrapper = componentContext;
        // A wrapper kept from an earlier attach must resolve to this same activity; attaching to a
        // different activity makes checkState throw with the message shown.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a wrapper context so views inflated for this fragment resolve
        // against its component.
        return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }

    public dagger.hilt.internal.GeneratedComponentManager componentProvider() {
        return componentManager();
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        // Calls super first so super.getContext is set before ensureComponentContext reads it.
        super.onAttach(context);
        ensureComponentContext();
        inject();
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
        // With the fix on, a detached fragment reports null instead of a wrapper left from an
        // earlier attach; with it off, that wrapper is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    /**
     * A per-instance lock object used only by componentManager.
     */
    private final Object componentManagerLock = new Object();
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass factory to Hilt's fragment factory, which wraps it.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Set on the first inject, so the second onAttach overload calling inject again does nothing.
     */
    private boolean injected = false;
    public void inject() {
        if (!injected) {
            injected = true;
            // Requires the component to implement LoginFragmentComponent and this instance to be a
            // LoginFragment; otherwise the casts throw.
            LoginFragmentComponent provider = ((LoginFragmentComponent) generatedComponent());
            LoginFragment fragment = ((LoginFragment) this);
            provider.getClass();
        };
    }
}
