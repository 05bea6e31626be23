package app.common

import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat

/**
 * Finds one of the app's drawables by its resource name (as the server names an icon).
 */
object DrawableLoader {

    @JvmStatic
    fun load(name: String?, resources: Resources): Drawable? {
        if (name.isNullOrEmpty()) return null
        // Returns 0 when no drawable has that name. Lookups are fixed to this app's package.
        val id = resources.getIdentifier(name, "drawable", "com.mirorix.appsend")
        return if (id == 0) null else ResourcesCompat.getDrawable(resources, id, null)
    }
}
