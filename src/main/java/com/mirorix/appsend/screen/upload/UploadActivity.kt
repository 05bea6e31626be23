package com.mirorix.appsend.screen.upload

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import android.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bottomsheet.BottomSheetBuilder
import app.common.DrawableLoader
import app.common.ThemeHelper
import app.di3.UploadComponent
import app.list.adapter.AdapterPresenter
import app.list.adapter.Binder
import app.list.adapter.ItemAdapter
import app.list.adapter.ListItem
import app.model.AppInfo
import app.selectcategory.SelectCategoryItem
import app.selritro.SelriTroItem
import com.google.android.material.snackbar.Snackbar
import com.mirorix.appsend.AppSendApplication
import com.mirorix.appsend.R
import com.mirorix.appsend.screen.gallery.GalleryActivity
import images.ImageItem
import installedlist.InstalledItem
import items.ClickTarget
import items.LongClickAction
import uploaddata.UploadData
import uploadentries.UploadEntry
import java.io.File

/**
 * The upload form: its rows, the choices they open (an installed app, a category, camera or
 * gallery) and the upload's messages. An upload stored by the server leaves the screen with
 * RESULT_OK and the stored upload's id as the string extra [EXTRA_UPLOAD_ID].
 */
class UploadActivity : AppCompatActivity(), UploadView, UploadContract.Listener {

    lateinit var presenter: UploadPresenter

    lateinit var adapterPresenter: AdapterPresenter

    lateinit var binder: Binder

    private lateinit var list: RecyclerView

    private lateinit var progress: View

    private var callback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeHelper.applyTheme(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upload)
        UploadComponent(application as AppSendApplication).inject(this)
        progress = findViewById(R.id.upload_progress)
        list = findViewById<RecyclerView>(R.id.upload_list).apply {
            layoutManager = LinearLayoutManager(this@UploadActivity)
            adapter = ItemAdapter(adapterPresenter, binder)
        }
        presenter.setListener(this)
        savedInstanceState?.getParcelable<UploadData>(UploadPresenter.KEY_DATA)?.let(presenter::setUploadData)
        presenter.attachView(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putAll(presenter.arguments)
    }

    override fun onDestroy() {
        presenter.finish()
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        presenter.onCancel()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK || data == null) return
        if (requestCode == REQUEST_PHOTO) {
            val photo = data.getParcelableExtra<Bitmap>("data") ?: return
            val file = File.createTempFile("screenshot", ".png", File(cacheDir, "screenshots").apply { mkdirs() })
            file.outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }
            presenter.setUploadItems(listOf(UploadEntry(Uri.fromFile(file), photo.width, photo.height)))
        } else if (requestCode == REQUEST_IMAGES) {
            val images = data.getParcelableArrayListExtra<ImageItem>(GalleryActivity.EXTRA_IMAGES) ?: return
            presenter.setUploadItems(images.map { UploadEntry(it.originalUri, it.width, it.height) })
        }
    }

    // UploadView

    override fun showMessage(resId: Int) {
        val action = callback
        callback = null
        val message = Snackbar.make(list, resId, Snackbar.LENGTH_LONG)
        if (action != null) message.setAction(R.string.action_retry) { action() }
        message.show()
    }

    override fun setCallback(callback: () -> Unit) {
        this.callback = callback
    }

    override fun clearCallbacks() {
        callback = null
    }

    override fun showProgress() {
        progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progress.visibility = View.GONE
    }

    override fun showApps(apps: List<InstalledItem>) {
        AlertDialog.Builder(this)
            .setTitle(R.string.select_app_none)
            .setItems(apps.map { it.title }.toTypedArray()) { _, which ->
                presenter.onItemClick(apps[which], ClickTarget(R.id.upload_pick_app))
            }
            .show()
    }

    /** The category picker: a menu sheet of the server's categories. */
    override fun showCategories(categories: List<AppInfo>) {
        val sheet = BottomSheetBuilder(this, R.style.BottomSheetMenu).setMode(0)
        categories.forEachIndexed { index, category ->
            sheet.addItem(index, category.name, DrawableLoader.load(category.icon, resources))
        }
        sheet.setOnItemClickListener { entry ->
            presenter.onItemClick(SelectCategoryItem(0, categories[entry.itemId], false), ClickTarget(R.id.upload_pick_category))
        }.build().show()
    }

    override fun showImageSources() {
        BottomSheetBuilder(this, R.style.BottomSheetMenu).setMode(0)
            .inflateMenu(R.menu.upload_sources)
            .setOnItemClickListener { entry -> presenter.onItemClick(SelriTroItem(0), ClickTarget(entry.itemId)) }
            .build()
            .show()
    }

    // UploadContract.Listener

    override fun onClose() {
        finish()
    }

    /** The rows changed. */
    override fun onLoadFinished() {
        list.adapter?.notifyDataSetChanged()
    }

    override fun onRetry() {
        presenter.startUpload()
    }

    @Suppress("DEPRECATION")
    override fun onTakePhoto() {
        startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_PHOTO)
    }

    @Suppress("DEPRECATION")
    override fun onPickImage() {
        startActivityForResult(Intent(this, GalleryActivity::class.java), REQUEST_IMAGES)
    }

    /** Opens the image at [selectedCount] among [imageItems]. */
    override fun onImagesChanged(imageItems: List<ImageItem>, selectedCount: Int) {
        startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(imageItems[selectedCount].originalUri, "image/*")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
    }

    override fun onPostCreated(postId: String, text: String, uploadSelected: Boolean) {
        setResult(RESULT_OK, Intent().putExtra(EXTRA_UPLOAD_ID, postId))
        Toast.makeText(this, getString(R.string.upload_done, text), Toast.LENGTH_LONG).show()
    }

    override fun onUploadSuccess() {
        finish()
    }

    /** The upload form has no long-click actions. */
    override fun onItemLongClick(listItem: ListItem, clickTarget: ClickTarget, action: LongClickAction) {
    }

    companion object {
        const val EXTRA_UPLOAD_ID = "upload_id"
        private const val REQUEST_PHOTO = 1
        private const val REQUEST_IMAGES = 2
    }
}
