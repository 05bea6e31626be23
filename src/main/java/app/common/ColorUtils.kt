/*
 * Resolves colors from the theme or from resources.
 */
package app.common

import android.content.Context
import android.os.Build
import android.util.TypedValue

fun Context.getThemeColor(attrRes: Int): Int {
    val attrs = intArrayOf(attrRes)
    val typedValue = TypedValue().data
    val ta = obtainStyledAttributes(typedValue, attrs)
    // Returns -1 when the attribute holds no color.
    val color = ta.getColor(0, -1)
    ta.recycle()
    return color
}

/**
 * From API 23 the theme-aware overload is used; older releases use the overload without a theme.
 */
fun getColorCompat(color: Int, context: Context) =
        if (Build.VERSION.SDK_INT >= 23) context.resources.getColor(color, context.theme)
        else context.resources.getColor(color)
