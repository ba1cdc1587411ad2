package app.di;

import dagger.hilt.android.internal.managers.a_2;
import dagger.hilt.android.internal.managers.f_2;

public final class ActivityRetainedCImpl implements f2.a_2, a_2, f_2, m2.a_2 {
  public final ActivityRetainedCImpl activityRetainedC = this;

  public final SingletonCImpl singletonC;

  public o2.a_2 provider;

  public ActivityRetainedCImpl(SingletonCImpl singletonC) {
    this.singletonC = singletonC;

    initialize();

  }

  private void initialize() {

    // Set once from the constructor, so provider is assigned before the constructor returns.
    this.provider = n2.a_2.a(new FactoryProvider());
  }
}
