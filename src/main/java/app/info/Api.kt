package app.info

import app.appitem.AppItem
import app.model.ApiResponse
import domain.Post
import domain.StoredFile
import io.reactivex.rxjava3.core.Single
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The app's server, as a Retrofit service (built by ApiServiceHolder). Each method returns an
 * RxJava 3 Single of the response envelope; routes are plain nouns, paged lists take offset and
 * count.
 */
interface Api {

    /** The store front: a page of [count] apps from [offset]. */
    @GET("apps")
    fun apps(@Query("offset") offset: Int, @Query("count") count: Int): Single<ApiResponse<List<AppItem>>>

    // post editor
    /** Stores the body as a file; answers its id and url. */
    @POST("files")
    fun uploadFile(@Body body: RequestBody): Single<ApiResponse<StoredFile>>

    /** Stores a post (text and stored images); answers it with its new id. */
    @POST("post")
    fun createPost(@Body post: Post): Single<ApiResponse<Post>>

    @GET("post/{id}")
    fun readPost(@Path("id") id: Int): Single<ApiResponse<Post>>
}
