/*
 * Builds one view model on demand: each instance carries an index fixed by FactoryHolder, and
 * get() switches on it to construct that view model along with its repository and data sources.
 * Remote data sources get the network store from appComponent.netStoreProvider. Local ones get the
 * application from ApplicationProvider and the common store repository from
 * appComponent.commonStoreRepositoryProvider, and the printing-related view models also get
 * helpers from appComponent. Each call constructs new view model, repository and data source
 * objects; only what the component's providers return may be shared. Any index outside 0 to 27
 * ends in an AssertionError.
 */
package app.di;

import com.priratix.commonbusiness.print.CommonPrintHelper;
import com.priratix.commonbusiness.print.MultiplePrinterManager;
import com.priratix.commonbusiness.print.label.LabelHelper;
import com.priratix.commonbusiness.repository.CommonStoreRepository;
import com.priratix.commonlib.http.NetStore;
import com.priratix.login.LoginLocalDataStore;
import com.priratix.login.LoginRemoteDataStore;
import com.priratix.login.LoginRepository;
import com.priratix.login.LoginViewModel;
import com.priratix.meal.home.HomeLocalDataStore;
import com.priratix.meal.home.HomeRemoteDataStore;
import com.priratix.meal.home.HomeRepository;
import com.priratix.meal.home.HomeViewModel;
import com.priratix.meal.home.base.BaseChooseProductLocalDataSource;
import com.priratix.meal.home.base.BaseChooseProductRemoteDataSource;
import com.priratix.meal.home.base.BaseChooseProductRepository;
import com.priratix.meal.home.base.BaseChooseProductViewModel;
import com.priratix.meal.home.business.banner.BannerLocalDataSource;
import com.priratix.meal.home.business.banner.BannerRemoteDataSource;
import com.priratix.meal.home.business.banner.BannerRepository;
import com.priratix.meal.home.business.banner.BannerViewModel;
import com.priratix.meal.home.business.customer.list.CustomerListLocalDataSource;
import com.priratix.meal.home.business.customer.list.CustomerListRemoteDataSource;
import com.priratix.meal.home.business.customer.list.CustomerListRepository;
import com.priratix.meal.home.business.customer.list.CustomerListViewModel;
import com.priratix.meal.home.business.customer.part.CustomerPartLocalDataSource;
import com.priratix.meal.home.business.customer.part.CustomerPartRemoteDataSource;
import com.priratix.meal.home.business.customer.part.CustomerPartRepository;
import com.priratix.meal.home.business.customer.part.CustomerPartViewModel;
import com.priratix.meal.home.business.dailysettlement.DailySettlementLocalDataSource;
import com.priratix.meal.home.business.dailysettlement.DailySettlementRepository;
import com.priratix.meal.home.business.dailysettlement.DailySettlementViewModel;
import com.priratix.meal.home.business.datasync.DataSyncLocalDataSource;
import com.priratix.meal.home.business.datasync.DataSyncRemoteDataSource;
import com.priratix.meal.home.business.datasync.DataSyncRepository;
import com.priratix.meal.home.business.datasync.DataSyncViewModel;
import com.priratix.meal.home.business.download.DownloadApkViewModel;
import com.priratix.meal.home.business.operator.list.OperatorListLocalDataSource;
import com.priratix.meal.home.business.operator.list.OperatorListRemoteDataSource;
import com.priratix.meal.home.business.operator.list.OperatorListRepository;
import com.priratix.meal.home.business.operator.list.OperatorListViewModel;
import com.priratix.meal.home.business.pay.ui.PayLocalDataSource;
import com.priratix.meal.home.business.pay.ui.PayRemoteDataSource;
import com.priratix.meal.home.business.pay.ui.PayRepository;
import com.priratix.meal.home.business.pay.ui.PayViewModel;
import com.priratix.meal.home.business.product.list.ProductListLocalDataSource;
import com.priratix.meal.home.business.product.list.ProductListRemoteDataSource;
import com.priratix.meal.home.business.product.list.ProductListRepository;
import com.priratix.meal.home.business.product.list.ProductListViewModel;
import com.priratix.meal.home.business.shoppingcart.ShoppingCartLocalDataSource;
import com.priratix.meal.home.business.shoppingcart.ShoppingCartRemoteDataSource;
import com.priratix.meal.home.business.shoppingcart.ShoppingCartRepository;
import com.priratix.meal.home.business.shoppingcart.ShoppingCartViewModel;
import com.priratix.meal.home.choosetable.choosetable.ChooseTableLocalDataSource;
import com.priratix.meal.home.choosetable.choosetable.ChooseTableRemoteDataSource;
import com.priratix.meal.home.choosetable.choosetable.ChooseTableRepository;
import com.priratix.meal.home.choosetable.choosetable.ChooseTableViewModel;
import com.priratix.meal.home.choosetable.choosetable.list.ChooseTableListLocalDataSource;
import com.priratix.meal.home.choosetable.choosetable.list.ChooseTableListRemoteDataSource;
import com.priratix.meal.home.choosetable.choosetable.list.ChooseTableListRepository;
import com.priratix.meal.home.choosetable.choosetable.list.ChooseTableListViewModel;
import com.priratix.meal.home.choosetable.choosetable.tab.ChooseTableTabLocalDataSource;
import com.priratix.meal.home.choosetable.choosetable.tab.ChooseTableTabRepository;
import com.priratix.meal.home.choosetable.choosetable.tab.ChooseTableTabViewModel;
import com.priratix.meal.home.choosetable.orderplaced.OrderPlacedLocalDataSource;
import com.priratix.meal.home.choosetable.orderplaced.OrderPlacedRemoteDataSource;
import com.priratix.meal.home.choosetable.orderplaced.OrderPlacedRepository;
import com.priratix.meal.home.choosetable.orderplaced.OrderPlacedViewModel;
import com.priratix.meal.home.choosetable.orderplaced.info.OrderPlacedInfoLocalDataSource;
import com.priratix.meal.home.choosetable.orderplaced.info.OrderPlacedInfoRepository;
import com.priratix.meal.home.choosetable.orderplaced.info.OrderPlacedInfoViewModel;
import com.priratix.meal.home.choosetable.orderplaced.list.OrderPlacedListLocalDataSource;
import com.priratix.meal.home.choosetable.orderplaced.list.OrderPlacedListRemoteDataSource;
import com.priratix.meal.home.choosetable.orderplaced.list.OrderPlacedListRepository;
import com.priratix.meal.home.choosetable.orderplaced.list.OrderPlacedListViewModel;
import com.priratix.meal.home.order.list.OrderListLocalDataSource;
import com.priratix.meal.home.order.list.OrderListRemoteDataSource;
import com.priratix.meal.home.order.list.OrderListRepository;
import com.priratix.meal.home.order.list.OrderListViewModel;
import com.priratix.meal.home.order.operate.OrderOperateLocalDataSource;
import com.priratix.meal.home.order.operate.OrderOperateRemoteDataSource;
import com.priratix.meal.home.order.operate.OrderOperateRepository;
import com.priratix.meal.home.order.operate.OrderOperateViewModel;
import com.priratix.meal.home.other.HomeOtherLocalDataSource;
import com.priratix.meal.home.other.HomeOtherRemoteDataSource;
import com.priratix.meal.home.other.HomeOtherRepository;
import com.priratix.meal.home.other.HomeOtherViewModel;
import com.priratix.netconfig.ApplicationProvider;
import com.priratix.netconfig.NetConfigLocalDataSource;
import com.priratix.netconfig.NetConfigRepository;
import com.priratix.netconfig.NetConfigViewModel;
import com.priratix.settings.commonsettings.CommonSettingsLocalDataSource;
import com.priratix.settings.commonsettings.CommonSettingsRemoteDataSource;
import com.priratix.settings.commonsettings.CommonSettingsRepository;
import com.priratix.settings.commonsettings.CommonSettingsViewModel;
import com.priratix.settings.font.FontSizeLocalDataSource;
import com.priratix.settings.font.FontSizeRepository;
import com.priratix.settings.font.FontSizeViewModel;
import com.priratix.settings.printer.PrinterViewModel;
import com.priratix.settings.settings.content.base.SettingsContentBaseListLocalDataSource;
import com.priratix.settings.settings.content.base.SettingsContentBaseListRepository;
import com.priratix.settings.settings.content.base.SettingsContentBaseListViewModel;
import com.priratix.splash.SplashLocalDataStore;
import com.priratix.splash.SplashRepository;
import com.priratix.splash.SplashViewModel;
import androidx.lifecycle.ViewModel;
import dagger.internal.Provider;

/**
 * Provider that builds the view model selected by its index.
 */
public final class ViewModelFactory implements Provider<ViewModel> {
    /**
     * The same object as factoryHolder.appComponent, because FactoryHolder passes its own
     * component to each provider it creates, so get() can use either path and reach the same
     * providers.
     */
    public final SingletonCImpl appComponent;
    /**
     * Back reference to the holder that created this provider; get() reads the component through
     * it when building repository and data source arguments.
     */
    public final FactoryHolder factoryHolder;
    /**
     * Selects the case in get(); it is fixed at construction and must lie in 0 to 27, matching the
     * FactoryHolder field this provider was stored in.
     */
    public final int index;

    public ViewModelFactory(SingletonCImpl appComponent, FactoryHolder factoryHolder, int index) {
        this.appComponent = appComponent;
        this.factoryHolder = factoryHolder;
        this.index = index;
    }

    /**
     * Returns a new instance on every call and caches nothing here, so keeping a single view model
     * alive is up to whatever holds the result.
     */
    @Override
    public final ViewModel get() {
        // Each case nests its constructors innermost first: data sources, then the repository,
        // then the view model, so Java's left-to-right argument evaluation builds each dependency
        // before the object that takes it.
        switch (index) {
            case 0:
                // Example for index 0: BannerRemoteDataSource gets the network store,
                // BannerLocalDataSource gets the common store repository, both go into
                // BannerRepository, and a new BannerViewModel wraps that repository.
                return new BannerViewModel(new BannerRepository(new BannerRemoteDataSource(factoryHolder.appComponent.netStoreProvider.get()), new BannerLocalDataSource(factoryHolder.appComponent.commonStoreRepositoryProvider.get())));
            case 1:
                // The application is fetched twice here, once for the view model and once for the
                // local data source, and both calls pass the same applicationContextModule.
                return new BaseChooseProductViewModel(ApplicationProvider.provideApplication(appComponent.applicationContextModule), new BaseChooseProductRepository(new BaseChooseProductRemoteDataSource(factoryHolder.appComponent.netStoreProvider.get()), new BaseChooseProductLocalDataSource(ApplicationProvider.provideApplication(factoryHolder.appComponent.applicationContextModule), factoryHolder.appComponent.commonStoreRepositoryProvider.get())));
            case 2:
                return new ChooseTableListViewModel(new ChooseTableListRepository(new ChooseTableListRemoteDataSource(factoryHolder.appComponent.netStoreProvider.get()), new ChooseTableListLocalDataSource(ApplicationProvider.provideApplication(factoryHolder.appComponent.applicationContextModule), factoryHolder.appComponent.commonStoreRepositoryProvider.get())));
            case 3:
                // Local data source only: ChooseTableTabRepository takes no remote data source, so
                // this case never reads the network store.
                return new ChooseTableTabViewModel(new ChooseTableTabRepository(new ChooseTableTabLocalDataSource(factoryHolder.appComponent.commonStoreRepositoryProvider.get())));
            case 4:
                return new ChooseTableViewModel(new ChooseTableRepository(new ChooseTableRemoteDataSource(factoryHolder.appComponent.netStoreProvider.get()), new ChooseTableLocalDataSource(ApplicationProvider.provideApplication(factoryHolder.appComponent.applicationContextModule), factoryHolder.appComponent.commonStoreRepositoryProvider.get())));
            case 5:
                return new CommonSettingsViewModel(new CommonSettingsRepository(new CommonSettingsRemoteDataSource(factoryHolder.appComponent.netStoreProvider.get()), new CommonSettingsLocalDataSource(ApplicationProvider.provideApplication(factoryHolder.appComponent.applicationContextModule), factoryHolder.appComponent.commonStoreRepositoryProvider.get())));
            case 6:
                return new CustomerListViewModel(new CustomerListRepository(new CustomerListRemoteDataSource(factoryHolder.appComponent.netStoreProvider.get()), new CustomerListLocalDataSource(factoryHolder.appComponent.commonStoreRepositoryProvider.get())));
            case 7:
                return new CustomerPartViewModel(new CustomerPartRepository(new CustomerPartRemoteDataSource(factoryHolder.appComponent.netStoreProvider.get()), new CustomerPartLocalDataSource(ApplicationProvider.provideApplication(factoryHolder.appComponent.applicationContextModule), factoryHolder.appComponent.commonStoreRepositoryProvider.get())));
            case 8:
                // The argument order differs from most cases: the repository comes first, then the
                // application, then the print helper from commonPrintHelperProvider;
                // DailySettlementRepository has no remote data source.
                return new DailySettlementViewModel(new DailySettlementRepository(new DailySettlementLocalDataSource(ApplicationProvider.provideApplication(factoryHolder.appComponent.applicationContextModule), factoryHolder.appComponent.commonStoreRepositoryProvider.get())), ApplicationProvider.provideApplication(appComponent.applicationContextModule), appComponent.commonPrintHelperProvider.get());
            case 9:
                // Unlike most repositories, DataSyncRepository takes the application as its first
                // argument, ahead of its remote and local data sources, and the view model takes
                // the application again as its last argument.
                return new DataSyncViewModel(new DataSyncRepository(ApplicationProvider.provideApplication(factoryHolder.appComponent.applicationContextModule), new DataSyncRemoteDataSource(factoryHolder.appComponent.netStoreProvider.get()), new DataSyncLocalDataSource(ApplicationProvider.provideApplication(factoryHolder.appComponent.applicationContextModule), factoryHolder.appComponent.commonStoreRepositoryProvider.get())), ApplicationProvider.provideApplication(appComponent.applicationContextModule));
            case 10:
                // Takes no constructor arguments, so nothing is read from appComponent for this
                // index.
                return new DownloadApkViewModel();
            case 11:
                // FontSizeLocalDataSource receives only the application, without the common store
                // repository.
                return new FontSizeViewModel(new FontSizeRepository(new FontSizeLocalDataSource(ApplicationProvider.provideApplication(factoryHolder.appComponent.applicationContextModule))));
            case 12:
                return new HomeOtherViewModel(new HomeOtherRepository(new HomeOtherRemoteDataSource(factoryHolder.appComponent.netStoreProvider.get()), new HomeOtherLocalDataSource(ApplicationProvider.provideApplication(factoryHolder.appComponent.applicationContextModule), factoryHolder.appComponent.commonStoreRepositoryProvider.get())));
            case 13:
                // HomeViewModel also receives the printer manager from
                // multiplePrinterManagerProvider, placed after its repository.
                return new HomeViewModel(ApplicationProvider.provideApplication(appComponent.applicationContextModule), new HomeRepository(new HomeRemoteDataStore(factoryHolder.appComponent.netStoreProvider.get()), new HomeLocalDataStore(ApplicationProvider.provideApplication(factoryHolder.appComponent.applicationContextModule), factoryHolder.appComponent.commonStoreRepositoryProvider.get())), appComponent.multiplePrinterManagerProvider.get());
            case 14:
                // Same shape as case 9: the repository takes the application first, and the view
                // model takes the application again after the repository.
                return new LoginViewModel(new LoginRepository(ApplicationProvider.provideApplication(factoryHolder.appComponent.applicationContextModule), new LoginRemoteDataStore(factoryHolder.appComponent.netStoreProvider.get()), new LoginLocalDataStore(ApplicationProvider.provideApplication(factoryHolder.appComponent.applicationContextModule), factoryHolder.appComponent.commonStoreRepositoryProvider.get())), ApplicationProvider.provideApplication(appComponent.applicationContextModule));
            case 15:
                // No remote data source: NetConfigLocalDataSource takes the application and the
                // common store repository.
                return new NetConfigViewModel(new NetConfigRepository(new NetConfigLocalDataSource(ApplicationProvider.provideApplication(factoryHolder.appComponent.applicationContextModule), factoryHolder.appComponent.commonStoreRepositoryProvider.get())));
            case 16:
                // OperatorListLocalDataSource is built with no arguments, unlike every other local
                // data source or data store in this switch.
                return new OperatorListViewModel(new OperatorListRepository(new OperatorListRemoteDataSource(factoryHolder.appComponent.netStoreProvider.get()), new OperatorListLocalDataSource()));
            case 17:
                // The view model takes the application, then the repository, then the label helper
                // and the common print helper, both from appComponent.
                return new OrderListViewModel(ApplicationProvider.provideApplication(appComponent.applicationContextModule), new OrderListRepository(new OrderListRemoteDataSource(factoryHolder.appComponent.netStoreProvider.get()), new OrderListLocalDataSource(ApplicationProvider.provideApplication(factoryHolder.appComponent.applicationContextModule), factoryHolder.appComponent.commonStoreRepositoryProvider.get())), appComponent.labelHelperProvider.get(), appComponent.commonPrintHelperProvider.get());
            case 18:
                return new OrderOperateViewModel(new OrderOperateRepository(new OrderOperateRemoteDataSource(factoryHolder.appComponent.netStoreProvider.get()), new OrderOperateLocalDataSource(ApplicationProvider.provideApplication(factoryHolder.appComponent.applicationContextModule), factoryHolder.appComponent.commonStoreRepositoryProvider.get())));
            case 19:
                // Local data source only, built from the common store repository alone.
                return new OrderPlacedInfoViewModel(new OrderPlacedInfoRepository(new OrderPlacedInfoLocalDataSource(factoryHolder.appComponent.commonStoreRepositoryProvider.get())));
            case 20:
                // Receives the common print helper but not the label helper.
                return new OrderPlacedListViewModel(ApplicationProvider.provideApplication(appComponent.applicationContextModule), new OrderPlacedListRepository(new OrderPlacedListRemoteDataSource(factoryHolder.appComponent.netStoreProvider.get()), new OrderPlacedListLocalDataSource(ApplicationProvider.provideApplication(factoryHolder.appComponent.applicationContextModule), factoryHolder.appComponent.commonStoreRepositoryProvider.get())), appComponent.commonPrintHelperProvider.get());
            case 21:
                // Same as case 20 without the print helper: the view model takes only the
                // application and the repository.
                return new OrderPlacedViewModel(ApplicationProvider.provideApplication(appComponent.applicationContextModule), new OrderPlacedRepository(new OrderPlacedRemoteDataSource(factoryHolder.appComponent.netStoreProvider.get()), new OrderPlacedLocalDataSource(ApplicationProvider.provideApplication(factoryHolder.appComponent.applicationContextModule), factoryHolder.appComponent.commonStoreRepositoryProvider.get())));
            case 22:
                // PayViewModel takes the repository first, then the application, the label helper
                // and the common print helper, whereas case 17 puts the application before the
                // repository.
                return new PayViewModel(new PayRepository(new PayRemoteDataSource(factoryHolder.appComponent.netStoreProvider.get()), new PayLocalDataSource(ApplicationProvider.provideApplication(factoryHolder.appComponent.applicationContextModule), factoryHolder.appComponent.commonStoreRepositoryProvider.get())), ApplicationProvider.provideApplication(appComponent.applicationContextModule), appComponent.labelHelperProvider.get(), appComponent.commonPrintHelperProvider.get());
            case 23:
                // Apart from case 10, the only case with no repository: PrinterViewModel takes the
                // label helper, the common store repository and the print helper straight from
                // appComponent.
                return new PrinterViewModel(appComponent.labelHelperProvider.get(), appComponent.commonStoreRepositoryProvider.get(), appComponent.commonPrintHelperProvider.get());
            case 24:
                // ProductListLocalDataSource takes the common store repository before the
                // application, the reverse of every other local data source here that takes both.
                return new ProductListViewModel(new ProductListRepository(new ProductListRemoteDataSource(factoryHolder.appComponent.netStoreProvider.get()), new ProductListLocalDataSource(factoryHolder.appComponent.commonStoreRepositoryProvider.get(), ApplicationProvider.provideApplication(factoryHolder.appComponent.applicationContextModule))));
            case 25:
                // No remote data source: the repository wraps a local data source built from the
                // application and the common store repository.
                return new SettingsContentBaseListViewModel(new SettingsContentBaseListRepository(new SettingsContentBaseListLocalDataSource(ApplicationProvider.provideApplication(factoryHolder.appComponent.applicationContextModule), factoryHolder.appComponent.commonStoreRepositoryProvider.get())));
            case 26:
                // Standard shape: a remote data source on the network store and a local data
                // source on the application and the common store repository, both wrapped in the
                // repository.
                return new ShoppingCartViewModel(new ShoppingCartRepository(new ShoppingCartRemoteDataSource(factoryHolder.appComponent.netStoreProvider.get()), new ShoppingCartLocalDataSource(ApplicationProvider.provideApplication(factoryHolder.appComponent.applicationContextModule), factoryHolder.appComponent.commonStoreRepositoryProvider.get())));
            case 27:
                // Like cases 9 and 14, the repository takes the application first; it has no
                // remote data source, only the local data store.
                return new SplashViewModel(new SplashRepository(ApplicationProvider.provideApplication(factoryHolder.appComponent.applicationContextModule), new SplashLocalDataStore(ApplicationProvider.provideApplication(factoryHolder.appComponent.applicationContextModule), factoryHolder.appComponent.commonStoreRepositoryProvider.get())));
            default:
                // Reached only when the index lies outside 0 to 27; the AssertionError carries
                // that index as its message.
                throw new AssertionError(index);
        }
    }
}
