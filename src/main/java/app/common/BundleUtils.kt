/*
 * Reads Parcelables from a Bundle. On API 33 and later it uses the class-checked getters; below
 * that it uses the deprecated untyped ones, whose result is taken as T without a check.
 */
package app.common

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

/**
 * Typed reads of Parcelables from a Bundle on every API level.
 */
object BundleUtils {

    @JvmStatic
    fun <T : Parcelable> getParcelableCompat(bundle: Bundle, key: String, cls: Class<T>): T? =
        if (Build.VERSION.SDK_INT >= 33) bundle.getParcelable(key, cls)
        else @Suppress("DEPRECATION") bundle.getParcelable(key)

    /**
     * Returns null when nothing is stored under the key.
     */
    @JvmStatic
    fun <T : Parcelable> getParcelableArrayListCompat(bundle: Bundle, key: String, cls: Class<T>): ArrayList<T>? =
        if (Build.VERSION.SDK_INT >= 33) bundle.getParcelableArrayList(key, cls)
        else @Suppress("DEPRECATION") bundle.getParcelableArrayList(key)
}
