/*
 * Answers package questions from Android's PackageManager: the installed list, a package's
 * requested permissions, an archive's name, version and permissions, installed APK sizes, and APK
 * copies. The Observable methods wrap blocking calls in fromCallable, so work runs on each
 * subscription and a thrown exception arrives as onError.
 */
package app.screen.installed

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import apk.PackageDetails
import apk.PackageMetadata
import app.common.versionCodeCompat
import io.reactivex.rxjava3.core.Observable
import packages.PackageItem
import java.io.File

/**
 * The apps on the device, from Android's PackageManager; APK copies go to [apkDir].
 */
class PackageManagerSource(
    private val packageManager: PackageManager,
    private val apkDir: File
) : PackageRepository, PackageSource {

    /**
     * For each package this loads the label and looks up a launch intent, so the call blocks for
     * work per package.
     */
    override fun getInstalledPackages(): List<InstalledPackage> =
        packageManager.getInstalledPackages(0).map { info ->
            val app = info.applicationInfo!!
            InstalledPackage(
                info.packageName,
                app.loadLabel(packageManager).toString(),
                info.versionName ?: "",
                app.flags and ApplicationInfo.FLAG_SYSTEM != 0,
                packageManager.getLaunchIntentForPackage(info.packageName) != null,
                info.firstInstallTime,
                info.lastUpdateTime
            )
        }

    /**
     * When includeSystemApps is false, apps with FLAG_SYSTEM set are dropped.
     */
    override fun getInstalledPackages(includeSystemApps: Boolean): Observable<List<InstalledPackage>> =
        Observable.fromCallable { getInstalledPackages().filter { includeSystemApps || !it.system } }

    /**
     * Null requestedPermissions, for a package that requests none, becomes an empty list. An
     * unknown package name throws NameNotFoundException.
     */
    override fun getPermissions(packageName: String): List<String> =
        packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS).requestedPermissions?.toList()
            ?: emptyList()

    override fun loadPackage(packagePath: String): Pair<PackageMetadata, PackageDetails> {
        // An archive that can't be parsed gives null, which is reported as NameNotFoundException
        // carrying the path.
        val info = packageManager.getPackageArchiveInfo(packagePath, PackageManager.GET_PERMISSIONS)
            ?: throw PackageManager.NameNotFoundException(packagePath)
        val app = info.applicationInfo!!
        // The archive's resources (its label) are read from the path it was loaded from.
        app.sourceDir = packagePath
        app.publicSourceDir = packagePath
        return Pair(
            PackageMetadata(info.packageName, info.versionName, info.versionCodeCompat),
            PackageDetails(app.loadLabel(packageManager).toString(), info.requestedPermissions?.toList() ?: emptyList())
        )
    }

    /** The APK files' size of each package asked for (package name -> its last update time). */
    override fun getSizes(updateTimes: Map<String, Long>): Observable<List<PackageItem>> =
        Observable.fromCallable {
            updateTimes.map { (packageName, updateTime) ->
                val app = packageManager.getApplicationInfo(packageName, 0)
                // The size counts the base APK plus every split: a 40 MB base with two 5 MB splits
                // gives 50 MB.
                val files = listOfNotNull(app.sourceDir) + (app.splitSourceDirs?.toList() ?: emptyList())
                PackageItem(packageName, files.sumOf { File(it).length() }, updateTime)
            }
        }

    /** Copies the APK at [apkPath] to "<className>-<versionName>.apk" in the APK folder. */
    override fun getApkPath(packageName: String, apkPath: String, className: String, versionName: String): Observable<String> =
        Observable.fromCallable {
            // overwrite replaces an earlier copy with the same class name and version. The path
            // returned is the copy's, not apkPath.
            File(apkPath).copyTo(File(apkDir, "$className-$versionName.apk"), overwrite = true).path
        }
}
