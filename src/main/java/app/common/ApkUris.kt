package app.common

import java.net.URLEncoder

object ApkUris {

    /**
     * The whole path is one encoded segment under the fixed host "path"; ApkFileLoader decodes it.
     */
    fun encodeApkUri(path: String): String {
        val encodedPath = URLEncoder.encode(path, "UTF-8")
        return "apk://path/$encodedPath"
    }


}
