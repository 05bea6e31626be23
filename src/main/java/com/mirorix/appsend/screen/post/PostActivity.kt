/*
 * Hosts the post editor's list and menu, and acts as the PostContract view for PostPresenter,
 * which owns the post and builds every row. onCreate injects the presenter, adapter presenter and
 * binder, builds the list adapter from them, and attaches the presenter with the saved state. The
 * presenter then registers itself as the listener, so menu actions, back presses and gallery
 * results all go to it. On a publish, the presenter hands over the post and its stored images,
 * then calls publish and finish, so the result carries them back to the caller.
 */
package com.mirorix.appsend.screen.post

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.ThemeHelper
import app.di2.PostComponent
import app.feed.model.PostImage
import app.list.adapter.AdapterPresenter
import app.list.adapter.Binder
import app.list.adapter.ItemAdapter
import com.mirorix.appsend.AppSendApplication
import com.mirorix.appsend.R
import com.mirorix.appsend.screen.gallery.GalleryActivity
import images.ImageItem
import postdata.PostData

/**
 * The post editor, for the post keyed by the string extra "post_id" ("" or none: a new post). A
 * published post leaves it with RESULT_OK, the post's id as the int extra "post_id" and its stored
 * images as "images" (ArrayList<PostImage>).
 */
class PostActivity : AppCompatActivity(), PostContract {

    /**
     * Set by PostComponent's inject, as are the adapter presenter and binder below.
     */
    lateinit var presenter: PostPresenter

    lateinit var adapterPresenter: AdapterPresenter

    lateinit var binder: Binder

    private lateinit var listener: PostContract.Listener

    private lateinit var adapter: ItemAdapter

    private lateinit var progress: View

    private var postData = PostData()

    private var postItems = ArrayList<PostImage>()

    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeHelper.applyTheme(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_post)
        progress = findViewById(R.id.post_progress)
        // Injection must come before the adapter is built from the injected fields and before
        // attachView.
        PostComponent(application as AppSendApplication).inject(this)
        adapter = ItemAdapter(adapterPresenter, binder)
        findViewById<RecyclerView>(R.id.post_list).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        // The presenter reads the post from this bundle when the activity is recreated, then
        // renders the rows into the adapter.
        presenter.attachView(this, savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Puts the current post into the bundle so that a recreated activity gets it back in
        // attachView.
        presenter.saveState(outState)
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.post, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Publish, save and discard all go to the presenter, which closes the screen itself after
        // a save or discard.
        when (item.itemId) {
            R.id.post_publish -> listener.onPublish()
            R.id.post_save -> listener.onSave()
            R.id.post_discard -> listener.onDiscard()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Passing 0 closes the screen without publishing and without storing the current post;
        // only the save item stores a draft.
        listener.leaveScreen(0)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val images = data?.getParcelableArrayListExtra<ImageItem>(GalleryActivity.EXTRA_IMAGES)
        // Only a successful return from this screen's own gallery request that carries an image
        // list counts. The count passed along is that list's size.
        if (requestCode == PICK_IMAGES && resultCode == RESULT_OK && images != null) {
            listener.onImagesSelected(images, images.size)
        }
    }

    override fun getArguments(): Bundle = intent.extras ?: Bundle()

    override fun setListener(listener: PostContract.Listener) {
        this.listener = listener
    }

    override fun setPostItems(list: List<PostImage>) {
        // Copied into an ArrayList because the result extra set in publish needs one.
        postItems = ArrayList(list)
    }

    /** Keeps the post and redraws its rows. */
    override fun setPostData(postData: PostData) {
        this.postData = postData
        adapter.notifyDataSetChanged()
    }

    override fun publish() {
        // The presenter calls setPostData just before this, so postData.id is the id of the post
        // just published.
        setResult(RESULT_OK, Intent().putExtra(PostPresenter.EXTRA_POST_ID, postData.id).putParcelableArrayListExtra(EXTRA_IMAGES, postItems))
    }

    override fun showProgress() {
        progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progress.visibility = View.GONE
    }

    /** The add row: pick images in the gallery. */
    @Suppress("DEPRECATION")
    override fun onSubmit() {
        startActivityForResult(Intent(this, GalleryActivity::class.java), PICK_IMAGES)
    }

    override fun onImageOpen(item: ImageItem) {
        // The read grant lets whichever app handles the view read the image's URI.
        startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(item.originalUri, "image/*")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
    }

    // The presenter keeps the text and the images; the view has nothing to do for these.
    override fun submit(text: String) = Unit

    override fun onImageDelete(item: ImageItem) = Unit

    companion object {
        const val EXTRA_IMAGES = "images"
        /**
         * Request code that marks the gallery's result in onActivityResult.
         */
        private const val PICK_IMAGES = 1
    }
}
