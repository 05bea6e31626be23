package packages

/**
 * An app's size in bytes (its APK files), measured for its update at [updateTime].
 */
class PackageItem(val packageName: String, val size: Long, val updateTime: Long)
