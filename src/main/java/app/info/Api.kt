package app.info

import app.appitem.AppItem
import app.model.ApiResponse
import app.model.Detail
import app.model.Page
import app.model.Profile
import io.reactivex.rxjava3.core.Single
import retrofit2.http.DELETE
import retrofit2.http.GET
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

    // feed
    /** One post of a feed. */
    @GET("feed/posts/{id}")
    fun post(@Path("id") postId: Int): Single<ApiResponse<Detail>>

    /** A feed's author. */
    @GET("feed/authors/{id}")
    fun author(@Path("id") authorId: Int): Single<ApiResponse<Profile>>

    /**
     * A page of [user]'s posts: before or after the post [anchor], around it ("both"), or from
     * the start without one.
     */
    @GET("feed/posts")
    fun commentPage(
        @Query("user") user: Int?,
        @Query("anchor") anchor: Int?,
        @Query("direction") direction: String?
    ): Single<ApiResponse<Page>>

    /** Deletes a post and answers it. */
    @DELETE("feed/posts/{id}")
    fun deletePost(@Path("id") postId: Int): Single<ApiResponse<Detail>>
}
