/*
 * Provides the post editor's objects for one activity. The domain pieces use the activity's
 * content resolver and a private preferences file. The binder is folded from the row delegates.
 * One adapter presenter is cached in the module and handed out whether it is asked for as
 * converter or as mapper. Each row presenter wraps the PostPresenter (the append row wraps its
 * appendListener), and each delegate wraps its row presenter.
 */
package app.di2

import android.content.Context
import app.append.AppendItemDelegate
import app.append.AppendItemPresenter
import app.common.SchedulerSet
import app.info.Api
import app.list.adapter.AdapterPresenter
import app.list.adapter.AdapterPresenterImpl
import app.list.adapter.Binder
import app.list.adapter.ItemDelegate
import app.submit.SubmitDelegate
import app.submit.SubmitPresenter
import com.mirorix.appsend.screen.post.PostActivity
import com.mirorix.appsend.screen.post.PostPresenter
import domain.Dependency
import domain.Repository
import domain.Service
import domain.Settings
import images.ImageItemDelegate
import images.ImageItemPresenter
import load.LoadDelegate
import load.LoadDirection
import textinput.TextDelegate
import textinput.TextPresenter

/**
 * The post editor's bindings: its presenter and domain, the list (one adapter presenter for the
 * screen, whether asked for as converter or mapper) and its rows, each row reporting to the
 * presenter.
 */
class PostModule(private val activity: PostActivity) {

    /**
     * Null until provideMapper or provideConverter first runs. From then on every call returns
     * this instance, even if a different binder is passed.
     */
    private var adapterPresenter: AdapterPresenter? = null

    /**
     * The mapper handle goes to PostPresenter unchanged; this module never resolves it.
     */
    fun providePresenter(
        service: Service,
        dependency: Dependency,
        mapper: J4.a_2<AdapterPresenter>,
        repository: Repository,
        schedulers: SchedulerSet
    ) = PostPresenter(service, dependency, mapper, repository, schedulers)

    fun provideService(api: Api, settings: Settings, schedulers: SchedulerSet) = Service(api, settings, schedulers)

    /**
     * MAX_LENGTH (2000) and MAX_IMAGES (10) are passed as Settings' two values.
     */
    fun provideSettings() = Settings(MAX_LENGTH, MAX_IMAGES)

    fun provideDependency() = Dependency(activity.contentResolver)

    /**
     * Drafts are kept in the private preferences file named by DRAFTS.
     */
    fun provideRepository() = Repository(activity.getSharedPreferences(DRAFTS, Context.MODE_PRIVATE))

    /**
     * Starts from an empty builder and adds each delegate in the set's iteration order. An empty
     * set builds a binder with no delegates.
     */
    fun provideBinder(delegates: Set<ItemDelegate<*, *>>): Binder =
        delegates.fold(Binder.Builder()) { builder, delegate -> builder.add(delegate) }.build()

    fun provideConverter(binder: Binder) = provideMapper(binder)

    /**
     * The binder is passed as both constructor arguments. Whichever call comes first creates and
     * caches the instance.
     */
    fun provideMapper(binder: Binder): AdapterPresenter =
        adapterPresenter ?: AdapterPresenterImpl(binder, binder).also { adapterPresenter = it }

    /**
     * The append row reports to the presenter's appendListener rather than to the presenter
     * itself.
     */
    fun provideAppendItemPresenter(presenter: PostPresenter) = AppendItemPresenter(presenter.appendListener)

    fun provideAppendDelegate(presenter: AppendItemPresenter): ItemDelegate<*, *> = AppendItemDelegate(presenter)

    fun provideTextPresenter(presenter: PostPresenter) = TextPresenter(presenter)

    fun provideTextDelegate(presenter: TextPresenter): ItemDelegate<*, *> = TextDelegate(presenter)

    fun provideImageItemPresenter(presenter: PostPresenter) = ImageItemPresenter(presenter)

    fun provideImageDelegate(presenter: ImageItemPresenter): ItemDelegate<*, *> = ImageItemDelegate(presenter)

    fun provideSubmitPresenter(presenter: PostPresenter) = SubmitPresenter(presenter)

    fun provideSubmitDelegate(presenter: SubmitPresenter): ItemDelegate<*, *> = SubmitDelegate(presenter)

    /** The sending row needs only the presenter (its retry); the list is not its business. */
    fun provideLoadDirection(presenter: PostPresenter, mapper: J4.a_2<AdapterPresenter>) = LoadDirection(presenter)

    /**
     * The delegate wraps only the direction; it takes nothing from the mapper or registry handles.
     */
    fun provideLoadDelegate(
        direction: LoadDirection,
        mapper: J4.a_2<AdapterPresenter>,
        registry: J4.a_2<Binder>
    ): ItemDelegate<*, *> = LoadDelegate(direction)

    private companion object {
        const val MAX_LENGTH = 2000
        const val MAX_IMAGES = 10
        const val DRAFTS = "post_drafts"
    }
}
