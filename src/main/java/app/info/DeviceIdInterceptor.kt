package app.info

import K5.D_2
import K5.w_2

class DeviceIdInterceptor(private val deviceId: String) : w_2 {
    override fun a(chain: w_2.a_2): D_2 {
        val original = chain.a()
        // Rebuilds the outgoing request with the X-Device-ID header added.
        val request = original.h()
            .b("X-Device-ID", deviceId)
            .a()
        return chain.b(request)
    }
}
