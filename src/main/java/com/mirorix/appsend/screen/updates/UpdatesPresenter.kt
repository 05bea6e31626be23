package com.mirorix.appsend.screen.updates

import android.content.pm.PackageManager
import android.content.res.Resources
import androidx.recyclerview.widget.RecyclerView
import app.action.ActionListener
import app.common.AppUris
import app.common.SchedulerSet
import app.common.TextFormats
import app.common.versionCodeCompat
import app.controls.list.ControlsItem
import app.controls.list.ControlsItemDelegate
import app.controls.list.ControlsPresenter
import app.controls.listener.DescriptionListener
import app.controls.screen.Preferences
import app.controls.screen.SubmitScreen
import app.info.Api
import app.list.ItemList
import app.list.adapter.AdapterPresenterImpl
import app.list.adapter.Binder
import app.list.adapter.ItemAdapter
import app.listing.AppItem
import app.listing.AppItemDelegate
import app.listing.AppItemPresenter
import app.resources.ResourceProvider
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import screenshot.ScreenshotItem
import status.ActionType
import java.io.File

/**
 * The updates: the installed apps of which the server holds a newer version, each an app row
 * (showing its download's state) above its controls row; the downloads asked for run one at a
 * time into [downloadDir] and are handed to the host to install. The mode menu switches the update
 * mode setting.
 */
class UpdatesPresenter(
    private val api: Api,
    private val packageManager: PackageManager,
    private val resources: Resources,
    private val downloadDir: File,
    private val preferences: Preferences,
    private val schedulers: SchedulerSet
) : DescriptionListener, ActionListener {

    /** What the screen's host carries out. */
    interface Host {

        fun install(apk: File)

        fun uninstall(packageName: String)

        fun openApp(appId: String, label: String)

        fun openHelp()
    }

    private val binder = Binder.Builder()
        .add(AppItemDelegate(AppItemPresenter(this, ResourceProvider(resources))))
        .add(ControlsItemDelegate(ControlsPresenter(this)))
        .build()

    private val adapterPresenter = AdapterPresenterImpl(binder, binder)

    val adapter = ItemAdapter(adapterPresenter, binder)

    private var screen: SubmitScreen? = null

    private var host: Host? = null

    private val events = CompositeDisposable()

    private var loading: Disposable? = null

    private var downloading: Disposable? = null

    private var updates = emptyList<ControlsItem>()

    /** The downloads asked for, in order, with their state (QUEUED, RUNNING, FAILED). */
    private val downloads = LinkedHashMap<ControlsItem, Int>()

    fun attach(screen: SubmitScreen, host: Host) {
        this.screen = screen
        this.host = host
        events.addAll(
            screen.retryClicks().subscribe { refresh() },
            screen.helpClicks().subscribe { host.openHelp() },
            screen.snackbarActionClicks().subscribe { retry() },
            screen.modeSelections().subscribe { preferences.setModeTitleEnabled(!preferences.isModeTitleEnabled()) }
        )
        refresh()
    }

    fun detach() {
        events.clear()
        loading?.dispose()
        downloading?.dispose()
        screen = null
        host = null
    }

    /** The menu offering the other mode: one time while always is on, else always. */
    fun showModeMenu() {
        screen?.showModeMenu(RecyclerView.NO_POSITION, preferences.isModeTitleEnabled())
    }

    /** The host's uninstall ended with the app removed. */
    fun onUninstalled() {
        screen?.showSavedMessage()
        refresh()
    }

    override fun refresh() {
        loading?.dispose()
        screen?.showLoading()
        loading = Single.fromCallable { packageManager.getInstalledPackages(0).associate { it.packageName to it.versionCodeCompat } }
            .flatMap { installed ->
                api.updates(installed).map { response ->
                    response.data.map { it.copy(packageName = it.appId, installedVersionCode = installed.getValue(it.appId).toInt()) }
                }
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .subscribe({
                updates = it
                show()
            }, {
                show()
                screen?.showContent()
                screen?.showErrorSnackbar()
            })
    }

    override fun update(packageName: String) {
        val update = updates.firstOrNull { it.packageName == packageName } ?: return
        if (downloads[update] == null || downloads[update] == FAILED) {
            downloads[update] = QUEUED
            next()
            show()
        }
    }

    override fun uninstall(packageName: String) {
        host?.uninstall(packageName)
    }

    override fun open(appId: String) {
        host?.openApp(appId, label(appId))
    }

    // The app page's rows (DescriptionListener's other members) are not on this list.
    override fun onPrimaryClick() {}

    override fun onSecondaryClick() {}

    override fun onTertiaryClick() {}

    override fun onAction(actionType: ActionType) {}

    override fun onScreenshotSelected(items: List<ScreenshotItem>, position: Int) {}

    override fun onClicked(score: Int, text: String?) {}

    override fun onDescriptionClick() {}

    override fun onItemViewed(item: AppItem) {
    }

    override fun onPrimaryClick(item: AppItem) = open(item.appId)

    /** A failed download is asked again; a queued or running one is cancelled. */
    override fun onSecondaryClick(item: AppItem) {
        val download = downloads.keys.firstOrNull { it.packageName == item.appId } ?: return
        if (downloads[download] == FAILED) {
            downloads[download] = QUEUED
        } else {
            if (downloads[download] == RUNNING) downloading?.dispose()
            downloads.remove(download)
        }
        next()
        show()
    }

    /** The snackbar's retry: the list, and the downloads that failed. */
    private fun retry() {
        for (download in downloads.entries) if (download.value == FAILED) download.setValue(QUEUED)
        next()
        refresh()
    }

    /** Starts the first queued download unless one is running. */
    private fun next() {
        if (downloads.containsValue(RUNNING)) return
        val update = downloads.entries.firstOrNull { it.value == QUEUED }?.key ?: return
        downloads[update] = RUNNING
        downloading = api.fetchApk(update.link, File(downloadDir, update.packageName + ".apk"))
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .subscribe({ apk ->
                downloads.remove(update)
                host?.install(apk)
                next()
                show()
            }, {
                downloads[update] = FAILED
                next()
                show()
                screen?.showErrorSnackbar()
            })
    }

    /** Each update's app row, with its download's state, above its controls row; downloads of apps no longer listed first. */
    private fun show() {
        val rows = downloads.filterKeys { it !in updates }.map { (update, state) -> row(update, state) } +
            updates.flatMap { listOf(row(it, downloads[it]), it) }
        adapterPresenter.setItems(ItemList(rows))
        val screen = screen ?: return
        screen.hideLoading()
        if (rows.isEmpty()) screen.showError() else screen.showContent()
        screen.refreshAdapter()
    }

    /** An update's row: the app's label, the new version and size, its download's state (null for none). */
    private fun row(update: ControlsItem, state: Int?) = AppItem(
        -update.id, update.appId, AppUris.toAppUri(update.packageName), label(update.packageName),
        update.versionCode.toString(), TextFormats.formatBytes(resources, update.size), 0f, 0,
        if (state == FAILED) -1 else 0, null, false, false, isDownloading = state == QUEUED || state == RUNNING, isQueued = state == QUEUED
    )

    private fun label(packageName: String) = try {
        packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)).toString()
    } catch (gone: PackageManager.NameNotFoundException) {
        packageName
    }

    private companion object {
        const val QUEUED = 0
        const val RUNNING = 1
        const val FAILED = 2
    }
}
