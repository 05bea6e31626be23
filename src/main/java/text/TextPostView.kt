package text

import app.icon.UserIcon
import app.list.adapter.ItemView

/** The text row: author, time, text and the more button. */
interface TextPostView : ItemView {
    fun setName(name: String)
    fun setUserIcon(userIcon: UserIcon)
    fun setTime(time: String)
    fun setText(text: String)
    /**
     * Hidden when the entry offers no actions.
     */
    fun showMore(visible: Boolean)
    fun setOnRootClick(onClick: () -> Unit)
    fun setOnMoreClick(onClick: () -> Unit)
}
