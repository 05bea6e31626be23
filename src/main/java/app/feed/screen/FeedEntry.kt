package app.feed.screen

import app.user.UserBrief

/**
 * One entry of the feed as the server lists it: [publisher] put out, at [createdAt], the app
 * [title] ([packageName], version, size in bytes, icon URL) of [user], with its labels and page [url].
 */
class FeedEntry(
    val id: Long,
    val createdAt: Long,
    val user: UserBrief,
    val publisher: UserBrief,
    val labels: List<String>?,
    val icon: String?,
    val title: String,
    val version: String,
    val size: Long,
    val packageName: String,
    val url: String
)
