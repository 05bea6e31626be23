/*
 * Fills a HeaderView from a HeaderItem. It picks a display name, then builds an online flag and a
 * subtitle through ResourceProvider. For the member's own header it shows the name arrow and makes
 * the name clickable; otherwise it shows either the subscribe button or the block button. Clicks
 * are routed to HeaderListener.
 */
package app.member.header

import app.list.adapter.ItemPresenter
import listener.HeaderListener
import java.util.Locale
import java.util.concurrent.TimeUnit

class HeaderPresenter(private val listener: HeaderListener,
                      private val resourceProvider: ResourceProvider,
                      private val locale: Locale) : ItemPresenter<HeaderView, HeaderItem> {

    override fun bind(view: HeaderView, item: HeaderItem, position: Int) {
        view.setUserIcon(item.userIcon)
        // A blank or null name falls back to the icon's name for the locale language, then to
        // English, then to empty; for example, a blank name with language de uses names["de"] if
        // present.
        val userName = item.userName?.takeUnless { it.isBlank() } ?: item.userIcon.names[locale.language] ?: item.userIcon.names["en"] ?: ""
        view.setName(userName)
        // A user seen within this interval counts as online
        val activityTimeout = TimeUnit.MINUTES.toMillis(15)
        // With lastSeen 10 minutes ago the gap is 600000 ms, below 900000, so the user shows as
        // online; formatLastSeen is given the same timeout for its text.
        val isOnline = System.currentTimeMillis() - item.lastSeen < activityTimeout
        val lastSeen = resourceProvider.formatLastSeen(item.lastSeen, activityTimeout)
        val time = resourceProvider.formatJoinTime(item.joinTime)
        val subtitle = "${resourceProvider.roleName(item.role)}, $time, $lastSeen"

        view.setOnline(isOnline)
        view.setSubtitle(subtitle)
        if (item.isSelf) {
            view.showNameArrow()
            view.setNameClickAction { listener.nameClicked(userName, item.nameRegex) }
            view.hideSubscribeButton()
            view.hideBlockButton()
        } else {
            view.setSubscribeClickAction { listener.subscribe() }
            view.setBlockClickAction { listener.block() }
            if (item.isSubscribed) {
                view.hideSubscribeButton()
                view.showBlockButton()
            } else {
                view.showSubscribeButton()
                view.hideBlockButton()
            }
        }
    }
}
