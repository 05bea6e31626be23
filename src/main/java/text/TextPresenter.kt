/*
 * Fills a text row from its TextItem, with the author's name, icon, the formatted time and the
 * text, and sends its two taps to the item listener.
 */
package text

import app.actions.ItemLoader
import app.appdetail.consumeExpanded
import app.appdetail.displayName
import app.items.ItemListener
import app.list.adapter.ItemPresenter
import java.util.Locale

/** Binds a text entry: a tap opens its author, the more button the entry's action menu. */
class TextPresenter(
    private val locale: Locale,
    private val resourceProvider: ItemLoader,
    private val listener: ItemListener
) : ItemPresenter<TextPostView, TextItem> {

    override fun bind(view: TextPostView, item: TextItem, position: Int) {
        item.consumeExpanded(listener)
        view.setName(item.user.displayName(locale))
        view.setUserIcon(item.user.userIcon)
        // The item loader formats the raw time, so the view only receives a ready string.
        view.setTime(resourceProvider.formatTimestamp(item.time))
        view.setText(item.text)
        // The more button is hidden when permissions is null and also when it is empty.
        view.showMore(!item.permissions.isNullOrEmpty())
        // Every bind stores new lambdas that capture this item, so a reused holder reports the
        // item it shows now.
        view.setOnRootClick { listener.onAppClicked(item) }
        view.setOnMoreClick { listener.showAppMenu(item) }
    }
}
