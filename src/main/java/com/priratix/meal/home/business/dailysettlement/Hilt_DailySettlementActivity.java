/*
 * Hilt base for DailySettlementActivity: it builds an ActivityComponentManager on first use and
 * runs inject once the activity's context is available. It also routes view-model creation through
 * Hilt's activity factory.
 */
package com.priratix.meal.home.business.dailysettlement;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.priratix.commonbusiness.CommonBusinessActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_DailySettlementActivity<T extends Fragment> extends CommonBusinessActivity<T> implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public Hilt_DailySettlementActivity() {
        // Registering in the constructor makes sure the listener is in place before the
        // context-available callback fires, so inject runs without any call from subclass
        // lifecycle code.
        addOnContextAvailableListener(context -> inject());
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the locked recheck stops two threads from each creating a
        // manager, and the volatile field lets readers see a fully built one.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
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
        // The flag lets the body run only once, however many times the listener or a subclass
        // calls inject.
        if (!this.injected) {
            this.injected = true;
            // Throws ClassCastException if the generated component is not a
            // DailySettlementActivityComponent, or if this is not a DailySettlementActivity.
            DailySettlementActivityComponent component = (DailySettlementActivityComponent) generatedComponent();
            DailySettlementActivity activity = (DailySettlementActivity) this;
            component.getClass();
        }
    }
}
