package app.profile

import app.banner.BannerItem
import app.items.AppItem
import app.list.adapter.ListItem
import app.member.header.HeaderItem
import app.model.UploadItem
import app.screen.FooterItem
import app.summary.SummaryItem
import app.timeline.TimelineItem
import com.mirorix.appsend.R
import placeholder.PlaceholderItem

/**
 * Rows, top down: the member header, a banner per status (and one asking the user to verify
 * their e-mail), the actions, the latest reviews, then the uploads (or a note that there are
 * none) and the row leading to more. Fixed rows take negative ids, so uploads keep theirs.
 */
class DataConverterImpl : DataConverter {

    override fun convertItems(info: ProfileInfo, statuses: List<Int>?, uploads: List<UploadItem>?, isSelf: Boolean): List<ListItem> {
        val items = ArrayList<ListItem>()
        items += HeaderItem(ID_HEADER, info.name, info.icon, info.joinTime, info.lastSeen, info.role, info.isRegistered,
            info.isVerified, isSelf, info.isSubscribed, info.nameRegex)
        // Only the owner sees the unverified banner, which takes ID_BANNERS itself.
        if (isSelf && !info.isVerified) {
            items += BannerItem(ID_BANNERS, BannerItem.UNVERIFIED)
        }
        // Status banners count down from -101. Statuses [5, 7] get ids -101 and -102, clear of the
        // unverified banner's -100.
        statuses.orEmpty().forEachIndexed { index, status -> items += BannerItem(ID_BANNERS - 1 - index, status) }
        items += FooterItem(ID_FOOTER, isSelf, info.isSubscribed)
        if (!info.reviews.isNullOrEmpty()) {
            items += SummaryItem(ID_REVIEWS, info.reviews)
        }
        // Null or empty uploads show the placeholder and no "more" row.
        if (uploads.isNullOrEmpty()) {
            items += PlaceholderItem(ID_EMPTY, R.string.profile_no_uploads)
        } else {
            uploads.mapTo(items) {
                AppItem(it.id, it.appId, 0, it.icon, it.title, it.version, it.rating, it.description, it.time, true)
            }
            // The "more" row carries the last upload's id as the next page's cursor.
            items += TimelineItem(ID_MORE, uploads.last().id)
        }
        return items
    }

    override fun emptyStateItems(): List<ListItem> = listOf(PlaceholderItem(ID_EMPTY, R.string.profile_not_found))

    override fun convertReferences(uploads: List<UploadItem>) = uploads.map { ItemReference(it.id) }

    private companion object {
        const val ID_HEADER = -1L
        const val ID_FOOTER = -2L
        const val ID_REVIEWS = -3L
        const val ID_EMPTY = -4L
        const val ID_MORE = -5L
        /**
         * Banner ids run down from -100, so any number of them stays clear of -1 to -5.
         */
        const val ID_BANNERS = -100L
    }
}
