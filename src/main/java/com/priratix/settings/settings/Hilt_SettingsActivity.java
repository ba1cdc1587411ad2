/*
 * Connects SettingsActivity to a Hilt activity component. The constructor registers a listener so
 * injection runs once a context is available, and inject reads the component through
 * componentManager, which creates its manager lazily under double-checked locking. The default
 * ViewModel factory is wrapped with Hilt's activity factory so view models can be supplied through
 * the component.
 */
package com.priratix.settings.settings;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.priratix.commonlib.base.view.BaseFragmentActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import injectors.SettingsActivity_GeneratedInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_SettingsActivity<T extends Fragment> extends BaseFragmentActivity<T>
        implements GeneratedComponentManagerHolder {

    /**
     * Being volatile, together with the lock in componentManager, means that racing first calls
     * create only one manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public Hilt_SettingsActivity() {
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // The flag turns every call after the first into a no-op, so injection happens at most
        // once per instance.
        if (!injected) {
            injected = true;
            // The component has nothing to inject; only its type and presence are checked.
            SettingsActivity_GeneratedInjector injector = (SettingsActivity_GeneratedInjector) generatedComponent();
            // This cast throws ClassCastException unless the concrete subclass is a
            // SettingsActivity.
            SettingsActivity activity = (SettingsActivity) this;
            injector.getClass();
        }
    }
}
