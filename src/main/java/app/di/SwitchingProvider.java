/*
 * Builds one of eight app-wide dependencies, chosen by an id fixed at construction, by calling the
 * matching module method. Dependencies of a dependency are fetched through SingletonCImpl's
 * DoubleCheck providers, so nested objects are shared. This class caches nothing itself and
 * creates a new object on every get.
 */
package app.di;

import com.priratix.commonbusiness.print.CommonPrintHelper;
import com.priratix.commonbusiness.print.MultiplePrinterManager;
import com.priratix.commonbusiness.print.label.LabelHelper;
import com.priratix.commonbusiness.repository.CommonStoreRepository;
import com.priratix.commonlib.http.NetModule;
import com.priratix.commonlib.http.NetStore;
import com.priratix.databaselib.DatabaseHelper;
import com.priratix.databaselib.common.CommonDatabase;
import com.priratix.netconfig.ApplicationProvider;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import okhttp3.OkHttpClient;

public final class SwitchingProvider<T> implements Provider<T> {
  public final SingletonCImpl singletonC;

  /**
   * Valid values are 0 to 7; any other value makes get throw an AssertionError.
   */
  public final int id;

  public SwitchingProvider(SingletonCImpl singletonC, int id) {
    this.singletonC = singletonC;
    this.id = id;
  }

  // Creates the singleton dependency selected by id and checks it is not null
  @Override
  @SuppressWarnings("unchecked")
  public T get() {
    // The cast to T is unchecked, so SingletonCImpl must pair each id with a provider field of the
    // matching type, or a ClassCastException appears where the value is used.
    switch (id) {
      case 0: {
        NetStore store = NetModule.INSTANCE.provideNetStore(singletonC.okHttpClientProvider.get(), ApplicationProvider.provideApplication(singletonC.applicationContextModule));
        // Throws NullPointerException if the module method returned null, so a null never reaches
        // DoubleCheck's cache.
        Preconditions.checkNotNullFromProvides(store);
        return (T) store;
      }

      case 1: {
        OkHttpClient client = NetModule.INSTANCE.provideOkHttpClient();
        Preconditions.checkNotNullFromProvides(client);
        return (T) client;
      }

      case 2: {
        // Needs the database helper, so the first call also builds the helper and, through it, the
        // database.
        CommonStoreRepository repository = singletonC.commonBusinessModule.provideCommonStoreRepository(ApplicationProvider.provideApplication(singletonC.applicationContextModule), singletonC.databaseHelperProvider.get());
        Preconditions.checkNotNullFromProvides(repository);
        return (T) repository;
      }

      case 3: {
        DatabaseHelper helper = singletonC.databaseModule.provideDatabaseHelper(ApplicationProvider.provideApplication(singletonC.applicationContextModule), singletonC.commonDatabaseProvider.get());
        Preconditions.checkNotNullFromProvides(helper);
        return (T) helper;
      }

      case 4: {
        CommonDatabase database = singletonC.databaseModule.provideCommonDatabase(ApplicationProvider.provideApplication(singletonC.applicationContextModule));
        Preconditions.checkNotNullFromProvides(database);
        return (T) database;
      }

      case 5: {
        // Fetches the printer manager and the store repository first; each of those providers
        // builds its object only if it has not done so already.
        CommonPrintHelper helper = singletonC.commonBusinessModule.provideCommonPrintHelper(ApplicationProvider.provideApplication(singletonC.applicationContextModule), singletonC.multiplePrinterManagerProvider.get(), singletonC.commonStoreRepositoryProvider.get());
        Preconditions.checkNotNullFromProvides(helper);
        return (T) helper;
      }

      case 6: {
        MultiplePrinterManager manager = singletonC.commonBusinessModule.provideMultiplePrinterManager(ApplicationProvider.provideApplication(singletonC.applicationContextModule));
        Preconditions.checkNotNullFromProvides(manager);
        return (T) manager;
      }

      case 7: {
        // Uses the same store repository instance as CommonPrintHelper and PrinterListFragment.
        LabelHelper helper = singletonC.commonBusinessModule.provideLabelHelper(ApplicationProvider.provideApplication(singletonC.applicationContextModule), singletonC.commonStoreRepositoryProvider.get());
        Preconditions.checkNotNullFromProvides(helper);
        return (T) helper;
      }

      default: throw new AssertionError(id);
    }
  }
}
