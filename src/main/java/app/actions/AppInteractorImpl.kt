package app.actions

import app.common.SchedulerSet
import app.info.Api
import app.model.Detail
import app.model.Page
import app.model.Profile
import app.remote.Envelope

class AppInteractorImpl(
    private val api: Api,
    private val schedulers: SchedulerSet
) : PostDataSource {

    /**
     * The envelope is unwrapped before the scheduler call, so callers only ever see the Detail
     * payload; the same shape is used for authors and comment pages.
     */
    override fun fetchPost(postId: Int): Q4.e_2<Detail> {
        return api.post(postId)
            .g(DetailUnwrapper)
            .m()
            .J(schedulers.io())
    }

    override fun fetchAuthor(authorId: Int): Q4.e_2<Profile> {
        return api.author(authorId)
            .g(ItemUnwrapper)
            .m()
            .J(schedulers.io())
    }

    /**
     * A null direction sends a null label, so the request then carries no direction at all.
     */
    override fun fetchCommentPage(categoryId: Int?, position: Int?, direction: Placement?): Q4.e_2<Page> {
        return api
            .commentPage(
                categoryId,
                position,
                direction?.label
            )
            .g(ListUnwrapper)
            .m()
            .J(schedulers.io())
    }

    /**
     * Stateless and shared across calls, so each unwrapper is a single object rather than a fresh
     * lambda per request.
     */
    private object ListUnwrapper : T4.e_2<Envelope<Page>, Page> {

        override fun apply(list: Envelope<Page>): Page {
            return list.value
        }

    }

    private object ItemUnwrapper : T4.e_2<Envelope<Profile>, Profile> {

        override fun apply(it: Envelope<Profile>): Profile {
            return it.value
        }

    }

    private object DetailUnwrapper : T4.e_2<Envelope<Detail>, Detail> {

        override fun apply(it: Envelope<Detail>): Detail {
            return it.value
        }

    }

}
