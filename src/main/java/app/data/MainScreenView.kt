/*
 * Binds the widgets of the main screen and turns user input into relays that a presenter reads as
 * Observables. Clicks, search text changes, toolbar menu items and bottom-sheet choices each emit
 * on a PublishRelay; those relays hold no value, so only current subscribers receive an emission.
 * In the other direction, the presenter calls show and hide methods that switch a ViewFlipper, a
 * ViewSwitcher and snackbars, and it reports list changes to the shared ItemAdapter. The list uses
 * a reversed vertical layout, so adapter position 0 sits at the bottom edge.
 */
package app.data

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper
import android.widget.ViewSwitcher
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.bindClick
import app.common.fadeIn
import app.common.fadeOut
import app.common.getThemeColor
import app.list.adapter.ItemAdapter
import app.bottomsheet.BottomSheetBuilder
import app.model.Message
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import imagecore.ImageRequest
import imagecore.ImageTarget
import imageloader.centerCrop
import imageloader.loadUrl
import imageloader.setPlaceholderResource

class MainScreenView(
    view: View,
    private val preferences: Preferences,
    private val adapter: ItemAdapter
) : ScreenView {

    /**
     * Kept so showItemMenu can build the bottom sheet from the root view's context.
     */
    private
    val root = view

    private
    val context = view.context

    private
    val viewFlipper: ViewFlipper = view.findViewById(R.id.main_screen_flipper)

    private
    val toolbar: Toolbar = view.findViewById(R.id.main_toolbar)

    private
    val addButtonContainer: View = view.findViewById(R.id.add_button_container)

    private
    val avatarView: ImageView = view.findViewById(R.id.image_view_avatar)

    private
    val titleView: TextView = view.findViewById(R.id.txt_title)

    private
    val subtitleView: TextView = view.findViewById(R.id.txt_subtitle)

    private
    val backButton: View = view.findViewById(R.id.button_back)

    private
    val retryButton: View = view.findViewById(R.id.button_retry)

    private
    val progressView: View = view.findViewById(R.id.progress_view)

    private
    val emptyTextView: TextView = view.findViewById(R.id.empty_text_view)

    private
    val recyclerView: RecyclerView = view.findViewById(R.id.recycler_view)

    private
    val searchField: EditText = view.findViewById(R.id.search_field)

    private
    val contentSwitcher: ViewSwitcher = view.findViewById(R.id.recycler_switcher)

    private
    val footerView: View = view.findViewById(R.id.footer_button_view)

    /**
     * Fed by clicks on the add button container and read through getRefreshEvents.
     */
    private
    val refreshEvents: PublishRelay<Unit> = PublishRelay.create()

    private
    val searchClearEvents: PublishRelay<Unit> = PublishRelay.create()

    /**
     * Fed both by the retry button and by the action of the indefinite retry snackbar.
     */
    private
    val retryEvents: PublishRelay<Unit> = PublishRelay.create()

    /**
     * Emits the full field text after every edit, including programmatic ones from setSearchText.
     */
    private
    val searchTextRelay: PublishRelay<String> = PublishRelay.create()

    private
    val addEvents: PublishRelay<Unit> = PublishRelay.create()

    private
    val editEvents: PublishRelay<Message> = PublishRelay.create()

    private
    val itemClickEvents: PublishRelay<Message> = PublishRelay.create()

    private
    val itemPublishEvents: PublishRelay<Message> = PublishRelay.create()

    private
    val shareEvents: PublishRelay<Message> = PublishRelay.create()

    private
    val deleteEvents: PublishRelay<Message> = PublishRelay.create()

    private
    val menuDeleteEvents: PublishRelay<Unit> = PublishRelay.create()

    private
    val menuCopyEvents: PublishRelay<Unit> = PublishRelay.create()

    /**
     * Assigned in init and later used by onListChanged to check the scroll position.
     */
    private
    val layoutManager: LinearLayoutManager

    init {
        titleView.setText(R.string.title_default)
        toolbar.setOnMenuItemClickListener { item -> onMenuItemSelected(item) }
        // Clicks on this container emit on refreshEvents, not on addEvents.
        addButtonContainer.bindClick(refreshEvents)
        backButton.setOnClickListener { view -> onBackClicked(view) }
        // reverseLayout is true, so items are laid out from the bottom and position 0 is the
        // lowest row.
        layoutManager = LinearLayoutManager(view.context, RecyclerView.VERTICAL, true)
        // Must run before the adapter is attached, because RecyclerView rejects a change to stable
        // ids once the adapter has observers.
        adapter.setHasStableIds(true)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = layoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()
        // New rows fade in over 300 ms through the default animator.
        recyclerView.itemAnimator?.addDuration = 300L
        retryButton.bindClick(retryEvents)
        searchField.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                searchTextRelay.accept(editable.toString())
            }
        })
        footerView.bindClick(addEvents)
    }

    override fun setSearchText(messageText: String) {
        // Setting the text fires the TextWatcher, so this also emits the new text on
        // searchTextRelay.
        searchField.setText(messageText, TextView.BufferType.EDITABLE)
    }

    override fun updateMenu(isOwned: Boolean) {
        // The menu is cleared first because inflateMenu adds to the existing items; without it,
        // repeat calls would stack duplicate entries.
        toolbar.menu.clear()
        toolbar.inflateMenu(R.menu.menu_main)
        // Owned content keeps copy and drops delete; anything else keeps delete and drops copy.
        if (isOwned) {
            toolbar.menu.removeItem(R.id.menu_delete)
        } else {
            toolbar.menu.removeItem(R.id.menu_copy)
        }
        toolbar.invalidate()
    }

    override fun getItemPublishEvents(): Observable<Message> {
        return itemPublishEvents
    }

    override fun showErrorSnackbar() {
        Snackbar.make(recyclerView, R.string.message_error_generic, Snackbar.LENGTH_LONG).show()
    }

    override fun scrollToTop() {
        recyclerView.scrollToPosition(0)
    }

    override fun getItemClicks(): Observable<Message> {
        return itemClickEvents
    }

    override fun showNetworkError() {
        Snackbar.make(recyclerView, R.string.message_error_network, Snackbar.LENGTH_LONG).show()
    }

    override fun showLoadError() {
        Snackbar.make(recyclerView, R.string.message_error_fmt, Snackbar.LENGTH_LONG).show()
    }

    override fun showEmptyContent() {
        // Child 0 of the switcher is the empty view, and showContent switches to child 1.
        contentSwitcher.displayedChild = 0
    }

    override fun getItemDeleteEvents(): Observable<Message> {
        return deleteEvents
    }

    override fun getSearchTextEvents(): Observable<String> {
        return searchTextRelay
    }

    override fun showRetrySnackbar() {
        // Stays on screen until dismissed or its action is tapped; the action emits on retryEvents
        // just like the retry button.
        Snackbar.make(recyclerView, R.string.message_error_temp, Snackbar.LENGTH_INDEFINITE)
            .setAction(R.string.action_retry) { view -> onRetryClicked(view) }.show()
    }

    override fun getMenuDeleteEvents(): Observable<Unit> {
        return menuDeleteEvents
    }

    override fun showLoading() {
        // showLoading and hideLoading both show flipper child 0, and only the progress view's fade
        // differs; showEmptyState switches to child 1.
        viewFlipper.displayedChild = 0
        progressView.fadeIn(reset = true)
    }

    override fun getItemShareEvents(): Observable<Message> {
        return shareEvents
    }

    override fun getRefreshEvents(): Observable<Unit> {
        return refreshEvents
    }

    override fun copyToClipboard(text: String) {
        val clipboardManager = context
            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip gets an empty label, so only the plain text is stored.
        clipboardManager.setPrimaryClip(ClipData.newPlainText("", text))
    }

    override fun showEmptyState() {
        viewFlipper.displayedChild = 1
        emptyTextView.setText(R.string.title_empty_screen)
    }

    override fun getAddEvents(): Observable<Unit> {
        return addEvents
    }

    override fun hideLoading() {
        viewFlipper.displayedChild = 0
        // The fade-out starts from the current alpha, unlike fadeIn, which resets it.
        progressView.fadeOut(reset = false)
    }

    override fun getSearchClearEvents(): Observable<Unit> {
        return searchClearEvents
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun refreshList() {
        // Rebinds every row; the lint warning about a full refresh is suppressed on purpose.
        adapter.notifyDataSetChanged()
    }

    override fun focusSearchField() {
        // Moves the caret to the end of the current text before taking focus.
        searchField.setSelection(searchField.length())
        searchField.requestFocus()
    }

    override fun getRetryEvents(): Observable<Unit> {
        return retryEvents
    }

    override fun onListChanged(start: Int, end: Int) {
        // start is passed as the first position and end as the item count, e.g. (0, 20) announces
        // 20 new rows from position 0.
        adapter.notifyItemRangeInserted(start, end)
        // Follows the new rows only when the view already shows position 0, the bottom end; if the
        // user has scrolled away, the position is left alone.
        if (layoutManager.findFirstVisibleItemPosition() == 0) {
            recyclerView.scrollToPosition(start)
        }
    }

    override fun loadAvatar(url: String?) {
        // A null url becomes an empty string before loading, and configureImage sets up the
        // request.
        avatarView.loadUrl(url.orEmpty()) { configureImage(this) }
    }

    override fun showItemMenuForOwned(message: Message, isPublished: Boolean) {
        showItemMenu(message, isPublished, true)
    }

    override fun getMenuCopyEvents(): Observable<Unit> {
        return menuCopyEvents
    }

    override fun showContent() {
        contentSwitcher.displayedChild = 1
    }

    override fun setTitle(title: String) {
        titleView.text = title
    }

    override fun showItemMenuForShared(message: Message, isPublished: Boolean) {
        showItemMenu(message, isPublished, false)
    }

    override fun removeItemAt(index: Int) {
        adapter.notifyItemRemoved(index)
    }

    override fun setSubtitle(subtitle: String) {
        subtitleView.text = subtitle
    }

    override fun showDeleteError() {
        Snackbar.make(recyclerView, R.string.message_error_delete, Snackbar.LENGTH_LONG).show()
    }

    override fun clearMenu() {
        toolbar.menu.clear()
        toolbar.invalidate()
    }

    override fun getItemEditEvents(): Observable<Message> {
        return editEvents
    }

    private
    /**
     * Returning true marks the click as handled; any other item returns false so the toolbar can
     * pass it on.
     */
    fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Delete and copy emit on relays of their own, so callers can tell the two apart.
        when (menuItem.itemId) {
            R.id.menu_delete -> {
                menuDeleteEvents.accept(Unit)
                return true
            }
            R.id.menu_copy -> {
                menuCopyEvents.accept(Unit)
                return true
            }
            else -> return false
        }
    }

    private
    fun onBackClicked(view: View) {
        searchClearEvents.accept(Unit)
    }

    private
    fun onRetryClicked(view: View) {
        retryEvents.accept(Unit)
    }

    private
    fun configureImage(request: ImageRequest<ImageView>) {
        request.centerCrop()
        request.setPlaceholderResource(R.drawable.image_stub)
        // Once the load delivers into its target, applyCenterCrop sets center crop and the stub
        // drawable on the ImageView.
        request.into { target -> applyCenterCrop(target) }
    }

    private
    fun applyCenterCrop(target: ImageTarget<ImageView>) {
        val imageView = target.get()
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.setImageResource(R.drawable.image_stub)
    }

    private
    fun showItemMenu(message: Message, isPublished: Boolean, isOwned: Boolean) {
        // Picks the dialog theme from the stored dark theme setting.
        val theme = if (preferences.isDarkThemeEnabled()) {
            R.style.Theme_Dark_AlertDialog
        } else {
            R.style.Theme_Light_AlertDialog
        }
        val builder = BottomSheetBuilder(root.context, theme)
            .setMode(0)
            .setBackgroundColor(context.getThemeColor(R.attr.menuBackgroundColor))
            .setTextColor(context.getThemeColor(R.attr.menuTextColor))
        // Ids 1 to 5 must match the branches in onItemMenuSelected; changing an id here without
        // changing it there breaks the mapping.
        builder.addItem(1, R.string.action_edit, R.drawable.ic_mode_edit)
        builder.addItem(2, R.string.action_open, R.drawable.ic_open_in_browser)
        when {
            isPublished -> {
                // Item 3 toggles between unpublish and publish but always has id 3, so both map to
                // itemPublishEvents.
                builder.addItem(3, R.string.action_unpublish, R.drawable.ic_cloud_off)
            }
            !isPublished -> {
                builder.addItem(3, R.string.action_publish, R.drawable.ic_cloud_upload)
            }
        }
        builder.addItem(4, R.string.action_share, R.drawable.ic_share)
        when {
            // Owned messages show delete and others show hide, but both use id 5 and so both emit
            // on deleteEvents.
            isOwned -> {
                builder.addItem(5, R.string.action_delete, R.drawable.ic_delete)
            }
            !isOwned -> {
                builder.addItem(5, R.string.action_hide, R.drawable.ic_hide)
            }
        }
        // The message is captured in the listener, so each choice emits the message the sheet was
        // opened for.
        builder.setOnItemClickListener { dialogItem -> onItemMenuSelected(message, dialogItem) }.build().show()
    }

    private
    fun onItemMenuSelected(message: Message, menuItem: MenuItem) {
        // Ids outside 1 to 5 are ignored and emit nothing.
        when (menuItem.itemId) {
            1 -> editEvents.accept(message)
            2 -> itemClickEvents.accept(message)
            3 -> itemPublishEvents.accept(message)
            4 -> shareEvents.accept(message)
            5 -> deleteEvents.accept(message)
            else -> {
            }
        }
    }
}
