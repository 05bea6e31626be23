/*
 * Serves app URIs as PNG files. The package name comes from the URI authority, and that installed
 * app's icon is written to the target file; any failure returns false.
 */
package app.common

import android.content.pm.PackageManager
import loader.FileSource
import java.io.File
import java.io.FileOutputStream
import java.net.URI

class PackageLoader(
        private val packageManager: PackageManager
) : FileSource {

    override fun copyTo(uriString: String, file: File): Boolean {
        try {
            val packageName = URI.create(uriString).authority
            // A package that is not installed throws here, which ends in false.
            val app = packageManager.getPackageInfo(packageName, 0).applicationInfo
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

    override fun supportedSchemes() = listOf("app")
}
