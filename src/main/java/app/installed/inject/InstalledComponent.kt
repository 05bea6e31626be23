/*
 * Builds the installed-apps graph by calling the factory classes directly, anew on every
 * injectInstalledActivity call, so each activity gets its own storage, repository, screen, binder
 * and adapter presenter. The order matters: the screen is made before the adapter presenter exists
 * and refers to it only through a Provider.
 */
package app.installed.inject

import app.common.Router
import app.list.adapter.AdapterPresenter
import app.screen.installed.InstalledInjector
import com.mirorix.appsend.AppSendApplication
import com.mirorix.appsend.screen.installed.InstalledActivity
import dagger.internal.Provider

/**
 * Builds the installed-apps screen's graph from the app-wide one and fills the activity: one
 * screen, binder and adapter presenter; the screen reaches the adapter presenter lazily, which
 * breaks the loop screen -> adapter presenter -> binder -> row -> screen.
 */
class InstalledComponent(private val app: AppSendApplication) : InstalledActivityInjector {

    override fun injectInstalledActivity(activity: InstalledActivity) {
        val module = InstalledModule(activity)
        // These Providers read the app's fields each time get() is called, not when they are
        // created.
        val schedulers = Provider { app.schedulers }
        val locale = Provider { app.locale }
        val storage = InstalledStorageFactory.create(module).get()
        val repository = InstalledRepositoryFactory.create(
            module, Provider { app.api }, Provider { activity.cacheDir }, locale, InstalledSorterFactory.create(module), schedulers
        ).get()
        // Assigned only after the binder exists. The screen's Provider dereferences it with !!, so
        // a get() made before that throws NullPointerException.
        var adapterPresenter: AdapterPresenter? = null
        val screen = InstalledScreenFactory.create(
            module, Provider { storage }, Provider { repository }, Provider { adapterPresenter!! },
            InstalledCacheFactory.create(module), schedulers
        ).get()
        val loader = InstalledLoaderFactory.create(module, Provider { screen }, InstalledSorterProviderFactory.create(module, locale))
        val row = InstalledRouterFactory.create(module, loader)
        // The set holds a single delegate, so this binder knows only the app row type.
        val binder = InstalledBinderFactory.create(module, Provider { setOf(row.get()) }).get()
        // This assignment lets the screen's Provider resolve, because its lambda captures this
        // local var.
        adapterPresenter = InstalledPresenterFactory.create(module, Provider { binder }).get()
        InstalledInjector.setAdapterPresenter(activity, adapterPresenter)
        InstalledInjector.setRouter(activity, Router(activity))
        InstalledInjector.setBinder(activity, binder)
        InstalledInjector.setFilter(activity, storage)
        InstalledInjector.setPresenter(activity, screen)
    }
}
