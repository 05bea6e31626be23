/*
 * Wraps the network api calls for posts, authors and comment pages into Observables. Each method
 * makes one api call and maps the response envelope down to its data payload with a stateless
 * unwrapper object. It then converts the result to an Observable and subscribes on the io
 * scheduler, so the request runs off the caller's thread. Choosing the thread that observes
 * results is left to the caller.
 */
package app.actions

import app.common.SchedulerSet
import app.info.Api
import app.model.Detail
import app.model.Page
import app.model.ApiResponse as Envelope
import app.model.Profile
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class AppInteractorImpl(
    private val api: Api,
    private val schedulers: SchedulerSet
) : PostDataSource {

    override fun fetchPost(postId: Int): Observable<Detail> {
        return api.post(postId)
            .map(DetailUnwrapper)
            .toObservable()
            .subscribeOn(schedulers.io())
    }

    override fun deletePost(postId: Int): Observable<Detail> {
        return api.deletePost(postId)
            .map(DetailUnwrapper)
            .toObservable()
            .subscribeOn(schedulers.io())
    }

    override fun fetchAuthor(authorId: Int): Observable<Profile> {
        return api.author(authorId)
            .map(ItemUnwrapper)
            .toObservable()
            .subscribeOn(schedulers.io())
    }

    /**
     * A null direction is sent as a null label, next to whatever null category or position the
     * caller passes.
     */
    override fun fetchCommentPage(categoryId: Int?, position: Int?, direction: Placement?): Observable<Page> {
        return api
            .commentPage(
                categoryId,
                position,
                direction?.label
            )
            .map(ListUnwrapper)
            .toObservable()
            .subscribeOn(schedulers.io())
    }

    /**
     * Singleton mapping objects shared by every call; each only reads the envelope's data field.
     */
    private object ListUnwrapper : Function<Envelope<Page>, Page> {

        override fun apply(list: Envelope<Page>): Page {
            return list.data
        }

    }

    private object ItemUnwrapper : Function<Envelope<Profile>, Profile> {

        override fun apply(it: Envelope<Profile>): Profile {
            return it.data
        }

    }

    private object DetailUnwrapper : Function<Envelope<Detail>, Detail> {

        override fun apply(it: Envelope<Detail>): Detail {
            return it.data
        }

    }

}
