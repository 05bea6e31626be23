/*
 * Implements Repository by calling Api and unwrapping each response's data field before handing it
 * on as an Observable. Every method follows the same chain: call the endpoint, map to the payload,
 * convert with toObservable, and subscribe on schedulers.io(), so the request runs when a caller
 * subscribes and on that scheduler. Two methods go further: fetchPage sorts the messages, and
 * fetchStatus returns only the status field. Writes that create something carry a fresh random
 * request id.
 */
package app.data

import app.api.ReportResponse
import app.common.SchedulerSet
import app.info.Api
import app.model.Message
import app.user.UserBrief
import io.reactivex.rxjava3.core.Observable
import java.util.Locale
import java.util.UUID

class ApiRepository(
    private val api: Api,
    private val locale: Locale,
    private val schedulers: SchedulerSet
) : Repository {

    /**
     * Returns a new random UUID string, so two calls never share an id in practice.
     */
    private fun newRequestId(): String {
        return UUID.randomUUID().toString()
    }

    override fun fetchAccount(): Observable<UserBrief> {
        // Passes null as the only argument, so the account lookup is made without a value for that
        // parameter.
        return api.getAccount(null)
            .map { response -> response.data }
            .toObservable()
            .subscribeOn(schedulers.io())
    }

    override fun fetchSeries(id: Int) = api.getSeries(id)
        .map { response -> response.data }
        .toObservable()
        .subscribeOn(schedulers.io())

    override fun fetchItem(id: Int) = api.getItem(id)
        .map { response -> response.data }
        .toObservable()
        .subscribeOn(schedulers.io())

    override fun fetchRange(startId: Int, endId: Int) = api.getRange(startId, endId)
        .map { response -> response.data }
        .toObservable()
        .subscribeOn(schedulers.io())

    /**
     * Maps one level deeper than the other fetches, so subscribers get only the status value and
     * not the whole data object.
     */
    override fun fetchStatus(id: Int) = api.getStatus(id)
        .map { response -> response.data.status }
        .toObservable()
        .subscribeOn(schedulers.io())

    /**
     * Passes from, direction and limit to the endpoint unchanged; the page size and cursor are
     * decided by the caller.
     */
    override fun fetchPage(from: Int, direction: Int, limit: Int) = api.getPage(from, direction, limit)
        .map { response ->
            response.data.messages.sortedBy { it.sortKey }
        }
        .toObservable()
        .subscribeOn(schedulers.io())

    /**
     * Sends the device locale's language code, e.g. "en" for English locales, so the server can
     * pick the text language.
     */
    override fun fetchDetails(id: Int) = api.getDetails(id, locale.language)
        .map { response -> response.data }
        .toObservable()
        .subscribeOn(schedulers.io())

    override fun submitReport(albumId: Int, rating: String, text: String): Observable<ReportResponse> {
        // The id is made once when submitReport is called, not on each subscription, so
        // resubscribing to the returned Observable reuses it.
        val requestId = newRequestId()
        return api.sendReport(albumId, rating, text, requestId)
            .map { response -> response.data }
            .toObservable()
            .subscribeOn(schedulers.io())
    }

    /**
     * Each call to sendMessage gets its own new request id.
     */
    override fun sendMessage(text: String): Observable<Message> = api.sendMessage(text, newRequestId())
        .map { response -> response.data }
        .toObservable()
        .subscribeOn(schedulers.io())

    override fun deleteMessage(id: Int): Observable<Message> = api.deleteMessage(id)
        .map { response -> response.data }
        .toObservable()
        .subscribeOn(schedulers.io())

    override fun publishMessage(id: Int, published: Boolean): Observable<Message> = api.publishMessage(id, published)
        .map { response -> response.data }
        .toObservable()
        .subscribeOn(schedulers.io())
}
