/*
 * Application-wide dependency component. It keeps the three modules it is given and builds eight
 * providers, each a SwitchingProvider with a numeric id wrapped in DoubleCheck, so each dependency
 * is created on first use and then shared. SwitchingProvider reads the modules and sibling
 * providers back through the public fields here, which is how dependencies chain together.
 * retainedComponentBuilder hands this instance down to every activity-retained component.
 */
package app.di;

import com.priratix.commonbusiness.CommonBusinessModule;
import com.priratix.commonbusiness.print.CommonPrintHelper;
import com.priratix.commonbusiness.print.MultiplePrinterManager;
import com.priratix.commonbusiness.print.label.LabelHelper;
import com.priratix.commonbusiness.repository.CommonStoreRepository;
import com.priratix.commonlib.http.NetStore;
import com.priratix.databaselib.DatabaseHelper;
import com.priratix.databaselib.DatabaseModule;
import com.priratix.databaselib.common.CommonDatabase;

import java.util.Collections;
import java.util.Set;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import di.ApplicationComponent;
import okhttp3.OkHttpClient;

public final class SingletonCImpl implements ApplicationComponent, SingletonComponent, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent {
  /**
   * Gives the anonymous builder in retainedComponentBuilder a reference to the outer component.
   */
  public final SingletonCImpl singletonC = this;

  /**
   * Read by SwitchingProvider to obtain the application passed to the module methods in seven of
   * its eight cases.
   */
  public final ApplicationContextModule applicationContextModule;

  public final CommonBusinessModule commonBusinessModule;

  public final DatabaseModule databaseModule;

  /**
   * Non-final because they are assigned in initialize, which the constructor calls after the
   * modules are stored. All of them must be set before any get, since providers fetch one another.
   */
  public Provider<OkHttpClient> okHttpClientProvider;

  public Provider<NetStore> netStoreProvider;

  public Provider<CommonDatabase> commonDatabaseProvider;

  public Provider<DatabaseHelper> databaseHelperProvider;

  public Provider<CommonStoreRepository> commonStoreRepositoryProvider;

  public Provider<MultiplePrinterManager> multiplePrinterManagerProvider;

  public Provider<CommonPrintHelper> commonPrintHelperProvider;

  public Provider<LabelHelper> labelHelperProvider;

  public SingletonCImpl(ApplicationContextModule applicationContextModuleParam,
      CommonBusinessModule commonBusinessModuleParam, DatabaseModule databaseModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
    this.commonBusinessModule = commonBusinessModuleParam;
    this.databaseModule = databaseModuleParam;
    initialize();

  }

  /**
   * Assignment order does not matter, because a SwitchingProvider reads sibling fields only when
   * get runs. For example, the first commonStoreRepositoryProvider.get (id 2) asks
   * databaseHelperProvider (id 3), which asks commonDatabaseProvider (id 4).
   */
  private void initialize() {
    this.okHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 1));
    this.netStoreProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 0));
    this.commonDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 4));
    this.databaseHelperProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 3));
    this.commonStoreRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 2));
    this.multiplePrinterManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 6));
    this.commonPrintHelperProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 5));
    this.labelHelperProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 7));
  }

  /**
   * No module contributes the flag, so the fragment context fix stays on.
   */
  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    return Collections.emptySet();
  }

  /**
   * Each activity's retained scope hangs off this component; the saved-state holder is not used by
   * any binding here.
   */
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // Each build makes a new retained component that shares this singleton instance.
    return new ActivityRetainedComponentBuilder() {
      @Override
      public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
        return this;
      }

      @Override
      public ActivityRetainedCImpl build() {
        return new ActivityRetainedCImpl(singletonC);
      }
    };
  }
}
