package app.info

/**
 * The app's server, as a Retrofit service (built by ApiServiceHolder). Each method returns an
 * RxJava 3 Single.
 */
interface Api
