package app.core

import app.screen.installed.LocaleSizeFormatter
import app.screen.installed.SizeFormatter
import java.util.Locale

/**
 * Sizes, dates and counts as the user's locale writes them.
 */
class LocaleFormatter(locale: Locale) : SizeFormatter by LocaleSizeFormatter(locale)
