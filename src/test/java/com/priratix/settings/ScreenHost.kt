package com.priratix.settings

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.priratix.commonlib.http.NetStore
import com.priratix.settings.commonsettings.CommonSettingsFragmentComponent
import com.priratix.settings.commonsettings.CommonSettingsLocalDataSource
import com.priratix.settings.commonsettings.CommonSettingsRemoteDataSource
import com.priratix.settings.commonsettings.CommonSettingsRepository
import com.priratix.settings.commonsettings.CommonSettingsViewModel
import okhttp3.OkHttpClient
import com.priratix.settings.font.FontSizeFragmentComponent
import com.priratix.settings.font.FontSizeLocalDataSource
import com.priratix.settings.font.FontSizeRepository
import com.priratix.settings.font.FontSizeViewModel
import com.priratix.settings.printer.PrinterFragmentComponent
import com.priratix.settings.printer.PrinterListFragment
import com.priratix.settings.printer.PrinterListFragmentComponent
import com.priratix.settings.printer.PrinterViewModel
import com.priratix.commonbusiness.print.label.LabelHelper
import com.priratix.settings.settings.content.base.SettingsContentBaseListComponent
import com.priratix.settings.settings.content.base.SettingsContentBaseListLocalDataSource
import com.priratix.settings.settings.content.base.SettingsContentBaseListRepository
import com.priratix.settings.settings.content.base.SettingsContentBaseListViewModel
import com.priratix.settings.settings.menu.SettingsMenusFragmentComponent
import com.priratix.commonlib.base.BaseApplication
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import injectors.SettingsFragment_GeneratedInjector
import javax.inject.Provider

/** The test application, answering the one application-level question Hilt fragments ask (the context fix flag). */
class ScreenTestApplication : BaseApplication(), GeneratedComponentManager<Any> {
    override val mProjectType = PROJECT_APP
    override fun setAppName() = "app"
    override fun setCompanyName() = "company"
    override fun setCompanyUrl() = "url"
    override fun generatedComponent(): Any = object : FragmentGetContextFix.FragmentGetContextFixEntryPoint, GeneratedComponent {
        override fun getDisableFragmentGetContextFix() = emptySet<Boolean>()
    }
}

/**
 * Hosts this area's Hilt fragments in screen tests until the app's own wiring (app/di, issue 6) is in the
 * build: the activity hands out [SettingsFragmentComponent] as every fragment's component.
 */
class ScreenHostActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    override fun generatedComponent(): Any = component

    companion object {
        lateinit var component: SettingsFragmentComponent
    }
}

/** The settings fragments' component, as app/di's ActivityCImpl is it: injection and view models. */
class SettingsFragmentComponent(val world: SettingsWorld) : FragmentComponent, GeneratedComponent,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint, DefaultViewModelFactories.FragmentEntryPoint,
    SettingsFragment_GeneratedInjector, SettingsMenusFragmentComponent, SettingsContentBaseListComponent,
    PrinterListFragmentComponent, PrinterFragmentComponent, FontSizeFragmentComponent, CommonSettingsFragmentComponent {

    private val viewModels: Map<Class<*>, Provider<ViewModel>> = mapOf(
        FontSizeViewModel::class.java to Provider { FontSizeViewModel(FontSizeRepository(FontSizeLocalDataSource(world.app))) },
        SettingsContentBaseListViewModel::class.java to Provider {
            SettingsContentBaseListViewModel(
                SettingsContentBaseListRepository(SettingsContentBaseListLocalDataSource(world.app, world.repository))
            )
        },
        CommonSettingsViewModel::class.java to Provider {
            CommonSettingsViewModel(
                CommonSettingsRepository(
                    CommonSettingsRemoteDataSource(NetStore(OkHttpClient(), world.app)),
                    CommonSettingsLocalDataSource(world.app, world.repository)
                )
            )
        },
        PrinterViewModel::class.java to Provider {
            PrinterViewModel(LabelHelper(world.app, world.repository), world.repository, world.printHelper)
        },
    )

    private val viewModelComponent = object : ViewModelComponent, GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
        override fun getHiltViewModelMap() = viewModels
        override fun getHiltViewModelAssistedMap() = emptyMap<Class<*>, Any>()
    }

    override fun fragmentComponentBuilder() = object : FragmentComponentBuilder {
        override fun fragment(fragment: Fragment) = this
        override fun build() = this@SettingsFragmentComponent
    }

    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
            viewModels.mapValues { true },
            object : ViewModelComponentBuilder {
                override fun savedStateHandle(handle: androidx.lifecycle.SavedStateHandle) = this
                override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle) = this
                override fun build(): ViewModelComponent = viewModelComponent
            })

    override fun injectPrinterListFragment(fragment: PrinterListFragment) {
        fragment.storeRepository = world.repository
    }
}
