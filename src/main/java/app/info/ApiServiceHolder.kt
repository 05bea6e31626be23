/*
 * Builds one Retrofit-backed Api from the LegacyInjector's HTTP client and base URL, and hands it
 * out through a single process-wide holder. The instance getter creates the holder on first access
 * and captures the injector there. The first read of newService then builds the service, and later
 * reads return that same object. So the injector's client and URL are read only once per holder.
 */
package app.info

import app.injection.LegacyInjector
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiServiceHolder private constructor() {
    private var injector: LegacyInjector? = null
    private var service: Api? = null

    private fun initInjector() {
        injector = LegacyInjector.instance
    }


    companion object {
        private var cached: ApiServiceHolder? = null

        @JvmStatic
        val instance: ApiServiceHolder
            get() {
                var holder = cached
                if (holder == null) {
                    holder = ApiServiceHolder()
                    holder.initInjector()
                    cached = holder
                }
                return holder
            }
    }

    /**
     * Despite the name, every read after the first returns the cached service, not a new one.
     */
    val newService: Api
        get() = createService()

    private fun createService(): Api {
        // initInjector runs in the instance getter; a holder without it cannot build a service.
        if (injector == null) {
            throw Exception("LegacyInjector is not initialized yet")
        }
        if (service == null) {
            val okHttpClient = injector!!.httpClient()
            val retrofit: Retrofit = Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(injector!!.baseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                // Calls run where they are subscribed: the callers' subscribeOn(schedulers.io()).
                .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
                .build()

            service = retrofit.create(Api::class.java)
        }
        return service!!
    }
}
