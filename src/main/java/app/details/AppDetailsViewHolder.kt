/*
 * Binds one app-details row: the text setters show or hide their views, the icon loads by URL with
 * a placeholder, and a horizontal list shows screenshots through the adapter passed in. Click
 * listeners are attached once in init and only read the nullable callback fields, so a presenter
 * that rebinds the holder just swaps those fields and never re-registers listeners. This holder
 * owns and refills the adapter's item list, and a screenshot update replaces that list whole and
 * redraws every cell.
 */
package app.details

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import app.common.hide
import app.common.setTextOrHide
import app.common.show
import app.appdetail.ScreenshotsAdapter
import app.avatar.UserIconView
import app.avatar.UserIconViewImpl
import app.list.adapter.BaseViewHolder
import imageloader.centerCrop
import imageloader.loadUrl
import imageloader.setPlaceholderResource
import app.model.Screenshot
import app.icon.UserIcon

class AppDetailsViewHolder(view: View, private val adapter: ScreenshotsAdapter) :
    BaseViewHolder(view), AppDetailsView {

    private val userIconHelper: UserIconView = UserIconViewImpl(view.findViewById(R.id.imageUserIcon))
    private val titleView = view.findViewById<TextView>(R.id.name)
    private val subtitleView = view.findViewById<TextView>(R.id.subtitle)
    private val summaryView = view.findViewById<TextView>(R.id.summary)
    private val actionButton = view.findViewById<View>(R.id.action_button)
    private val iconView = view.findViewById<ImageView>(R.id.app_icon)
    private val descriptionView = view.findViewById<TextView>(R.id.description)
    private val screenshotsList = view.findViewById<RecyclerView>(R.id.screenshots)
    private val moreButton = view.findViewById<View>(R.id.more_button)
    private val timeView = view.findViewById<TextView>(R.id.date)

    /**
     * The callbacks are held in fields rather than set on the views directly, so a null field
     * turns the matching tap into a no-op.
     */
    private var onRetryClick: (() -> Unit)? = null
    private var onActionClick: (() -> Unit)? = null
    private var onMoreClick: (() -> Unit)? = null

    init {
        // A tap anywhere on the row root runs the retry callback.
        view.setOnClickListener {
            onRetryClick?.invoke()
        }
        actionButton.setOnClickListener {
            onActionClick?.invoke()
        }
        moreButton.setOnClickListener {
            onMoreClick?.invoke()
        }

        // This must run before the adapter is attached, because RecyclerView throws if stable ids
        // are toggled on an adapter that already has observers.
        adapter.setHasStableIds(true)
        screenshotsList.adapter = adapter
        val layoutManager =
            androidx.recyclerview.widget.LinearLayoutManager(
                view.context,
                RecyclerView.HORIZONTAL,
                false
            )
        screenshotsList.layoutManager = layoutManager
        val itemAnimator = DefaultItemAnimator()
        screenshotsList.itemAnimator = itemAnimator
        // This is set after the animator is assigned because it tunes that instance, so added
        // screenshot cells animate in over 300 ms.
        screenshotsList.itemAnimator?.addDuration = 300L
    }

    override fun setTitle(name: String) {
        titleView.setTextOrHide(name)
    }

    override fun setSubtitle(value: String) {
        subtitleView.setTextOrHide(value)
    }

    override fun setSummary(value: String) {
        summaryView.setTextOrHide(value)
    }

    override fun loadIcon(url: String?) {
        // A null URL is passed on as an empty string, so the loader always gets a non-null
        // argument.
        iconView.loadUrl(url.orEmpty()) {
            centerCrop()
            setPlaceholderResource(R.drawable.placeholder)
            // On a failed load the view gets the placeholder with center crop.
            into { res ->
                val view = res.get()
                view.scaleType = ImageView.ScaleType.CENTER_CROP
                view.setImageResource(R.drawable.placeholder)
            }
        }
    }

    override fun setDescription(text: String) {
        descriptionView.setTextOrHide(text)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun showScreenshots(screenshots: List<Screenshot>) {
        screenshotsList.show()
        // The adapter's own list is cleared and then refilled, so old screenshots are dropped even
        // when the new list is empty. A full refresh fits here because every position may have
        // changed.
        adapter.items.clear()
        adapter.items.addAll(screenshots)
        adapter.notifyDataSetChanged()
    }

    override fun hideScreenshots() {
        screenshotsList.hide()
    }

    /**
     * Only the retry callback is dropped here; the action and more callbacks stay until their
     * setters replace them.
     */
    override fun clearCallbacks() {
        onRetryClick = null
    }

    override fun recycle() {
    }

    override fun detach() {

    }

    override fun setOnRetryClickListener(callback: (() -> Unit)?) {
        onRetryClick = callback
    }

    override fun setOnActionClickListener(callback: (() -> Unit)?) {
        onActionClick = callback
    }

    override fun setTime(time: String) {
        timeView.setTextOrHide(time)
    }

    override fun setUserIcon(userIcon: UserIcon)  {
        userIconHelper.bind(userIcon)
    }

    override fun showMoreButton() {
        moreButton.show()
    }

    override fun hideMoreButton() {
        moreButton.hide()
    }

    override fun setOnMoreClickListener(callback: (() -> Unit)?) {
        onMoreClick = callback
    }
}
