package app.screen.installed

/**
 * One app the PackageManager has: whether it is a system app or can be launched, and when it
 * was installed and last updated (ms).
 */
class InstalledPackage(
    val packageName: String,
    val label: String,
    val versionName: String,
    val system: Boolean,
    val launchable: Boolean,
    val installTime: Long,
    val updateTime: Long
)
