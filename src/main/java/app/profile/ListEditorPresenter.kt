/*
 * Keeps a working copy of a profile's list beside the copy last loaded, and turns their difference
 * into one submit. attachView wires the view's streams and starts the first load. Row clicks, the
 * input dialog, clear and remove all edit entries and redraw through showEntries. A successful
 * submit leaves edit mode and reloads, so loaded matches the server again.
 */
package app.profile

import app.common.SchedulerSet
import app.info.Api
import app.list.ItemList
import app.list.adapter.AdapterPresenterImpl
import app.list.adapter.Binder
import app.list.adapter.ItemAdapter
import app.list.adapter.ItemPresenter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign

/**
 * Drives the list editor of the profile [profileId]: loads the list, keeps the changes made
 * (added through the input dialog, edited and removed in edit mode, cleared) and submits them
 * as added / updated / removed.
 */
class ListEditorPresenter(
    private val profileId: Int,
    private val api: Api,
    private val schedulers: SchedulerSet
) : ItemPresenter<EntryView, EntryItem> {

    private val binder = Binder.Builder().add(EntryDelegate(this)).build()
    private val adapterPresenter = AdapterPresenterImpl(binder, binder)
    val adapter = ItemAdapter(adapterPresenter, binder)

    private val disposables = CompositeDisposable()
    private var view: ListEditorView? = null
    private var pattern: String? = null
    /**
     * The list as last loaded. submit diffs entries against it, so it changes only when a load
     * succeeds.
     */
    private var loaded = emptyList<EntryItem>()
    private val entries = ArrayList<EntryItem>()
    private var editMode = false
    /** The entry the input dialog edits; null when it adds one. */
    private var editing: EntryItem? = null
    /**
     * Each added entry takes the current value and the counter then goes down (-1, then -2, ...),
     * so new entries get distinct negative ids; submit relies on that to tell them apart.
     */
    private var nextNewId = -1L
    /** What the retry snackbar repeats: the load or the submit that failed. */
    private var retry: () -> Unit = {}

    fun attachView(view: ListEditorView) {
        this.view = view
        disposables += view.submitEvents().subscribe { submit() }
        disposables += view.refreshEvents().subscribe { load() }
        disposables += view.retryEvents().subscribe { retry() }
        // Clearing empties only the working copy and keeps loaded, so a following submit lists
        // every loaded id as removed.
        disposables += view.clearEvents().subscribe { entries.clear(); showEntries() }
        disposables += view.editModeEvents().subscribe { setEditMode(it) }
        disposables += view.addEvents().subscribe { openInput(null) }
        disposables += view.textEvents().subscribe { onText(it) }
        view.clearMenu()
        view.showProgressView()
        load()
    }

    fun detachView() {
        // Clearing disposes any load or submit still in flight, so its callbacks don't run after
        // the view is gone.
        disposables.clear()
        view = null
    }

    override fun bind(view: EntryView, item: EntryItem, position: Int) {
        view.setValue(item.value)
        view.setRemovable(editMode)
        view.setClickListener { if (editMode) openInput(item) else this.view?.showConfirmDialog() }
        view.setRemoveListener { entries.remove(item); showEntries() }
    }

    private fun openInput(entry: EntryItem?) {
        editing = entry
        view?.showInputDialog(entry?.value ?: "", pattern)
    }

    private fun onText(text: String) {
        // editing is not reset here. While it is null, each non-blank text adds another entry.
        // Once the edited entry has been replaced, indexOf compares id and value, finds no match
        // unless the text was unchanged, and a further text changes nothing.
        val entry = editing
        val index = entries.indexOf(entry)
        when {
            text.isBlank() -> return
            entry == null -> entries.add(EntryItem(nextNewId--, text))
            // The copy keeps the id. A loaded entry therefore counts as updated, and an added one
            // (negative id) stays an addition carrying the new value.
            index >= 0 -> entries[index] = entry.copy(value = text)
        }
        showEntries()
    }

    private fun setEditMode(on: Boolean) {
        editMode = on
        view?.updateMenu(on)
        showEntries()
    }

    private fun showEntries() {
        // The adapter gets a snapshot, so later changes to entries reach the rows only through
        // another call here.
        adapterPresenter.setItems(ItemList(entries.toList()))
        view?.refreshItems()
    }

    private fun load() {
        retry = { load() }
        disposables += api.list(profileId)
            .map { it.data }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .doFinally {
                view?.hideProgressView()
                view?.hideLoadingOverlay()
            }
            .subscribe({ list ->
                pattern = list.pattern
                loaded = list.entries
                entries.clear()
                entries.addAll(loaded)
                view?.updateMenu(editMode)
                showEntries()
                if (entries.isEmpty()) view?.showToast()
            }, {
                view?.showRetrySnackbar()
            })
    }

    private fun submit() {
        // Example: loaded [1 a, 2 b] and entries [1 a2, -1 c] give added [c], updated [1 a2] and
        // removed [2]. An entry whose value still matches its loaded one is in none of the lists.
        val changes = ListChanges(
            entries.filter { it.id < 0 }.map { it.value },
            entries.filter { entry -> loaded.any { it.id == entry.id && it.value != entry.value } },
            loaded.filter { old -> entries.none { it.id == old.id } }.map { it.id }
        )
        if (changes.added.isEmpty() && changes.updated.isEmpty() && changes.removed.isEmpty()) {
            view?.showEmptyMessage()
            return
        }
        // A retry recomputes the changes from the entries as they are when it runs.
        retry = { submit() }
        view?.hideToolbar()
        view?.showLoadingOverlay()
        disposables += api.submitList(profileId, changes)
            .map { it.data }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .doFinally { view?.showToolbar() }
            .subscribe({ summary ->
                view?.showSummary(summary.added, summary.updated, summary.removed)
                if (summary.failed.isNotEmpty()) view?.showDeleteFailed()
                setEditMode(false)
                // The reload's doFinally hides the overlay shown above. The error path has no
                // reload, so it hides the overlay itself.
                load()
            }, {
                view?.hideLoadingOverlay()
                view?.showRetrySnackbar()
            })
    }
}
