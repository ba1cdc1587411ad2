/*
 * Holds the per-activity retained scope. It keeps one retained lifecycle object and builds
 * activity-level components (ViewModelCImpl) that share this instance and the app-wide singleton
 * component.
 */
package app.di;

import android.app.Activity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ActivityRetainedCImpl implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
  /**
   * Lets the anonymous builder below pass the outer instance, since `this` inside it would be the
   * builder.
   */
  public final ActivityRetainedCImpl activityRetainedC = this;

  public final SingletonCImpl singletonC;

  /**
   * Assigned in initialize during construction; DoubleCheck makes every get return the first
   * RetainedLifecycleImpl created.
   */
  public Provider<ActivityRetainedLifecycle> provider;

  public ActivityRetainedCImpl(SingletonCImpl singletonC) {
    this.singletonC = singletonC;

    initialize();

  }

  private void initialize() {

    this.provider = DoubleCheck.provider(new FactoryProvider());
  }

  @Override
  public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return provider.get();
  }

  /**
   * The activity component of each activity; viewModelC is that component (see ViewModelCImpl).
   */
  @Override
  public ActivityComponentBuilder activityComponentBuilder() {
    return new ActivityComponentBuilder() {
      @Override
      public ActivityComponentBuilder activity(Activity activity) {
        // The activity is ignored; the built component does not depend on it.
        return this;
      }

      @Override
      public ViewModelCImpl build() {
        // A new component per build; nothing is cached here.
        return new ViewModelCImpl(singletonC, activityRetainedC);
      }
    };
  }
}
