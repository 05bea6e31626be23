/*
 * Each inject call builds a new graph, so nothing is shared between fragments. The screen-wide
 * parts (binder, presenter, and the three adapter presenters, all over the same binder) are
 * wrapped in single. The delegates go into a set that the binder reads through a lambda. Once the
 * delegates are added, the fragment gets the same presenter, adapter presenter and binder that the
 * rows use.
 */
package app.di

import app.info.RelativeTimeFormatterImpl
import app.list.adapter.ItemDelegate
import app.profile.ProfileFragment
import com.mirorix.appsend.AppSendApplication
import dagger.internal.DoubleCheck
import java.text.DateFormat

/**
 * Builds the profile screen's graph from the app-wide one and fills the fragment. One presenter,
 * binder and adapter presenter per screen; the strips' nested lists get their own adapter
 * presenters (the timeline one for the app strip, the second one for the reviews strip).
 */
class ProfileComponent(private val app: AppSendApplication, private val module: PresenterModule) : ComponentInjector {

    /**
     * DoubleCheck builds the value on the first get() and returns that same instance on every
     * later call. Each call to single caches separately, so each call site gets its own instance.
     */
    private fun <T> single(factory: K4.g_2<T>): K4.g_2<T> {
        val provider = DoubleCheck.provider(factory)
        return K4.g_2 { provider.get() }
    }

    override fun inject(target: ProfileFragment) {
        // Insertion order follows the += lines below, and an equal delegate added twice is kept
        // once. The binder factory reads this set through a lambda, so delegates added later still
        // count as long as the binder is first built after them.
        val blueprints = LinkedHashSet<ItemDelegate<*, *>>()
        // Reads app.schedulers again on every get(), so the app-wide SchedulerSet is never copied
        // into this graph.
        val schedulers = K4.g_2 { app.schedulers }
        val binder = single(ProvideInterceptorSetFactory.create(module) { blueprints })
        val adapterPresenter = single(ProvideAdapterFactory.create(module, binder))
        val appsAdapterPresenter = single(ProvideHandlerFactory.create(module, binder))
        // A third adapter presenter for the reviews strip. It shares the same binder but is cached
        // apart from the other two.
        val reviewsAdapterPresenter = single { module.provideAdapterPresenter2(binder.get()) }
        val interactor = ProvideInteractorFactory.create(module, { app.api }, schedulers)
        val presenter = single(ProvideDataPresenterFactory.create(module, interactor, ProvideConverterFactory.create(module), adapterPresenter, schedulers))
        val detail = single(ProvideDetailPresenterFactory.create(module, presenter, appsAdapterPresenter))
        // Each get() builds a new RelativeTimeFormatterImpl over the application context.
        val strings = ProvideStringsFactory.create(module, { app }, { RelativeTimeFormatterImpl(app) })
        // The apps strip: its delegate gets DetailPresenter and the same appsAdapterPresenter, so
        // the presenter fills the list that the strip's adapters read.
        blueprints += ProvideBinderFactory.create(module, detail, appsAdapterPresenter, binder).get()
        blueprints += ProvideMapperFactory.create(module, ProvideHeaderPresenterFactory.create(module, detail)).get()
        blueprints += ProvideListenerFactory.create(module, ProvideFooterPresenterFactory.create(module, presenter)).get()
        blueprints += ProvideObserverFactory.create(module, ProvideBannerPresenterFactory.create(module, presenter)).get()
        blueprints += ProvideTaskFactory.create(module, ProvideListPresenterFactory.create(module, presenter)).get()
        blueprints += ProvideFormatterFactory.create(module,
            ProvideGridPresenterFactory.create(module, presenter, strings) { app.locale }).get()
        blueprints += ProvideFeatureFactory.create(module, ProvideStatsPresenterFactory.create(module)).get()
        blueprints += module.provideTimelineBlueprint(ProvideTimelinePresenterFactory.create(module, presenter).get())
        // Built once and used twice, by the summary row and by the chart presenter, so both act on
        // one object. presenter.get() returns the same cached instance as the one given to the
        // fragment below.
        val summary = module.provideSummaryPresenter(presenter.get(), K4.c_2.b(reviewsAdapterPresenter))
        blueprints += module.provideSummaryBlueprint(summary, K4.c_2.b(reviewsAdapterPresenter), K4.c_2.b(binder))
        // The chart's dates use the medium style for the app's locale.
        blueprints += module.provideChartBlueprint(module.provideChartPresenter(DateFormat.getDateInstance(DateFormat.MEDIUM, app.locale), summary))
        target.presenter = presenter.get()
        target.adapterPresenter = adapterPresenter.get()
        target.binder = binder.get()
    }
}
