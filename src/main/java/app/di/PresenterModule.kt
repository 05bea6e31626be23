/*
 * Wires up, through constructor calls, the presenters and item delegates of a list screen, with
 * one provider method per object. Most feature presenters wrap the shared DataPresenter. Each is
 * paired with a provide*Blueprint method that returns its delegate typed as ItemDelegate.
 * provideBinder folds the injected set of those delegates into one Binder, and
 * AdapterPresenterImpl is then built from it. HeaderPresenter builds on DetailPresenter and
 * ReviewPresenter on SummaryPresenter, which adds a second layer above DataPresenter.
 */
package app.di

import android.content.Context
import android.os.Bundle
import app.banner.BannerBlueprint
import app.banner.BannerPresenter
import app.common.SchedulerSet
import app.detail.DetailBlueprint
import app.detail.DetailPresenter
import app.appitem.AppItemDelegate as HeaderBlueprint
import app.appitem.HeaderPresenter
import app.info.Api
import app.info.RelativeTimeFormatter
import app.list.ListBlueprint
import app.list.adapter.AdapterPresenter
import app.list.adapter.AdapterPresenterImpl
import app.list.adapter.Binder
import app.list.adapter.ItemDelegate
import app.list.ListPresenter
import app.member.header.ContextResourceProvider
import app.member.header.HeaderPresenter as GridPresenter
import app.member.header.ResourceProvider as GridResourceProvider
import app.member.header.HeaderDelegate
import app.profile.DataConverter
import app.profile.DataConverterImpl
import app.profile.DataInteractor
import app.profile.DataInteractorImpl
import app.profile.DataPresenter
import app.profile.ProfilePresenter as DataPresenterImpl
import app.review2.ReviewDelegate
import app.review2.ReviewPresenter
import app.screen.FooterBlueprint
import app.screen.FooterPresenter
import placeholder.PlaceholderItemBinder
import placeholder.PlaceholderPresenter
import app.summary.SummaryBlueprint
import app.summary.SummaryPresenter
import app.timeline.TimelineBlueprint
import app.timeline.TimelinePresenter
import java.text.DateFormat
import java.util.Locale

/**
 * The nullable constructor values are stored as given and read only by provideDataPresenter.
 * Nothing in this class checks them for null.
 */
class PresenterModule(
    private val tabIndex: Int?,
    private val isEnabled: Boolean?,
    private val savedState: Bundle?
) {
    /**
     * Besides its presenter, this delegate receives the adapter presenter and the binder. Both
     * arrive in the same wrapper type used by provideDetailPresenter rather than as plain
     * instances.
     */
    fun provideDetailBlueprint(
        presenter: DetailPresenter,
        adapterPresenter: J4.a_2<AdapterPresenter>,
        binder: J4.a_2<Binder>
    ): ItemDelegate<*, *> = DetailBlueprint(presenter, adapterPresenter, binder)

    fun provideDetailPresenter(
        presenter: DataPresenter,
        adapterPresenter: J4.a_2<AdapterPresenter>
    ): DetailPresenter = DetailPresenter(presenter, adapterPresenter)

    /**
     * These HeaderPresenter and HeaderBlueprint types come from app.appitem, where HeaderBlueprint
     * is an import alias of AppItemDelegate. The grid header below uses the app.member.header
     * types under other aliases.
     */
    fun provideHeaderBlueprint(
        presenter: HeaderPresenter
    ): ItemDelegate<*, *> = HeaderBlueprint(presenter)

    fun provideHeaderPresenter(
        presenter: DetailPresenter
    ): HeaderPresenter = HeaderPresenter(presenter)

    fun provideConverter(): DataConverter = DataConverterImpl()

    fun provideFooterBlueprint(
        presenter: FooterPresenter
    ): ItemDelegate<*, *> = FooterBlueprint(presenter)

    fun provideFooterPresenter(
        presenter: DataPresenter
    ): FooterPresenter = FooterPresenter(presenter)

    fun provideBannerBlueprint(
        presenter: BannerPresenter
    ): ItemDelegate<*, *> = BannerBlueprint(presenter)

    fun provideBannerPresenter(
        presenter: DataPresenter
    ): BannerPresenter = BannerPresenter(presenter)

    fun provideListBlueprint(
        presenter: ListPresenter
    ): ItemDelegate<*, *> = ListBlueprint(presenter)

    fun provideListPresenter(
        presenter: DataPresenter
    ): ListPresenter = ListPresenter(presenter)

    /**
     * Returns a HeaderDelegate for the grid presenter, typed as ItemDelegate so it joins the blueprint
     * set.
     */
    fun provideGridBlueprint(
        presenter: GridPresenter
    ): ItemDelegate<*, *> = HeaderDelegate(presenter)

    /**
     * Apart from the shared DataPresenter, the grid presenter takes a resource provider and a
     * Locale as separate parameters.
     */
    fun provideGridPresenter(
        presenter: DataPresenter,
        resourceProvider: GridResourceProvider,
        locale: Locale
    ): GridPresenter = GridPresenter(presenter, resourceProvider, locale)

    /**
     * ContextResourceProvider combines an Android Context with the relative time formatter. The
     * grid resource provider is the only object here built from a Context.
     */
    fun provideResourceProvider(
        context: Context,
        timeProvider: RelativeTimeFormatter
    ): GridResourceProvider = ContextResourceProvider(context, timeProvider)

    fun provideInteractor(
        api: Api,
        schedulers: SchedulerSet
    ): DataInteractor = DataInteractorImpl(api, schedulers)

    /**
     * Every blueprint in the injected set is registered on one builder, so adding a
     * provide*Blueprint method returning ItemDelegate only takes effect if it also reaches this set.
     */
    fun provideBinder(blueprintSet: Set<@JvmSuppressWildcards ItemDelegate<*, *>>): Binder {
        // Delegates are added in the set's iteration order, and an empty set still produces a
        // Binder from build().
        val builder = Binder.Builder()
        for (blueprint in blueprintSet) {
            builder.add(blueprint)
        }
        return builder.build()
    }

    /**
     * The stats delegate and presenter come from the placeholder package. This presenter takes no
     * dependencies, unlike the others in this module.
     */
    fun provideStatsBlueprint(presenter: PlaceholderPresenter): ItemDelegate<*, *> = PlaceholderItemBinder(presenter)
    fun provideStatsPresenter(): PlaceholderPresenter = PlaceholderPresenter()

    /**
     * DataPresenterImpl is the alias for app.profile.ProfilePresenter. It is the only object that
     * receives tabIndex, isEnabled and savedState, and they are passed through unchanged and
     * possibly null.
     */
    fun provideDataPresenter(
        interactor: DataInteractor,
        converter: DataConverter,
        adapterPresenter: J4.a_2<AdapterPresenter>,
        schedulers: SchedulerSet
    ): DataPresenter = DataPresenterImpl(tabIndex, isEnabled, interactor, converter, adapterPresenter, schedulers, savedState)

    /**
     * The same binder fills both constructor arguments of AdapterPresenterImpl.
     */
    fun provideAdapterPresenter(binder: Binder): AdapterPresenter = AdapterPresenterImpl(binder, binder)

    fun provideChartBlueprint(presenter: ReviewPresenter): ItemDelegate<*, *> = ReviewDelegate(presenter)

    /**
     * Despite the chart names, these providers build review types. ReviewPresenter combines a
     * DateFormat with SummaryPresenter, so charts depend on the summary chain rather than directly
     * on DataPresenter.
     */
    fun provideChartPresenter(dateFormatter: DateFormat, presenter: SummaryPresenter): ReviewPresenter = ReviewPresenter(dateFormatter, presenter)

    /**
     * This does the same construction as provideAdapterPresenter, and each call creates its own
     * AdapterPresenterImpl over the given binder.
     */
    fun provideAdapterPresenter2(binder: Binder): AdapterPresenter = AdapterPresenterImpl(binder, binder)

    fun provideSummaryBlueprint(
        presenter: SummaryPresenter,
        adapterPresenter: J4.a_2<AdapterPresenter>,
        binder: J4.a_2<Binder>
    ): ItemDelegate<*, *> = SummaryBlueprint(presenter, adapterPresenter, binder)

    /**
     * Like DetailPresenter, SummaryPresenter takes both DataPresenter and the wrapped adapter
     * presenter.
     */
    fun provideSummaryPresenter(
        presenter: DataPresenter,
        adapterPresenter: J4.a_2<AdapterPresenter>
    ): SummaryPresenter = SummaryPresenter(presenter, adapterPresenter)

    fun provideTimelineBlueprint(
        presenter: TimelinePresenter
    ): ItemDelegate<*, *> = TimelineBlueprint(presenter)

    fun provideTimelinePresenter(
        presenter: DataPresenter
    ): TimelinePresenter = TimelinePresenter(presenter)

    /**
     * This is a third provider that builds AdapterPresenterImpl from the binder, identical in
     * construction to the two above.
     */
    fun provideTimelineAdapterPresenter(binder: Binder): AdapterPresenter = AdapterPresenterImpl(binder, binder)
}
