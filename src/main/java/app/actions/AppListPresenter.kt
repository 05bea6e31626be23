/*
 * Drives a paged list screen. It loads pages of entries through the PostDataSource, converts them
 * into AppDetailItem objects held in apps, pushes them to the adapter presenter and tells the
 * attached ListView which spans changed. setViewModel attaches the view, subscribes to its
 * streams, and then picks between a restored error, restored items, a load around the initial
 * position or a fresh first page. Pages fetched at either end of the list are spliced in by
 * mergeRange. The list and the error code survive through the saved-state Bundle, and all
 * subscriptions share one CompositeDisposable.
 */
package app.actions

import android.net.Uri
import android.os.Bundle
import app.common.SchedulerSet
import app.common.handleError
import app.common.parcelableList
import app.common.withTimeout
import app.appdetail.AppDetailItem
import app.list.ItemList
import app.list.adapter.AdapterPresenter
import app.list.adapter.ListItem
import app.model.Entry
import app.model.Page
import app.model.Profile
import app.model.Screenshot
import app.share.ShareItem
import app.user.UserBrief
import dagger.Lazy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import rxutil.addDisposable
import java.util.concurrent.TimeUnit

class AppListPresenter(
    private val categoryId: Int?,
    private val initialPosition: Int?,
    private val showGrouped: Boolean?,
    private val interactor: PostDataSource,
    private val adapterPresenter: Lazy<AdapterPresenter>,
    private val converter: ItemSource,
    private val resourceProvider: ItemLoader,
    private val schedulers: SchedulerSet,
    savedInstanceState: Bundle?
) : CommentsView {

    /**
     * view and router stay null until setViewModel and setListener; calls through them use safe
     * calls, so work that finishes without a view or listener does nothing.
     */
    private var view: ListView? = null
    private var router: CommentsView.CommentsViewListener? = null
    /**
     * Holds every request and view subscription, so clearing it in onStart cancels them all.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    private var apps: List<AppDetailItem>? = null
    /**
     * 0 means no error; only setErrorState makes it nonzero, while mergeRange and invalidate reset
     * it to 0.
     */
    private var errorCode: Int = 0

    /**
     * Reads the same keys that getSavedState writes; with no bundle, apps stays null and errorCode
     * stays 0.
     */
    init {
        apps = savedInstanceState?.parcelableList("apps", AppDetailItem::class.java)
        errorCode = savedInstanceState?.getInt("error") ?: 0
    }

    override fun onStart() {
        disposables.clear()
        view = null
    }

    override fun refresh() {
        router = null
    }

    override fun setListener(listener: CommentsView.CommentsViewListener) {
        router = listener
    }

    override fun getSavedState(): Bundle {
        return Bundle().apply {
            // A null list is stored as null, so after restore apps is still null and setViewModel
            // loads again.
            putParcelableArrayList("apps", apps?.let(::ArrayList))
            putInt("error", errorCode)
        }
    }

    override fun onAppClicked(item: ListItem) {
        val selected = apps?.firstOrNull { it.id == item.id }
        val selectedUser = selected?.user ?: return
        router?.onItemRemoved(selectedUser.userId)
    }

    /**
     * Only swiping the first or last item loads more. first is checked before last, so in a
     * one-item list the swipe loads Before.
     */
    override fun onAppSwipe(item: ListItem) {
        val first = apps?.firstOrNull()
        val last = apps?.lastOrNull()
        val edge: ListItem
        val direction: Placement
        when {
            item == first -> {
                edge = first
                direction = Placement.Before
            }
            item == last -> {
                edge = last
                direction = Placement.After
            }
            else -> return
        }
        loadAppsAround(edge.id.toInt(), direction)
    }

    override fun onSettingsClicked() {
        router?.onLoadEnd()
    }

    override fun openAppPage(appId: String, action: String?) {
        router?.onMessage(appId, action, false)
    }

    override fun openUserApp(user: UserBrief) {
        router?.onItemRemoved(user.userId)
    }

    override fun setViewModel(listView: ListView) {
        view = listView

        disposables.addDisposable(listView.refreshItems().subscribe {
            navigateBack()
        })

        disposables.addDisposable(listView.reloadItems().subscribe {
            loadApps()
        })

        // throttleFirst passes the first position in each 200 ms window and drops the rest;
        // negative positions are ignored.
        disposables.addDisposable(listView.positionChanges().throttleFirst(200L, TimeUnit.MILLISECONDS).subscribe { position ->
            if (position >= 0) {
                apps?.get(position)?.let {
                    openApp(it.id.toInt())
                }
            }
        })

        if (showGrouped == true) {
            listView.clearItems()
        } else {
            listView.scrollToTop()
        }

        // Startup order: a restored error wins over restored items, which win over
        // initialPosition, which wins over a fresh first page. For example, a bundle with error 1
        // and a list shows the error state and loads nothing.
        val error = errorCode
        if (error != 0) {
            setErrorState(error)
            return
        }

        if (apps != null) {
            render()
            return
        }

        // Positions of zero or below fall through to loadApps; the return inside the lambda exits
        // setViewModel.
        initialPosition
            ?.takeIf { it > 0 }
            ?.let { position ->
                loadAppsAround(position, Placement.Both)
                return
            }

        loadApps()
    }

    override fun showAppMenu(item: AppDetailItem) {
        // Items without permissions get no menu; picking an action calls back into
        // onActionSelected.
        val actions = item.permissions ?: return
        view?.setItems(resourceProvider.loadItems(actions) {
            onActionSelected(item, it)
        })
    }

    override fun invalidate(numberId: Int?) {
        apps = null
        errorCode = 0
        adapterPresenter.get().setItems(ItemList(emptyList()))
        view?.showError()

        // Refetches around numberId when one is given, otherwise loads the first page.
        numberId?.let { nextItemId ->
            loadAppsAround(nextItemId, Placement.Both)
        } ?: loadApps()
    }

    override fun shareApps(items: List<Screenshot>, position: Int) {
        router?.onItemsAdded(items.map {
            ShareItem(
                Uri.parse(it.url),
                it.title,
                it.description
            )
        }, position)
    }

    fun navigateBack() {
        router?.onLoadStart()
    }

    private fun loadApps() {
        val direction = Placement.Both
        // The first page has no position and the direction Both, so mergeRange replaces the list
        // instead of splicing.
        val request = interactor.fetchCommentPage(
            categoryId,
            null,
            direction
        ).observeOn(schedulers.mainThread())
            .doOnSubscribe {
                view?.showLoading()
            }.subscribe({ list ->
                mergeRange(list.items, direction)
                // The returned Range is not used here; the page's selectedId is passed on only
                // when it is positive.
                render(list.selectedId.takeIf { it > 0 })
            }, { throwable ->
                throwable.handleError(
                    {
                        setErrorState(2)
                    },
                    {
                        setErrorState(1)
                    }
                )
            })
        disposables.addDisposable(request)
    }

    private fun loadAppsAround(position: Int, direction: Placement) {
        // Captured before the request, so the position becomes the selected id only when this load
        // fills an empty list.
        val initial = apps.isNullOrEmpty()
        val source: Observable<Page> = interactor.fetchCommentPage(categoryId, position, direction)
            .observeOn(schedulers.mainThread())
            .doOnSubscribe {
                view?.showLoading()
            }
        val subscription = source
            .withTimeout()
            .subscribe({ page ->
                render(selectedId = position.takeIf { initial }, list = mergeRange(page.items, direction))
            }, {
                onLoadError(it)
            })
        disposables.addDisposable(subscription)
    }

    private fun deleteApp(item: AppDetailItem) {
        val request = interactor.deletePost(item.id.toInt())
            .observeOn(schedulers.mainThread())
        // doFinally runs after success or failure, so showEmpty follows the delete either way;
        // success removes the item locally and failure calls onRetry.
        disposables.addDisposable(request.withTimeout()
            .doOnSubscribe {
                view?.showLoading()
            }.doFinally {
                view?.showEmpty()
            }.subscribe({
                removeItem(item)
            }, {
                view?.onRetry()
            }))
    }

    private fun openApp(itemId: Int) {
        // Only lists without a category fetch the author, and the result is discarded.
        if (categoryId == null) {
            disposables.addDisposable(interactor.fetchAuthor(itemId)
                .observeOn(schedulers.mainThread())
                .subscribe(IgnoreSuccess, IgnoreError))
        }
    }

    private fun onLoadError(throwable: Throwable) {
        // A failed first page takes loadApps' error path; a failed page beside the list only
        // clears its edge item's state.
        if (apps.isNullOrEmpty()) return throwable.handleError({ setErrorState(2) }, { setErrorState(1) })
        // Only the last item's flags are reset, whichever end failed; render with no ranges then
        // takes its showError branch.
        apps?.lastOrNull()?.apply {
            isLoading = false
            isExpanded = false
        }
        render()
    }

    /**
     * Drops entries whose id is already in apps and converts the rest, dropping nulls. It flags
     * the new edge items expanded and clears isLoading on the old edges, then splices by
     * direction. Example with 10 items and 3 new: After appends and returns Range(10, 3), Before
     * prepends and returns Range(0, 3), and Both replaces the list and keeps Range(0, 3).
     */
    private fun mergeRange(appList: List<Entry>, direction: Placement): Range {
        errorCode = 0
        val filtered = appList.filterNot { entry ->
            apps?.firstOrNull { it.id == entry.id } != null
        }
        val mapped = filtered.mapNotNull(converter::getItemFor)
        val merged = mapped.toList()
        // This guard and the one below keep applyWithDirection off empty lists, where firstOrNull
        // would give null cast to T.
        if (merged.isNotEmpty()) {
            merged.applyWithDirection(direction) { isExpanded = true }
        }
        var range = Range(0, merged.size)

        apps?.let { items ->
            if (items.isNotEmpty()) {
                items.applyWithDirection(direction) { isLoading = false }
            }
            apps = when (direction) {
                Placement.After -> {
                    range = Range(items.size, merged.size)
                    items + merged
                }
                Placement.Before -> {
                    range = Range(0, merged.size)
                    merged + items
                }
                Placement.Both -> {
                    merged
                }
            }
        } ?: run {
            apps = merged
        }
        return range
    }

    // Runs the block on the first element, the last one, or both, depending on the direction
    @Suppress("UNCHECKED_CAST")
    private fun <T> List<T>.applyWithDirection(direction: Placement, block: T.() -> Unit) {
        if (direction == Placement.Before || direction == Placement.Both) {
            block(firstOrNull() as T)
        }
        // With Both the block runs on the last element too, so a one-element list gets it twice on
        // the same item.
        if (direction != Placement.After && direction != Placement.Both) {
            return
        }
        block(lastOrNull() as T)
    }

    /**
     * list is a span to insert and range a span to remove; when neither is given the view gets
     * showError.
     */
    private fun render(
        selectedId: Int? = null,
        list: Range? = null,
        range: Range? = null
    ) {
        val items = apps
        if (items.isNullOrEmpty()) {
            view?.showEmpty()
            view?.showContent()
            return
        }

        val appItems = ItemList(items)
        adapterPresenter.get().setItems(appItems)

        view?.let { view ->
            with(view) {
                showEmpty()
                list?.also { insertRange(it.position, it.count) }
                range?.also { removeRange(it.position, it.count) }

                if (list == null && range == null) {
                    showError()
                }

                selectedId?.let {
                    // indexOfFirst gives -1 when no item has that id, and that value is still
                    // passed to the view.
                    removeItem(items.indexOfFirst { item -> item.id.toInt() == selectedId })
                }
            }
        }
    }

    private fun setErrorState(errorId: Int) {
        when (errorId) {
            // Code 2 falls back to the converter's own items
            2 -> {
                apps = converter.getItems()
                render()
            }
            else -> {
                // Any other code is kept for getSavedState and for the next setViewModel.
                errorCode = errorId
                view?.hideLoading()
            }
        }
    }

    private fun onActionSelected(item: AppDetailItem, actionId: Int) {
        when (actionId) {
            // Only action id 1 is handled; other ids do nothing.
            1 -> deleteApp(item)
        }
    }

    private fun removeItem(item: AppDetailItem) {
        val source = apps ?: return
        // The index is found by equality before the list is filtered by id, so every item sharing
        // the id is dropped but only one position is reported.
        val index = source.indexOf(item)
        val filtered = source.filterNot { it.id == item.id }
        apps = filtered
        render(range = Range(index, 1))
    }

    /**
     * Position and count of a changed span, handed to insertRange or removeRange.
     */
    private data class Range(
        val position: Int,
        val count: Int
    )

    /**
     * No-op consumers; passing an error consumer keeps RxJava from sending the failure to its
     * global error handler.
     */
    private object IgnoreSuccess : Consumer<Profile> {
        override fun accept(it: Profile) { }
    }

    private object IgnoreError : Consumer<Throwable> {
        override fun accept(it: Throwable) { }
    }

}
