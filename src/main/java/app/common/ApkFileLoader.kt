/*
 * Serves apk URIs as PNG files. The archive path is decoded from the URI, the package manager
 * parses that archive, and the archive's application icon is written to the target file. Any
 * failure returns false instead of throwing.
 */
package app.common

import android.content.pm.PackageManager
import loader.FileSource
import java.io.File
import java.io.FileOutputStream
import java.net.URI
import java.net.URLDecoder

class ApkFileLoader(
        private val packageManager: PackageManager
) : FileSource {

    private fun toApkUri(uri: String) =
            URI.create(uri).run { URLDecoder.decode(rawPath.substring(1), "UTF-8") }

    override fun copyTo(uriString: String, file: File): Boolean {
        try {
            val apkUri = toApkUri(uriString)
            val pack = packageManager.getPackageArchiveInfo(apkUri, 0)
            if (pack == null) return false
            val app = pack.applicationInfo
            // Both source dirs are set to the archive path so loadIconPng reads from that file.
            app.sourceDir = apkUri
            app.publicSourceDir = apkUri
            val bytes = app.loadIconPng(packageManager)
            FileOutputStream(file).use {
                it.write(bytes)
                it.flush()
                return true
            }
        } catch (e: Throwable) {
            return false
        }

    }

    override fun supportedSchemes() = listOf("apk")
}
