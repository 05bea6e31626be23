/*
 * Stores one SessionCredentials record as JSON in the file user.dat under storageDir. clear, load
 * and save all name that same file, so save writes what load reads and clear removes. Each returns
 * an RxJava Single that does nothing until subscribed, and then does its file work on the io
 * scheduler.
 */
package app.sources

import app.common.SchedulerSet
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import java.io.File
import java.io.FileNotFoundException
import java.io.FileReader

class FileUserStore(
    private val storageDir: File,
    private val gson: Gson,
    private val schedulers: SchedulerSet
) : SourceProvider {
    override fun clear(): Single<Unit> {
        return Single.create<Unit> { emitter: SingleEmitter<Unit> ->
            val userFile = File(storageDir, "user.dat")
            when {
                (userFile.exists() && !userFile.delete()) -> {
                    emitter.onError(FileNotFoundException())
                }
                else -> emitter.onSuccess(Unit)
            }
        }.subscribeOn(schedulers.io())
    }

    override fun load(): Single<SessionCredentials> {
        return Single.create<SessionCredentials> { emitter: SingleEmitter<SessionCredentials> ->
            val userFile = File(storageDir, "user.dat")
            when {
                // Callers can treat this error as "no stored session" rather than a read failure.
                !userFile.exists() -> emitter.onError(FileNotFoundException())
                else -> {
                    // use closes the reader even when Gson throws on malformed JSON, and
                    // Single.create passes that exception to the subscriber as an error.
                    val userData = FileReader(userFile).use { gson.fromJson(it, SessionCredentials::class.java) }
                    emitter.onSuccess(userData)
                }
            }
        }.subscribeOn(schedulers.io())
    }

    /**
     * Keeps the session the server gave (the account call, a verified e-mail) in user.dat, where
     * load() reads it.
     */
    fun save(credentials: SessionCredentials): Single<Unit> =
        Single.fromCallable { File(storageDir, "user.dat").writeText(gson.toJson(credentials)) }
            .subscribeOn(schedulers.io())
}
