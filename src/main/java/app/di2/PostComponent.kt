/*
 * Each inject call runs in a fixed order. First it builds the presenter, which can reach the
 * adapter presenter only through lazyMapper. Then it lists the five row delegates as providers
 * without resolving them, builds the binder over those rows, and builds the adapter presenter over
 * the binder. Last, it sets presenter, adapter presenter and binder on the activity.
 */
package app.di2

import K4.g_2
import app.list.adapter.AdapterPresenter
import app.list.adapter.Binder
import app.list.adapter.ItemDelegate
import com.mirorix.appsend.AppSendApplication
import com.mirorix.appsend.screen.post.PostActivity

/**
 * Builds the post editor's graph from the app-wide one and fills the activity. The graph is
 * circular (presenter -> list -> rows -> presenter): presenter, binder and adapter presenter are
 * made once, and the presenter gets the adapter presenter as a lazy handle.
 */
class PostComponent(private val app: AppSendApplication) : PostActivityInjector {

    override fun inject(activity: PostActivity) {
        val module = PostModule(activity)
        val schedulers = g_2 { app.schedulers }
        // Both are assigned further down. Reading either one earlier, even through lazyMapper or
        // the registry lambda, throws UninitializedPropertyAccessException.
        lateinit var mapper: g_2<AdapterPresenter>
        lateinit var registry: g_2<Binder>
        // Reads mapper only when get() is called, not when the lambda is made, so the presenter
        // can be built before mapper is assigned.
        val lazyMapper = g_2 { mapper.get() }
        val presenter = once(PresenterFactory.create(
            module,
            ServiceFactory.create(module, g_2 { app.api }, ConfigFactory.create(module), schedulers),
            DependencyFactory.create(module),
            lazyMapper,
            RepositoryFactory.create(module),
            schedulers
        ))
        // Only providers here. Each delegate, and the presenter it uses, is built when the
        // registry's set lambda calls get().
        val delegates = listOf<g_2<ItemDelegate<*, *>>>(
            ListenerFactory.create(module, ValidatorFactory.create(module, presenter)),
            ReceiverFactory.create(module, ManagerFactory.create(module, presenter)),
            HandlerFactory.create(module, InteractorFactory.create(module, presenter)),
            ObserverFactory.create(module, TrackerFactory.create(module, presenter)),
            ControllerFactory.create(module, ProcessorFactory.create(module, presenter, lazyMapper), lazyMapper,
                g_2 { registry.get() })
        )
        // The set lambda resolves every delegate in list order; LinkedHashSet keeps that order and
        // drops duplicates. once() means the set is built a single time.
        registry = once(RegistryFactory.create(module, g_2 { delegates.mapTo(LinkedHashSet()) { it.get() } }))
        mapper = once(MapperFactory.create(module, registry))
        activity.presenter = presenter.get()
        // PostModule caches its adapter presenter, and provideConverter calls provideMapper, so
        // this one is the same instance the presenter reaches.
        activity.adapterPresenter = ConverterFactory.create(module, registry).get()
        activity.binder = registry.get()
    }

    /**
     * The lazy value is computed on the first get() and then reused. Each once() call has its own
     * cache, so the presenter, registry and mapper are each made a single time per inject.
     */
    private fun <T> once(provider: g_2<T>): g_2<T> {
        val value by lazy { provider.get() }
        return g_2 { value }
    }
}
