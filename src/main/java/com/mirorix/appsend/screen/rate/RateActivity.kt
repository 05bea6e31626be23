/*
 * Holds the rate form (stars, text and a recommend box) for RatePresenter, which loads this
 * client's earlier rating into it and sends the new one. The stars and text are read only when
 * send is clicked. The recommend box reports each change to the presenter through the listener the
 * presenter sets. The package name extra picks the app and is empty when missing.
 */
package com.mirorix.appsend.screen.rate

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RatingBar
import androidx.appcompat.app.AppCompatActivity
import app.common.ThemeHelper
import com.mirorix.appsend.AppSendApplication
import com.mirorix.appsend.R
import com.mirorix.appsend.screen.details.AppDetailsActivity
import ratedata.RatingData

/**
 * The rate screen, for the app of the extras' package name (and label, its title): stars, a text
 * and the recommend toggle, sent with the send button.
 */
class RateActivity : AppCompatActivity(), RateContract {

    lateinit var presenter: RatePresenter

    private lateinit var stars: RatingBar

    private lateinit var text: EditText

    private lateinit var recommend: CheckBox

    private lateinit var progress: View

    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeHelper.applyTheme(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rate)
        title = intent.getStringExtra(AppDetailsActivity.EXTRA_LABEL)
        stars = findViewById(R.id.rate_stars)
        text = findViewById(R.id.rate_text)
        recommend = findViewById(R.id.rate_recommend)
        progress = findViewById(R.id.rate_progress)
        val app = application as AppSendApplication
        presenter = RatePresenter(app.api, app.schedulers, arguments.getString(AppDetailsActivity.EXTRA_PACKAGE_NAME).orEmpty())
        findViewById<View>(R.id.rate_send).setOnClickListener {
            // The rating is cut to a whole number, so 3.5 stars are sent as 3.
            presenter.send(stars.rating.toInt(), text.text.toString())
        }
        // The views are found first because attachView calls setListener and, once loaded,
        // setRatingData, and both use them.
        presenter.attachView(this)
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    override fun getArguments(): Bundle = intent.extras ?: Bundle()

    override fun setListener(listener: RateContract.Listener) {
        recommend.setOnCheckedChangeListener { _, checked -> listener.onRecommendChanged(checked) }
    }

    override fun setRatingData(ratingData: RatingData) {
        stars.rating = ratingData.score.toFloat()
        text.setText(ratingData.text)
        // Setting the box fires its change listener, which passes the same value back to the
        // presenter.
        recommend.isChecked = ratingData.recommend
    }

    override fun showProgress() {
        progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progress.visibility = View.GONE
    }
}
