package app.model

import app.user.UserBrief

/**
 * A page of a user's feed: its entries in order, and the entry asked for (0 for none).
 */
class Page(val items: List<Entry>, val selectedId: Int)

/**
 * One entry of a feed as the server sends it. [type] says which row shows it: "app", "text",
 * "image", "video" or "link"; [permissions] are the actions the reader may take on it ("delete").
 */
class Entry(
    val id: Long,
    val type: String?,
    val time: Long,
    val user: UserBrief?,
    val title: String?,
    val text: String?,
    val url: String?,
    val icon: String?,
    val images: List<Screenshot>?,
    val permissions: List<String>?,
    val appId: String?,
    val packageName: String?,
    val verName: String?,
    val verCode: Int,
    val size: Long,
    val rating: Float,
    val downloads: Int,
    val reviews: Int
)

/** A post as the server answers for it alone. */
class Detail(val id: Long)

/** The author of a feed. */
class Profile(val name: String?)
