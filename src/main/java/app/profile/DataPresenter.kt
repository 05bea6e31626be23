package app.profile

import android.os.Bundle
import listener.HeaderListener

/**
 * The profile screen's presenter, as its fragment and its rows see it.
 */
interface DataPresenter : HeaderListener {

    fun attachView(view: ProfileView)
    fun setRouter(router: ProfileRouter)
    fun unbindRouter()
    /**
     * The returned Bundle restores the screen after it is recreated.
     */
    fun saveState(): Bundle
    fun loadProfile()
    /**
     * onItemsLoaded receives the references of the newly loaded uploads, which are the next
     * cursors.
     */
    fun loadMore(last: ItemReference, onItemsLoaded: (List<ItemReference>) -> Unit)
    fun refresh()
    fun removeItem()
    fun showMessage(message: String?, actionText: String?)
    fun openDetails()
    fun openReviews()
    fun openUploads()
    fun openShare()
    fun openReport()
    fun openEdit()
    fun openHome()
    fun openApp(appId: String, slug: String?)
    fun openPage(page: Int)
    fun onDestroy()

    /**
     * The screens the profile leads to; ids are the profile's user id.
     */
    interface ProfileRouter {
        // Every id passed below is the profile's user id.
        fun goBack()
        fun openProfileLink(name: String)
        fun openHome()
        fun openDetails(id: Int)
        fun openReviews(id: Int)
        fun openUploads(id: Int)
        fun openShare(id: Int)
        fun openReport(id: Int)
        fun openEdit(id: Int)
        fun openApp(appId: String, slug: String?)
        fun openPage(page: Int)
    }
}
