/*
 * Acts as the per-activity dependency component, built by ActivityRetainedCImpl for each activity.
 * It gives its activity a view-model factory made from a fixed list of view-model class names plus
 * a ViewModelCBuilder tied to the singleton and retained components. It also builds fragment
 * components (ActivityCImpl) that point back to it, so fragments reach the same factory route. It
 * stores only references, so all shared objects come from SingletonCImpl's providers.
 */
package app.di;

import androidx.fragment.app.Fragment;

import com.priratix.login.LoginActivityComponent;
import com.priratix.meal.home.HomeActivityComponent;
import com.priratix.meal.home.business.customer.CustomerActivityComponent;
import com.priratix.meal.home.business.dailysettlement.DailySettlementActivityComponent;
import com.priratix.meal.home.business.testlist.TestListActivityComponent;
import com.priratix.netconfig.NetConfigActivityComponent;
import com.priratix.settings.commonsettings.CommonSettingsActivityComponent;
import com.priratix.settings.font.FontSizeActivityComponent;
import com.priratix.settings.printer.PrinterActivityComponent;
import com.priratix.splash.SplashActivityComponent;

import injectors.SettingsActivity_GeneratedInjector;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.SetBuilder;

/**
 * Hilt casts this object to an activity's entry-point interface, so an activity whose interface is
 * not in this list cannot be injected through it.
 */
public final class ViewModelCImpl implements LoginActivityComponent, HomeActivityComponent, CustomerActivityComponent, DailySettlementActivityComponent, TestListActivityComponent, NetConfigActivityComponent, CommonSettingsActivityComponent, FontSizeActivityComponent, PrinterActivityComponent, SettingsActivity_GeneratedInjector, SplashActivityComponent, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
  /**
   * Lets the anonymous fragment builder pass the outer instance rather than itself.
   */
  public final ViewModelCImpl viewModelC = this;

  public final SingletonCImpl singletonC;

  /**
   * Shared with any other activity-level component built by the same retained component, and
   * passed on to ViewModelCBuilder.
   */
  public final ActivityRetainedCImpl activityRetainedC;

  public ViewModelCImpl(SingletonCImpl singletonC, ActivityRetainedCImpl activityRetainedC) {
    this.singletonC = singletonC;
    this.activityRetainedC = activityRetainedC;
  }

  /**
   * Builds the key set and the dependency object handed to the view model factory. Every call
   * creates a new set and a new builder.
   */
  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Class names of the view models the factory may create
    SetBuilder<String> keyBuilder = SetBuilder.newSetBuilder(28);
    // Twenty-eight names, matching the 28 given to newSetBuilder. A view model whose class name is
    // not listed never enters the key map handed to the factory.
    keyBuilder.add("com.priratix.meal.home.business.banner.BannerViewModel");
    keyBuilder.add("com.priratix.meal.home.base.BaseChooseProductViewModel");
    keyBuilder.add("com.priratix.meal.home.choosetable.choosetable.list.ChooseTableListViewModel");
    keyBuilder.add("com.priratix.meal.home.choosetable.choosetable.tab.ChooseTableTabViewModel");
    keyBuilder.add("com.priratix.meal.home.choosetable.choosetable.ChooseTableViewModel");
    keyBuilder.add("com.priratix.settings.commonsettings.CommonSettingsViewModel");
    keyBuilder.add("com.priratix.meal.home.business.customer.list.CustomerListViewModel");
    keyBuilder.add("com.priratix.meal.home.business.customer.part.CustomerPartViewModel");
    keyBuilder.add("com.priratix.meal.home.business.dailysettlement.DailySettlementViewModel");
    keyBuilder.add("com.priratix.meal.home.business.datasync.DataSyncViewModel");
    keyBuilder.add("com.priratix.meal.home.business.download.DownloadApkViewModel");
    keyBuilder.add("com.priratix.settings.font.FontSizeViewModel");
    keyBuilder.add("com.priratix.meal.home.other.HomeOtherViewModel");
    keyBuilder.add("com.priratix.meal.home.HomeViewModel");
    keyBuilder.add("com.priratix.login.LoginViewModel");
    keyBuilder.add("com.priratix.netconfig.NetConfigViewModel");
    keyBuilder.add("com.priratix.meal.home.business.operator.list.OperatorListViewModel");
    keyBuilder.add("com.priratix.meal.home.order.list.OrderListViewModel");
    keyBuilder.add("com.priratix.meal.home.order.operate.OrderOperateViewModel");
    keyBuilder.add("com.priratix.meal.home.choosetable.orderplaced.info.OrderPlacedInfoViewModel");
    keyBuilder.add("com.priratix.meal.home.choosetable.orderplaced.list.OrderPlacedListViewModel");
    keyBuilder.add("com.priratix.meal.home.choosetable.orderplaced.OrderPlacedViewModel");
    keyBuilder.add("com.priratix.meal.home.business.pay.ui.PayViewModel");
    keyBuilder.add("com.priratix.settings.printer.PrinterViewModel");
    keyBuilder.add("com.priratix.meal.home.business.product.list.ProductListViewModel");
    keyBuilder.add("com.priratix.settings.settings.content.base.SettingsContentBaseListViewModel");
    keyBuilder.add("com.priratix.meal.home.business.shoppingcart.ShoppingCartViewModel");
    keyBuilder.add("com.priratix.splash.SplashViewModel");
    // The built set is read only once, to copy its names into the map.
    Set<String> keys = keyBuilder.build();
    // The factory asks by class; the names resolve to classes only when asked.
    Map<String, Boolean> keyMap = new HashMap<>();
    for (String key : keys) {
      // The value true marks each name as a present key; a HashMap would also collapse any
      // repeated name into one entry.
      keyMap.put(key, true);
    }
    // The factory object and the ViewModelCBuilder are new on each call, while the singleton and
    // retained components they receive are the shared instances held by this component.
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(LazyClassKeyMap.of(keyMap), new ViewModelCBuilder(singletonC, activityRetainedC));
  }

  /**
   * The fragment component of each fragment; ActivityCImpl is that component.
   */
  @Override
  public FragmentComponentBuilder fragmentComponentBuilder() {
    return new FragmentComponentBuilder() {
      @Override
      public FragmentComponentBuilder fragment(Fragment fragment) {
        // The fragment is ignored; the built component does not depend on which fragment asked.
        return this;
      }

      @Override
      public ActivityCImpl build() {
        // Every fragment component built here shares this activity component and the app-wide one;
        // nothing is cached between builds.
        return new ActivityCImpl(singletonC, viewModelC);
      }
    };
  }
}
