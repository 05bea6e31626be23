/*
 * Builds the objects for a feed screen, one factory method per type, each taking its dependencies
 * as parameters and returning a new instance. The module keeps the context, the paging values and
 * the saved state, and hands them only to the providers that need them. Text, image, video, link
 * and app item delegates each wrap their own presenter. provideAdapterRegistry gathers them into a
 * Binder, and provideAdapter turns that Binder into the AdapterPresenter. The feed presenter
 * depends on that adapter presenter, while most delegate presenters depend on the feed presenter,
 * which closes a dependency cycle that the Lazy parameter breaks.
 */
package app.feed.factory

import android.content.Context
import android.os.Bundle
import app.actions.AppListPresenter
import app.actions.AppInteractorImpl
import app.actions.CommentsView
import app.actions.ItemSource
import app.actions.ItemSourceImpl
import app.actions.PostDataSource
import app.actions.PreferencesThemeSettings
import app.actions.ReadinessCheck
import app.actions.ResourceActionProvider
import app.actions.ItemLoader as ResourceProvider
import app.appdetail.AppDetailPresenter
import app.appdetail.AppItemDelegate
import app.common.SchedulerSet
import app.info.Api
import app.info.RelativeTimeFormatter
import app.list.adapter.ItemDelegate
import app.list.adapter.AdapterPresenter
import app.list.adapter.AdapterPresenterImpl
import app.list.adapter.Binder
import dagger.Lazy
import text.TextItemDelegate
import text.TextPresenter
import image.ImageItemDelegate
import image.ImagePresenter
import video.VideoItemDelegate
import video.VideoPresenter
import app.details.LinkItemDelegate
import app.details.LinkPresenter
import java.util.Locale

/**
 * limit, offset and refreshing may be null and are passed unchanged to AppListPresenter;
 * savedInstanceState is null when there is no earlier state to restore.
 */
class FeedModule(private val context: Context,
                 private val limit: Int?, private val offset: Int?,
                 private val refreshing: Boolean?,
                 private val savedInstanceState: Bundle?) {

    /**
     * The same Binder instance fills both constructor arguments, so both roles share one registry.
     */
    fun provideAdapter(registry: Binder): AdapterPresenter =
            AdapterPresenterImpl(registry, registry)

    /**
     * Unlike the text and video delegates, this one also receives the feed presenter directly.
     */
    fun provideGridBlueprint(gridPresenter: AppDetailPresenter,
                             feedPresenter: CommentsView): ItemDelegate<*, *> {
        return AppItemDelegate(gridPresenter, feedPresenter)
    }

    fun provideGridPresenter(locale: Locale,
                             resources: ResourceProvider,
                             feedPresenter: CommentsView): AppDetailPresenter {
        return AppDetailPresenter(locale, resources, feedPresenter)
    }

    fun provideConverter(): ItemSource = ItemSourceImpl()

    fun provideInteractor(api: Api, schedulers: SchedulerSet): PostDataSource = AppInteractorImpl(api, schedulers)

    fun provideAdapterRegistry(blueprints: Set<@JvmSuppressWildcards ItemDelegate<*, *>>): Binder {
        val builder = Binder.Builder()
        for (blueprint in blueprints) {
            builder.add(blueprint)
        }
        return builder.build()
    }

    /**
     * The readiness check is backed by theme preferences read through the module's context.
     */
    fun providePreferences(): ReadinessCheck = PreferencesThemeSettings(context)

    fun provideFeedPresenter(interactor: PostDataSource,
                             adapterPresenter: Lazy<AdapterPresenter>,
                             converter: ItemSource, resources: ResourceProvider,
                             schedulers: SchedulerSet): CommentsView {
        // The adapter presenter arrives as a Lazy rather than an instance, so the feed
        // presenter can obtain it later instead of at construction.
        return AppListPresenter(limit, offset, refreshing, interactor, adapterPresenter, converter, resources, schedulers, savedInstanceState)
    }

    /**
     * Android Resources are taken from the module's context, so the provider formats text for that
     * context's configuration.
     */
    fun provideResourceProvider(locale: Locale, formatter: RelativeTimeFormatter): ResourceProvider {
        return ResourceActionProvider(context.resources, locale, formatter)
    }

    fun provideTextBlueprint(textPresenter: TextPresenter): ItemDelegate<*, *> {
        return TextItemDelegate(textPresenter)
    }

    fun provideTextPresenter(locale: Locale,
                             resources: ResourceProvider,
                             feedPresenter: CommentsView): TextPresenter {
        return TextPresenter(locale, resources, feedPresenter)
    }

    fun provideImageBlueprint(imagePresenter: ImagePresenter,
                              feedPresenter: CommentsView): ItemDelegate<*, *> {
        return ImageItemDelegate(imagePresenter, feedPresenter)
    }

    fun provideImagePresenter(locale: Locale,
                             resources: ResourceProvider,
                             feedPresenter: CommentsView): ImagePresenter {
        return ImagePresenter(locale, resources, feedPresenter)
    }

    /**
     * Only the presenter is passed here; the video delegate gets no direct feed-presenter
     * reference.
     */
    fun provideVideoBlueprint(videoPresenter: VideoPresenter): ItemDelegate<*, *> {
        return VideoItemDelegate(videoPresenter)
    }

    /**
     * Needs neither a locale nor resources, unlike the other item presenters.
     */
    fun provideVideoPresenter(feedPresenter: CommentsView): VideoPresenter {
        return VideoPresenter(feedPresenter)
    }

    fun provideLinkBlueprint(linkPresenter: LinkPresenter,
                             feedPresenter: CommentsView): ItemDelegate<*, *> {
        return LinkItemDelegate(linkPresenter, feedPresenter)
    }

    fun provideLinkPresenter(locale: Locale,
                             resources: ResourceProvider,
                             feedPresenter: CommentsView): LinkPresenter {
        return LinkPresenter(locale, resources, feedPresenter)
    }

}
