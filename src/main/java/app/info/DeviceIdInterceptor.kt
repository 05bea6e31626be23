/*
 * Adds an X-Device-ID header with the given id to each request passing through the OkHttp chain,
 * via a rebuilt copy of the request.
 */
package app.info

import okhttp3.Interceptor
import okhttp3.Response

class DeviceIdInterceptor(private val deviceId: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val request = original.newBuilder()
            .addHeader("X-Device-ID", deviceId)
            .build()
        return chain.proceed(request)
    }
}
