/*
 * Reads the upload form's notice strings.
 */
package app.upload

import android.content.res.Resources
import com.mirorix.appsend.R
import java.util.Locale

/**
 * The upload form's notices.
 */
class UploadResourceProvider(private val resources: Resources, private val locale: Locale) {

    fun appRequired(): String = resources.getString(R.string.upload_app_required)

    fun uploading(): String = resources.getString(R.string.upload_uploading)

    /**
     * Inserts the given message into the upload_failure format, using the injected locale.
     */
    fun failure(message: String): String = String.format(locale, resources.getString(R.string.upload_failure), message)
}
