package app.info

/**
 * The installed app's own identity, as the package manager reports it.
 */
interface AppInfo {

    fun getVersionName(): String

    /**
     * Returned as a Long, so callers should not narrow it to an Int.
     */
    fun getVersionCode(): Long

    fun getPackageName(): String
}
