package app.common

import android.content.pm.PackageInfo
import android.os.Build

/** The version code as a Long on every API level. */
@Suppress("DEPRECATION")
val PackageInfo.versionCodeCompat: Long
    get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) longVersionCode else versionCode.toLong()
