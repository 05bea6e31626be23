package app.items

import app.list.adapter.ListItem
import app.user.UserBrief

/**
 * A row about a user's entry: the user, its labels, and two view flags (selected is seen once,
 * then the row counts as expanded).
 */
interface Item : ListItem {

    val user: UserBrief

    val labels: List<String>?

    val isSelected: Boolean

    val isExpanded: Boolean

    /**
     * The setters change the item itself, so the flags outlive a rebind of its row.
     */
    fun setExpanded(expanded: Boolean)

    fun setSelected(selected: Boolean)
}
