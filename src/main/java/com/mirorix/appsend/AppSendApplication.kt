/*
 * Holds the objects that screens share. Settings, app info, the api and the session are built
 * lazily on first access. onCreate reads settings, so Settings is built at startup when it is
 * passed to LegacyInjector.
 */
package com.mirorix.appsend

import android.app.Application
import app.common.SchedulerSet
import app.core.AuthManager
import app.info.Api
import app.info.ApiServiceHolder
import app.info.AppInfo
import app.info.AppVersionInfo
import app.info.Settings
import app.injection.LegacyInjector
import app.sources.FileUserStore
import com.google.gson.Gson
import java.util.Locale

/**
 * The app-wide graph: what every screen's component takes from the app.
 */
open class AppSendApplication : Application() {

    /**
     * Read afresh on each access, so a change of the default locale shows up.
     */
    val locale: Locale
        get() = Locale.getDefault()

    val schedulers: SchedulerSet = SchedulerSet()

    val settings: Settings by lazy { Settings(this) }

    val appInfo: AppInfo by lazy { AppVersionInfo(this, packageManager) }

    val api: Api by lazy { ApiServiceHolder.instance.newService }

    /** The session (user.dat in the app's files). */
    val authManager: AuthManager by lazy { AuthManager(api, FileUserStore(filesDir, Gson(), schedulers)) }

    override fun onCreate() {
        super.onCreate()
        LegacyInjector.instance = LegacyInjector(this, settings)
    }
}
