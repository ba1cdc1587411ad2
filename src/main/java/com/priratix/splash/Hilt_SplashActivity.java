/*
 * Base activity for the splash screen that builds its dependency component lazily and injects the
 * activity once its context becomes available. componentManager creates the
 * ActivityComponentManager on first use, and generatedComponent reads the component from it.
 * inject, run from the constructor's context listener, casts that component and marks the activity
 * injected.
 */
package com.priratix.splash;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.priratix.commonlib.base.view.BaseFragmentActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_SplashActivity<T extends Fragment> extends BaseFragmentActivity<T> implements GeneratedComponentManagerHolder {

    /**
     * Volatile, so the double-checked locking in componentManager hands a fully built manager to
     * other threads.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public Hilt_SplashActivity() {
        addOnContextAvailableListener(context -> inject());
    }

    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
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
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models created through this activity go through the
        // Hilt activity factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // The injected flag turns repeat calls into no-ops, so the component is fetched only once
        // per instance.
        if (!injected) {
            injected = true;
            SplashActivityComponent splashComponent = ((SplashActivityComponent) generatedComponent());
            // Fails fast if this is not a SplashActivity or the component is missing
            SplashActivity activity = (SplashActivity) this;
            splashComponent.getClass();
        }
    }
}
