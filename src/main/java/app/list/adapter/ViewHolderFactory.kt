/*
 * Builds list view holders, either via createViewHolder or a Creator pairing a layout with a
 * holder-making lambda.
 */
package app.list.adapter

import android.view.View
import android.view.ViewGroup

interface ViewHolderFactory<out T : BaseViewHolder> {

  fun createViewHolder(parent: ViewGroup, layoutRes: Int, childClicks: (Int) -> View): T

  class Creator<out T : BaseViewHolder>(val layout: Int, val creator: (ViewGroup, View) -> T)
}
