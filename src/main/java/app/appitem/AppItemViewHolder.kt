/*
 * Row view for one app, filled by a presenter through AppItemView. A single click listener, set at
 * construction, runs whatever callback setClickListener stored; clearCallbacks removes that
 * callback, so clicks then do nothing.
 */
package app.appitem

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.common.hide
import app.common.setTextOrHide
import app.common.show
import app.list.adapter.BaseViewHolder
import imagecore.ImageRequest
import imageloader.centerCrop
import imageloader.loadUrl
import imageloader.setPlaceholderResource

class AppItemViewHolder(view : View) : BaseViewHolder(view), AppItemView {

	private val iconView = view.findViewById<ImageView>(R.id.icon)
	private val titleView = view.findViewById<TextView>(R.id.title)
	private val ratingView = view.findViewById<TextView>(R.id.rating)
	private val ratingGroup = view.findViewById<View>(R.id.rating_group)

	private var clickAction : (() -> Unit)? = null

	init {
		view.setOnClickListener { onItemClicked(it) }
	}

	private fun onItemClicked(view : View) {
		clickAction?.invoke()
	}

	/**
	 * Center-crops with the launcher placeholder; the into block puts center-crop scaling and that
	 * same drawable straight onto the target ImageView.
	 */
	private fun configureIcon(request : ImageRequest<ImageView>) {
		with(request) {
			centerCrop()
			setPlaceholderResource(R.drawable.ic_launcher_background)
			into { target ->
				with(target.get() as ImageView) {
					scaleType = ImageView.ScaleType.CENTER_CROP
					setImageResource(R.drawable.ic_launcher_background)
				}
			}
		}
	}

	override fun setClickListener(listener : () -> Unit) {
		clickAction = listener
	}

	override fun setIconUrl(url : String?) {
		// A null url becomes an empty string, so loadUrl still runs with the same configuration.
		iconView.loadUrl(url ?: "") {
			configureIcon(this)
		}
	}

	override fun setTitle(title : String) {
		titleView.setTextOrHide(title)
	}

	override fun setRating(rating : Float?) {
		// Both the rating text and its group are visible only for a non-null rating.
		ratingView.setTextOrHide(rating?.toString())

		if (rating != null) {
			ratingGroup.show()
		} else {
			ratingGroup.hide()
		}
	}

	override fun clearCallbacks() {
		clickAction = null
	}
}
