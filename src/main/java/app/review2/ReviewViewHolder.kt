/*
 * Holds the views of one review row and implements ReviewView so the presenter can fill them. The
 * views are looked up once when the holder is built. The row's click listener is also set once and
 * forwards to whichever callback is stored at that moment, so rebinding only swaps the callback.
 */
package app.review2

import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import app.common.setTextOrHide
import app.list.adapter.BaseViewHolder
import imageloader.centerCrop
import imageloader.loadUrl
import imageloader.setPlaceholderResource

class ReviewViewHolder(item: View) : BaseViewHolder(item), ReviewView {

    private val thumbnail = item.findViewById<ImageView>(R.id.icon)
    private val titleView = itemView.findViewById<TextView>(R.id.title)
    private val versionView = itemView.findViewById<TextView>(R.id.version)
    private val ratingBar = itemView.findViewById<RatingBar>(R.id.rating)
    private val dateView = itemView.findViewById<TextView>(R.id.date)
    private val textView = itemView.findViewById<TextView>(R.id.text)

    /**
     * The listener reads clickCallback only when a tap happens, so a tap before setClickCallback
     * or after clearCallbacks does nothing.
     */
    init {
        item.setOnClickListener {
            clickCallback?.invoke()
        }
    }

    private var clickCallback: (() -> Unit)? = null

    override fun setClickCallback(callback: () -> Unit) {
        this.clickCallback = callback
    }

    override fun clearCallbacks() {
        clickCallback = null
    }

    override fun setTitle(title: String) {
        titleView.setTextOrHide(title)
    }

    override fun setVersion(version: String) {
        versionView.setTextOrHide(version)
    }

    override fun setRating(rating: Float) {
        ratingBar.rating = rating
    }

    override fun setDate(date: String) {
        dateView.setTextOrHide(date)
    }

    override fun setText(text: String?) {
        textView.setTextOrHide(text)
    }

    override fun setThumbnail(icon: String?) {
        // A null icon becomes an empty URL, and the into block sets bg_app center-cropped on the
        // view it receives.
        thumbnail.loadUrl(icon ?: "") {
            centerCrop()
            setPlaceholderResource(R.drawable.bg_app)
            into {
                val view = it.get()
                view.scaleType = ImageView.ScaleType.CENTER_CROP
                view.setImageResource(R.drawable.bg_app)
            }
        }
    }
}
