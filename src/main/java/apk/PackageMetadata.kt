package apk

/**
 * Who an APK file is: its package and version.
 */
class PackageMetadata(val packageName: String, val versionName: String?, val versionCode: Long)
