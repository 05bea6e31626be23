package app.core

import app.sources.SessionCredentials
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Single
import java.io.File
import java.io.FileNotFoundException

/**
 * The session the app holds: the credentials (guid) stored in user.dat in [dir] (app.sources).
 */
class AuthManager(private val dir: File) {

    /** The stored session; an error while there is none. */
    fun session(): Single<SessionCredentials> = Single.fromCallable {
        val file = File(dir, "user.dat")
        if (!file.exists()) throw FileNotFoundException(file.path)
        file.reader().use { Gson().fromJson(it, SessionCredentials::class.java) }
    }
}
