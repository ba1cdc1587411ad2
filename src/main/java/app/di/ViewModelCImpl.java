package app.di;

import activities.ActivityInjector;

import com.priratix.login.LoginActivityComponent;
import com.priratix.meal.home.HomeActivityComponent;
import com.priratix.meal.home.business.dailysettlement.DailySettlementActivityComponent;
import com.priratix.meal.home.business.testlist.TestListActivityComponent;
import com.priratix.netconfig.NetConfigActivityComponent;
import com.priratix.settings.commonsettings.CommonSettingsActivityComponent;
import com.priratix.settings.font.FontSizeActivityComponent;
import com.priratix.settings.printer.PrinterActivityComponent;
import com.priratix.splash.SplashActivityComponent;

import screens.ScreenActivityInjector;
import app.db.shared.ProductDaoImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * One object serves as every listed activity component and injector; viewModelC is this same
 * instance.
 */
public final class ViewModelCImpl implements LoginActivityComponent, HomeActivityComponent, ActivityInjector, DailySettlementActivityComponent, TestListActivityComponent, NetConfigActivityComponent, CommonSettingsActivityComponent, FontSizeActivityComponent, PrinterActivityComponent, ScreenActivityInjector, SplashActivityComponent, j2.a_2, dagger.hilt.android.internal.managers.i_2, m2.a_2 {
  public final ViewModelCImpl viewModelC = this;

  public final SingletonCImpl singletonC;

  public final ActivityRetainedCImpl activityRetainedC;

  public ViewModelCImpl(SingletonCImpl singletonC, ActivityRetainedCImpl activityRetainedC) {
    this.singletonC = singletonC;
    this.activityRetainedC = activityRetainedC;
  }

  /**
   * Builds the key set and the dependency object handed to the view model factory. Every call
   * creates a new set and a new ProductDaoImpl.
   */
  public j2.c_2 a() {
    // Class names of the view models the factory may create
    s.d_2 keyBuilder = new s.d_2();
    keyBuilder.a("com.priratix.meal.home.business.banner.BannerViewModel");
    keyBuilder.a("com.priratix.meal.home.base.BaseChooseProductViewModel");
    keyBuilder.a("com.priratix.meal.home.choosetable.choosetable.list.ChooseTableListViewModel");
    keyBuilder.a("com.priratix.meal.home.choosetable.choosetable.tab.ChooseTableTabViewModel");
    keyBuilder.a("com.priratix.meal.home.choosetable.choosetable.ChooseTableViewModel");
    keyBuilder.a("com.priratix.settings.commonsettings.CommonSettingsViewModel");
    keyBuilder.a("com.priratix.meal.home.business.customer.list.CustomerListViewModel");
    keyBuilder.a("com.priratix.meal.home.business.customer.part.CustomerPartViewModel");
    keyBuilder.a("com.priratix.meal.home.business.dailysettlement.DailySettlementViewModel");
    keyBuilder.a("com.priratix.meal.home.business.datasync.DataSyncViewModel");
    keyBuilder.a("com.priratix.meal.home.business.download.DownloadApkViewModel");
    keyBuilder.a("com.priratix.settings.font.FontSizeViewModel");
    keyBuilder.a("com.priratix.meal.home.other.HomeOtherViewModel");
    keyBuilder.a("com.priratix.meal.home.HomeViewModel");
    keyBuilder.a("com.priratix.login.LoginViewModel");
    keyBuilder.a("com.priratix.netconfig.NetConfigViewModel");
    keyBuilder.a("com.priratix.meal.home.business.operator.list.OperatorListViewModel");
    keyBuilder.a("com.priratix.meal.home.order.list.OrderListViewModel");
    keyBuilder.a("com.priratix.meal.home.order.operate.OrderOperateViewModel");
    keyBuilder.a("com.priratix.meal.home.choosetable.orderplaced.info.OrderPlacedInfoViewModel");
    keyBuilder.a("com.priratix.meal.home.choosetable.orderplaced.list.OrderPlacedListViewModel");
    keyBuilder.a("com.priratix.meal.home.choosetable.orderplaced.OrderPlacedViewModel");
    keyBuilder.a("com.priratix.meal.home.business.pay.ui.PayViewModel");
    keyBuilder.a("com.priratix.settings.printer.PrinterViewModel");
    keyBuilder.a("com.priratix.meal.home.business.product.list.ProductListViewModel");
    keyBuilder.a("com.priratix.settings.settings.content.base.SettingsContentBaseListViewModel");
    keyBuilder.a("com.priratix.meal.home.business.shoppingcart.ShoppingCartViewModel");
    keyBuilder.a("com.priratix.splash.SplashViewModel");
    // The order of additions does not matter because the keys end up in a HashSet, and a repeated
    // name is stored once.
    ArrayList keys = keyBuilder.a;
    // An empty list gives the shared empty set and one key gives a singleton set. Both, like the
    // wrapped HashSet, are unmodifiable.
    Set set = keys.isEmpty() ? Collections.emptySet()
        : keys.size() == 1 ? Collections.singleton(keys.get(0)) : Collections.unmodifiableSet(new HashSet<>(keys));
    // ProductDaoImpl receives both enclosing scopes as stored in the constructor.
    return new j2.c_2(set, new ProductDaoImpl(singletonC, activityRetainedC));
  }
}
