package images

import android.content.ContentResolver
import android.content.ContentUris
import android.net.Uri
import android.provider.MediaStore.Images.Media
import app.list.ItemSource

/**
 * The device's images from the MediaStore, newest first, and the ones picked among them in the
 * order they were picked.
 */
class ImageDataSource(private val resolver: ContentResolver) : ItemSource<ImageDataSource.Image> {

    class Image(val id: Long, val folder: String, val uri: Uri, val width: Int, val height: Int)

    /**
     * Empty until load() is called.
     */
    private var images = emptyList<Image>()

    /**
     * Picked ids in picking order, each one only once.
     */
    private val picked = LinkedHashSet<Long>()

    override val count: Int
        get() = images.size

    override fun getItem(index: Int) = images[index]

    val hasSelection: Boolean
        get() = picked.isNotEmpty()

    /** Reads the images (blocking). */
    fun load(): ImageDataSource {
        val columns = arrayOf(Media._ID, Media.BUCKET_DISPLAY_NAME, Media.WIDTH, Media.HEIGHT)
        // A null cursor leaves the list empty; use closes the cursor.
        images = resolver.query(Media.EXTERNAL_CONTENT_URI, columns, null, null, "${Media.DATE_ADDED} DESC")?.use {
            generateSequence { if (it.moveToNext()) it else null }.map { row ->
                val id = row.getLong(0)
                // A missing folder name becomes an empty string.
                Image(id, row.getString(1) ?: "", ContentUris.withAppendedId(Media.EXTERNAL_CONTENT_URI, id),
                    row.getInt(2), row.getInt(3))
            }.toList()
        } ?: emptyList()
        // Returns itself, so a call can read from the source right after loading.
        return this
    }

    /**
     * Picks are kept by id, so they survive a reload; selection() skips any id that is no longer
     * among the images.
     */
    fun isPicked(image: Image) = image.id in picked

    /** Picks the image, or drops it if it was picked; true when it is picked now. */
    fun toggle(image: Image): Boolean = picked.add(image.id) || !picked.remove(image.id)

    /** The picked images as the post editor's image rows. */
    fun selection(): ArrayList<ImageItem> = picked.mapNotNullTo(ArrayList()) { id ->
        images.find { it.id == id }?.let { ImageItem(it.id, it.uri, it.uri, it.width, it.height, false) }
    }
}
