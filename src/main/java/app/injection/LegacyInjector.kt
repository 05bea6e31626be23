package app.injection

import android.content.Context
import android.os.Build
import app.info.AppVersionInfo
import app.info.DeviceIdInterceptor
import app.info.PersistentCookieJar
import app.info.PersistentDeviceId
import app.info.Settings
import app.info.UserAgentInterceptor
import com.mirorix.appsend.R
import okhttp3.OkHttpClient

/**
 * Holds what ApiServiceHolder builds the service from: the HTTP client and the server's address.
 * The client names the app in User-Agent, sends the device id and keeps the server's cookies; the
 * id and the cookies are files in the app's storage, so they outlive the client.
 */
class LegacyInjector(private val context: Context, private val settings: Settings) {

    /**
     * Built once on first use: the User-Agent version and the device id are read then and kept for
     * the client's life.
     */
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor(UserAgentInterceptor(userAgent()))
            .addInterceptor(DeviceIdInterceptor(PersistentDeviceId(context, context.filesDir).deviceId))
            .cookieJar(PersistentCookieJar(context.filesDir))
            .build()
    }

    fun httpClient(): OkHttpClient = client

    /**
     * Read on every call, so a newly saved address shows here even though the client is kept.
     */
    fun baseUrl(): String = settings.baseUrl

    private fun userAgent(): String {
        val version = AppVersionInfo(context, context.packageManager).getVersionName()
        // Takes the form "<app name>/<version name> (Android <release>)".
        return "${context.getString(R.string.app_name)}/$version (Android ${Build.VERSION.RELEASE})"
    }

    companion object {
        @JvmStatic
        var instance: LegacyInjector? = null
    }
}
