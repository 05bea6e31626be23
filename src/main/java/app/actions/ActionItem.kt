package app.actions

import androidx.annotation.DrawableRes

/** One entry of a row's action menu: its key's index, title and icon, and what choosing it does. */
class ActionItem(
    val index: Int,
    val title: String,
    @DrawableRes val icon: Int,
    val onClick: () -> Unit
)
