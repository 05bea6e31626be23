package app.list.adapter

import android.view.View
import android.view.ViewGroup
import app.list.recycler.BaseViewHolder

/**
 * Builds view holders for a layout; childClicks gives the child view for a given id.
 */
interface ViewHolderFactory<T : BaseViewHolder> {

  fun createViewHolder(parent: ViewGroup, layoutRes: Int, childClicks: (Int) -> View): T

  /**
   * Pairs a layout resource with the function that wraps the inflated view.
   */
  class Creator<T : BaseViewHolder>(val layoutRes: Int, val creator: (ViewGroup, View) -> T)
}
