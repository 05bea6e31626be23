/*
 * Factory methods for the chat screen's objects, all over the activity's context: the chat screen
 * with its repository, formatter and string resources, the preferences store, the two message
 * delegates, and the binder and list presenter they make.
 */
package app.chat.inject

import android.content.Context
import app.common.SchedulerSet
import app.data.ApiRepository
import app.data.MessageFormatter
import app.data.MessageItemFactory
import app.data.Preferences
import app.data.Repository
import app.data.ResourceProvider
import app.data.ResourceStrings
import app.data.SharedPreferencesStore
import app.incoming.IncomingMessageDelegate
import app.info.Api
import app.list.adapter.AdapterPresenter
import app.list.adapter.AdapterPresenterImpl
import app.list.adapter.Binder
import app.list.adapter.ItemDelegate
import app.outgoing.OutgoingMessageDelegate
import com.mirorix.appsend.screen.chat.ChatScreen
import dagger.Lazy
import interactor.ChatInteractor
import model.ChatModel
import sync.SyncApi
import java.text.DateFormat
import java.util.Locale

/**
 * The chat screen's bindings: its presenter and parts over the app's Api, the message rows
 * (incoming through ChatInteractor, outgoing through ChatModel) and the list they fill.
 */
class ChatModule(private val context: Context) {

    /**
     * The list presenter comes as a Lazy, so the chat screen can exist before the presenter is
     * built.
     */
    fun provideScreen(
        formatter: MessageFormatter,
        repository: Repository,
        sync: SyncApi,
        storage: ResourceProvider,
        presenterProvider: Lazy<AdapterPresenter>,
        scheduler: SchedulerSet
    ): ChatScreen = ChatScreen(formatter, repository, sync, storage, presenterProvider, scheduler)

    fun provideRepository(api: Api, locale: Locale, scheduler: SchedulerSet): Repository =
        ApiRepository(api, locale, scheduler)

    /**
     * The short-date and long-date formats are handed to MessageItemFactory in that order.
     */
    fun provideFormatter(shortDate: DateFormat, longDate: DateFormat, storage: ResourceProvider): MessageFormatter =
        MessageItemFactory(shortDate, longDate, storage)

    /**
     * Strings come from the context's resources, and ChatComponent passes the activity as that
     * context.
     */
    fun provideStorage(): ResourceProvider = ResourceStrings(context.resources)

    fun provideNavigator(): Preferences = SharedPreferencesStore(context)

    /**
     * Each delegate is added in the set's iteration order; an empty set builds a binder with no
     * delegates.
     */
    fun provideStore(binders: Set<ItemDelegate<*, *>>): Binder =
        binders.fold(Binder.Builder()) { builder, delegate -> builder.add(delegate) }.build()

    /**
     * The same binder fills both constructor arguments.
     */
    fun providePresenter(binder: Binder): AdapterPresenter = AdapterPresenterImpl(binder, binder)

    /**
     * The incoming path goes ChatInteractor, then IncomingMessageDelegate; the outgoing path goes
     * ChatModel, then OutgoingMessageDelegate; both lead to the chat screen.
     */
    fun provideInteractor(screen: ChatScreen): ChatInteractor = ChatInteractor(screen)

    fun provideAdapter(interactor: ChatInteractor): ItemDelegate<*, *> = IncomingMessageDelegate(interactor)

    fun provideModel(screen: ChatScreen): ChatModel = ChatModel(screen)

    fun provideBinder(model: ChatModel): ItemDelegate<*, *> = OutgoingMessageDelegate(model)
}
