package app.profile

import app.model.UploadItem
import io.reactivex.rxjava3.core.Single

/**
 * The profile's server calls; a null id means the signed-in user.
 */
interface DataInteractor {
    fun getProfile(itemId: Int?): Single<ProfileData>
    /**
     * lastId is the paging cursor, an upload id as in ItemReference.
     */
    fun getProfileItems(itemId: Int?, lastId: Long?): Single<ProfileItems>
    fun getItem(id: Int): Single<ProfileCard>
    fun submitName(name: String): Single<ProfileInfo>
    fun refreshItem(id: Int): Single<ProfileCard>
    fun removeItem(id: Int): Single<ProfileInfo>
    /**
     * Each action answers with the profile's updated info.
     */
    fun subscribe(id: Int): Single<ProfileInfo>
    fun block(id: Int): Single<ProfileInfo>
}

/** A page of a user's uploads. */
class ProfileItems(val items: List<UploadItem>)

/** A user's card: name, avatar URL and the text they wrote about themselves. */
class ProfileCard(val name: String?, val avatar: String?, val bio: String?)
