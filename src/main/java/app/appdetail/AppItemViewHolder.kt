/*
 * Implements AppDetailView on the inflated detail layout. The init block looks up each child view
 * once and wires click listeners that run whichever lambda the presenter last stored. It also sets
 * up the horizontal screenshot list with its adapter. The set methods write text, images and
 * visibility, and the setOn...Click methods replace the stored lambdas, so clicks do nothing until
 * a presenter has bound the holder.
 */
package app.appdetail

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.hide
import app.common.setTextOrHide
import app.common.show
import app.list.adapter.BaseViewHolder
import app.model.Screenshot
import app.icon.UserIcon
import app.avatar.UserIconView
import app.avatar.UserIconViewImpl
import imageloader.centerCrop
import imageloader.loadUrl
import imageloader.setPlaceholderResource

class AppItemViewHolder(
    view: View,
    private val adapter: ScreenshotsAdapter
) : BaseViewHolder(view),
    AppDetailView {

    private val userIconView: UserIconView

    private val nameView: TextView

    private val timestampView: TextView

    private val rootView: View

    private val iconView: ImageView

    private val titleView: TextView

    private val versionView: TextView

    private val descriptionView: TextView

    private val screenshotsView: RecyclerView

    private val moreView: View

    /**
     * These stay null until the presenter sets them; a click before then is skipped by the
     * safe-call invoke.
     */
    private var onRootClick: (() -> Unit)? = null

    private var onInstallClick: (() -> Unit)? = null

    private var onMoreClick: (() -> Unit)? = null

    init {
        userIconView = UserIconViewImpl(view.findViewById(R.id.imageUserIcon))
        nameView = view.findViewById(R.id.textName)
        timestampView = view.findViewById(R.id.textTimestamp)
        rootView = view.findViewById(R.id.viewRoot)
        iconView = view.findViewById(R.id.imageIcon)
        titleView = view.findViewById(R.id.textTitle)
        versionView = view.findViewById(R.id.textVersion)
        descriptionView = view.findViewById(R.id.textDescription)
        screenshotsView = view.findViewById(R.id.recyclerScreenshots)
        moreView = view.findViewById(R.id.imageMore)
        // A click on the whole item view runs the root callback, while a click on the child with
        // id viewRoot runs the install callback.
        view.setOnClickListener {
            onRootClick?.invoke()
        }
        rootView.setOnClickListener {
            onInstallClick?.invoke()
        }
        moreView.setOnClickListener {
            onMoreClick?.invoke()
        }
        // RecyclerView allows stable ids to be switched on only before the adapter is attached,
        // and attaching happens just below.
        adapter.setHasStableIds(true)
        screenshotsView.apply {
            adapter = this@AppItemViewHolder.adapter
            layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
            itemAnimator = DefaultItemAnimator()
            // Items added to the screenshot list animate in over 300 ms.
            itemAnimator?.addDuration = 300
        }
    }

    override fun setName(name: String) {
        nameView.setTextOrHide(name)
    }

    override fun setUserIcon(userIcon: UserIcon) {
        userIconView.bind(userIcon)
    }

    override fun setTimestamp(time: String) {
        timestampView.setTextOrHide(time)
    }

    override fun setIconUrl(url: String?) {
        // A null URL is passed to the loader as an empty string.
        iconView.loadUrl(url.orEmpty()) {
            centerCrop()
            setPlaceholderResource(R.drawable.background_app_icon_placeholder)
            into {
                val imageView = it.get()
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                imageView.setImageResource(R.drawable.background_app_icon_placeholder)
            }
        }
    }

    override fun setTitle(value: String) {
        titleView.setTextOrHide(value)
    }

    override fun setVersion(value: String) {
        versionView.setTextOrHide(value)
    }

    override fun setDescription(text: String) {
        descriptionView.setTextOrHide(text)
    }

    /**
     * The adapter's list is replaced wholesale, by clearing and then adding, and followed by one
     * full refresh.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun setScreenshots(screenshots: List<Screenshot>) {
        screenshotsView.show()
        adapter.run {
            items.clear()
            items.addAll(screenshots)
            notifyDataSetChanged()
        }
    }

    override fun hideScreenshots() {
        screenshotsView.hide()
    }

    override fun showUpdate() {
    }

    override fun hideUpdate() {
    }

    /**
     * showPermissions and hideMore both act on the more button, so that button is visible exactly
     * when the item has permissions.
     */
    override fun showPermissions() {
        moreView.show()
    }

    override fun setOnRootClick(onClick: () -> Unit) {
        onRootClick = onClick
    }

    override fun setOnInstallClick(onClick: () -> Unit) {
        onInstallClick = onClick
    }

    override fun setOnMoreClick(onClick: () -> Unit) {
        onMoreClick = onClick
    }

    override fun hideMore() {
        moreView.hide()
    }

    override fun clearCallbacks() {
        onRootClick = null
    }

}
