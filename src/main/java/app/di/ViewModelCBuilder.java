package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * Builds each view model's scope (FactoryHolder) from the singleton and retained components it
 * keeps; no binding here reads the saved-state handle or the view-model lifecycle.
 */
public final class ViewModelCBuilder implements ViewModelComponentBuilder {
  private final SingletonCImpl singletonC;

  private final ActivityRetainedCImpl activityRetainedC;

  public ViewModelCBuilder(SingletonCImpl singletonC, ActivityRetainedCImpl activityRetainedC) {
    this.singletonC = singletonC;
    this.activityRetainedC = activityRetainedC;
  }

  @Override
  public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
    return this;
  }

  @Override
  public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
    return this;
  }

  @Override
  public FactoryHolder build() {
    return new FactoryHolder(singletonC, activityRetainedC);
  }
}
