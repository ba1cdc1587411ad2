/*
 * Base for the login activity that hooks it into Hilt: it lazily builds one
 * ActivityComponentManager, exposes that manager's component, and wraps the default ViewModel
 * factory with Hilt's activity factory. The constructor registers a context listener so inject
 * runs during activity creation, and inject keeps a flag so calls after the first do nothing.
 */
package com.priratix.login;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.priratix.commonlib.base.view.BaseFragmentActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_LoginActivity<T extends Fragment> extends BaseFragmentActivity<T> implements GeneratedComponentManagerHolder {

    /**
     * Volatile so the double-checked locking in componentManager publishes a fully built manager
     * to other threads.
     */
    private volatile ActivityComponentManager componentManager;

    public Hilt_LoginActivity() {
        // Injection runs once the activity has a context, during onCreate.
        addOnContextAvailableListener(context -> inject());
    }


    public final ActivityComponentManager componentManager() {
        // The outer check skips the lock once the manager exists; the inner check stops two
        // threads that both saw null from each creating a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public dagger.hilt.internal.GeneratedComponentManager componentProvider() {
        return componentManager();
    }


    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * A per-instance lock object used only by componentManager.
     */
    private final Object componentManagerLock = new Object();
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass factory to Hilt's activity factory, which wraps it.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Set on the first inject so later calls return without touching the component.
     */
    private boolean injected = false;
    public void inject() {
        if (!injected) {
            injected = true;
            // Requires the manager's component to implement LoginActivityComponent and this
            // instance to be a LoginActivity; otherwise the casts throw.
            LoginActivityComponent provider = ((LoginActivityComponent) generatedComponent());
            LoginActivity activity = ((LoginActivity) this);
            provider.getClass();
        };
    }

}
