/*
 * Supplies the view model lookup table for Hilt: the constructor creates twenty-eight
 * ViewModelFactory providers, numbered 0 to 27, and each one holds the shared SingletonCImpl and a
 * reference back to this holder. getHiltViewModelMap then pairs each provider with the fully
 * qualified name of the view model class its index builds. It wraps those pairs in a
 * LazyClassKeyMap, so a request made with a Class finds its provider. No view model is built until
 * a provider's get() is called. For each view model, three things must name the same class: the
 * index passed to its provider, the matching case in ViewModelFactory.get(), and the name string
 * here.
 */
package app.di;

import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import dagger.internal.LazyClassKeyMap;
import javax.inject.Provider;

/**
 * Holds one view model provider per index.
 */
public final class FactoryHolder extends BaseViewModelFactory {
    /**
     * Shared with every provider built below; ViewModelFactory reads its dependency providers
     * through factoryHolder.appComponent, which is this same object.
     */
    public final SingletonCImpl appComponent;
    /**
     * One provider per view model, assigned once in the constructor; each field's index must match
     * the case in ViewModelFactory.get() that builds the class the field is keyed under in
     * getHiltViewModelMap.
     */
    public ViewModelFactory bannerFactory;
    public ViewModelFactory baseChooseProductFactory;
    public ViewModelFactory chooseTableListFactory;
    public ViewModelFactory chooseTableTabFactory;
    public ViewModelFactory chooseTableFactory;
    public ViewModelFactory commonSettingsFactory;
    public ViewModelFactory customerListFactory;
    public ViewModelFactory customerPartFactory;
    public ViewModelFactory dailySettlementFactory;
    public ViewModelFactory dataSyncFactory;
    public ViewModelFactory downloadApkFactory;
    public ViewModelFactory fontSizeFactory;
    public ViewModelFactory homeOtherFactory;
    public ViewModelFactory homeFactory;
    public ViewModelFactory loginFactory;
    public ViewModelFactory netConfigFactory;
    public ViewModelFactory operatorListFactory;
    public ViewModelFactory orderListFactory;
    public ViewModelFactory orderOperateFactory;
    public ViewModelFactory orderPlacedInfoFactory;
    public ViewModelFactory orderPlacedListFactory;
    public ViewModelFactory orderPlacedFactory;
    public ViewModelFactory payFactory;
    public ViewModelFactory printerFactory;
    public ViewModelFactory productListFactory;
    public ViewModelFactory settingsContentBaseListFactory;
    public ViewModelFactory shoppingCartFactory;
    public ViewModelFactory splashFactory;

    /**
     * Only creates the providers and stores references, so no view model is built and no
     * dependency provider in appComponent is called during construction.
     */
    public FactoryHolder(SingletonCImpl appComponent, ActivityRetainedCImpl activityRetainedCImpl) {
        // Assigned first; providers later read it back through their factoryHolder reference, so
        // it must be set before any of them is asked for a view model.
        this.appComponent = appComponent;
        // Indices run from 0 to 27 with no gaps, and passing this lets each provider reach the
        // component through the holder; for example, bannerFactory.get() takes case 0 and returns
        // a new BannerViewModel.
        this.bannerFactory = new ViewModelFactory(appComponent, this, 0);
        this.baseChooseProductFactory = new ViewModelFactory(appComponent, this, 1);
        this.chooseTableListFactory = new ViewModelFactory(appComponent, this, 2);
        this.chooseTableTabFactory = new ViewModelFactory(appComponent, this, 3);
        this.chooseTableFactory = new ViewModelFactory(appComponent, this, 4);
        this.commonSettingsFactory = new ViewModelFactory(appComponent, this, 5);
        this.customerListFactory = new ViewModelFactory(appComponent, this, 6);
        this.customerPartFactory = new ViewModelFactory(appComponent, this, 7);
        this.dailySettlementFactory = new ViewModelFactory(appComponent, this, 8);
        this.dataSyncFactory = new ViewModelFactory(appComponent, this, 9);
        this.downloadApkFactory = new ViewModelFactory(appComponent, this, 10);
        this.fontSizeFactory = new ViewModelFactory(appComponent, this, 11);
        this.homeOtherFactory = new ViewModelFactory(appComponent, this, 12);
        this.homeFactory = new ViewModelFactory(appComponent, this, 13);
        this.loginFactory = new ViewModelFactory(appComponent, this, 14);
        this.netConfigFactory = new ViewModelFactory(appComponent, this, 15);
        this.operatorListFactory = new ViewModelFactory(appComponent, this, 16);
        this.orderListFactory = new ViewModelFactory(appComponent, this, 17);
        this.orderOperateFactory = new ViewModelFactory(appComponent, this, 18);
        this.orderPlacedInfoFactory = new ViewModelFactory(appComponent, this, 19);
        this.orderPlacedListFactory = new ViewModelFactory(appComponent, this, 20);
        this.orderPlacedFactory = new ViewModelFactory(appComponent, this, 21);
        this.payFactory = new ViewModelFactory(appComponent, this, 22);
        this.printerFactory = new ViewModelFactory(appComponent, this, 23);
        this.productListFactory = new ViewModelFactory(appComponent, this, 24);
        this.settingsContentBaseListFactory = new ViewModelFactory(appComponent, this, 25);
        this.shoppingCartFactory = new ViewModelFactory(appComponent, this, 26);
        // 27 is the highest index handled; a provider created with 28 or more would fall to the
        // default branch of get() and throw an AssertionError.
        this.splashFactory = new ViewModelFactory(appComponent, this, 27);
    }

    /**
     * The view model classes HiltViewModelFactory may ask for, each with its provider above; the
     * names are the keys ViewModelCImpl hands to the default factory.
     */
    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        // Keys are class names held as strings rather than Class objects, and the map is rebuilt
        // on every call; each entry pairs a name with the provider whose index builds that class.
        Map<String, Provider<ViewModel>> map = new HashMap<>();
        // Adding a view model takes three matching edits: a new field and index in the
        // constructor, a case in ViewModelFactory.get(), and an entry here with the exact fully
        // qualified name; with a misspelt name, a lookup by that class finds nothing.
        map.put("com.priratix.meal.home.business.banner.BannerViewModel", bannerFactory);
        map.put("com.priratix.meal.home.base.BaseChooseProductViewModel", baseChooseProductFactory);
        map.put("com.priratix.meal.home.choosetable.choosetable.list.ChooseTableListViewModel", chooseTableListFactory);
        map.put("com.priratix.meal.home.choosetable.choosetable.tab.ChooseTableTabViewModel", chooseTableTabFactory);
        map.put("com.priratix.meal.home.choosetable.choosetable.ChooseTableViewModel", chooseTableFactory);
        map.put("com.priratix.settings.commonsettings.CommonSettingsViewModel", commonSettingsFactory);
        map.put("com.priratix.meal.home.business.customer.list.CustomerListViewModel", customerListFactory);
        map.put("com.priratix.meal.home.business.customer.part.CustomerPartViewModel", customerPartFactory);
        map.put("com.priratix.meal.home.business.dailysettlement.DailySettlementViewModel", dailySettlementFactory);
        map.put("com.priratix.meal.home.business.datasync.DataSyncViewModel", dataSyncFactory);
        map.put("com.priratix.meal.home.business.download.DownloadApkViewModel", downloadApkFactory);
        map.put("com.priratix.settings.font.FontSizeViewModel", fontSizeFactory);
        map.put("com.priratix.meal.home.other.HomeOtherViewModel", homeOtherFactory);
        map.put("com.priratix.meal.home.HomeViewModel", homeFactory);
        map.put("com.priratix.login.LoginViewModel", loginFactory);
        map.put("com.priratix.netconfig.NetConfigViewModel", netConfigFactory);
        map.put("com.priratix.meal.home.business.operator.list.OperatorListViewModel", operatorListFactory);
        map.put("com.priratix.meal.home.order.list.OrderListViewModel", orderListFactory);
        map.put("com.priratix.meal.home.order.operate.OrderOperateViewModel", orderOperateFactory);
        map.put("com.priratix.meal.home.choosetable.orderplaced.info.OrderPlacedInfoViewModel", orderPlacedInfoFactory);
        map.put("com.priratix.meal.home.choosetable.orderplaced.list.OrderPlacedListViewModel", orderPlacedListFactory);
        map.put("com.priratix.meal.home.choosetable.orderplaced.OrderPlacedViewModel", orderPlacedFactory);
        map.put("com.priratix.meal.home.business.pay.ui.PayViewModel", payFactory);
        map.put("com.priratix.settings.printer.PrinterViewModel", printerFactory);
        map.put("com.priratix.meal.home.business.product.list.ProductListViewModel", productListFactory);
        map.put("com.priratix.settings.settings.content.base.SettingsContentBaseListViewModel", settingsContentBaseListFactory);
        map.put("com.priratix.meal.home.business.shoppingcart.ShoppingCartViewModel", shoppingCartFactory);
        map.put("com.priratix.splash.SplashViewModel", splashFactory);
        // LazyClassKeyMap.of matches a requested Class against these strings by its name, so the
        // view model classes need not be loaded just to build the map.
        return LazyClassKeyMap.of(map);
    }

    /** No view model here takes assisted arguments. */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // Collections.emptyMap() is immutable, so a caller that tries to put an entry into the
        // returned map gets an UnsupportedOperationException.
        return Collections.emptyMap();
    }
}
