/*
 * Hosts the ratings list and its star-filter menu for RatingsPresenter. onCreate builds the
 * presenter with the optional package name and attaches it. onStart asks for the first page, so
 * the list loads when first shown and again whenever the screen returns. The presenter gives the
 * activity its adapter and listener. Menu choices go to that listener, while row actions go
 * straight to the presenter.
 */
package com.mirorix.appsend.screen.ratings

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.Router
import app.common.ThemeHelper
import com.mirorix.appsend.AppSendApplication
import com.mirorix.appsend.R
import com.mirorix.appsend.screen.details.AppDetailsActivity
import rating.RatingItem

/**
 * The ratings of the app of the extras' package name (of every app without one); the menu filters
 * them by stars, up closes. It reloads each time it comes to the front.
 */
class RatingsActivity : AppCompatActivity(), RatingsContract {

    lateinit var presenter: RatingsPresenter

    private var listener: RatingsContract.Listener? = null

    private lateinit var list: RecyclerView

    private lateinit var progress: View

    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeHelper.applyTheme(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ratings)
        // Falls back to the generic ratings title when no label extra is given.
        title = intent.getStringExtra(AppDetailsActivity.EXTRA_LABEL) ?: getString(R.string.ratings_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        list = findViewById(R.id.ratings_list)
        list.layoutManager = LinearLayoutManager(this)
        progress = findViewById(R.id.ratings_progress)
        val app = application as AppSendApplication
        presenter = RatingsPresenter(app.api, app.schedulers, app.settings, app.locale, Router(this),
            arguments.getString(AppDetailsActivity.EXTRA_PACKAGE_NAME))
        presenter.attachView(this)
    }

    override fun onStart() {
        super.onStart()
        presenter.refresh()
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(Menu.NONE, 0, 0, R.string.ratings_all)
        // The "all" item has id 0 and the star items have ids 5 down to 1, ordered so that 5 stars
        // comes right after "all". Each id is the score handed to the presenter.
        for (stars in 5 downTo 1) {
            menu.add(Menu.NONE, stars, 6 - stars, resources.getQuantityString(R.plurals.ratings_stars, stars, stars))
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            listener?.onClose()
        } else {
            // Every other item is treated as a star filter, so its id becomes the selected score.
            listener?.onRatingSelected(item.itemId)
        }
        return true
    }

    override fun getArguments(): Bundle = intent.extras ?: Bundle()

    override fun setAdapter(adapter: RatingsAdapter) {
        list.adapter = adapter
    }

    override fun setListener(listener: RatingsContract.Listener) {
        this.listener = listener
    }

    override fun showProgress() {
        progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progress.visibility = View.GONE
    }

    override fun onLoadMore(item: RatingItem) {
        presenter.loadMore()
    }

    override fun onRate(item: RatingItem) {
        presenter.rate(item)
    }

    /**
     * The row menu deletes the rating.
     */
    override fun onMenu(item: RatingItem) {
        presenter.delete(item)
    }
}
