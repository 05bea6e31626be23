/*
 * Row view for a what's-new entry that passes the given text to its title TextView through
 * setTextOrHide.
 */
package whatsnew

import android.view.View
import android.widget.TextView
import app.common.setTextOrHide
import app.list.adapter.BaseViewHolder

class WhatsNewViewHolder(view: View) : BaseViewHolder(view), WhatsNewView {

  private val titleView: TextView = view.findViewById(R.id.title)

  override fun showText(value: String) {
    titleView.setTextOrHide(value)
  }
}
