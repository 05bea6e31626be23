package app.common

import android.os.Bundle
import android.os.Parcelable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import retrofit2.HttpException
import java.util.concurrent.TimeUnit

/**
 * Runs [notFound] when the server answered that the thing asked for does not exist (HTTP 404),
 * [other] for every other failure.
 */
fun Throwable.handleError(notFound: () -> Unit, other: () -> Unit) {
    // Only HTTP errors carry a code, so network and parse failures go to other.
    if (this is HttpException && code() == 404) notFound() else other()
}

/** Fails with a TimeoutException, on the main thread, when nothing arrives within 30 s. */
fun <T : Any> Observable<T>.withTimeout(): Observable<T> =
    timeout(30, TimeUnit.SECONDS, AndroidSchedulers.mainThread())

/** The list of [cls] stored under [key], or null. */
fun <T : Parcelable> Bundle.parcelableList(key: String, cls: Class<T>): List<T>? {
    // Set before reading so the items unparcel with the class's loader. This changes the bundle's
    // loader for later reads too.
    classLoader = cls.classLoader
    return BundleUtils.getParcelableArrayListCompat(this, key, cls)
}
