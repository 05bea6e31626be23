/*
 * Implements ItemView over one inflated row: init looks up the child views once, and the setters
 * push values into them. Click and menu callbacks are stored in nullable fields that each bind
 * replaces, so taps always reach the item bound last. The more button opens a bottom-sheet menu,
 * themed from preferences, whose entries call those same stored callbacks.
 */
package app.items

import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import app.common.getThemeColor
import app.common.hide
import app.common.setTextOrHide
import app.common.show
import app.list.adapter.BaseViewHolder
import app.prefs.Preferences
import imageloader.centerCrop
import imageloader.loadUrl
import imageloader.setPlaceholderResource
import app.bottomsheet.BottomSheetBuilder

class AppItemViewHolder(

	private val view: View,
	preferences: Preferences

) : BaseViewHolder(view), ItemView {

	private val preferences: Preferences
	/**
	 * Stays null until setClickListener runs. Every call goes through a safe call, so a tap before
	 * binding does nothing.
	 */
	private var clickListener: (() -> Unit)? = null
	private var menuListener: (() -> Unit)? = null
	private val icon: ImageView
	private val titleView: TextView
	private val versionView: TextView
	private val ratingBar: RatingBar
	private val dateView: TextView
	private val descriptionView: TextView
	private val infoPanel: View
	private val moreButton: View

	override fun setClickListener(listener: () -> Unit) {
		clickListener = listener
	}

	override fun setMenuListener(listener: () -> Unit) {
		menuListener = listener
	}

	override fun clearCallbacks() {
		clickListener = null
	}

	/**
	 * The badge is the view with id badge. It switches between VISIBLE and GONE, so when hidden it
	 * takes up no layout space.
	 */
	override fun showBadge() {
		infoPanel.visibility = View.VISIBLE
	}

	override fun hideBadge() {
		infoPanel.visibility = View.GONE
	}

	override fun showMore() {
		moreButton.show()
	}

	override fun hideMore() {
		moreButton.hide()
	}

	override fun setIconUrl(url: String?) {
		// A null URL is replaced before loading. The into block casts the target to ImageView and
		// gives it the placeholder drawable with center-crop scaling.
		icon.loadUrl(url ?: "") {
			centerCrop()
			setPlaceholderResource(R.drawable.place_holder_app)
			into { ref ->
				val imageView = ref.get() as ImageView
				imageView.scaleType = ImageView.ScaleType.CENTER_CROP
				imageView.setImageResource(R.drawable.place_holder_app)
			}
		}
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

	override fun setDescription(description: String?) {
		descriptionView.setTextOrHide(description)
	}

	private fun showMenu() {
		buildMenu(R.menu.context)
	}

	private fun buildMenu(menuRes: Int) {
		// The overlay follows the light or dark setting read from preferences each time the menu
		// opens.
		val theme: Int =
				if (preferences.isLightTheme()) R.style.ThemeOverlay_Light_Menu
				else R.style.ThemeOverlay_Dark_Menu
		BottomSheetBuilder(view.context, theme)
				.setGravity(0)
				.setBackgroundColor(view.context.getThemeColor(R.attr.menuBackground))
				.setTextColor(view.context.getThemeColor(R.attr.menuTextColor))
				.inflateMenu(menuRes)
				.setOnItemClickListener { item ->
					when (item.itemId) {
						// Both entries reuse the callbacks set at bind time: menu_more calls the
						// menu listener, and menu_info calls the same handler as a row tap.
						R.id.menu_more -> menuListener?.invoke()
						R.id.menu_info -> clickListener?.invoke()
					}
				}
				.build()
				.show()
	}

	init {
		this.preferences = preferences
		icon = view.findViewById(R.id.icon)
		titleView = view.findViewById(R.id.title)
		versionView = view.findViewById(R.id.version)
		ratingBar = view.findViewById(R.id.rating)
		dateView = view.findViewById(R.id.date)
		descriptionView = view.findViewById(R.id.description)
		infoPanel = view.findViewById(R.id.badge)
		moreButton = view.findViewById(R.id.more)
		// The listeners read the callback fields at tap time rather than capturing them here, so
		// later setClickListener calls take effect without registering again.
		view.setOnClickListener(View.OnClickListener { clickListener?.invoke() })
		moreButton.setOnClickListener(View.OnClickListener { showMenu() })
	}

}
