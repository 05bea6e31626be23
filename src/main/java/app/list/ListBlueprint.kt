package app.list

import app.items.AppItem
import app.items.AppItemBinder
import app.items.AppItemViewHolder
import app.items.ItemView
import app.list.adapter.ItemDelegate
import app.list.adapter.ItemPresenter
import app.list.adapter.ListItem
import app.list.adapter.ViewHolderFactory
import app.listener.ItemListener
import app.prefs.Preferences
import app.profile.DataPresenter
import com.mirorix.appsend.R
import java.text.DateFormat

/**
 * The profile's uploads as app.items rows: a tap opens the app, the menu's "more" the user's
 * uploads.
 */
class ListPresenter(private val presenter: DataPresenter) : ItemPresenter<ItemView, AppItem>, ItemListener {

    /**
     * One date format, in the default locale, shared by every row this presenter binds.
     */
    private val binder = AppItemBinder(DateFormat.getDateInstance(), this)

    override fun bind(view: ItemView, item: AppItem, position: Int) = binder.bind(view, item, position)

    override fun onItemClick(item: AppItem) = presenter.openApp(item.getAppId(), item.getTitle())

    /**
     * The menu leads to the user's uploads, not to the tapped app.
     */
    override fun onItemMenuClick(item: AppItem) = presenter.openUploads()

    /**
     * An updated row needs no reaction here.
     */
    override fun onItemUpdated(item: AppItem) {
    }
}

/**
 * The app.items row, its holders reading the theme setting from their own context.
 */
class ListBlueprint(override val presenter: ListPresenter) : ItemDelegate<ItemView, AppItem> {

    /**
     * Each holder builds its own Preferences from its view's context.
     */
    override val viewHolderFactory = ViewHolderFactory.Creator(R.layout.item_upload) { _, view ->
        AppItemViewHolder(view, Preferences(view.context))
    }

    /**
     * Decided by type alone.
     */
    override fun accepts(item: ListItem) = item is AppItem
}
