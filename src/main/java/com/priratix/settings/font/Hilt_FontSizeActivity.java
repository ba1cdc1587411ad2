/*
 * Hilt base layer for the font size activity: one activity component manager is created lazily and
 * its generated component exposed, and default view models go through Hilt's activity factory. The
 * constructor ties inject() to the context-available event; inject() fetches the generated
 * component, so the manager is built when the activity's context first becomes available.
 */
package com.priratix.settings.font;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.priratix.commonlib.base.view.BaseFragmentActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_FontSizeActivity<T extends Fragment> extends BaseFragmentActivity<T> implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that the double-checked creation in componentManager() hands other threads a
     * fully built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public Hilt_FontSizeActivity() {
        addOnContextAvailableListener(context -> inject());
    }

    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            // The repeated null check inside the lock makes simultaneous first calls create only
            // one manager.
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        // componentManager() calls this at most once per activity, inside the lock.
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // Later calls see the flag and do nothing, so the component lookup happens once per
        // activity.
        if (!this.injected) {
            this.injected = true;

            // Nothing is injected; the casts only check the component and activity types.
            final FontSizeActivity activity = (FontSizeActivity) this;
            ((FontSizeActivityComponent) this.generatedComponent()).getClass();
        }
    }
}
