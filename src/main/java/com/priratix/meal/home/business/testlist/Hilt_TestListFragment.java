package com.priratix.meal.home.business.testlist;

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
import com.priratix.commonbusiness.list.CommonListFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.di.ActivityCImpl;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import kotlin.jvm.functions.Function3;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.internal.Preconditions;

/**
 * Hilt base class of {@link TestListFragment} that wraps its context and injects its
 * {@code netStore} from the generated component.
 */
public abstract class Hilt_TestListFragment<D, VB extends ViewBinding> extends CommonListFragment<D, VB> implements GeneratedComponentManagerHolder {
    /**
     * Built once on first need. onAttach(Activity) checks any later activity against the one it
     * wraps.
     */
    private ContextWrapper componentContext;
    private final Object componentManagerLock = new Object();
    private volatile FragmentComponentManager componentManager;

    /**
     * Set in the same step as componentContext. When true, getContext() keeps returning the
     * wrapper after the fragment has lost its context.
     */
    private boolean disableGetContextFix;
    /**
     * Both onAttach overloads call inject(), and this flag limits injection to one run.
     */
    private boolean injected = false;

    /**
     * inflateMethod is passed unchanged to CommonListFragment.
     */
    public Hilt_TestListFragment(Function3<? super LayoutInflater, ? super android.view.ViewGroup, ? super Boolean, ? extends VB> inflateMethod) {
        super(inflateMethod);
    }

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
        // Read before ensureComponentContext(), so attaching to a different activity fails the
        // state check instead of reusing the old wrapper.
        ContextWrapper wrappedActivity = componentContext;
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
        // Until ensureComponentContext() has run, disableGetContextFix is false, so a fragment
        // with no context returns null.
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
        // Double-checked locking. The volatile field makes the unlocked read see a complete
        // manager, and the lock keeps creation to one call.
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
        // Set before the lookup, so a failure while fetching netStore is not retried on a later
        // attach.
        injected = true;
        // The next line casts the component to ActivityCImpl and fetches netStore from its
        // singleton component's provider. That happens at most once per fragment instance, and a
        // component of another type throws ClassCastException.
        TestListFragmentComponent injector = ((TestListFragmentComponent) this.generatedComponent());
        ((TestListFragment) this).netStore = ((ActivityCImpl) injector).singletonC.netStoreProvider.get();
    }
}
