package app.di;

import com.priratix.commonbusiness.CommonBusinessModule;
import com.priratix.databaselib.DatabaseModule;

/**
 * Root scope that holds the modules and one provider field per singleton binding.
 */
public final class SingletonCImpl implements ApplicationInjector, g2.a_2, dagger.hilt.android.internal.managers.d_2, m2.a_2 {
  public final SingletonCImpl singletonC = this;

  public final k2.a_2 applicationContextModule;

  public final CommonBusinessModule commonBusinessModule;

  public final DatabaseModule databaseModule;

  public o2.a_2 okHttpClientProvider;

  public o2.a_2 netStoreProvider;

  public o2.a_2 commonDatabaseProvider;

  public o2.a_2 databaseHelperProvider;

  public o2.a_2 commonStoreRepositoryProvider;

  public o2.a_2 multiplePrinterManagerProvider;

  public o2.a_2 commonPrintHelperProvider;

  public o2.a_2 labelHelperProvider;

  public SingletonCImpl(k2.a_2 applicationContextModuleParam,
      CommonBusinessModule commonBusinessModuleParam, DatabaseModule databaseModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
    this.commonBusinessModule = commonBusinessModuleParam;
    this.databaseModule = databaseModuleParam;
    initialize();

  }

  /**
   * Each provider wraps a SwitchingProvider with the id of its binding. SwitchingProvider reads
   * sibling fields only inside get(), so the order of these assignments is free as long as no
   * get() runs before initialize() returns.
   */
  private void initialize() {
    this.okHttpClientProvider = n2.a_2.a(new SwitchingProvider(this, 1));
    this.netStoreProvider = n2.a_2.a(new SwitchingProvider(this, 0));
    this.commonDatabaseProvider = n2.a_2.a(new SwitchingProvider(this, 4));
    this.databaseHelperProvider = n2.a_2.a(new SwitchingProvider(this, 3));
    this.commonStoreRepositoryProvider = n2.a_2.a(new SwitchingProvider(this, 2));
    this.multiplePrinterManagerProvider = n2.a_2.a(new SwitchingProvider(this, 6));
    this.commonPrintHelperProvider = n2.a_2.a(new SwitchingProvider(this, 5));
    this.labelHelperProvider = n2.a_2.a(new SwitchingProvider(this, 7));
  }
}
