package domain

import android.net.Uri
import app.common.SchedulerSet
import app.info.Api
import images.ImageItem
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import okhttp3.RequestBody

/**
 * Publishes posts through the server: each image's bytes are stored first, then the post with
 * its text and the stored images.
 */
class Service(private val api: Api, val settings: Settings, private val schedulers: SchedulerSet) {

    /**
     * Images upload one at a time, in order; defer reads each image's bytes only when its turn
     * comes, on io. One failed upload fails the publish, and no post is created.
     */
    fun publish(text: String, images: List<ImageItem>, body: (Uri) -> RequestBody): Single<Post> =
        Observable.fromIterable(images)
            .concatMapSingle { image ->
                Single.defer { api.uploadFile(body(image.originalUri)) }
                    .map { Post.Image(it.data.id, it.data.url, image.width, image.height) }
            }
            .toList()
            .flatMap { stored -> api.createPost(Post(0, text, stored)) }
            .map { it.data }
            .subscribeOn(schedulers.io())
}
