/*
 * Static shortcuts that load a drawable through AppCompat's resource manager and a color state
 * list through ContextCompat.
 */
package app.resources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.core.content.ContextCompat;

public final class ResourceHelper {

    public static Drawable getDrawable(Context context, int id) {
        return ResourceManagerInternal.get().getDrawable(context, id);
    }

    /**
     * Returns the full state list, not a single color int.
     */
    public static ColorStateList getColor(Context context, int id) {
        return ContextCompat.getColorStateList(context, id);
    }

}
