/*
 * Submits a verification code together with the stored session guid, then clears the stored
 * session and emits the server's response body.
 */
package app.auth.verify

import app.auth.model.CodeResponse
import app.common.SchedulerSet
import app.info.Api
import app.sources.SourceProvider
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class VerificationCodeRepository(
    private val api: Api,
    private val sessionStorage: SourceProvider,
    private val schedulers: SchedulerSet
) : VerificationCodeSource {
    /**
     * If loading the session fails, the guid becomes an empty string, which the blank check turns
     * into null, so the request goes out without one. All of this work subscribes on the io
     * scheduler.
     */
    override fun requestCode(requestId: String, code: String, email: String?): Observable<CodeResponse> =
        sessionStorage.load().map { it.guid }
            .onErrorResumeNext { Single.create<String> { it.onSuccess("") } }
            .flatMap { api.sendCode(requestId, code, email, it.takeIf { it.isNotBlank() }) }
            .map { it.body()!! }
            .flatMap { response ->
                sessionStorage.clear().map { response }
            }
            .toObservable()
            .subscribeOn(schedulers.io())
}
