package com.mirorix.appsend.screen.details

import android.content.Intent
import app.list.adapter.ItemAdapter
import java.io.File

/**
 * The app page's screen, as its presenter drives it.
 */
interface AppDetailsView {

    /**
     * Called on each attach with the same adapter.
     */
    fun setAdapter(adapter: ItemAdapter)

    /**
     * Both the loaded page and the error row hide it again.
     */
    fun showProgress()

    fun hideProgress()

    /** Offers the app's versions; [onPick] gets the index of the one picked. */
    fun showVersions(names: List<String>, onPick: (Int) -> Unit)

    fun startActivity(intent: Intent)

    fun setTitle(title: CharSequence)

    /** Hands the fetched [apk] to the installer. */
    fun install(apk: File)
}
