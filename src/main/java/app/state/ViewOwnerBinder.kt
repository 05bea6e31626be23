/*
 * Stores a StateOwner in a view's tag keyed by ViewTags.owner.
 */
@file:JvmName("ViewOwnerBinder")

package app.state

import android.view.View
import app.view.ViewTags

fun View.setViewOwner(owner: StateOwner?) {
    setTag(ViewTags.owner, owner)
}
