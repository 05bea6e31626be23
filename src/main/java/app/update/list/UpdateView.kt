package app.update.list

import app.list.adapter.ItemView

/**
 * An update entry's row as its presenter fills it.
 */
interface UpdateView : ItemView {

    /**
     * The icon url and the path may be null; the title, version, size and time may not.
     */
    fun setIconUrl(url: String?)

    fun setTitle(title: String)

    fun setVersion(version: String)

    fun setSize(size: String)

    fun setTime(time: String)

    fun setPath(path: String?)

    fun showSeparator()

    fun hideSeparator()

    fun setOnClick(onClick: (() -> Unit)?)
}
