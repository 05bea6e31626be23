package app.info

import app.api.ReportResponse
import app.appitem.AppItem
import app.auth.model.CodeResponse
import app.controls.list.ControlsItem
import app.feed.screen.FeedEntry
import app.model.ApiResponse
import app.model.AppInfo
import app.model.UploadItem
import app.search.SearchResponse
import app.model.AppDetails
import app.model.Detail
import app.model.Page
import app.model.Profile
import app.model.Message
import app.profile.EntryList
import app.profile.ListChanges
import app.profile.ListSummary
import app.profile.ProfileCard
import app.profile.ProfileItems
import app.review2.ReviewItem
import app.sources.SessionCredentials
import app.upload.UploadRequest
import app.user.UserBrief
import chatdata.ChatAttachments
import chatdata.ChatPage
import chatinfo.ChatInfo
import io.reactivex.rxjava3.core.Single
import okhttp3.ResponseBody
import model.RatingEntry
import ratedata.RatingData
import ratings.RatingsResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import domain.Post
import domain.StoredFile
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url
import subscriptionsdata.SubscriptionList
import sync.ChangeSet
import app.profile.ProfileData
import app.profile.ProfileInfo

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

    /**
     * Same route and response type as getSeries; the ChatInfo it answers carries the other side's
     * status, the part read here.
     */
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

    /**
     * Posts [text] to the signed-in account's chat and answers the stored message. Retrofit
     * URL-encodes query values, so the text may hold any characters.
     */
    @POST("chat/messages")
    fun sendMessage(@Query("text") text: String, @Query("request_id") requestId: String): Single<ApiResponse<Message>>

    /**
     * Deletes the message [id] and answers it as a Message.
     */
    @DELETE("chat/messages/{id}")
    fun deleteMessage(@Path("id") id: Int): Single<ApiResponse<Message>>

    /**
     * Sets whether the message [id] is published; Retrofit sends the Boolean as "true" or "false".
     */
    @PUT("chat/messages/{id}")
    fun publishMessage(@Path("id") id: Int, @Query("published") published: Boolean): Single<ApiResponse<Message>>

    /** The messages added after [since] and those deleted; its time is the next [since]. */
    @GET("chat/changes")
    fun getChanges(@Query("since") since: Long): Single<ApiResponse<ChangeSet>>
    // profile, reviews and subscriptions (a null id: the signed-in user)
    @GET("users/profile")
    fun profile(@Query("id") id: Int?): Single<ApiResponse<ProfileData>>

    /** A page of the user's uploads, after [lastId] (none: from the newest). */
    @GET("users/uploads")
    fun profileUploads(@Query("id") id: Int?, @Query("last_id") lastId: Long?): Single<ApiResponse<ProfileItems>>

    /**
     * Unlike the other users routes, [id] here is not nullable, so a card is always asked for a
     * named user.
     */
    @GET("users/card")
    fun profileCard(@Query("id") id: Int): Single<ApiResponse<ProfileCard>>

    /** Renames the signed-in user; the server refuses a name its pattern does not match. */
    @POST("users/name")
    fun rename(@Query("name") name: String): Single<ApiResponse<ProfileInfo>>

    /**
     * Follows the user [id]; answers a ProfileInfo, the type rename answers.
     */
    @POST("users/subscribe")
    fun subscribe(@Query("id") id: Int): Single<ApiResponse<ProfileInfo>>

    /**
     * Undoes subscribe for the user [id]; answers a ProfileInfo.
     */
    @POST("users/unsubscribe")
    fun unsubscribe(@Query("id") id: Int): Single<ApiResponse<ProfileInfo>>

    /**
     * Blocks the user [id]; answers a ProfileInfo.
     */
    @POST("users/block")
    fun block(@Query("id") id: Int): Single<ApiResponse<ProfileInfo>>

    /**
     * A page of [count] reviews from [offset]. Retrofit leaves a null [id] out of the query, which
     * the section note reads as the signed-in user.
     */
    @GET("users/reviews")
    fun reviews(@Query("id") id: Int?, @Query("offset") offset: Int, @Query("count") count: Int): Single<ApiResponse<List<ReviewItem>>>

    /** Whom the signed-in user follows, and who follows them. */
    @GET("users/subscriptions")
    fun subscriptions(): Single<ApiResponse<SubscriptionList>>

    // post editor
    /** Stores the body as a file; answers its id and url. */
    @POST("files")
    fun uploadFile(@Body body: RequestBody): Single<ApiResponse<StoredFile>>
    /** Stores a post (text and stored images); answers it with its new id. */
    @POST("post")
    fun createPost(@Body post: Post): Single<ApiResponse<Post>>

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
    fun downloadFile(@Url link: String): Single<ResponseBody>

    /** A page of [count] feed entries from [offset], those whose title, package or labels hold [query]. */
    @GET("updates/feed")
    fun feed(@Query("query") query: String?, @Query("offset") offset: Int, @Query("count") count: Int): Single<ApiResponse<List<FeedEntry>>>

    /** Adds to the feed entry [id] one of [kind] "notes", "replies" (each with its "text") or "reposts". */
    @POST("updates/feed/{id}/{kind}")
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

    // session, e-mail verification and the list editor
    /** A new session (its guid) for this client. */
    @POST("account")
    fun session(): Single<ApiResponse<SessionCredentials>>

    /** Sends a code to [email] for the session [guid] (none: a new user); answers the verified session. */
    @POST("account/code")
    fun sendCode(
        @Query("request_id") requestId: String,
        @Query("code") code: String,
        @Query("email") email: String?,
        @Query("guid") guid: String?
    ): Single<Response<CodeResponse>>

    /** The editable list of the profile [profileId]: its entries and the pattern values must match. */
    @GET("account/lists/{id}")
    fun list(@Path("id") profileId: Int): Single<ApiResponse<EntryList>>

    /**
     * Sends [changes] to the list of the profile [profileId], on the same path list reads, and
     * answers a ListSummary.
     */
    @POST("account/lists/{id}")
    fun submitList(@Path("id") profileId: Int, @Body changes: ListChanges): Single<ApiResponse<ListSummary>>

    // app details, rate and ratings

    /** The app's page, for the app of that package name. */
    @GET("details/{appId}")
    fun appDetails(@Path("appId") appId: String): Single<ApiResponse<AppDetails>>

    /** Records this client's download of that version; answers the app's page as it now stands. */
    @POST("details/{appId}/downloads")
    fun download(@Path("appId") appId: String, @Query("versionCode") versionCode: Int): Single<ApiResponse<AppDetails>>

    /** A page of ratings, newest first: of one app (or all, for null), of [score] stars (0: any), only this client's if [mine]. */
    @GET("ratings")
    fun ratings(
        @Query("app") appId: String?,
        @Query("offset") offset: Int,
        @Query("count") count: Int,
        @Query("score") score: Int,
        @Query("mine") mine: Boolean
    ): Single<ApiResponse<RatingsResponse>>

    /** This client's rating of the app; it replaces the one it sent before. */
    @POST("ratings")
    fun rate(@Body rating: RatingData): Single<ApiResponse<RatingEntry>>

    /**
     * Deletes the rating [id] and answers it as a RatingEntry, the type rate answers.
     */
    @DELETE("ratings/{id}")
    fun deleteRating(@Path("id") id: Int): Single<ApiResponse<RatingEntry>>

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

    // upload
    /** The categories an app can be uploaded in. */
    @GET("upload/categories")
    fun categories(): Single<ApiResponse<List<AppInfo>>>

    /** Stores an app: its fields, then the files "apk", "icon" and each "screenshot"; answers it as Home lists it. */
    @Multipart
    @POST("upload")
    fun upload(@Part("upload") upload: UploadRequest, @Part files: List<MultipartBody.Part>): Single<ApiResponse<UploadItem>>
}
