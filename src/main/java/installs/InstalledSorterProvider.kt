package installs

import android.content.Context
import android.content.res.Configuration
import app.resources.ResourceProvider
import java.util.Locale

/**
 * The texts of the installed-apps rows, in the app's [locale].
 */
class InstalledSorterProvider(context: Context, locale: Locale) : ResourceProvider(
    context.createConfigurationContext(Configuration(context.resources.configuration).apply { setLocale(locale) }).resources
)
