/*
 * Looks up the app row's strings from the app's resources.
 */
package app.selectapp

import android.content.res.Resources
import com.mirorix.appsend.R

/**
 * The app row's texts.
 */
class SelectAppResourceProvider(private val resources: Resources) {

    fun noApp(): String = resources.getString(R.string.select_app_none)

    fun noAppDetails(): String = resources.getString(R.string.select_app_hint)

    /**
     * Version fills the format's first argument and size its second, so the string must expect
     * them in that order.
     */
    fun details(version: String, size: String): String = resources.getString(R.string.select_app_details, version, size)
}
