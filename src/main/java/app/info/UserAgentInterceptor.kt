/*
 * Adds a User-Agent header with the given string to each request passing through the OkHttp chain,
 * via a rebuilt copy of the request.
 */
package app.info

import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor(private val userAgent: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val request = original.newBuilder()
            .addHeader("User-Agent", userAgent)
            .build()
        return chain.proceed(request)
    }
}
