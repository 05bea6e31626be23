/*
 * Builds the app page's rows from one AppDetails response and reacts to their buttons. All data
 * goes through load, which runs in this order: cancel the previous request, show the spinner, read
 * the page, optionally obtain a version's APK, then on the main thread store details, set the
 * title and rebuild the rows through items. On failure it shows an error row that offers a retry.
 * The stored details feed the click handlers, which start new loads, open other screens through
 * Router or start activities through the view. View calls are null-safe, and detachView disposes
 * the running load.
 */
package com.mirorix.appsend.screen.details

import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import androidx.core.content.pm.PackageInfoCompat
import app.common.Router
import app.common.SchedulerSet
import app.controls.listener.DescriptionListener
import app.description.DefaultDescriptionFormatter
import app.description.DescriptionDelegate
import app.description.DescriptionItem
import app.description.DescriptionPresenter
import app.info.Api
import app.list.ItemList
import app.list.adapter.AdapterPresenter
import app.list.adapter.AdapterPresenterImpl
import app.list.adapter.Binder
import app.list.adapter.ItemAdapter
import app.list.adapter.ListItem
import app.model.AppDetails
import app.rating.RatingDelegate
import app.rating.RatingItem
import app.rating.RatingPresenter
import app.review.UserReviewDelegate
import app.review.UserReviewItem
import app.review.UserReviewPresenter
import app.screenshots.ScreenshotsDelegate
import app.screenshots.ScreenshotsItem
import app.screenshots.ScreenshotsPresenter
import com.mirorix.appsend.R
import com.mirorix.appsend.screen.rate.RateActivity
import com.mirorix.appsend.screen.ratings.RatingsActivity
import com.mirorix.appsend.screen.updates.fetchApk
import dagger.Lazy
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import model.RatingEntry
import model.icon
import screenshot.ScreenshotDelegate
import screenshot.ScreenshotItem
import screenshot.ScreenshotPresenter
import status.ActionType
import status.StatusDelegate
import status.StatusItem
import status.StatusPresenter
import status.StatusType
import whatsnew.WhatsNewDelegate
import whatsnew.WhatsNewItem
import whatsnew.WhatsNewPresenter
import java.io.File
import java.text.DateFormat
import java.util.Locale

/**
 * The app page: loads the app of [appId] through Api into the page's rows and acts on their
 * buttons (the rows' DescriptionListener); a version's APK is fetched into [downloadDir] and handed
 * to the installer.
 */
class AppDetailsPresenter(
    private val api: Api,
    private val schedulers: SchedulerSet,
    private val resources: Resources,
    private val packageManager: PackageManager,
    private val router: Router,
    locale: Locale,
    private val appId: String,
    private val label: String,
    private val downloadDir: File
) : DescriptionListener {

    /**
     * The screenshot cells inside the screenshots row use their own binder and presenter. They are
     * lazy because they reference screenshotsPresenter, which is declared further down.
     */
    private val nestedBinder: Binder by lazy {
        Binder.Builder().add(ScreenshotDelegate(ScreenshotPresenter(screenshotsPresenter))).build()
    }

    private val nestedPresenter: AdapterPresenter by lazy { AdapterPresenterImpl(nestedBinder, nestedBinder) }

    /**
     * ScreenshotsPresenter and the nested adapter need each other; the Lazy wrapper defers
     * nestedPresenter until first use, which breaks the cycle.
     */
    private val screenshotsPresenter = ScreenshotsPresenter(this, Lazy { nestedPresenter })

    /**
     * One short, locale-aware date format is shared by the review row and the rating row.
     */
    private val dateFormat = DateFormat.getDateInstance(DateFormat.SHORT, locale)

    /**
     * Every row presenter gets this presenter as its listener, so each button on the page ends in
     * one of the overrides below.
     */
    private val binder = Binder.Builder()
        .add(StatusDelegate(StatusPresenter(this)))
        .add(DescriptionDelegate(DescriptionPresenter(this, DefaultDescriptionFormatter(resources, locale))))
        .add(WhatsNewDelegate(WhatsNewPresenter(this)))
        .add(ScreenshotsDelegate(screenshotsPresenter, Lazy { nestedPresenter }, Lazy { nestedBinder }))
        .add(UserReviewDelegate(UserReviewPresenter(dateFormat, locale, this)))
        .add(RatingDelegate(RatingPresenter(dateFormat, this)))
        .build()

    private val adapterPresenter = AdapterPresenterImpl(binder, binder)

    private val adapter = ItemAdapter(adapterPresenter, binder)

    private var view: AppDetailsView? = null

    /**
     * The last page loaded. It is null before the first load and after an error, and then
     * onPrimaryClick does nothing.
     */
    private var details: AppDetails? = null

    private var loading: Disposable? = null

    fun attachView(view: AppDetailsView) {
        this.view = view
        view.setAdapter(adapter)
    }

    fun detachView() {
        loading?.dispose()
        view = null
    }

    override fun refresh() {
        load(api.appDetails(appId))
    }

    /** Shows the page [request] gives; with [install], then fetches that version's APK (unless on disk) and installs it. */
    private fun load(request: Single<app.model.ApiResponse<AppDetails>>, install: AppDetails.Version? = null) {
        // Only one request runs at a time; cancelling the previous one keeps an older response
        // from overwriting a newer page.
        loading?.dispose()
        view?.showProgress()
        // With a version to install, the chain waits for apk to produce the file and still emits
        // the page, so the rows and the install arrive together.
        loading = request
            .map { response -> response.data }
            .flatMap { details -> if (install == null) Single.just(details) else apk(install).map { details } }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .subscribe({ details ->
                this.details = details
                view?.setTitle(details.title)
                show(items(details))
                // file(install) is the same path that apk found or fetched into, for example
                // "<appId>-42.apk" in downloadDir for version code 42.
                if (install != null) view?.install(file(install))
            }, {
                // Clearing details keeps the install buttons from acting on a stale page while the
                // error row shows.
                details = null
                // The error page holds a single status row; its RETRY action leads back to refresh
                // through onAction.
                show(listOf(StatusItem(ID_STATUS, StatusType.ERROR, resources.getString(R.string.details_error),
                    ActionType.RETRY, resources.getString(R.string.action_retry))))
            })
    }

    private fun show(items: List<ListItem>) {
        view?.hideProgress()
        // setItems replaces every row, and the following notifyDataSetChanged redraws the whole
        // list.
        adapterPresenter.setItems(ItemList(items))
        adapter.notifyDataSetChanged()
    }

    /**
     * Gives the installed package's long version code, or null when getPackageInfo reports the app
     * as not installed.
     */
    private fun installedVersion(): Long? = try {
        PackageInfoCompat.getLongVersionCode(packageManager.getPackageInfo(appId, 0))
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

    private fun items(details: AppDetails): List<ListItem> {
        val items = mutableListOf<ListItem>()
        // Versions keep the server's order, and the last one counts as the newest.
        val versions = details.versions.orEmpty()
        val latest = versions.lastOrNull()
        val installed = installedVersion()
        val downloaded = versions.find { it.versionCode == details.downloaded }
        when {
            // The first matching branch wins. Installed 5 with latest 7 gives an update warning.
            // Installed 7 gives "installed" with an Open action. Not installed but with a matching
            // downloaded version gives a note without an action. Otherwise there is no status row.
            latest != null && installed != null && installed < latest.versionCode -> items += StatusItem(ID_STATUS,
                StatusType.WARNING, resources.getString(R.string.details_update, latest.versionName),
                ActionType.UPDATE, resources.getString(R.string.details_update_action))
            installed != null -> items += StatusItem(ID_STATUS, StatusType.INFO,
                resources.getString(R.string.details_installed), ActionType.OPEN, resources.getString(R.string.action_open))
            downloaded != null -> items += StatusItem(ID_STATUS, StatusType.INFO,
                resources.getString(R.string.details_downloaded, downloaded.versionName), ActionType.NONE, null)
        }
        if (latest != null) {
            // State for the description row: 1 when the installed code is at least the latest, 2
            // when a downloaded version matches, 0 otherwise. For example, installed 7 of latest 7
            // gives 1 even if a download exists.
            val state = if (installed != null && installed >= latest.versionCode) 1 else if (downloaded != null) 2 else 0
            items += DescriptionItem(ID_DESCRIPTION, details.description.orEmpty(), latest.versionName, latest.versionCode,
                versions.size, latest.uploadDate, latest.checksum, details.sourceUrl, state)
        }
        if (!details.whatsNew.isNullOrEmpty()) {
            items += WhatsNewItem(ID_WHATS_NEW, details.whatsNew)
        }
        val screenshots = details.screenshots.orEmpty()
        if (screenshots.isNotEmpty()) {
            // Each screenshot's id is its index, which is unique within the nested list.
            items += ScreenshotsItem(ID_SCREENSHOTS, screenshots.mapIndexed { index, shot ->
                ScreenshotItem(index.toLong(), Uri.parse(shot.original), Uri.parse(shot.preview), shot.width, shot.height)
            })
        }
        // The review row and the rating row are each added only when details carries mine or
        // latest.
        details.mine?.let { mine ->
            items += UserReviewItem(ID_REVIEW, mine.score, mine.text, mine.time, mine.userId, mine.icon(), mine.userName)
        }
        details.latest?.let { latestRating: RatingEntry ->
            items += RatingItem(ID_RATING, latestRating.score, latestRating.text, latestRating.time, latestRating.userId,
                latestRating.userName.orEmpty(), latestRating.icon())
        }
        return items
    }

    /**
     * The name ties an APK to the app and its version code, so apk reuses a file already on disk
     * for the same version.
     */
    private fun file(version: AppDetails.Version) = File(downloadDir, "$appId-${version.versionCode}.apk")

    private fun apk(version: AppDetails.Version): Single<File> =
        if (file(version).exists()) Single.just(file(version)) else api.fetchApk(version.link, file(version))

    /** The download of [version] goes through the server, then its APK to the installer. */
    private fun download(version: AppDetails.Version) {
        // The server call's response reloads the page before the APK is obtained and installed.
        load(api.download(appId, version.versionCode), version)
    }

    private fun screen(): Bundle = Bundle().apply {
        putString(AppDetailsActivity.EXTRA_PACKAGE_NAME, appId)
        // Falls back to the intent's label until details have loaded.
        putString(AppDetailsActivity.EXTRA_LABEL, details?.title ?: label)
    }

    /** The install button: installs the version downloaded, else downloads the newest. */
    override fun onPrimaryClick() {
        val details = details ?: return
        val downloaded = details.versions?.find { it.versionCode == details.downloaded }
        // A version already downloaded is installed after a plain reload that skips api.download;
        // otherwise the newest version goes through download.
        if (downloaded != null) load(api.appDetails(appId), downloaded) else details.versions?.lastOrNull()?.let { download(it) }
    }

    /** The rate button. */
    override fun onSecondaryClick() {
        router.open(RateActivity::class.java, screen())
    }

    override fun onTertiaryClick() {
        // Reversed so the newest version is listed first; the picked index maps back through this
        // same reversed list.
        val versions = details?.versions.orEmpty().reversed()
        view?.showVersions(versions.map { resources.getString(R.string.version_format, it.versionName, it.versionCode) }) {
            download(versions[it])
        }
    }

    override fun onAction(actionType: ActionType) {
        when (actionType) {
            ActionType.RETRY -> refresh()
            ActionType.UPDATE -> update(appId)
            ActionType.OPEN -> open(appId)
            ActionType.NONE -> {}
        }
    }

    override fun onScreenshotSelected(items: List<ScreenshotItem>, position: Int) {
        view?.startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(items[position].original, "image/*"))
    }

    /**
     * Like the rate button, this opens RateActivity for this app; score and text are not passed
     * on.
     */
    override fun onClicked(score: Int, text: String?) {
        router.open(RateActivity::class.java, screen())
    }

    override fun onDescriptionClick() {
        router.open(RatingsActivity::class.java, screen())
    }

    override fun update(packageName: String) {
        // Always targets the last listed version of this page's app; packageName is not read.
        details?.versions?.lastOrNull()?.let { download(it) }
    }

    // Only the updates list's rows uninstall; none of them is on this page.
    override fun uninstall(packageName: String) {}

    override fun open(appId: String) {
        // Apps without a launch intent give null, and then nothing opens.
        packageManager.getLaunchIntentForPackage(appId)?.let { view?.startActivity(it) }
    }

    private companion object {
        /**
         * Each row type keeps a fixed id, so a rebuilt list gives every kind of row the same id as
         * before.
         */
        const val ID_STATUS = 1L
        const val ID_DESCRIPTION = 2L
        const val ID_WHATS_NEW = 3L
        const val ID_SCREENSHOTS = 4L
        const val ID_REVIEW = 5L
        const val ID_RATING = 6L
    }
}
