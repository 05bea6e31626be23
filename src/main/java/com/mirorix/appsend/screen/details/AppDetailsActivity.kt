/*
 * Hosts the app page and hands its lifecycle to AppDetailsPresenter. onCreate builds the presenter
 * from the application's shared Api, schedulers and locale, the two intent extras, the
 * PackageManager, a Router and an "updates" folder under the cache directory. The presenter then
 * drives this activity through AppDetailsView: the list adapter, the spinner, the title, the
 * version picker and installs. onStart asks for a reload, and onDestroy detaches the presenter
 * before the activity goes.
 */
package com.mirorix.appsend.screen.details

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.Router
import app.common.ThemeHelper
import app.list.adapter.ItemAdapter
import com.mirorix.appsend.AppSendApplication
import com.mirorix.appsend.R
import com.mirorix.appsend.screen.updates.installApk
import java.io.File

/**
 * An app's page: opened with the app's package name and label (extras [EXTRA_PACKAGE_NAME],
 * [EXTRA_LABEL]; the app's title replaces the label once loaded); it reloads each time it comes to
 * the front, so a rating sent meanwhile shows.
 */
class AppDetailsActivity : AppCompatActivity(), AppDetailsView {

    lateinit var presenter: AppDetailsPresenter

    private lateinit var list: RecyclerView

    private lateinit var progress: View

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate so that the views inflated afterwards pick it
        // up.
        ThemeHelper.applyTheme(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_details)
        list = findViewById(R.id.details_list)
        list.layoutManager = LinearLayoutManager(this)
        progress = findViewById(R.id.details_progress)
        // A missing extra gives an empty title rather than null, until the loaded title replaces
        // it.
        val label = intent.getStringExtra(EXTRA_LABEL).orEmpty()
        title = label
        val app = application as AppSendApplication
        presenter = AppDetailsPresenter(app.api, app.schedulers, resources, packageManager, Router(this), app.locale,
            intent.getStringExtra(EXTRA_PACKAGE_NAME).orEmpty(), label, File(cacheDir, "updates"))
        // attachView calls setAdapter at once, so list must already be set up above.
        presenter.attachView(this)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every return to the front; the presenter's load cancels any request still
        // running before it starts a new one.
        presenter.refresh()
    }

    override fun onDestroy() {
        // Detaching disposes the pending load, so its callbacks no longer reach this activity.
        presenter.detachView()
        super.onDestroy()
    }

    override fun setAdapter(adapter: ItemAdapter) {
        list.adapter = adapter
    }

    override fun showProgress() {
        progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progress.visibility = View.GONE
    }

    override fun install(apk: File) = installApk(apk)

    override fun showVersions(names: List<String>, onPick: (Int) -> Unit) {
        AlertDialog.Builder(this)
            .setTitle(R.string.details_versions)
            .setItems(names.toTypedArray()) { _, which -> onPick(which) }
            .show()
    }

    companion object {
        const val EXTRA_PACKAGE_NAME = "package_name"
        const val EXTRA_LABEL = "label"
    }
}
