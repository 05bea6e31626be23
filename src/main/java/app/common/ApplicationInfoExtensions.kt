package app.common

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import androidx.core.graphics.drawable.toBitmap
import java.io.ByteArrayOutputStream

/** The icon held in the app's APK (its source dirs) as PNG bytes, for the image loader. */
fun ApplicationInfo.loadIconPng(pm: PackageManager): ByteArray {
    val out = ByteArrayOutputStream()
    // PNG is lossless, so the quality argument 100 is ignored.
    loadIcon(pm).toBitmap().compress(Bitmap.CompressFormat.PNG, 100, out)
    return out.toByteArray()
}
