/*
 * Lets a feed entry's presenter fill a header row: names, icons, time, whether the expanded part
 * and the tags show, and three click callbacks, each of which may be null.
 */
package app.feed

import app.icon.UserIcon
import app.list.adapter.ItemView

/**
 * A feed entry's header row as its presenter fills it.
 */
interface FeedView : ItemView {

    fun setName(name: String)

    fun setUserIcon(icon: UserIcon)

    fun setTitle(name: String)

    fun setPublisherIcon(icon: UserIcon)

    fun setTime(time: String)

    fun showExpanded()

    fun hideExpanded()

    fun showTags()

    fun hideTags()

    fun setOnItemClick(callback: (() -> Unit)?)

    fun setOnPublisherClick(callback: (() -> Unit)?)

    fun setOnTagsClick(callback: (() -> Unit)?)
}
