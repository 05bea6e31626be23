package app.profile

import app.list.adapter.ItemView

/** A row of the list editor: the value, and a remove button shown in edit mode. */
interface EntryView : ItemView {
    fun setValue(value: String)
    fun setRemovable(removable: Boolean)
    /**
     * Listeners are replaced on every bind.
     */
    fun setClickListener(listener: () -> Unit)
    fun setRemoveListener(listener: () -> Unit)
}
