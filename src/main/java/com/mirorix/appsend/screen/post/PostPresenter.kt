/*
 * Keeps the post being written in memory, rebuilds the editor's rows after each change, and
 * publishes the post through the service. attachView must run first, because it derives the draft
 * key from the view's post id and loads the post. A publish in flight is held in sending: while it
 * is set, a loading row replaces the add and submit rows, and a second publish is blocked. Success
 * deletes the stored draft and leaves with the new post's id. Failure marks the loading row as
 * failed.
 */
package com.mirorix.appsend.screen.post

import android.net.Uri
import android.os.Bundle
import app.append.AppendItem
import app.common.SchedulerSet
import app.feed.model.PostImage
import app.list.ItemList
import app.list.adapter.AdapterPresenter
import app.list.adapter.ListItem
import app.submit.SubmitItem
import domain.Dependency
import domain.Repository
import domain.Service
import images.ImageItem
import io.reactivex.rxjava3.disposables.Disposable
import load.LoadItem
import postdata.PostData
import postsubmit.SubmitListener
import textinput.TextItem

/**
 * Drives the post editor: its rows (text, attached images, add, publish or the sending row), the
 * draft kept under the post's key, and publishing through the service.
 */
class PostPresenter(
    private val service: Service,
    private val dependency: Dependency,
    private val adapterPresenter: J4.a_2<AdapterPresenter>,
    private val repository: Repository,
    private val schedulers: SchedulerSet
) : PostContract.Listener, SubmitListener {

    /** The add row's listener: its click picks images, through the view. */
    val appendListener: SubmitListener = object : SubmitListener by this {
        // The presenter's own onSubmit publishes the post, for the submit row. The add row needs
        // this override so that its click opens the gallery instead.
        override fun onSubmit() {
            view?.onSubmit()
        }
    }

    private var view: PostContract? = null

    private var key = ""

    private var data = PostData()

    private var textRequired = false

    private var failed = false

    private var sending: Disposable? = null

    /** Shows the post from the saved state, else the saved draft, else an empty one. */
    fun attachView(view: PostContract, savedState: Bundle?) {
        this.view = view
        // The post id argument is prefixed, so post 42 is stored under "draft:42".
        key = DRAFT + view.arguments.getString(EXTRA_POST_ID, "")
        data = savedState?.getParcelable(STATE) ?: repository.load(key) ?: PostData()
        view.setListener(this)
        render()
    }

    fun saveState(outState: Bundle) {
        outState.putParcelable(STATE, data)
    }

    fun detachView() {
        sending?.dispose()
        view = null
    }

    private fun render() {
        val settings = service.settings
        // The rows go in this order: text, each image, the add row if shown, and last the submit
        // or loading row.
        val items = mutableListOf<ListItem>(TextItem(ID_TEXT, data.text, textRequired, settings.maxLength))
        items += data.images
        // With a limit of 4 images, 3 attached still show the add row and 4 hide it. The row is
        // also hidden while sending.
        if (sending == null && data.images.size < settings.maxImages) items += AppendItem(ID_APPEND)
        // The loading row stands for a running publish or, with failed set, for the last one that
        // failed.
        items += if (sending == null && !failed) SubmitItem(ID_SUBMIT) else LoadItem(ID_LOAD, failed)
        adapterPresenter.get().setItems(ItemList(items))
        view?.setPostData(data)
    }

    override fun submit(text: String) {
        // There is no render here, so the text row keeps its own editing state. Only the required
        // flag is cleared, once the text is not blank.
        data = data.copy(text = text)
        if (text.isNotBlank()) textRequired = false
    }

    override fun onImagesSelected(list: List<ImageItem>, i: Int) {
        // Picked images join the existing ones, a repeated id keeps its first copy, and the result
        // is cut to the limit. For example, 2 attached plus 4 picked with one repeat gives 5, of
        // which the first 4 stay.
        val images = (data.images + list).distinctBy { it.id }
        data = data.copy(images = images.take(service.settings.maxImages))
        render()
    }

    override fun onImageOpen(item: ImageItem) {
        view?.onImageOpen(item)
    }

    override fun onImageDelete(item: ImageItem) {
        // Removes the image that equals the given item.
        data = data.copy(images = data.images - item)
        render()
    }

    override fun onSubmit() {
        onPublish()
    }

    override fun onPublish() {
        // A publish already running makes further taps do nothing.
        if (sending != null) return
        if (data.text.isBlank()) {
            textRequired = true
            render()
            return
        }
        failed = false
        view?.showProgress()
        val publishing = service.publish(data.text, data.images, dependency::body)
            .observeOn(schedulers.mainThread())
            .subscribe({ post ->
                sending = null
                view?.hideProgress()
                repository.remove(key)
                data = data.copy(id = post.id)
                view?.setPostItems(post.images.map {
                    // Both URIs of each stored image are parsed from its single url.
                    PostImage(it.id.toString(), Uri.parse(it.url), Uri.parse(it.url), it.width, it.height)
                })
                // Leaving with the server's id carries the post and its images back as the
                // screen's result.
                leaveScreen(post.id)
            }, {
                sending = null
                view?.hideProgress()
                failed = true
                render()
            })
        // If the publish finished during subscribe, its callback has already reset sending.
        // Storing the spent disposable would leave sending set, which would block every later
        // publish and keep the loading row.
        if (!publishing.isDisposed) {
            sending = publishing
            render()
        }
    }

    override fun onSave() {
        // Stores the draft under the post's key, then closes without a result.
        repository.save(key, data)
        leaveScreen(0)
    }

    override fun onDiscard() {
        // Discarding also deletes the stored draft.
        repository.remove(key)
        leaveScreen(0)
    }

    /** Leaves the editor; a published post's id (not 0) becomes the screen's result first. */
    override fun leaveScreen(num: Int?) {
        // A null id is treated like 0.
        if (num != null && num != 0) {
            view?.setPostData(data)
            view?.publish()
        }
        view?.finish()
    }

    companion object {
        /** The editor's argument: the key of the post being written ("" for a new post). */
        const val EXTRA_POST_ID = "post_id"
        private const val DRAFT = "draft:"
        private const val STATE = "post"
        /**
         * Fixed ids for the four rows that are not images.
         */
        private const val ID_TEXT = -1L
        private const val ID_APPEND = -2L
        private const val ID_SUBMIT = -3L
        private const val ID_LOAD = -4L
    }
}
