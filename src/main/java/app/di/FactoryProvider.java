/*
 * Creates a new RetainedLifecycleImpl on every get; ActivityRetainedCImpl wraps it in DoubleCheck
 * to keep one per instance.
 */
package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.Provider;

public final class FactoryProvider implements Provider<ActivityRetainedLifecycle> {
  @Override
  public ActivityRetainedLifecycle get() {
    return new RetainedLifecycleImpl();
  }
}
