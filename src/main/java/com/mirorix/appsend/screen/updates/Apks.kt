@file:JvmName("Apks")

package com.mirorix.appsend.screen.updates

import android.app.Activity
import android.content.Intent
import androidx.core.content.FileProvider
import app.info.Api
import io.reactivex.rxjava3.core.Single
import java.io.File

/** Fetches the APK at [link] into [apk]; a failed fetch leaves no file behind. */
fun Api.fetchApk(link: String, apk: File): Single<File> = downloadFile(link)
    .map { body ->
        apk.parentFile?.mkdirs()
        body.byteStream().use { input -> apk.outputStream().use { input.copyTo(it) } }
        apk
    }
    .doOnError { apk.delete() }

/** Hands [apk], a file of the FileProvider's folders (res/xml/file_paths.xml), to the package installer. */
fun Activity.installApk(apk: File) {
    val uri = FileProvider.getUriForFile(this, "$packageName.files", apk)
    startActivity(Intent(Intent.ACTION_INSTALL_PACKAGE, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
}
