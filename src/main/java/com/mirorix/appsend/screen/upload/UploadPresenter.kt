/*
 * Keeps the upload form as one immutable UploadData, replaced by a copy on every edit, and redraws
 * all rows through render(). render() hands the converter the form, whether a submit was tried,
 * the last failure and whether an upload runs. App and category loads go through load() into
 * loads, while the upload's subscription sits in uploading, which also blocks a second submit;
 * finish() stops both and drops the view and listener.
 */
package com.mirorix.appsend.screen.upload

import android.os.Bundle
import app.analytics.Analytics
import app.common.SchedulerSet
import app.core.AuthManager
import app.core.LocaleFormatter
import app.list.ItemList
import app.model.AppInfo
import app.list.adapter.AdapterPresenter
import app.list.adapter.ListItem
import app.selectcategory.SelectCategoryItem
import app.upload.UploadInteractor
import app.upload.UploadItemsConverter
import app.upload.UploadPreferences
import com.mirorix.appsend.R
import dagger.Lazy
import images.ImageItem
import installedlist.InstalledItem
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import items.ClickTarget
import screenimage.ScreenImageItem
import uploaddata.UploadData
import uploadentries.UploadEntry

/**
 * Drives the upload form: its rows (from the form's data), the choices of app, category and
 * screenshots, and the upload itself: required fields first (their rows are marked, nothing is
 * sent), then the APK, icon and screenshots with the fields, under the app's session.
 */
class UploadPresenter(
    private val interactor: UploadInteractor,
    private val authManager: AuthManager,
    private val formatter: LocaleFormatter,
    private val converter: UploadItemsConverter,
    private val adapterPresenter: Lazy<AdapterPresenter>,
    private val analytics: Analytics,
    private val preferences: UploadPreferences,
    private val schedulers: SchedulerSet
) : UploadContract {

    private var view: UploadView? = null

    private var listener: UploadContract.Listener? = null

    /**
     * Starts with the category last picked, which a category pick stores in the preferences.
     */
    private var data = UploadData(category = preferences.category)

    /** A submit was tried: missing fields are marked. */
    private var checked = false

    /**
     * Message of the last failed upload, passed to the rows until the next submit clears it.
     */
    private var failure: String? = null

    /**
     * Loaded on the first category-row click and reused after that; it stays null if that load
     * fails, so the next click tries again.
     */
    private var categories: List<AppInfo>? = null

    /**
     * Subscriptions of the app and category loads, all cleared by finish.
     */
    private val loads = CompositeDisposable()

    /**
     * Non-null only while an upload runs; startUpload returns early then, and render draws the
     * rows as in progress.
     */
    private var uploading: Disposable? = null

    fun attachView(view: UploadView) {
        this.view = view
        // Draws the current form at once, so a form set before the view arrived is shown too.
        render()
    }

    /** The screen's state to keep: the form. */
    override fun getArguments() = Bundle().apply { putParcelable(KEY_DATA, data) }

    override fun setListener(listener: UploadContract.Listener) {
        this.listener = listener
    }

    override fun setUploadData(uploadData: UploadData) {
        data = uploadData
        render()
    }

    /** New screenshots (from the camera or the gallery) join the form's. */
    override fun setUploadItems(uploadEntries: List<UploadEntry>) {
        // distinctBy keeps the first entry for each uri, so a screenshot already there keeps its
        // place: form [a, b] plus [b, c] gives [a, b, c].
        data = data.copy(screenshots = (data.screenshots + uploadEntries).distinctBy { it.uri })
        render()
    }

    override fun showProgress() {
        view?.showProgress()
    }

    override fun hideProgress() {
        view?.hideProgress()
    }

    override fun onAddClick() {
        view?.showImageSources()
    }

    override fun onCancel() {
        uploading?.dispose()
        listener?.onClose()
    }

    /** A row tapped, or a choice made for one ([clickTarget]: the view or menu entry). */
    override fun onItemClick(listItem: ListItem, clickTarget: ClickTarget) {
        when (clickTarget.id) {
            // Shows the installed apps once loaded; picking one comes back here as
            // upload_pick_app.
            R.id.select_app_container -> load(interactor.apps()) { view?.showApps(it) }
            R.id.upload_pick_app -> with(listItem as InstalledItem) {
                // The picked app's package, label, version and byte size fill the form's app
                // fields.
                data = data.copy(appId = appId, title = title, version = version, size = bytes)
                render()
            }
            R.id.upload_pick_category -> {
                val category = (listItem as SelectCategoryItem).category
                // Stored so the next form starts with this category.
                preferences.category = category
                data = data.copy(category = category)
                render()
            }
            R.id.upload_camera -> {
                analytics.logEvent("screenshot_source", mapOf("source" to "camera"))
                listener?.onTakePhoto()
            }
            R.id.upload_gallery -> {
                analytics.logEvent("screenshot_source", mapOf("source" to "gallery"))
                listener?.onPickImage()
            }
        }
    }

    /** Sends the form, once each required field is filled; a failure can be retried. */
    override fun startUpload() {
        if (uploading != null) return
        checked = true
        failure = null
        // The form as it is now; edits made during the upload don't change what is sent or
        // reported.
        val form = data
        // With a field missing, only the rows redraw, now with checked set so the converter can
        // mark them; nothing is sent.
        if (form.appId == null || form.category == null || form.description.isBlank()) {
            render()
            return
        }
        analytics.logEvent("upload_start", mapOf("app" to form.appId))
        showProgress()
        // The session comes first; its guid goes with the form to the interactor, and the result
        // is handled on the main thread.
        val upload = authManager.session()
            .flatMap { session -> interactor.upload(form, session.guid) }
            .observeOn(schedulers.mainThread())
            .subscribe({ item ->
                uploading = null
                hideProgress()
                analytics.logEvent("upload_success", mapOf("app" to item.appId))
                listener?.onPostCreated(item.id.toString(), item.title, form.exclusive)
                listener?.onUploadSuccess()
            }, { error ->
                uploading = null
                hideProgress()
                failure = error.message ?: error.toString()
                analytics.logEvent("upload_failure", mapOf("app" to form.appId, "error" to failure!!))
                render()
                // The message's action calls startUpload again, with the form as it stands then.
                view?.setCallback { startUpload() }
                view?.showMessage(R.string.upload_failed)
            })
        // An upload that ends during subscribe has already run its callback, which cleared
        // uploading; its disposable then reports disposed, so it is not stored.
        if (!upload.isDisposed) uploading = upload
        render()
    }

    /** Ends the screen's work: loads and an upload stop, its view and listener are let go. */
    override fun finish() {
        loads.clear()
        uploading?.dispose()
        uploading = null
        view?.clearCallbacks()
        view = null
        listener = null
    }

    // the rows

    override fun onDescriptionChanged(text: String) {
        data = data.copy(description = text)
    }

    override fun onWhatsNewChanged(text: String) {
        data = data.copy(whatsNew = text)
    }

    /** The category row: the server's categories to choose from. */
    override fun onClick() {
        categories?.let { view?.showCategories(it) }
            ?: load(interactor.categories()) { categories = it; view?.showCategories(it) }
    }

    override fun onExclusiveChanged(checked: Boolean) {
        data = data.copy(exclusive = checked)
    }

    override fun onOpenSourceChanged(enabled: Boolean, text: String) {
        data = data.copy(openSource = enabled, sourceUrl = text)
    }

    /** Opens the screenshot, among the form's. */
    override fun onPrimary(item: ScreenImageItem) {
        // Each screenshot becomes an image row indexed by its place, its uri serving as both
        // original and preview, marked not remote.
        val images = data.screenshots.mapIndexed { index, it -> ImageItem(index.toLong(), it.uri, it.uri, it.width, it.height, false) }
        // The tapped screenshot's index is the one opened; indexOfFirst gives -1 when its uri is
        // no longer in the form.
        listener?.onImagesChanged(images, data.screenshots.indexOfFirst { it.uri == item.original })
    }

    /** Removes the screenshot. */
    override fun onSecondary(item: ScreenImageItem) {
        data = data.copy(screenshots = data.screenshots.filter { it.uri != item.original })
        render()
    }

    override fun onAddScreenshot() {
        onAddClick()
    }

    override fun onSubmitClicked() {
        startUpload()
    }

    /**
     * Progress is hidden on either outcome; a failure shows a message and does not call show.
     */
    private fun <T : Any> load(source: Single<T>, show: (T) -> Unit) {
        showProgress()
        loads.add(source.observeOn(schedulers.mainThread()).subscribe({
            hideProgress()
            show(it)
        }, {
            hideProgress()
            view?.showMessage(R.string.upload_load_failed)
        }))
    }

    private fun render() {
        // The size text stays empty until an app is picked.
        val size = if (data.appId == null) "" else formatter.formatSize(data.size)
        adapterPresenter.get().setItems(ItemList(converter.convert(data, size, checked, failure, uploading != null)))
        listener?.onLoadFinished()
    }

    companion object {
        const val KEY_DATA = "upload"
    }
}
