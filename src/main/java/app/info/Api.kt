package app.info

import app.api.ReportResponse
import app.appitem.AppItem
import app.model.ApiResponse
import app.model.Message
import app.user.UserBrief
import chatdata.ChatAttachments
import chatdata.ChatPage
import chatinfo.ChatInfo
import io.reactivex.rxjava3.core.Single
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import sync.ChangeSet

/**
 * The app's server, as a Retrofit service (built by ApiServiceHolder). Each method returns an
 * RxJava 3 Single of the response envelope; routes are plain nouns, paged lists take offset and
 * count.
 */
interface Api {

    /** The store front: a page of [count] apps from [offset]. */
    @GET("apps")
    fun apps(@Query("offset") offset: Int, @Query("count") count: Int): Single<ApiResponse<List<AppItem>>>

    // chat: the signed-in account's conversation
    /** The user [id], or with null the signed-in account. */
    @GET("chat/account")
    fun getAccount(@Query("id") id: Int?): Single<ApiResponse<UserBrief>>

    /** The chat of the user [id]: title, subtitle, avatar and the other side's status. */
    @GET("chat/info/{id}")
    fun getSeries(@Path("id") id: Int): Single<ApiResponse<ChatInfo>>

    /** The message [id] alone. */
    @GET("chat/messages/{id}")
    fun getItem(@Path("id") id: Int): Single<ApiResponse<ChatPage>>

    /** The messages from [startId] to [endId]. */
    @GET("chat/range")
    fun getRange(@Query("start") startId: Int, @Query("end") endId: Int): Single<ApiResponse<ChatPage>>

    @GET("chat/info/{id}")
    fun getStatus(@Path("id") id: Int): Single<ApiResponse<ChatInfo>>

    /** Up to [limit] messages next to [from] (0: the newest), older for a negative [direction]. */
    @GET("chat/messages")
    fun getPage(@Query("from") from: Int, @Query("direction") direction: Int, @Query("limit") limit: Int): Single<ApiResponse<ChatPage>>

    /** The links the message [id] carries. */
    @GET("chat/details/{id}")
    fun getDetails(@Path("id") id: Int, @Query("language") language: String): Single<ApiResponse<ChatAttachments>>

    /** Reports the message [albumId], which hides it from the account's chat. */
    @POST("chat/reports")
    fun sendReport(
        @Query("album_id") albumId: Int,
        @Query("rating") rating: String,
        @Query("text") text: String,
        @Query("request_id") requestId: String
    ): Single<ApiResponse<ReportResponse>>

    @POST("chat/messages")
    fun sendMessage(@Query("text") text: String, @Query("request_id") requestId: String): Single<ApiResponse<Message>>

    @DELETE("chat/messages/{id}")
    fun deleteMessage(@Path("id") id: Int): Single<ApiResponse<Message>>

    @PUT("chat/messages/{id}")
    fun publishMessage(@Path("id") id: Int, @Query("published") published: Boolean): Single<ApiResponse<Message>>

    /** The messages added after [since] and those deleted; its time is the next [since]. */
    @GET("chat/changes")
    fun getChanges(@Query("since") since: Long): Single<ApiResponse<ChangeSet>>
}
