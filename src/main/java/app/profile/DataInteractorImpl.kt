/*
 * Implements the profile's server calls by forwarding each one to a single Api request and passing
 * its Single through data, so every method returns the bare payload rather than the response
 * wrapper.
 */
package app.profile

import app.common.SchedulerSet
import app.info.Api
import app.model.ApiResponse
import io.reactivex.rxjava3.core.Single

class DataInteractorImpl(private val api: Api, private val schedulers: SchedulerSet) : DataInteractor {

    /**
     * Unwraps each ApiResponse to its data and subscribes on the io scheduler, so the request runs
     * off the subscribing thread.
     */
    private fun <T : Any> Single<ApiResponse<T>>.data(): Single<T> = map { it.data }.subscribeOn(schedulers.io())

    override fun getProfile(itemId: Int?) = api.profile(itemId).data()

    override fun getProfileItems(itemId: Int?, lastId: Long?) = api.profileUploads(itemId, lastId).data()

    override fun getItem(id: Int) = api.profileCard(id).data()

    override fun submitName(name: String) = api.rename(name).data()

    override fun refreshItem(id: Int) = api.profileCard(id).data()

    /** Stops following the user. */
    override fun removeItem(id: Int) = api.unsubscribe(id).data()

    override fun subscribe(id: Int) = api.subscribe(id).data()

    override fun block(id: Int) = api.block(id).data()
}
