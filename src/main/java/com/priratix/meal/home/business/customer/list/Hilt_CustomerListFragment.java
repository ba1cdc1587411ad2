/*
 * Hilt base for CustomerListFragment: it builds a FragmentComponentManager on first use, wraps the
 * fragment's context and layout inflater around it, and routes view-model creation through Hilt's
 * default factories. Attachment sets the order: each onAttach overload first creates the component
 * context, then runs inject, which asks componentManager for the generated component. Once set,
 * the wrapper is kept, so a later attach to another activity fails the onAttach(Activity) check.
 */
package com.priratix.meal.home.business.customer.list;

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

public abstract class Hilt_CustomerListFragment<T extends ViewBinding> extends BaseFragment<T> implements GeneratedComponentManagerHolder {
    /**
     * Built once by ensureComponentContext and never cleared; getContext returns it instead of the
     * host context.
     */
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    /**
     * Read by getContext. It stays false until ensureComponentContext first runs.
     */
    private boolean disableGetContextFix;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * Both onAttach overloads and getContext call this, and the null check turns every call after
     * the first into a no-op.
     */
    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the unlocked read skips the lock once the manager exists, the
        // locked recheck stops two threads from each creating one, and the volatile field lets
        // readers see a fully built manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A null wrapper passes, as on first attach. A wrapper whose activity differs from this
        // one makes Preconditions fail with the message.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater parentInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this clone get a context built by FragmentComponentManager for
        // this fragment rather than the parent inflater's plain context.
        return parentInflater.cloneInContext(FragmentComponentManager.createContextWrapper(parentInflater, this));
    }

    public FragmentComponentManager componentManagerProvider() {
        return componentManager();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

    /**
     * Not final, so a subclass can supply another manager; componentManager calls it at most once.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Example: before attach, super.getContext() is null and the flag is still false, so this
        // returns null instead of building a wrapper around no context.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed to DefaultViewModelFactories, and the factory it
        // returns is used for this fragment's view models.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // Both onAttach overloads and any later attach call inject, and the flag lets only the
        // first call do its work.
        if (!this.injected) {
            this.injected = true;
            // Throws ClassCastException if the generated component is not a CustomerListComponent;
            // the next cast does the same when this is not a CustomerListFragment.
            CustomerListComponent component = (CustomerListComponent) generatedComponent();
            CustomerListFragment fragment = (CustomerListFragment) this;
            component.getClass();
        }
    }
}
