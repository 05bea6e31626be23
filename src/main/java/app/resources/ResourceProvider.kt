package app.resources

import android.content.res.Resources
import com.mirorix.appsend.R

/**
 * The texts the list rows show that are not their items' own.
 */
open class ResourceProvider(private val resources: Resources) {

    /** A permission without a description. */
    fun defaultTitle(): String = resources.getString(R.string.permission_default_title)

    fun priceMinusThreeStatus(): String = resources.getString(R.string.app_status_installing)

    fun priceMinusTwoStatus(): String = resources.getString(R.string.app_status_paused)

    fun priceMinusOneStatus(): String = resources.getString(R.string.app_status_failed)

    fun installedUpdatedStatus(): String = resources.getString(R.string.app_status_updated)

    fun installedStatus(): String = resources.getString(R.string.app_status_installed)
}
