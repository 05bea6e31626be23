package app.auth.verify

import app.auth.model.CodeResponse
import app.common.SchedulerProvider
import app.info.Api
import app.sources.SourceProvider
import Q4.e_2
import Q4.i_2

class VerificationCodeRepository(
    private val api: Api,
    private val sessionStorage: SourceProvider,
    private val schedulers: SchedulerProvider
) : VerificationCodeSource {
    /**
     * A missing stored guid is turned into an empty string, and a blank guid is sent as null
     * rather than as an empty value.
     */
    override fun requestCode(requestId: String, code: String, email: String?): e_2<CodeResponse> =
        sessionStorage.secondary().g { it.guid }
            .h { i_2.d<String> { it.onSuccess("") } }
            .e { api.sendCode(requestId, code, email, it.takeIf { it.isNotBlank() }) }
            .g { it.body() }
            .e { response ->
                sessionStorage.primary().g { response }
            }
            .m()
            .J(schedulers.io())
}
