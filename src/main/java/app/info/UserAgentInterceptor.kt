package app.info

import K5.D_2
import K5.w_2

class UserAgentInterceptor(private val userAgent: String) : w_2 {
    override fun a(chain: w_2.a_2): D_2 {
        val original = chain.a()
        // Rebuilds the outgoing request with this User-Agent header added.
        val request = original.h()
            .b("User-Agent", userAgent)
            .a()
        return chain.b(request)
    }
}
