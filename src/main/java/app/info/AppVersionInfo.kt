/*
 * Reads this app's PackageInfo once at construction, with flags 0, and answers version name,
 * version code and package name from that single snapshot.
 */
package app.info

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import app.common.versionCodeCompat

class AppVersionInfo(context: Context, packageManager: PackageManager) : AppInfo {

    private val packageInfo: PackageInfo = packageManager.getPackageInfo(context.packageName, 0)

    override fun getVersionName(): String = packageInfo.versionName

    override fun getVersionCode(): Long = packageInfo.versionCodeCompat

    override fun getPackageName(): String = packageInfo.packageName
}
