@file:JvmName("ViewOwnerBinder")

package app.state

import android.view.View

/**
 * Passing null stores a null tag for this view.
 */
fun View.setViewOwner(owner: StateOwner?) {
    setTag(ViewTags.owner, owner)
}
