package app.info

import app.appitem.AppItem
import app.controls.list.ControlsItem
import app.feed.screen.FeedEntry
import app.model.ApiResponse
import app.model.UploadItem
import app.search.SearchResponse
import app.user.UserBrief
import io.reactivex.rxjava3.core.Single
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * The app's server, as a Retrofit service (built by ApiServiceHolder). Each method returns an
 * RxJava 3 Single of the response envelope; routes are plain nouns, paged lists take offset and
 * count.
 */
interface Api {

    /** The store front: a page of [count] apps from [offset]. */
    @GET("apps")
    fun apps(@Query("offset") offset: Int, @Query("count") count: Int): Single<ApiResponse<List<AppItem>>>

    // installed
    /** The server's apps among [packages] (package names), i.e. which installed apps it has. */
    @POST("installed")
    fun installed(@Body packages: List<String>): Single<ApiResponse<List<AppItem>>>

    // search, updates, feed list, moderation
    /** The first page of the apps whose title or package holds [query] (all apps for none). */
    @GET("search")
    fun search(@Query("query") query: String?, @Query("lang") language: String): Single<ApiResponse<SearchResponse>>

    /** The page of that search with index [page] (0 is the first). */
    @GET("search")
    fun searchPage(@Query("query") query: String?, @Query("page") page: Int, @Query("lang") language: String): Single<ApiResponse<SearchResponse>>

    /** The server's newer versions of the [installed] apps (package name -> installed version code). */
    @POST("updates")
    fun updates(@Body installed: Map<String, Long>): Single<ApiResponse<List<ControlsItem>>>

    /** The file at [link] (relative to the server or absolute), e.g. an update's APK. */
    @Streaming
    @GET
    fun download(@Url link: String): Single<ResponseBody>

    /** A page of [count] feed entries from [offset], those whose title, package or labels hold [query]. */
    @GET("feed")
    fun feed(@Query("query") query: String?, @Query("offset") offset: Int, @Query("count") count: Int): Single<ApiResponse<List<FeedEntry>>>

    /** Adds to the feed entry [id] one of [kind] "notes", "replies" (each with its "text") or "reposts". */
    @POST("feed/{id}/{kind}")
    fun feedAction(@Path("id") id: Long, @Path("kind") kind: String, @Body body: Map<String, String>): Single<ApiResponse<Any>>

    /** The apps waiting for moderation whose title or package holds [query]. */
    @GET("moderation")
    fun moderationQueue(@Query("query") query: String?): Single<ApiResponse<List<UploadItem>>>

    /** Reports the queued app [report] "packageName" for its "reason"; it leaves the queue. */
    @POST("moderation/reports")
    fun report(@Body report: Map<String, String>): Single<ApiResponse<Any>>

    /** Confirms (lets through) every app still in the queue. */
    @POST("moderation/confirm")
    fun confirm(): Single<ApiResponse<Any>>

    /** The account this client is signed in to (its role says whether it moderates). */
    @GET("moderation/account")
    fun account(): Single<ApiResponse<UserBrief>>
}
