package app.core

import app.info.Api
import app.sources.FileUserStore
import app.sources.SessionCredentials
import io.reactivex.rxjava3.core.Single

/**
 * The app's session: the credentials (guid) the server gave it, kept in the session store.
 */
class AuthManager(private val api: Api, val store: FileUserStore) {

    /** The stored session; without one, the server's new session (the account call), stored. */
    fun session(): Single<SessionCredentials> =
        store.load().onErrorResumeNext {
            // Any load error, not only a missing session, leads to a new session; the credentials
            // are emitted only once saved.
            api.session().map { it.data }.flatMap { credentials -> store.save(credentials).map { credentials } }
        }
}
