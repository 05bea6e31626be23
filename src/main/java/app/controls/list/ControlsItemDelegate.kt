package app.controls.list

import android.view.View
import android.view.ViewGroup
import app.list.adapter.ItemDelegate
import app.list.adapter.ItemPresenter
import app.list.adapter.ListItem
import app.list.adapter.ViewHolderFactory

/**
 * Handles ControlsItem rows only. The presenter is accepted as contravariant, so a presenter for a
 * supertype can be passed in.
 */
class ControlsItemDelegate(presenter: ItemPresenter<in ControlView, in ControlsItem>) : ItemDelegate<ControlView, ControlsItem> {

  override val presenter: ItemPresenter<ControlView, ControlsItem> = presenter

  override val viewHolderFactory = ViewHolderFactory.Creator(R.layout.item_controls) { parent, itemView -> createHolder(parent, itemView) }

  override fun accepts(item: ListItem) = item is ControlsItem

  /**
   * parent is not used; the holder needs only the view inflated from item_controls.
   */
  private fun createHolder(parent: ViewGroup, itemView: View): ControlViewHolder {
    return ControlViewHolder(itemView)
  }
}
