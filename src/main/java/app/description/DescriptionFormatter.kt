/*
 * Turns a description's timestamp, and its version name and code, into display text.
 */
package app.description

interface DescriptionFormatter {
    fun formatDate(timestamp: Long): String
    fun formatVersion(versionName: String, versionCode: Int): String
}
