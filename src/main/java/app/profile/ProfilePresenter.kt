/*
 * Drives a profile screen: it loads profile data and its upload items, turns them into list rows
 * for an adapter, and passes view events and user actions on to an interactor and a router.
 * Profile and uploads are held as state, read back from a saved Bundle at construction and written
 * out by saveState under the same keys, so attachView can render a cached profile instead of
 * fetching again. Each Rx chain here is observed on the main thread and added to one
 * CompositeDisposable, which onDestroy clears along with the view. The actions that change data
 * (submitName, refresh, removeItem, subscribe, block) refetch the profile on success. Router calls
 * do nothing before setRouter and after unbindRouter.
 */
package app.profile

import android.os.Bundle
import app.banner.BannerItem
import app.common.BundleUtils
import app.common.RxUtils
import app.common.SchedulerSet
import app.list.ItemList
import app.list.adapter.AdapterPresenter
import app.list.adapter.ListItem
import app.model.UploadItem
import dagger.Lazy as Provider
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.Singles
import io.reactivex.rxjava3.kotlin.plusAssign

class ProfilePresenter(
  private val itemId: Int?,
  private val startAutomatically: Boolean?,
  private val interactor: DataInteractor,
  private val converter: DataConverter,
  private val adapterPresenter: Provider<AdapterPresenter>,
  private val schedulers: SchedulerSet,
  savedState: Bundle?
) : DataPresenter {
  /**
   * Read from the same key that saveState writes; with no saved state it stays null, which makes
   * attachView fetch instead of render.
   */
  private var profile: ProfileData? =
    savedState?.let { BundleUtils.getParcelableCompat(it, KEY_PROFILE, ProfileData::class.java) }
  private var uploads: ArrayList<UploadItem>? =
    savedState?.let { BundleUtils.getParcelableArrayListCompat(it, KEY_UPLOADS, UploadItem::class.java) }
  /**
   * Reused backing list: both render paths clear and refill it before handing a new ItemList to
   * the adapter.
   */
  private val items = ArrayList<ListItem>()
  private val disposables = CompositeDisposable()
  private var view: ProfileView? = null
  private var router: DataPresenter.ProfileRouter? = null

  /**
   * The adapter presenter is reached through get() on a dagger Lazy, so it is created on the first
   * list push rather than at construction.
   */
  private fun updateAdapter() {
    val itemList = ItemList(items)
    adapterPresenter.get().setItems(itemList)
  }

  private fun setLoading(loading: Boolean) {
    view?.setLoading(loading)
  }

  /**
   * Does nothing until a profile has been set; the last argument to convertItems is true only when
   * the screen has no itemId.
   */
  private fun renderProfile() {
    val current = profile
    if (current != null) {
      items.clear()
      items.addAll(converter.convertItems(current.info, current.statuses, uploads, itemId == null))
      updateAdapter()
      // The loading indicator stays on while a status is PROCESSING; null statuses count as an
      // empty list.
      setLoading((current.statuses ?: emptyList()).contains(BannerItem.PROCESSING))
      view?.showContent()
      view?.hideSpinner()
    }
  }

  private fun renderEmptyState() {
    items.clear()
    items.addAll(converter.emptyStateItems())
    updateAdapter()
    view?.clearContent()
    view?.showContent()
    view?.hideSpinner()
  }

  /**
   * Singles.zip joins the profile request with the first page of items (null cursor), so rendering
   * waits for both; result.first is the profile and result.second holds the items. doOnSubscribe
   * clears old content and shows the spinner as the request starts.
   */
  private fun fetchProfile() {
    disposables += RxUtils.retry(
      Singles.zip(interactor.getProfile(itemId), interactor.getProfileItems(itemId, null))
        .observeOn(schedulers.mainThread())
    ).doOnSubscribe {
      view?.clearContent()
      view?.showSpinner()
      view?.hideError()
    }.subscribe({ result ->
      setProfileData(result.first, result.second.items)
    }, { error ->
      handleProfileError(error)
    })
  }

  private fun setProfileData(info: ProfileData, uploads: List<UploadItem>) {
    this.profile = info
    this.uploads = ArrayList(uploads)
    renderProfile()
  }

  /**
   * Clearing profile and uploads on this branch means saveState stores nulls, so a later
   * attachView fetches again rather than showing stale data.
   */
  private fun handleProfileError(error: Throwable) {
    RxUtils.handleError(error, {
      this.profile = null
      this.uploads = null
      renderEmptyState()
    }, {
      view?.clearContent()
      view?.hideSpinner()
      view?.showResetFailure()
    })
  }

  /**
   * Runs only when the screen has an itemId; it is started by readyChanges emitting true.
   */
  private fun loadItem() {
    val id = itemId
    if (id != null) {
      disposables += interactor.getItem(id)
        .observeOn(schedulers.mainThread())
        .doOnSubscribe {
          view?.showSpinner()
          view?.hideError()
        }
        .doFinally {
          view?.hideSpinner()
        }
        .subscribe({ response ->
          view?.hideSpinner()
          view?.showProfileDetails(response.name, response.avatar, response.bio)
        }, {
          view?.showLoadError()
        })
    }
  }

  private fun handleError(error: Throwable) {
    RxUtils.handleError(error, {
      view?.showRetry()
    }, {
      view?.showErrorMessage()
    })
  }

  private fun goBack() {
    router?.goBack()
  }

  /**
   * Nothing happens until a profile with a name is loaded.
   */
  private fun openProfileLink() {
    profile?.info?.name?.let {
      router?.openProfileLink(it)
    }
  }

  private fun submitName(name: String) {
    disposables += interactor.submitName(name)
      .observeOn(schedulers.mainThread())
      .subscribe({
        fetchProfile()
      }, {
        view?.showNameError()
      })
  }

  /**
   * Every view stream is added to disposables so onDestroy stops it. The last branch chooses
   * between rendering a restored profile and starting a fetch.
   */
  override fun attachView(view: ProfileView) {
    this.view = view
    disposables += view.goBackClicks().subscribe {
      goBack()
    }
    disposables += view.reloadClicks().subscribe {
      fetchProfile()
    }
    disposables += view.linkClicks().subscribe {
      openProfileLink()
    }
    disposables += view.readyChanges().subscribe { ready ->
      if (ready) {
        loadItem()
      } else {
        view.showLoadPrompt()
      }
    }
    disposables += view.closeClicks().subscribe {
      router?.openHome()
    }
    disposables += view.nameSubmissions().subscribe { name ->
      submitName(name)
    }
    // A null startAutomatically is handled like false, so auto load is disabled.
    if (startAutomatically == true) {
      view.enableAutoLoad()
    } else {
      view.disableAutoLoad()
    }
    if (profile != null) {
      renderProfile()
    } else {
      fetchProfile()
    }
  }

  override fun setRouter(router: DataPresenter.ProfileRouter) {
    this.router = router
  }

  override fun unbindRouter() {
    this.router = null
  }

  /**
   * Either value may be null here; the constructor reads these keys back through the compat
   * helpers.
   */
  override fun saveState(): Bundle {
    val bundle = Bundle()
    bundle.putParcelable(KEY_PROFILE, profile)
    bundle.putParcelableArrayList(KEY_UPLOADS, uploads)
    return bundle
  }

  override fun loadProfile() {
    fetchProfile()
  }

  /**
   * last.id is the paging cursor for getProfileItems; converted references go only to the callback
   * and are not added to items. The error handler is empty, so a failure never calls
   * onItemsLoaded.
   */
  override fun loadMore(last: ItemReference, onItemsLoaded: (List<ItemReference>) -> Unit) {
    disposables += RxUtils.retry(
      interactor.getProfileItems(itemId, last.id).observeOn(schedulers.mainThread())
    ).subscribe({ response ->
      val references = converter.convertReferences(response.items)
      onItemsLoaded(references)
    }, { })
  }

  override fun refresh() {
    val id = itemId
    if (id != null) {
      disposables += interactor.refreshItem(id)
        .observeOn(schedulers.mainThread())
        .subscribe({
          fetchProfile()
        }, {
          handleError(it)
        })
    }
  }

  override fun removeItem() {
    profile?.info?.let { info ->
      disposables += interactor.removeItem(info.id)
        .observeOn(schedulers.mainThread())
        .subscribe({
          fetchProfile()
        }, {
          handleError(it)
        })
    }
  }

  /**
   * A null message is shown as an empty string; actionText is passed on as it is.
   */
  override fun showMessage(message: String?, actionText: String?) {
    view?.displayMessage(message ?: "", actionText)
  }

  /**
   * This and the other open methods below act only when profile info is loaded, passing its id to
   * the router.
   */
  override fun openDetails() {
    profile?.info?.let {
      router?.openDetails(it.id)
    }
  }

  override fun openReviews() {
    profile?.info?.let {
      router?.openReviews(it.id)
    }
  }

  override fun openUploads() {
    profile?.info?.let {
      router?.openUploads(it.id)
    }
  }

  override fun openShare() {
    profile?.info?.let {
      router?.openShare(it.id)
    }
  }

  override fun openReport() {
    profile?.info?.let {
      router?.openReport(it.id)
    }
  }

  override fun openEdit() {
    profile?.info?.let {
      router?.openEdit(it.id)
    }
  }

  override fun openHome() {
    router?.openHome()
  }

  override fun openApp(appId: String, slug: String?) {
    router?.openApp(appId, slug)
  }

  override fun openPage(page: Int) {
    router?.openPage(page)
  }

  override fun nameClicked(name: String, regex: String?) {
    view?.showNameInput(name, regex)
  }

  override fun subscribe() {
    profile?.info?.let { info ->
      disposables += interactor.subscribe(info.id)
        .observeOn(schedulers.mainThread())
        .subscribe({ fetchProfile() }, { handleError(it) })
    }
  }

  override fun block() {
    profile?.info?.let { info ->
      disposables += interactor.block(info.id)
        .observeOn(schedulers.mainThread())
        .subscribe({ fetchProfile() }, { handleError(it) })
    }
  }

  /**
   * clear() rather than dispose() leaves the CompositeDisposable usable, so a later attachView can
   * add new subscriptions.
   */
  override fun onDestroy() {
    disposables.clear()
    view = null
  }

  /**
   * Bundle keys shared by the constructor and saveState.
   */
  companion object {
    private const val KEY_PROFILE = "profile"
    private const val KEY_UPLOADS = "uploads"
  }
}
