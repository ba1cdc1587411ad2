/*
 * Acts as the per-fragment dependency component. ViewModelCImpl.fragmentComponentBuilder creates
 * one for each fragment and passes in the app-wide SingletonCImpl and its own activity-level
 * instance. Requests for a view-model factory are forwarded to that activity-level component.
 * PrinterListFragment gets its store repository from the application-wide provider. It holds no
 * providers of its own, so everything it hands out is either shared app-wide or built by the
 * components it points to.
 */
package app.di;

import com.priratix.login.LoginFragmentComponent;
import com.priratix.meal.home.HomeFragmentComponent;
import com.priratix.meal.home.base.BaseChooseProductFragmentComponent;
import com.priratix.meal.home.business.banner.BannerFragmentComponent;
import com.priratix.meal.home.business.customer.list.CustomerListComponent;
import com.priratix.meal.home.business.customer.part.CustomerPartComponent;
import com.priratix.meal.home.business.dailysettlement.DailySettlementFragmentComponent;
import com.priratix.meal.home.business.datasync.DataSyncComponent;
import com.priratix.meal.home.business.download.DownloadApkComponent;
import com.priratix.meal.home.business.operator.list.OperatorListComponent;
import com.priratix.meal.home.business.pay.ui.PayComponent;
import com.priratix.meal.home.business.product.list.ProductListFragmentComponent;
import com.priratix.meal.home.business.shoppingcart.ShoppingCartFragmentComponent;
import com.priratix.meal.home.business.testlist.TestListFragmentComponent;
import com.priratix.meal.home.choosetable.chooseproduct.ChooseProductComponent;
import com.priratix.meal.home.choosetable.choosetable.ChooseTableComponent;
import com.priratix.meal.home.choosetable.choosetable.list.ChooseTableListComponent;
import com.priratix.meal.home.choosetable.choosetable.tab.ChooseTableTabComponent;
import com.priratix.meal.home.choosetable.orderplaced.OrderPlacedComponent;
import com.priratix.meal.home.choosetable.orderplaced.info.OrderPlacedInfoComponent;
import com.priratix.meal.home.choosetable.orderplaced.list.OrderPlacedListComponent;
import com.priratix.meal.home.order.HomeOrderComponent;
import com.priratix.meal.home.order.list.OrderListComponent;
import com.priratix.meal.home.order.operate.OrderOperateComponent;
import com.priratix.meal.home.orderdishes.HomeOrderDishesComponent;
import com.priratix.meal.home.other.HomeOtherComponent;
import com.priratix.meal.home.takeaway.TakeAwayComponent;
import com.priratix.netconfig.NetConfigFragmentComponent;
import com.priratix.settings.commonsettings.CommonSettingsFragmentComponent;
import com.priratix.settings.font.FontSizeFragmentComponent;
import com.priratix.settings.printer.PrinterFragmentComponent;
import com.priratix.settings.printer.PrinterListFragment;
import com.priratix.settings.printer.PrinterListFragmentComponent;
import com.priratix.settings.settings.content.base.SettingsContentBaseListComponent;
import com.priratix.settings.settings.menu.SettingsMenusFragmentComponent;
import com.priratix.splash.SplashFragmentComponent;

import com.priratix.meal.home.choosetable.HomeChooseTableComponent;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;
import injectors.SettingsFragment_GeneratedInjector;

/**
 * Hilt casts this object to a fragment's entry-point interface, so a fragment whose interface is
 * not in this list cannot be injected through it.
 */
public final class ActivityCImpl implements LoginFragmentComponent, HomeFragmentComponent, BaseChooseProductFragmentComponent, BannerFragmentComponent, CustomerListComponent, CustomerPartComponent, DailySettlementFragmentComponent, DataSyncComponent, DownloadApkComponent, OperatorListComponent, PayComponent, ProductListFragmentComponent, ShoppingCartFragmentComponent, TestListFragmentComponent, HomeChooseTableComponent, ChooseProductComponent, ChooseTableComponent, ChooseTableListComponent, ChooseTableTabComponent, OrderPlacedComponent, OrderPlacedInfoComponent, OrderPlacedListComponent, HomeOrderComponent, OrderListComponent, OrderOperateComponent, HomeOrderDishesComponent, HomeOtherComponent, TakeAwayComponent, NetConfigFragmentComponent, CommonSettingsFragmentComponent, FontSizeFragmentComponent, PrinterFragmentComponent, PrinterListFragmentComponent, SettingsFragment_GeneratedInjector, SettingsContentBaseListComponent, SettingsMenusFragmentComponent, SplashFragmentComponent, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
  /**
   * The application-wide component; its providers are wrapped in DoubleCheck, so whatever is
   * fetched through it is the single shared instance.
   */
  public final SingletonCImpl singletonC;

  /**
   * The activity-level component that built this one; fragments built by the same activity-level
   * component all share it.
   */
  public final ViewModelCImpl viewModelC;

  /**
   * Only stores references; nothing is created until a method asks for it, so building one of
   * these per fragment costs little.
   */
  public ActivityCImpl(SingletonCImpl singletonC, ViewModelCImpl viewModelC) {
    this.singletonC = singletonC;
    this.viewModelC = viewModelC;
  }

  /**
   * A fragment's view models come from the same factory as its activity's.
   */
  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Fragments get exactly the view-model keys and builder defined in ViewModelCImpl, with no
    // fragment-specific entries.
    return viewModelC.getHiltInternalFactoryFactory();
  }

  /**
   * PrinterListFragment's injected field (Hilt_PrinterListFragment.inject).
   */
  @Override
  public void injectPrinterListFragment(PrinterListFragment fragment) {
    // commonStoreRepositoryProvider is wrapped in DoubleCheck, so every PrinterListFragment
    // receives the same repository. The first call anywhere also builds the database helper and
    // database it depends on.
    fragment.storeRepository = singletonC.commonStoreRepositoryProvider.get();
  }
}
