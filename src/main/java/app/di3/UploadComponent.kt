/*
 * Each inject call builds a new AppComponent, so the cached adapter presenter belongs to one
 * activity. The presenter is built first with a provider that reads binder only later. The ten row
 * delegates are built as providers over that presenter, and the binder is resolved once from them.
 * The activity then gets the presenter, the binder, and the adapter presenter from AppComponent's
 * cache.
 */
package app.di3

import app.analytics.Analytics
import com.mirorix.appsend.AppSendApplication
import com.mirorix.appsend.screen.upload.UploadActivity
import com.mirorix.appsend.screen.upload.UploadPresenter
import K4.g_2 as Provider

/**
 * Builds the upload screen's graph from the app-wide one and fills the activity: one presenter,
 * binder and adapter presenter; the presenter reaches the adapter presenter lazily, which breaks
 * the loop presenter -> adapter presenter -> binder -> rows -> presenter.
 */
class UploadComponent(private val app: AppSendApplication) : UploadActivityInjector {

    override fun inject(activity: UploadActivity) {
        val component = AppComponent(activity)
        // Providers that read app.locale and app.schedulers each time get() is called, rather than
        // copying them.
        val locale = Provider { app.locale }
        val schedulers = Provider { app.schedulers }
        // One Analytics per inject, handed to the presenter through a lambda that always returns
        // it.
        val analytics = Analytics()
        // Assigned further down. Reading it earlier, through the adapter presenter provider's
        // lambda, throws UninitializedPropertyAccessException.
        lateinit var binder: app.list.adapter.Binder
        // The lambda reads binder only when the provider is resolved, which breaks the cycle
        // through the rows.
        val adapterPresenter = ProviderAdapterPresenter.create(component) { binder }
        val presenter = ProviderUploadPresenter.create(
            component,
            ProviderUploadInteractor.create(component, { app.api }, locale, schedulers),
            { app.authManager },
            ProviderLocaleFormatter.create(component, locale),
            ProviderUploadItemsConverter.create(component, ProviderUploadResourceProvider.create(component, locale)),
            adapterPresenter,
            { analytics },
            ProviderUploadPreferences.create(component),
            schedulers
        ).get()
        // Returns the presenter already built, so every row presenter wraps this one instance.
        val upload = Provider<UploadPresenter> { presenter }
        // Only providers; the rows and their presenters are built when the binder's set lambda
        // maps each one.
        val rows = listOf(
            ProviderSelectAppItemDelegate.create(component,
                ProviderSelectAppItemPresenter.create(component, upload, ProviderSelectAppResourceProvider.create(component))),
            ProviderCategoryItemDelegate.create(component, ProviderCategoryItemPresenter.create(component, upload)),
            ProviderDescriptionItemDelegate.create(component, ProviderDescriptionPresenter.create(component, upload)),
            ProviderWhatsNewItemDelegate.create(component, ProviderWhatsNewItemPresenter.create(component, upload)),
            ProviderOpenSourceItemDelegate.create(component, ProviderOpenSourcePresenter.create(component, upload)),
            ProviderExclusiveItemDelegate.create(component, ProviderExclusiveItemPresenter.create(component, upload)),
            ProviderScreenImageItemDelegate.create(component, ProviderScreenImagePresenter.create(component, upload)),
            ProviderSelriTroItemDelegate.create(component, ProviderSelriTroPresenter.create(component, upload)),
            ProviderNoticeItemDelegate.create(component, ProviderNoticeItemPresenter.create(component, upload)),
            ProviderSubmitItemDelegate.create(component, ProviderSubmitItemPresenter.create(component, upload))
        )
        // The lambda resolves the rows in list order, and toSet keeps that order while dropping
        // duplicates. binder is assigned here and read by the lambdas above.
        binder = ProviderBinder.create(component) { rows.map { it.get() }.toSet() }.get()
        activity.presenter = presenter
        // provideItemAdapterPresenter goes through AppComponent's cache, so this is the instance
        // the presenter's handle returns, whichever of the two is resolved first.
        activity.adapterPresenter = ProviderItemAdapterPresenter.create(component) { binder }.get()
        activity.binder = binder
    }
}
