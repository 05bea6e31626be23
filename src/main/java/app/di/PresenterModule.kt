package app.di

import android.content.Context
import android.os.Bundle
import app.banner.BannerBlueprint
import app.banner.BannerPresenter
import app.common.SchedulerSet
import app.detail.DetailBlueprint
import app.detail.DetailPresenter
import app.header.HeaderBlueprint
import app.header.HeaderPresenter
import app.info.Api
import app.info.RelativeTimeFormatter
import app.list.ListBlueprint
import app.list.ListPresenter
import app.member.header.ContextResourceProvider
import app.member.header.GridPresenter
import app.member.header.GridResourceProvider
import app.member.header.HeaderDelegate
import app.profile.DataConverter
import app.profile.DataConverterImpl
import app.profile.DataInteractor
import app.profile.DataInteractorImpl
import app.profile.DataPresenter
import app.profile.DataPresenterImpl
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
 * All three constructor values are nullable and are handed unchanged to DataPresenterImpl; this
 * module neither checks nor defaults them.
 */
class PresenterModule(
    private val tabIndex: Int?,
    private val isEnabled: Boolean?,
    private val savedState: Bundle?
) {
    /**
     * Takes the adapter presenter and binder wrapped in J4.a_2 rather than directly, unlike the
     * other blueprint providers.
     */
    fun provideDetailBlueprint(
        presenter: DetailPresenter,
        adapterPresenter: J4.a_2<V.a_2>,
        binder: J4.a_2<U.a_2>
    ): W.b_2<*, *> = DetailBlueprint(presenter, adapterPresenter, binder)

    fun provideDetailPresenter(
        presenter: DataPresenter,
        adapterPresenter: J4.a_2<V.a_2>
    ): DetailPresenter = DetailPresenter(presenter, adapterPresenter)

    fun provideHeaderBlueprint(
        presenter: HeaderPresenter
    ): W.b_2<*, *> = HeaderBlueprint(presenter)

    fun provideHeaderPresenter(
        presenter: DetailPresenter
    ): HeaderPresenter = HeaderPresenter(presenter)

    fun provideConverter(): DataConverter = DataConverterImpl()

    fun provideFooterBlueprint(
        presenter: FooterPresenter
    ): W.b_2<*, *> = FooterBlueprint(presenter)

    fun provideFooterPresenter(
        presenter: DataPresenter
    ): FooterPresenter = FooterPresenter(presenter)

    fun provideBannerBlueprint(
        presenter: BannerPresenter
    ): W.b_2<*, *> = BannerBlueprint(presenter)

    fun provideBannerPresenter(
        presenter: DataPresenter
    ): BannerPresenter = BannerPresenter(presenter)

    fun provideListBlueprint(
        presenter: ListPresenter
    ): W.b_2<*, *> = ListBlueprint(presenter)

    fun provideListPresenter(
        presenter: DataPresenter
    ): ListPresenter = ListPresenter(presenter)

    /**
     * Returns a HeaderDelegate for the grid presenter, typed as W.b_2 so it joins the blueprint
     * set.
     */
    fun provideGridBlueprint(
        presenter: GridPresenter
    ): W.b_2<*, *> = HeaderDelegate(presenter)

    fun provideGridPresenter(
        presenter: DataPresenter,
        resourceProvider: GridResourceProvider,
        locale: Locale
    ): GridPresenter = GridPresenter(presenter, resourceProvider, locale)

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
     * provide*Blueprint method returning W.b_2 only takes effect if it also reaches this set.
     */
    fun provideBinder(blueprintSet: Set<@JvmSuppressWildcards W.b_2<*, *>>): U.a_2 {
        val builder = U.a_2.a_3()
        for (blueprint in blueprintSet) {
            builder.b(blueprint)
        }
        return builder.a()
    }

    /**
     * Registers a PlaceholderItemBinder under the stats name; its presenter has no dependencies.
     */
    fun provideStatsBlueprint(presenter: PlaceholderPresenter): W.b_2<*, *> = PlaceholderItemBinder(presenter)
    fun provideStatsPresenter(): PlaceholderPresenter = PlaceholderPresenter()

    /**
     * DataPresenter is the shared dependency for most presenters here, so changing its constructor
     * arguments affects every screen section built from it.
     */
    fun provideDataPresenter(
        interactor: DataInteractor,
        converter: DataConverter,
        adapterPresenter: J4.a_2<V.a_2>,
        schedulers: SchedulerSet
    ): DataPresenter = DataPresenterImpl(tabIndex, isEnabled, interactor, converter, adapterPresenter, schedulers, savedState)

    /**
     * The same binder is passed as both arguments to V.d_2.
     */
    fun provideAdapterPresenter(binder: U.a_2): V.a_2 = V.d_2(binder, binder)

    fun provideChartBlueprint(presenter: ReviewPresenter): W.b_2<*, *> = ReviewDelegate(presenter)

    fun provideChartPresenter(dateFormatter: DateFormat, presenter: SummaryPresenter): ReviewPresenter = ReviewPresenter(dateFormatter, presenter)

    /**
     * Built exactly like provideAdapterPresenter, so each call yields a separate V.d_2 over the
     * given binder.
     */
    fun provideAdapterPresenter2(binder: U.a_2): V.a_2 = V.d_2(binder, binder)

    fun provideSummaryBlueprint(
        presenter: SummaryPresenter,
        adapterPresenter: J4.a_2<V.a_2>,
        binder: J4.a_2<U.a_2>
    ): W.b_2<*, *> = SummaryBlueprint(presenter, adapterPresenter, binder)

    fun provideSummaryPresenter(
        presenter: DataPresenter,
        adapterPresenter: J4.a_2<V.a_2>
    ): SummaryPresenter = SummaryPresenter(presenter, adapterPresenter)

    fun provideTimelineBlueprint(
        presenter: TimelinePresenter
    ): W.b_2<*, *> = TimelineBlueprint(presenter)

    fun provideTimelinePresenter(
        presenter: DataPresenter
    ): TimelinePresenter = TimelinePresenter(presenter)

    /**
     * Same construction as the other adapter-presenter providers.
     */
    fun provideTimelineAdapterPresenter(binder: U.a_2): V.a_2 = V.d_2(binder, binder)
}
