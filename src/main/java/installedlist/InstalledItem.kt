package installedlist

import app.common.AppUris
import app.listing2.AppItem

/**
 * An installed app as a removable-app row: appId is its package, title its label, version its
 * version name; the icon comes from the package itself. The open mark shows a launchable app, the
 * badge (source) one the server has.
 */
class InstalledItem(
    id: Long,
    packageName: String,
    label: String,
    versionName: String,
    sizeText: String,
    val bytes: Long,
    val installTime: Long,
    val updateTime: Long,
    val system: Boolean,
    launchable: Boolean
) : AppItem(
    id, packageName, AppUris.toAppUri(packageName), label, versionName, sizeText, 0f, 0, 0, null,
    sdkMin = system, sdk = launchable, installed = true, updated = updateTime > installTime
)
