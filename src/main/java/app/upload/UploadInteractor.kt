/*
 * Each call returns a Single that does its blocking work on the io scheduler. upload builds every
 * part inside fromCallable, so the package lookup, the icon copy and the screenshot reads all run
 * there. flatMap then chains the built request and parts into the api call, and both results are
 * unwrapped from their data field.
 */
package app.upload

import android.content.ContentResolver
import android.content.pm.PackageManager
import app.common.AppUris
import app.common.PackageLoader
import app.common.SchedulerSet
import app.info.Api
import app.model.AppInfo
import app.model.UploadItem
import app.screen.installed.InstalledFilter
import app.screen.installed.SortOrder
import installedlist.InstalledItem
import installs.InstalledRepository
import io.reactivex.rxjava3.core.Single
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import uploaddata.UploadData
import java.io.File
import java.util.Locale

/**
 * The upload's data: the server's categories, the installed apps one can upload (the installed
 * repository's user apps, by name), and the upload itself: the chosen app's APK (its
 * ApplicationInfo.sourceDir), its icon (through its app:// source), the screenshots and the form's
 * fields, in one request.
 */
class UploadInteractor(
    private val api: Api,
    private val locale: Locale,
    private val schedulers: SchedulerSet,
    private val packageManager: PackageManager,
    private val resolver: ContentResolver,
    private val installed: InstalledRepository
) {

    fun categories(): Single<List<AppInfo>> = api.categories().map { it.data }.subscribeOn(schedulers.io())

    /**
     * No subscribeOn is applied here, so the selection runs on whatever thread installed.load()
     * emits on.
     */
    fun apps(): Single<List<InstalledItem>> = installed.load().map { installed.select(it, USER_APPS, "") }

    fun upload(data: UploadData, guid: String): Single<UploadItem> = Single.fromCallable {
        // Both appId and category must be set before upload; a null makes !! throw inside the
        // callable, and the Single reports that as its error.
        val appId = data.appId!!
        val request = UploadRequest(
            appId, data.title, data.version, data.size, data.category!!.id, data.description, data.whatsNew,
            data.openSource, data.sourceUrl, data.exclusive, locale.language, guid
        )
        // getApplicationInfo throws if the package is no longer installed, which fails the Single
        // the same way. The APK is sent from its installed path without being copied.
        val apk = File(packageManager.getApplicationInfo(appId, 0).sourceDir)
        // The icon goes into a temp file that is read into memory at once, because the finally
        // below deletes the file before the request is sent.
        val icon = File.createTempFile("icon", ".png")
        try {
            PackageLoader(packageManager).copyTo(AppUris.toAppUri(appId), icon)
            val files = mutableListOf(
                MultipartBody.Part.createFormData("apk", apk.name, apk.asRequestBody(APK)),
                MultipartBody.Part.createFormData("icon", "icon.png", icon.readBytes().toRequestBody(PNG))
            )
            // Each screenshot is read fully into memory, and a null stream makes !! fail the
            // upload. All parts share the name screenshot and differ only by file name: the third
            // one is screenshot2.
            data.screenshots.forEachIndexed { index, screenshot ->
                val bytes = resolver.openInputStream(screenshot.uri)!!.use { it.readBytes() }
                val type = (resolver.getType(screenshot.uri) ?: "image/*").toMediaType()
                files += MultipartBody.Part.createFormData("screenshot", "screenshot$index", bytes.toRequestBody(type))
            }
            // The request and parts leave the callable as a pair, which flatMap destructures.
            request to files
        } finally {
            icon.delete()
        }
    }
        .flatMap { (request, files) -> api.upload(request, files) }
        .map { it.data }
        .subscribeOn(schedulers.io())

    private companion object {
        val APK = "application/vnd.android.package-archive".toMediaType()
        val PNG = "image/png".toMediaType()

        /** The user's apps, by name. */
        val USER_APPS = object : InstalledFilter {
            override fun getSortOrder() = SortOrder.ASCENDING
            override fun isShowUser() = true
            override fun isShowSystem() = false
        }
    }
}
