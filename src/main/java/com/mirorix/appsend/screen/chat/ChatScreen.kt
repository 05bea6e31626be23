/*
 * attachView subscribes to the view's events and starts load; detachView clears those
 * subscriptions and drops the view, but keeps messages and other state. Every result is observed
 * on the main thread and written through the nullable view. messages holds the list oldest first,
 * and setMessages alone turns it into rows, reversed so that row 0 is the newest. Positions
 * therefore count from the end of messages, which bindRow, send and remove rely on.
 */
package com.mirorix.appsend.screen.chat

import app.common.SchedulerSet
import app.data.MessageFormatter
import app.data.Repository
import app.data.ResourceProvider
import app.data.ScreenView
import app.incoming.MessageView
import app.list.ItemList
import app.list.adapter.AdapterPresenter
import app.model.Message
import app.sender.Sender
import dagger.Lazy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import sync.ChangeSet
import sync.SyncApi

/**
 * The chat: the account's conversation from the server, newest at the bottom (row 0), older pages
 * as the oldest row shows, sending the typed text, the item menu's actions, a long press selecting
 * a message for the toolbar's copy and delete, and the server's changes on refresh.
 */
class ChatScreen(
    private val formatter: MessageFormatter,
    private val repository: Repository,
    private val sync: SyncApi,
    private val resources: ResourceProvider,
    private val adapterPresenter: Lazy<AdapterPresenter>,
    private val schedulers: SchedulerSet
) : ChatPresenter {

    private var view: ScreenView? = null

    private var listener: ChatPresenter.Listener? = null

    private val disposables = CompositeDisposable()

    /** Oldest first; the rows are the same messages newest first. */
    private var messages: List<Message> = emptyList()

    /**
     * The other side's status, set by load. It is passed to the formatter for every row and is
     * null until load succeeds.
     */
    private var sender: Sender? = null

    /**
     * Mirrors the search field, which serves as the message input; send reads it and edit writes
     * it.
     */
    private var draft = ""

    /**
     * The message chosen by a long press; the toolbar's copy and delete act on it.
     */
    private var selected: Message? = null

    /**
     * True while the last page came back full, with PAGE_SIZE messages.
     */
    private var hasOlder = false

    /**
     * Keeps a second request for older messages from starting while one is still running.
     */
    private var loadingOlder = false

    override fun attachView(view: ScreenView, listener: ChatPresenter.Listener) {
        this.view = view
        this.listener = listener
        disposables += view.getSearchTextEvents().subscribe { text -> draft = text }
        disposables += view.getAddEvents().subscribe { send() }
        disposables += view.getRetryEvents().subscribe { load() }
        disposables += view.getRefreshEvents().subscribe { syncChanges() }
        // The clear action first drops a selection; only with nothing selected does it close the
        // chat.
        disposables += view.getSearchClearEvents().subscribe { if (selected != null) select(null) else listener.close() }
        disposables += view.getMenuDeleteEvents().subscribe { selected?.let { remove(it) } }
        disposables += view.getMenuCopyEvents().subscribe { selected?.let { copy(it) } }
        disposables += view.getItemEditEvents().subscribe { message -> edit(message) }
        disposables += view.getItemClicks().subscribe { message -> listener.openLink(message.content.orEmpty()) }
        disposables += view.getItemPublishEvents().subscribe { message -> publish(message) }
        disposables += view.getItemShareEvents().subscribe { message -> listener.share(message.content.orEmpty()) }
        disposables += view.getItemDeleteEvents().subscribe { message -> remove(message) }
        // Loading runs on every attach, so a re-attached screen fetches everything again.
        load()
    }

    override fun detachView() {
        disposables.clear()
        view = null
        listener = null
    }

    /** Binds a row's taps; the oldest row asks for the page before it. */
    fun bindRow(row: MessageView, messageId: Int, position: Int) {
        row.setListeners({ onMessageClick(messageId) }, { onMessageLongClick(messageId) })
        // Rows count from the newest, so position messages.size - 1 is the oldest message: with 30
        // messages, binding row 29 asks for older ones.
        if (position == messages.size - 1) loadOlder()
    }

    private fun load() {
        view?.showLoading()
        // The account comes first, then the title info, status and newest page are fetched
        // together. zip waits for all three, and any failure lands in the error branch.
        disposables += repository.fetchAccount()
            .flatMap { account ->
                Observable.zip(
                    repository.fetchSeries(account.userId),
                    repository.fetchStatus(account.userId),
                    repository.fetchPage(0, OLDER, PAGE_SIZE)
                ) { info, status, page -> Triple(info, status, page) }
            }
            .observeOn(schedulers.mainThread())
            .subscribe({ (info, status, page) ->
                view?.hideLoading()
                view?.setTitle(info.title ?: resources.getTitleText())
                view?.setSubtitle(info.subtitle ?: resources.getSubtitleText())
                view?.loadAvatar(info.avatar)
                sender = status
                // A full page means more may exist; a short one, such as 12 of 30, stops
                // loadOlder.
                hasOlder = page.size == PAGE_SIZE
                show(page)
            }, {
                view?.hideLoading()
                view?.showEmptyState()
                view?.showRetrySnackbar()
            })
    }

    private fun loadOlder() {
        if (!hasOlder || loadingOlder) return
        loadingOlder = true
        // Asks for the page before the oldest known message. messages is not empty here, because a
        // row at position size - 1 was just bound.
        disposables += repository.fetchPage(messages.first().id, OLDER, PAGE_SIZE)
            .observeOn(schedulers.mainThread())
            .doFinally { loadingOlder = false }
            .subscribe({ page ->
                hasOlder = page.size == PAGE_SIZE
                // Older messages go before the known ones, which keeps oldest-first order.
                show(page + messages)
            }, { view?.showLoadError() })
    }

    private fun show(list: List<Message>) {
        setMessages(list)
        view?.refreshList()
        if (list.isEmpty()) view?.showEmptyContent() else view?.showContent()
    }

    private fun setMessages(list: List<Message>) {
        messages = list
        // index - 1 gives each message its older neighbour, and the first message gets null.
        val rows = list.mapIndexed { index, message -> formatter.format(message, list.getOrNull(index - 1), sender) }
        // asReversed gives the rows newest first, so row i shows messages[size - 1 - i].
        adapterPresenter.get().setItems(ItemList(rows.asReversed()))
    }

    private fun send() {
        val text = draft.trim()
        if (text.isEmpty()) return
        disposables += repository.sendMessage(text)
            .observeOn(schedulers.mainThread())
            .subscribe({ message ->
                view?.setSearchText("")
                // The sent message is the newest, so it becomes row 0, the position passed to
                // onListChanged.
                setMessages(messages + message)
                view?.showContent()
                view?.onListChanged(0, 1)
            }, { view?.showErrorSnackbar() })
    }

    private fun edit(message: Message) {
        view?.setSearchText(message.content.orEmpty())
        view?.focusSearchField()
    }

    private fun publish(message: Message) {
        // Asks for the opposite of the message's published flag; the message returned replaces the
        // one with the same id.
        disposables += repository.publishMessage(message.id, !message.isPublished)
            .observeOn(schedulers.mainThread())
            .subscribe({ changed ->
                setMessages(messages.map { if (it.id == changed.id) changed else it })
                view?.refreshList()
            }, { view?.showErrorSnackbar() })
    }

    /** Deletes the user's own message on the server; another's is reported as hidden. */
    private fun remove(message: Message) {
        // The selection is cleared before the request is sent, however the request ends.
        select(null)
        val request = if (message.isOutgoing) {
            repository.deleteMessage(message.id)
        } else {
            repository.submitReport(message.id, REPORT_HIDE, message.content.orEmpty())
        }
        disposables += request
            .observeOn(schedulers.mainThread())
            .subscribe({
                // The index is looked up again on success, because the list may have changed while
                // the request ran; a message no longer listed is skipped.
                val index = messages.indexOfFirst { it.id == message.id }
                if (index >= 0) {
                    setMessages(messages.filter { it.id != message.id })
                    // Rows count from the newest. After removal the size is one less, so size -
                    // index is the old row: with 5 messages and index 1, 4 - 1 = 3, matching 5 - 1
                    // - 1.
                    view?.removeItemAt(messages.size - index)
                }
            }, { view?.showDeleteError() })
    }

    private fun copy(message: Message) {
        view?.copyToClipboard(message.content.orEmpty())
        select(null)
    }

    private fun select(message: Message?) {
        selected = message
        if (message == null) view?.clearMenu() else view?.updateMenu(message.isOutgoing)
    }

    /**
     * Opens the item menu for one's own or another's message, with its published state. An id that
     * is not in the list does nothing.
     */
    private fun onMessageClick(messageId: Int) {
        val message = messages.firstOrNull { it.id == messageId } ?: return
        if (message.isOutgoing) {
            view?.showItemMenuForOwned(message, message.isPublished)
        } else {
            view?.showItemMenuForShared(message, message.isPublished)
        }
    }

    private fun onMessageLongClick(messageId: Int) {
        select(messages.firstOrNull { it.id == messageId })
    }

    private fun syncChanges() {
        disposables += sync.fetchChanges()
            .observeOn(schedulers.mainThread())
            .subscribe({ changes -> apply(changes) }, { view?.showNetworkError() })
    }

    /** Adds the messages the list lacks and drops the deleted ones, in sort-key order. */
    private fun apply(changes: ChangeSet) {
        // Deleted ids are dropped both from the list and from the incoming messages, so a message
        // added and deleted in one change set never shows.
        val deleted = changes.deletedMessages.orEmpty().map { it.id }.toSet()
        val known = messages.map { it.id }.toSet()
        // Messages already listed are kept as they stand; changed copies of them in the change set
        // are not applied.
        val added = changes.messages.orEmpty().filter { it.id !in known && it.id !in deleted }
        // Sorting by sortKey restores order after the added messages are appended; show then
        // rebuilds and refreshes every row.
        show((messages.filter { it.id !in deleted } + added).sortedBy { it.sortKey })
    }

    private companion object {
        const val PAGE_SIZE = 30
        const val OLDER = -1
        const val REPORT_HIDE = "hide"
    }
}
