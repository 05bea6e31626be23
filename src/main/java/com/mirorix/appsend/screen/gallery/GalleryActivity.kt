/*
 * Shows the device's images in a three-column grid and returns the ones picked. GalleryPresenter
 * is attached at once when read permission is already held, otherwise when the permission request
 * returns. Through setDataSource it supplies an ImageDataSource, which backs the grid and the
 * selection read when Done is pressed. Taps go from the adapter to presenter.onImageClick.
 * onItemSelected and onSelectionChanged redraw the check marks and toggle the Done item.
 * showImage, showProgress and hideProgress drive the preview and the spinner.
 */
package com.mirorix.appsend.screen.gallery

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.ThemeHelper
import com.mirorix.appsend.AppSendApplication
import com.mirorix.appsend.R
import images.ImageDataSource
import imageloader.centerCrop
import imageloader.load

/**
 * Picks images among the device's. Done leaves with RESULT_OK and the picked images, in the order
 * picked, as the extra [EXTRA_IMAGES] (ArrayList<images.ImageItem>).
 */
class GalleryActivity : AppCompatActivity(), GalleryContract, GalleryContract.Listener {

    lateinit var presenter: GalleryPresenter

    private lateinit var grid: RecyclerView

    private lateinit var preview: ImageView

    private lateinit var progress: View

    private var dataSource: ImageDataSource? = null

    private var hasSelection = false

    /**
     * From API 33 on, reading images needs READ_MEDIA_IMAGES; older versions use
     * READ_EXTERNAL_STORAGE.
     */
    private val permission =
        if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE

    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeHelper.applyTheme(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gallery)
        grid = findViewById(R.id.gallery_grid)
        grid.layoutManager = GridLayoutManager(this, 3)
        preview = findViewById(R.id.gallery_preview)
        progress = findViewById(R.id.gallery_progress)
        presenter = GalleryPresenter(ImageDataSource(contentResolver), (application as AppSendApplication).schedulers)
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            presenter.attachView(this, this)
        } else {
            // Request code 0; the answer arrives in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, arrayOf(permission), 0)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The presenter is attached here once the permission request returns.
        presenter.attachView(this, this)
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.gallery, menu)
        // Done shows only while something is picked; onSelectionChanged keeps hasSelection up to
        // date.
        menu.findItem(R.id.gallery_done).isVisible = hasSelection
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val images = dataSource?.selection()
        // Other menu items, and Done with nothing picked, fall through to the default handling.
        if (item.itemId != R.id.gallery_done || images.isNullOrEmpty()) return super.onOptionsItemSelected(item)
        // The selection travels as a parcelable ArrayList under EXTRA_IMAGES.
        setResult(RESULT_OK, Intent().putParcelableArrayListExtra(EXTRA_IMAGES, images))
        finish()
        return true
    }

    /**
     * Without extras, the presenter gets an empty Bundle rather than null.
     */
    override fun getArguments(): Bundle = intent.extras ?: Bundle()

    override fun setDataSource(dataSource: ImageDataSource) {
        this.dataSource = dataSource
        grid.adapter = ImagesAdapter(dataSource)
    }

    override fun showImage(uri: Uri) {
        preview.visibility = View.VISIBLE
        preview.load(uri) { centerCrop() }
    }

    // The activity is its own listener.
    override fun setListener(listener: GalleryContract.Listener) = Unit

    override fun showProgress() {
        progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progress.visibility = View.GONE
    }

    /** A pick: the folder it came from as the subtitle, and the grid's marks redrawn. */
    override fun onItemSelected(itemId: String, folderName: String) {
        supportActionBar?.subtitle = folderName
        // Redraws every cell so that each check mark matches the current selection.
        grid.adapter?.notifyDataSetChanged()
    }

    override fun onSelectionChanged(hasSelection: Boolean) {
        this.hasSelection = hasSelection
        // Rebuilds the menu so onCreateOptionsMenu applies the new visibility of Done.
        invalidateOptionsMenu()
    }

    private inner class ImagesAdapter(private val images: ImageDataSource) : RecyclerView.Adapter<ImageHolder>() {

        override fun getItemCount() = images.count

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ImageHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_gallery_image, parent, false))

        override fun onBindViewHolder(holder: ImageHolder, position: Int) {
            val image = images.getItem(position)
            holder.image.load(image.uri) { centerCrop() }
            // The check mark shows only on images the data source reports as picked.
            holder.check.visibility = if (images.isPicked(image)) View.VISIBLE else View.GONE
            // The position captured at bind time is what reaches the presenter.
            holder.itemView.setOnClickListener { presenter.onImageClick(position) }
        }
    }

    private inner class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {

        val image: ImageView = view.findViewById(R.id.gallery_image)

        val check: View = view.findViewById(R.id.gallery_check)
    }

    companion object {
        const val EXTRA_IMAGES = "images"
    }
}
