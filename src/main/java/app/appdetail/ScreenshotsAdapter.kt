/*
 * Builds each screenshot as a square ImageView in code and loads its picture by URL, with a
 * placeholder while it loads. The owning row fills items and must notify the adapter itself.
 */
package app.appdetail

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.items.ItemListener
import app.model.Screenshot
import imageloader.centerCrop
import imageloader.loadUrl
import imageloader.setPlaceholderResource

/**
 * A row's strip of pictures; a tap hands the whole strip and the tapped position to the listener.
 */
class ScreenshotsAdapter(
    private val listener: ItemListener
) : RecyclerView.Adapter<ScreenshotsAdapter.Holder>() {

    /**
     * The list is public and mutable; after changing it the owner has to call a notify method.
     */
    val items: MutableList<Screenshot> = mutableListOf()

    override fun getItemCount() = items.size

    /**
     * The id comes from the URL's hash, so two screenshots with the same URL share an id.
     */
    override fun getItemId(position: Int) = items[position].url.hashCode().toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val size = parent.resources.getDimensionPixelSize(R.dimen.feed_screenshot_size)
        val image = ImageView(parent.context)
        // The gap after each image is a twelfth of its side: a 96 px size gives 8 px.
        image.layoutParams = ViewGroup.MarginLayoutParams(size, size).apply { marginEnd = size / 12 }
        return Holder(image)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val image = holder.itemView as ImageView
        image.loadUrl(items[position].url) {
            centerCrop()
            setPlaceholderResource(R.drawable.placeholder)
        }
        // toList hands over a snapshot of the list; the position is read at tap time and can be
        // RecyclerView.NO_POSITION (-1) if the holder is no longer bound.
        image.setOnClickListener { listener.shareApps(items.toList(), holder.bindingAdapterPosition) }
    }

    class Holder(view: ImageView) : RecyclerView.ViewHolder(view)
}
