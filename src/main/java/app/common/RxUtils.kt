package app.common

import io.reactivex.rxjava3.core.Single
import retrofit2.HttpException
import java.io.IOException

/**
 * The server calls' shared error rules.
 */
object RxUtils {

    /**
     * Resubscriptions after the first attempt, so a call runs at most three times.
     */
    private const val RETRIES = 2L

    /** Runs the call again, up to twice, when it failed for want of a connection. */
    @JvmStatic
    fun <T : Any> retry(single: Single<T>): Single<T> = single.retry(RETRIES) { it is IOException }

    /** [onServerError] when the server answered that the thing asked for does not exist (HTTP 404), else [onOtherError]. */
    @JvmStatic
    fun handleError(error: Throwable, onServerError: () -> Unit, onOtherError: () -> Unit) {
        // Only a 404 counts; other HTTP codes and all other errors go to onOtherError.
        if (error is HttpException && error.code() == 404) onServerError() else onOtherError()
    }
}
