package app.info

import app.appitem.AppItem
import app.auth.model.CodeResponse
import app.model.ApiResponse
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
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.Response
import retrofit2.http.Part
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

    // upload
    /** The categories an app can be uploaded in. */
    @GET("upload/categories")
    fun categories(): Single<ApiResponse<List<AppInfo>>>

    /** Stores an app: its fields, then the files "apk", "icon" and each "screenshot"; answers it as Home lists it. */
    @Multipart
    @POST("upload")
    fun upload(@Part("upload") upload: UploadRequest, @Part files: List<MultipartBody.Part>): Single<ApiResponse<UploadItem>>
}
