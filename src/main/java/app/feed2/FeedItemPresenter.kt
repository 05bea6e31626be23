/*
 * Binds a FeedItem to a FeedItemView by pushing each field onto the view and routing clicks and
 * long clicks back to the listener.
 */
package app.feed2

import app.list.adapter.ItemPresenter
import listeners.FeedItemListener

class FeedItemPresenter(
    private val listener: FeedItemListener
) : ItemPresenter<FeedItemView, FeedItem> {

    override fun bind(view: FeedItemView, item: FeedItem, position: Int) {
        // The flags change on the item itself, so rebinding the same item does not call onViewed a
        // second time.
        if (item.isUnread) {
            item.isUnread = false
            item.isSeen = true
            listener.onViewed(item)
        }

        view.apply {
            setAvatarUrl(item.avatarUrl)
            setTitle(item.title)
            setSubtitle(item.subtitle)
            setUserIcon(item.userIcon)
            if (item.hasBody) showBody() else hideBody()
            if (item.hasBadge) showBadge() else hideBadge()
            if (item.hasFlag) showFlag() else hideFlag()

            setClickListener { listener.onPrimaryAction(item) }
            setLongClickListener { listener.onSecondaryAction(item) }
        }
    }
}
