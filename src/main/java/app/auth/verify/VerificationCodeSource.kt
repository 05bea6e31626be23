package app.auth.verify

import app.auth.model.CodeResponse
import io.reactivex.rxjava3.core.Observable

/**
 * Asks the server to send a verification code to [email] for the stored session.
 */
interface VerificationCodeSource {
    /**
     * requestId is a fresh UUID per submit, and the presenter passes the trimmed name as code.
     */
    fun requestCode(requestId: String, code: String, email: String?): Observable<CodeResponse>
}
