package app.info

import app.appitem.AppItem
import app.auth.model.CodeResponse
import app.model.ApiResponse
import app.profile.ProfileCard
import app.profile.ProfileItems
import app.review2.ReviewItem
import app.model.AppDetails
import model.RatingEntry
import ratedata.RatingData
import ratings.RatingsResponse
import app.model.AppInfo
import app.model.UploadItem
import app.profile.EntryList
import app.profile.ListChanges
import app.profile.ListSummary
import app.sources.SessionCredentials
import app.upload.UploadRequest
import io.reactivex.rxjava3.core.Single
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.Response
import retrofit2.http.Part
import domain.Post
import domain.StoredFile
import okhttp3.RequestBody
import retrofit2.http.Path
import retrofit2.http.Query
import subscriptionsdata.SubscriptionList
import z3.ProfileData
import z3.ProfileInfo

/**
 * The app's server, as a Retrofit service (built by ApiServiceHolder). Each method returns an
 * RxJava 3 Single of the response envelope; routes are plain nouns, paged lists take offset and
 * count.
 */
interface Api {

    /** The store front: a page of [count] apps from [offset]. */
    @GET("apps")
    fun apps(@Query("offset") offset: Int, @Query("count") count: Int): Single<ApiResponse<List<AppItem>>>

    // profile, reviews and subscriptions (a null id: the signed-in user)
    @GET("users/profile")
    fun profile(@Query("id") id: Int?): Single<ApiResponse<ProfileData>>

    /** A page of the user's uploads, after [lastId] (none: from the newest). */
    @GET("users/uploads")
    fun profileUploads(@Query("id") id: Int?, @Query("last_id") lastId: Long?): Single<ApiResponse<ProfileItems>>

    @GET("users/card")
    fun profileCard(@Query("id") id: Int): Single<ApiResponse<ProfileCard>>

    /** Renames the signed-in user; the server refuses a name its pattern does not match. */
    @POST("users/name")
    fun rename(@Query("name") name: String): Single<ApiResponse<ProfileInfo>>

    @POST("users/subscribe")
    fun subscribe(@Query("id") id: Int): Single<ApiResponse<ProfileInfo>>

    @POST("users/unsubscribe")
    fun unsubscribe(@Query("id") id: Int): Single<ApiResponse<ProfileInfo>>

    @POST("users/block")
    fun block(@Query("id") id: Int): Single<ApiResponse<ProfileInfo>>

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
    @GET("post/{id}")
    fun readPost(@Path("id") id: Int): Single<ApiResponse<Post>>

    // installed
    /** The server's apps among [packages] (package names), i.e. which installed apps it has. */
    @POST("installed")
    fun installed(@Body packages: List<String>): Single<ApiResponse<List<AppItem>>>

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

    @DELETE("ratings/{id}")
    fun deleteRating(@Path("id") id: Int): Single<ApiResponse<RatingEntry>>

    // upload
    /** The categories an app can be uploaded in. */
    @GET("upload/categories")
    fun categories(): Single<ApiResponse<List<AppInfo>>>

    /** Stores an app: its fields, then the files "apk", "icon" and each "screenshot"; answers it as Home lists it. */
    @Multipart
    @POST("upload")
    fun upload(@Part("upload") upload: UploadRequest, @Part files: List<MultipartBody.Part>): Single<ApiResponse<UploadItem>>
}
