package com.priratix.meal.home.business.dailysettlement;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.priratix.commonbusiness.CommonBusinessActivity;
import com.priratix.login.ActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_DailySettlementActivity<T extends Fragment> extends CommonBusinessActivity<T> implements m2.b {
    private volatile dagger.hilt.android.internal.managers.b componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * Registering the listener in the constructor puts it in place before the activity's context
     * becomes available.
     */
    public Hilt_DailySettlementActivity() {
        addOnContextAvailableListener(new ActivityInjector(this, 3));
    }

    /**
     * Lazy creation with double-checked locking, so only one manager exists per activity.
     */
    public final dagger.hilt.android.internal.managers.b componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public m2.b componentManagerProvider() {
        return componentManager();
    }

    public dagger.hilt.android.internal.managers.b createComponentManager() {
        return new dagger.hilt.android.internal.managers.b(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory via d_2.a. The fragments use d_2.b.
        return d_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // Keeps injection to a single pass if the context listener fires more than once.
        if (!this.injected) {
            this.injected = true;
            DailySettlementActivityComponent component = (DailySettlementActivityComponent) generatedComponent();
            DailySettlementActivity activity = (DailySettlementActivity) this;
            // Throws only if the component is null. No members are assigned.
            component.getClass();
        }
    }
}
