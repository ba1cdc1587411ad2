/*
 * Sets up Hilt injection for a BaseFragmentActivity subclass. The constructor registers a
 * context-available listener that runs inject, which looks up the generated component once and
 * assigns no fields. generatedComponent and componentManagerAsProvider share an
 * ActivityComponentManager created lazily under a lock. The default ViewModel factory is wrapped
 * by Hilt's activity factory.
 */
package com.priratix.meal.home.business.testlist;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.priratix.commonlib.base.view.BaseFragmentActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_TestListActivity<T extends Fragment> extends BaseFragmentActivity<T> implements GeneratedComponentManagerHolder {
    private final Object componentManagerLock = new Object();
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    private boolean injected = false;

    public Hilt_TestListActivity() {
        // Injection is tied to the context becoming available, so subclasses need not call inject
        // themselves.
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /** Returns the component manager, creating it lazily. */
    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        // Double-checked locking on a volatile field: later calls read it without locking, and the
        // inner check prevents a second manager being created.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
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
        // Set before the lookup, so repeated context-available callbacks do nothing and a failed
        // cast is not retried.
        injected = true;
        // The cast throws ClassCastException for a component of another type; getClass below
        // throws NullPointerException if the component is null.
        TestListActivityComponent injector = ((TestListActivityComponent) this.generatedComponent());
        TestListActivity activity = ((TestListActivity) this);
        injector.getClass();
    }
}
