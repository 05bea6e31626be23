/*
 * Keeps per-view state in View tags under fixed resource-id keys. The dispose functions walk a
 * view tree and attach a ViewTagHolder to any view that lacks one before disposing it.
 * disposeRecursively includes the root view itself, while disposeChildren covers only its
 * descendants.
 */
package app.view

import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.core.view.descendants
import com.mirorix.appsend.R

object ViewTags {

    private val holderTagKey = R.id.view_tag_holder

    private val flagTagKey = R.id.view_tag_flag

    /** The key of the state owner tag that app.state's setViewOwner sets. */
    val owner = R.id.view_tag_owner

    @JvmStatic
    fun disposeRecursively(view: View) {
        view.allViews.forEach {
            getOrCreateHolder(it).dispose()
        }
    }

    @JvmStatic
    fun disposeChildren(group: ViewGroup) {
        group.descendants.forEach {
            getOrCreateHolder(it).dispose()
        }
    }

    /**
     * Creates and stores the holder on first access, so later calls for the same view reuse it.
     */
    private fun getOrCreateHolder(view: View): ViewTagHolder {
        var holder = view.getTag(holderTagKey) as ViewTagHolder?
        if (holder == null) {
            holder = ViewTagHolder()
            view.setTag(holderTagKey, holder)
        }
        return holder
    }

    @JvmStatic
    fun setFlagTag(view: View, isFlagged: Boolean) {
        // The flag is stored under its own key, apart from the holder.
        view.setTag(flagTagKey, isFlagged)
    }

}
