/*
 * Shows one rating row and turns taps into the presenter's callbacks. A tap on the row runs the
 * item callback directly, while the menu button opens a bottom sheet whose entries route to the
 * item or menu callback, so both paths depend on the fields set by the presenter's bind.
 * clearCallbacks empties both fields, after which row taps and sheet choices do nothing.
 */
package rating

import app.avatar.UserIconView
import app.avatar.UserIconViewImpl
import app.info.Settings
import app.list.adapter.BaseViewHolder
import android.view.Gravity
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import androidx.annotation.MenuRes
import app.common.getThemeColor
import app.common.hide
import app.common.setTextOrHide
import app.common.show
import app.icon.UserIcon
import app.bottomsheet.BottomSheetBuilder

class RatingItemViewHolder(
    view: View,
    private val preferences: Settings
) : BaseViewHolder(view), RatingItemView {

    private val userIconHelper: UserIconView = UserIconViewImpl(view)
    private val nameView = view.findViewById<TextView>(R.id.name)
    private val ratingBar = view.findViewById<RatingBar>(R.id.rating)
    private val dateView = view.findViewById<TextView>(R.id.date)
    private val ratingTextView = view.findViewById<TextView>(R.id.rating_text)
    private val menuButton: View = view.findViewById(R.id.menu_button)

    private var onItemClick: (() -> Unit)? = null
    private var onMenuClick: (() -> Unit)? = null

    init {
        view.setOnClickListener {
            onItemClick?.invoke()
        }
        // The menu button never calls onMenuClick itself; it only opens the sheet.
        menuButton.setOnClickListener {
            showRatingMenu()
        }
    }

    private fun showRatingMenu() {
        showMenu(R.menu.item_rating)
    }

    private fun showMenu(@MenuRes menuRes: Int) {
        // The theme is read from settings each time the sheet opens, so a theme switch applies
        // without recreating the holder.
        val themeRes = if (preferences.isDarkTheme) {
            R.style.ThemeOverlay_App_PopupMenu_Dark
        } else {
            R.style.ThemeOverlay_App_PopupMenu_Light
        }

        BottomSheetBuilder(itemView.context, themeRes)
            .setGravity(Gravity.NO_GRAVITY)
            .setBackgroundColor(itemView.context.getThemeColor(R.attr.colorSurface))
            .setShadowColor(itemView.context.getThemeColor(R.attr.menuShadowColor))
            .inflateMenu(menuRes)
            .setOnItemClickListener { item ->
                when (item.itemId) {
                    // Choosing rate from the sheet does the same as tapping the row, and delete
                    // goes to the menu callback, which the presenter wires to onMenu.
                    R.id.menu_rate -> onItemClick?.invoke()
                    R.id.menu_delete -> onMenuClick?.invoke()
                }
            }
            .build().show()
    }

    override fun setUserIcon(userIcon: UserIcon) {
        userIconHelper.bind(userIcon)
    }

    override fun setName(name: String) {
        nameView.setTextOrHide(name)
    }

    override fun setRating(rating: Float) {
        // The integer score arrives as a float, so a score of 4 arrives as 4.0.
        ratingBar.setRating(rating)
    }

    override fun setDate(date: String) {
        dateView.setTextOrHide(date)
    }

    override fun setRatingText(text: String?) {
        ratingTextView.setTextOrHide(text)
    }

    override fun showMenuButton() {
        menuButton.show()
    }

    override fun hideMenuButton() {
        menuButton.hide()
    }

    override fun clearCallbacks() {
        onItemClick = null
        onMenuClick = null
    }

    override fun setOnItemClickListener(callback: (() -> Unit)?) {
        onItemClick = callback
    }

    override fun setOnMenuClickListener(callback: (() -> Unit)?) {
        onMenuClick = callback
    }
}
