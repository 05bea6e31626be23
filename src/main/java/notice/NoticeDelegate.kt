/*
 * Plugs notice rows into the shared list adapter. It claims NoticeItem entries, inflates
 * view_notice into a NoticeViewHolder and hands binding to the given presenter.
 */
package notice

import android.view.View
import android.view.ViewGroup
import app.list.adapter.ItemDelegate
import app.list.adapter.ItemPresenter
import app.list.adapter.ListItem
import app.list.adapter.ViewHolderFactory

class NoticeDelegate(presenter: ItemPresenter<in NoticeView, in NoticeItem>)
    : ItemDelegate<NoticeView, NoticeItem> {

    override val presenter: ItemPresenter<NoticeView, NoticeItem> = presenter
    override val viewHolderFactory: ViewHolderFactory.Creator<NoticeViewHolder> =
        ViewHolderFactory.Creator(R.layout.view_notice, ::createViewHolder)

    private fun createViewHolder(parent: ViewGroup, view: View) = NoticeViewHolder(view)

    /**
     * Routing rests only on the runtime type, so every NoticeItem is accepted whatever its type or
     * clickable flag.
     */
    override fun accepts(item: ListItem) = item is NoticeItem
}
