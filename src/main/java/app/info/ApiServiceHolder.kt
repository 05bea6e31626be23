package app.info

import app.injection.LegacyInjector
import c6.G_2
import e6.a_2

class ApiServiceHolder private constructor() {
    private var injector: LegacyInjector? = null
    private var service: ApiService? = null

    private fun initInjector() {
        injector = LegacyInjector.instance
    }


    companion object {
        // Never assigned, so each access builds and initializes a fresh holder.
        private var instance: ApiServiceHolder? = null

        @JvmStatic
        val companion: ApiServiceHolder
            get() {
                var holder = instance
                // Throws away the new holder after use, so its cached service is rebuilt on the
                // next access.
                if (holder == null) {
                    holder = ApiServiceHolder()
                    holder.initInjector()
                }
                return holder
            }
    }

    val newService: ApiService
        get() = createService()

    private fun createService(): ApiService {
        // initInjector runs in the companion getter; a holder without it cannot build a service.
        if (injector == null) {
            throw Exception("LegacyInjector is not initialized yet")
        }
        // Caches the service per holder; the HTTP client comes from the injector.
        if (service == null) {
            val okHttpClient = injector!!.httpClient()
            val retrofit: G_2 = G_2.b_2()
                .g(okHttpClient)
                .d("https://api.example/")
                .b(a_2.f())
                .e()

            service = retrofit.b<ApiService?>(ApiService::class.java)
        }
        return service!!
    }
}
