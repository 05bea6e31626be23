package app.injection

import android.content.Context
import app.info.Settings
import okhttp3.OkHttpClient

/**
 * Holds what ApiServiceHolder builds the service from: the HTTP client and the server's address.
 */
class LegacyInjector(private val context: Context, private val settings: Settings) {

    private val client: OkHttpClient by lazy { OkHttpClient.Builder().build() }

    fun httpClient(): OkHttpClient = client

    fun baseUrl(): String = settings.baseUrl

    companion object {
        @JvmStatic
        var instance: LegacyInjector? = null
    }
}
