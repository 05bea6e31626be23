/*
 * Parcelable list row with an app's ids, package name, target and installed version codes, size,
 * link, expiry and download state.
 */
package app.controls.list

import android.os.Parcelable
import app.list.adapter.ListItem
import kotlinx.parcelize.Parcelize

@Parcelize
data class ControlsItem(
    override val id: Long,
    val appId: String,
    val packageName: String,
    val versionCode: Int,
    val sdkVersion: Int,
    val androidVersion: String,
    val size: Long,
    val link: String,
    val expiresIn: Long,
    val installedVersionCode: Int,
    val downloadState: Int
) : ListItem, Parcelable
