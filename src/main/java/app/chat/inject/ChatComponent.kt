/*
 * Wires the chat screen by hand, from ChatModule and the app object, and writes the results into
 * the activity's fields. The chat screen is created before the list presenter, through a provider
 * that reads a lateinit local set later. The incoming and outgoing delegates need the chat screen,
 * the binder needs both delegates, and the list presenter needs the binder.
 */
package app.chat.inject

import app.common.Router
import app.list.adapter.AdapterPresenter
import app.list.adapter.ItemDelegate
import com.mirorix.appsend.AppSendApplication
import com.mirorix.appsend.screen.chat.ChatActivity
import dagger.internal.Provider
import sync.ChatSync
import sync.SyncApi
import java.text.DateFormat
import app.data.ChatActivityInjector as Fields

/**
 * Builds the chat screen's graph from the app-wide one and fills the activity. One screen,
 * binder and list presenter per activity; the screen reaches the list presenter lazily, since the
 * rows it feeds are built from the screen.
 */
class ChatComponent(private val app: AppSendApplication) : ChatActivityInjector {

    override fun injectChatActivity(activity: ChatActivity) {
        val module = ChatModule(activity)
        // Each get of these providers reads the app's field at that moment.
        val schedulers = Provider { app.schedulers }
        // Storage is made once and shared through Provider { storage } by the formatter and the
        // chat screen.
        val storage = ChatStorageFactory.create(module).get()
        val formatter = ChatFormatterFactory.create(
            module,
            Provider { DateFormat.getTimeInstance(DateFormat.SHORT, app.locale) },
            Provider { DateFormat.getDateInstance(DateFormat.LONG, app.locale) },
            Provider { storage }
        ).get()
        val repository = ChatRepositoryFactory.create(module, Provider { app.api }, Provider { app.locale }, schedulers).get()
        // The chat screen's provider reads this only when called; calling it before the assignment
        // below throws UninitializedPropertyAccessException.
        lateinit var adapterPresenter: AdapterPresenter
        val screen = ChatScreenFactory.create(
            module,
            Provider { formatter },
            Provider { repository },
            Provider<SyncApi> { ChatSync(app.api, app.schedulers) },
            Provider { storage },
            Provider { adapterPresenter },
            schedulers
        ).get()
        val incoming = ChatAdapterFactory.create(module, ChatInteractorFactory.create(module, Provider { screen })).get()
        val outgoing = ChatBinderFactory.create(module, ChatModelFactory.create(module, Provider { screen })).get()
        // linkedSetOf keeps the incoming delegate before the outgoing one.
        val binder = ChatStoreFactory.create(module, Provider<Set<ItemDelegate<*, *>>> { linkedSetOf(incoming, outgoing) }).get()
        // From here on the chat screen's provider returns this same presenter.
        adapterPresenter = ChatPresenterFactory.create(module, Provider { binder }).get()
        Fields.setAdapterPresenter(activity, adapterPresenter)
        Fields.setRouter(activity, Router(activity))
        Fields.setBinder(activity, binder)
        Fields.setChatState(activity, ChatNavigatorFactory.create(module).get())
        Fields.setPresenter(activity, screen)
    }
}
