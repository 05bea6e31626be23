package app.selectapp

import app.list.adapter.ListItem

/**
 * The upload's app row: the installed app chosen ([appId] its package, null while none is), with
 * its label, version and APK size as text.
 */
data class SelectAppItem(
    override val id: Long,
    val appId: String?,
    val title: String,
    val version: String,
    val size: String
) : ListItem
