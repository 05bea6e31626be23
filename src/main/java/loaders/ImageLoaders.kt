package loaders

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.LruCache
import app.common.ApkFileLoader
import app.common.PackageLoader
import app.io.uri.ContentUriDownloader
import app.io.uri.FileUriDownloader
import app.io.uri.HttpDownloader
import imagecore.FileDecoder
import imagecore.ImageRequest
import imagecore.ImageResult
import imagecore.ImageTarget
import imageloader.FileBitmapDecoder
import loader.FileSource
import java.io.File
import java.util.concurrent.Executors

/**
 * The image loader: finds the [FileSource] for the URL's scheme, copies the data into a cache
 * file, decodes it at the target's size and hands the result to the target on the main thread.
 * Results are kept in memory by URL.
 */
class ImageLoaders private constructor(private val context: Context) {

    companion object {
        /**
         * Kept for one application context only; a call with a different one replaces it.
         */
        private var instance: ImageLoaders? = null

        /** The loader of the context's application. */
        @Synchronized
        fun get(context: Context): ImageLoaders {
            val app = context.applicationContext
            return instance?.takeIf { it.context === app } ?: ImageLoaders(app).also { instance = it }
        }
    }

    /**
     * Scheme to source. If two sources list the same scheme, toMap keeps the later one.
     */
    private val sources: Map<String, FileSource> = listOf(
            ContentUriDownloader(context.contentResolver),
            FileUriDownloader(context.assets),
            HttpDownloader(),
            ApkFileLoader(context.packageManager),
            PackageLoader(context.packageManager)
    ).flatMap { source -> source.supportedSchemes().map { it to source } }.toMap()

    private val decoder: FileDecoder = FileBitmapDecoder()

    /**
     * An eighth of the maximum heap in bytes, so ImageResult.size has to count bytes for this
     * budget to hold.
     */
    private val memory = object : LruCache<String, ImageResult>((Runtime.getRuntime().maxMemory() / 8).toInt()) {
        override fun sizeOf(key: String, value: ImageResult) = value.size
    }

    /**
     * Two daemon threads, so pending loads never keep the JVM from exiting.
     */
    private val workers = Executors.newFixedThreadPool(2) { Thread(it, "image-loader").apply { isDaemon = true } }

    private val mainThread = Handler(Looper.getMainLooper())

    /**
     * Shows the request's placeholder, then loads [url] off the main thread. The target's tag
     * holds the request, so a target given a newer request drops this one's result.
     */
    fun <T> load(target: ImageTarget<T>, url: String, request: ImageRequest<T>) {
        // Tagged before anything else, so an older request still running finds it has been
        // replaced.
        target.setTag(request)
        request.placeholderBlock?.invoke(target)
        val cached = memory.get(url)
        // A recycled cached result counts as a miss and is loaded again.
        if (cached != null && !cached.isRecycled) {
            deliver(target, request, cached)
            return
        }
        workers.execute {
            val result = try {
                fetch(target, url)
            } catch (t: Throwable) {
                null
            }
            mainThread.post {
                // Only the target's current request is delivered. A stale result is dropped, but
                // fetch has already cached it.
                if (target.getTag() === request) deliver(target, request, result)
            }
        }
    }

    private fun <T> deliver(target: ImageTarget<T>, request: ImageRequest<T>, result: ImageResult?) {
        if (result != null) request.listeners.forEach { it(target, result) } else request.failureBlock?.invoke(target)
    }

    private fun fetch(target: ImageTarget<*>, url: String): ImageResult? {
        // A missing or unknown scheme fails the load without copying anything.
        val source = sources[Uri.parse(url).scheme] ?: return null
        val dir = File(context.cacheDir, "images").apply { mkdirs() }
        // A new temp file per load keeps two loads of one URL apart. The finally block deletes it
        // on every path.
        val file = File.createTempFile("image", null, dir)
        try {
            if (!source.copyTo(url, file) || !decoder.isValid(file)) return null
            val size = target.getSize()
            return decoder.decode(file, size.width, size.height)?.also { memory.put(url, it) }
        } finally {
            file.delete()
        }
    }
}
