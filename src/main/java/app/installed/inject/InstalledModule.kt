/*
 * Supplies the installed-apps objects that the factories in InstalledComponent request. Every
 * method builds a new object from its arguments and the activity; nothing is cached here.
 */
package app.installed.inject

import android.app.Activity
import android.content.Context
import app.common.SchedulerSet
import app.core.LocaleFormatter
import app.info.Api
import app.list.adapter.AdapterPresenter
import app.list.adapter.AdapterPresenterImpl
import app.list.adapter.Binder
import app.list.adapter.ItemDelegate
import app.listing2.AppItemDelegate
import app.listing2.AppItemPresenter
import app.screen.installed.PackageManagerSource
import com.mirorix.appsend.screen.installed.InstalledScreen
import dagger.Lazy
import installs.InstalledCache
import installs.InstalledRepository
import installs.InstalledSorter
import installs.InstalledSorterProvider
import installs.InstalledStorage
import loader.InstalledLoader
import java.io.File
import java.util.Locale

/**
 * The installed-apps screen's bindings, for [activity]: its apps come from the activity's
 * PackageManager, its rows are removable-app rows.
 */
class InstalledModule(private val activity: Activity) {

    /**
     * adapterPresenter is Lazy because the adapter presenter is built after the screen. A get()
     * call during construction would run before it exists.
     */
    fun provideScreen(
        storage: InstalledStorage,
        repository: InstalledRepository,
        adapterPresenter: Lazy<AdapterPresenter>,
        cache: InstalledCache,
        schedulers: SchedulerSet
    ) = InstalledScreen(storage, repository, adapterPresenter, cache, schedulers)

    /** [file] is the folder APK copies go to. */
    fun provideRepository(api: Api, file: File, locale: Locale, sorter: InstalledSorter, schedulers: SchedulerSet) =
        InstalledRepository(api, PackageManagerSource(activity.packageManager, file), locale, sorter, schedulers, LocaleFormatter(locale))

    /**
     * Overloaded with the next method and told apart by the Locale parameter: this one returns
     * InstalledSorter, the next returns InstalledSorterProvider.
     */
    fun provideSorter() = InstalledSorter()

    fun provideSorter(locale: Locale) = InstalledSorterProvider(activity, locale)

    /**
     * Kept in the private "installed" preferences file, separate from the default file that
     * Settings uses.
     */
    fun provideStorage() = InstalledStorage(activity.getSharedPreferences("installed", Context.MODE_PRIVATE))

    fun provideCache() = InstalledCache()

    /**
     * Adds the delegates in the set's iteration order; an empty set yields a Binder with no
     * delegates.
     */
    fun provideStore(delegates: Set<ItemDelegate<*, *>>): Binder =
        delegates.fold(Binder.Builder()) { builder, delegate -> builder.add(delegate) }.build()

    /**
     * The same Binder fills both constructor parameters.
     */
    fun providePresenter(binder: Binder): AdapterPresenter = AdapterPresenterImpl(binder, binder)

    fun provideLoader(screen: InstalledScreen, sorter: InstalledSorterProvider) = InstalledLoader(screen, sorter)

    /**
     * The row presenter takes the loader together with the loader's texts.
     */
    fun provideRouter(loader: InstalledLoader): ItemDelegate<*, *> = AppItemDelegate(AppItemPresenter(loader, loader.texts))
}
