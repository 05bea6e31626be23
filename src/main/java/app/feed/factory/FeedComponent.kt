/*
 * Wires the user feed for a PostCommentsFragment by hand, with no generated component.
 * Construction follows declaration order: the resources first, then the presenter, which gets a
 * Lazy in place of the adapter presenter. Next come five row blueprints, each holding that
 * presenter, and last the adapter presenter, made from the registry. inject only hands the
 * finished objects to the fragment through FragmentInjector.
 */
package app.feed.factory

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.actions.FragmentInjector
import app.actions.PostCommentsFragment
import app.common.Router
import app.info.RelativeTimeFormatterImpl
import app.list.adapter.AdapterPresenter
import com.mirorix.appsend.AppSendApplication
import dagger.Lazy

/**
 * The user feed's graph: FeedModule with the fragment's arguments and saved state, its parts made
 * in order from the app-wide graph, one presenter for every row; the adapter presenter reaches the
 * feed presenter lazily, which breaks the presenter -> adapter -> rows -> presenter loop.
 */
class FeedComponent(
    private val activity: FragmentActivity,
    userId: Int,
    postId: Int,
    withToolbar: Boolean,
    savedState: Bundle?
) {

    /**
     * The cast throws ClassCastException if the activity's application is not AppSendApplication;
     * api, schedulers and locale are read from it.
     */
    private val app = activity.application as AppSendApplication

    private val module = FeedModule(activity, userId, postId, withToolbar, savedState)

    private val resources = module.provideResourceProvider(app.locale, RelativeTimeFormatterImpl(activity))

    /**
     * lateinit because the presenter is built before it. Reading it through the Lazy before init
     * has run throws UninitializedPropertyAccessException.
     */
    private lateinit var adapterPresenter: AdapterPresenter

    private val presenter = module.provideFeedPresenter(
        module.provideInteractor(app.api, app.schedulers),
        Lazy { adapterPresenter },
        module.provideConverter(),
        resources,
        app.schedulers
    )

    private val binder = module.provideAdapterRegistry(linkedSetOf(
        module.provideGridBlueprint(module.provideGridPresenter(app.locale, resources, presenter), presenter),
        module.provideTextBlueprint(module.provideTextPresenter(app.locale, resources, presenter)),
        module.provideImageBlueprint(module.provideImagePresenter(app.locale, resources, presenter), presenter),
        module.provideVideoBlueprint(module.provideVideoPresenter(presenter)),
        module.provideLinkBlueprint(module.provideLinkPresenter(app.locale, resources, presenter), presenter)
    ))

    /**
     * Property initializers and init blocks run top to bottom, so binder is already built here.
     */
    init {
        adapterPresenter = module.provideAdapter(binder)
    }

    fun inject(fragment: PostCommentsFragment) {
        FragmentInjector.setCallback(fragment, module.providePreferences())
        FragmentInjector.setDispatcher(fragment, adapterPresenter)
        FragmentInjector.setNavigator(fragment, Router(activity))
        FragmentInjector.setRepository(fragment, binder)
        FragmentInjector.setView(fragment, presenter)
    }
}
